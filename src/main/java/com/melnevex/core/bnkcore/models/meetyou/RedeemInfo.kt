/*
 * Holds one ticket redemption for a video call with a member, mapped from JSON by Gson, and turns
 * its nullable fields into display text. The JSON key "ticketAmount" fills ticketQuantity. Text
 * about the member comes from a profile looked up by memberId and then kept in a private cache.
 * Parcel writing and reading move the same seventeen fields in the same order, so the constructor
 * that reads and writeToParcel must change together.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.getColorEx

import app.res.ColorRes

data class RedeemInfo(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("refCode") var refCode: String? = null,
    @SerializedName("memberId") var memberId: Long? = null,
    @SerializedName("memberImageUrl") var memberImageUrl: String? = null,
    @SerializedName("ticketAmount") var ticketQuantity: Long? = null,
    @SerializedName("totalSeconds") var totalSeconds: String? = null,//sec
    @SerializedName("queueNo") var queueNo: Long? = null,
    @SerializedName("isAllowToJoin") var isAllowToJoin: Boolean? = null,
    @SerializedName("eventInfo") var eventInfo: EventInfo? = null,
    @SerializedName("roundInfo") var roundInfo: RoundInfo? = null,
    @SerializedName("scheduleInfo") var scheduleInfo: ScheduleInfo? = null,
    @SerializedName("queueInfo") var queueInfo: QueueInfo? = null,
    @SerializedName("ticketInfo") var ticketInfo: TicketInfo? = null,
    @SerializedName("redeemAt") var redeemAt: String? = null,
    @SerializedName("statusMessage") var statusMessage: String? = null,
    @SerializedName("statusLevel") var statusLevel: Long? = null,
    @SerializedName("roundNumber") var roundNumber: Long? = null
) : Parcelable {

    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and the parcel, and
     * an unparceled instance looks the profile up again.
     */
    private var cachedMemberProfile: MemberProfile? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Longs and Booleans go
     * through readValue so that a null written on one side comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable(EventInfo::class.java.classLoader),
        parcel.readParcelable(RoundInfo::class.java.classLoader),
        parcel.readParcelable(ScheduleInfo::class.java.classLoader),
        parcel.readParcelable(QueueInfo::class.java.classLoader),
        parcel.readParcelable(TicketInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long
    ) {
    }

    // Looked up by memberId on first access and cached afterwards
    private val memberProfile: MemberProfile?
        get() {

            // Null also marks "not yet cached", so a lookup that returns null runs again on the
            // next access. A null memberId skips the lookup.
            if (cachedMemberProfile == null) cachedMemberProfile = if (memberId != null) memberId!!.getMemberProfile() else null
            return cachedMemberProfile
        }

    /**
     * Each of these three falls back to an empty string when there is no profile.
     */
    val memberBrand: String get() = memberProfile?.brand ?: ""
    val memberDisplayName: String get() = memberProfile?.displayName ?: ""
    val memberFullName: String get() = memberProfile?.subtitle ?: ""

    /**
     * Parses redeemAt with the server GMT pattern and reformats it with a month name. The result
     * is null when redeemAt is null.
     */
    val redeemDate: String? get() = redeemAt?.dateTimeFormat(DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT, DateTimeUtils.DISPLAY_DATE_MONTH_NAME_FORMAT)

    /**
     * Pluralizes on the ticket count, so 1 gives "ticket" and 3 gives "tickets". totalSeconds is
     * inserted as the string it already is.
     */
    val redeemDetailsMessage: String
        get() = "You redeemed with ${ticketQuantity ?: "0"} " +
                "ticket${if ((ticketQuantity?.toInt() ?: 0) > 1) "s" else ""} and you’ve got\n" +
                "${totalSeconds ?: 0} sec for Video Calling with ${memberProfile?.displayName ?: ""}\n" +
                "on ${roundInfo?.scheduleFullDateTimeStart}"


    val refCodeNumber: String get() = "Ref. Number : ${refCode ?: ""}"
    fun getStatusText(context: Context): SpannableStringBuilder {
        val text = "Status : ${statusMessage ?: ""}"
        // The span starts one past the colon. For "Status : Done" the colon is at index 7, so the
        // color covers index 8 to the end, the space plus the message. With an empty message it
        // colors only the trailing space.
        val colonIndex = text.indexOf(":") + 1
        val spannableText = SpannableStringBuilder(text)
        spannableText.setSpan(ForegroundColorSpan(context.getColorEx(statusTextColor)), colonIndex, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableText
    }

    /**
     * Returns a color resource id, not a color, which getStatusText resolves through the context.
     * Levels 1 to 3 each get their own color, while null or any other level gets the default.
     */
    val statusTextColor: Int
        get() = when (statusLevel) {
            1.toLong() -> ColorRes.statusLevel1
            2.toLong() -> ColorRes.statusLevel2
            3.toLong() -> ColorRes.statusLevel3
            else -> ColorRes.statusDefault
        }

    /**
     * A quantity of 2 gives "2 Tickets\nRedeemed", and null gives "0 Ticket\nRedeemed".
     */
    val ticketQuantityRedeemed: String get() = "${ticketQuantity ?: 0L} Ticket" + (if ((ticketQuantity ?: 0L) > 1) "s" else "") + "\nRedeemed"

    val totalVideoTime: String get() = "${totalSeconds ?: 0} Sec"
    val totalVideoTimeCalling: String get() = "${totalSeconds ?: 0} sec for video calling"

    val roundInfoText: String get() = roundInfo?.roundInfo ?: ""

    /**
     * Uses the same plural rule as ticketQuantityRedeemed, but without the second line.
     */
    val ticketQuantityText: String get() = "${ticketQuantity ?: 0} Ticket" + if ((ticketQuantity ?: 0) > 1) "s" else ""

    /**
     * Nullable boxed values use writeValue so their nulls survive, and the order must match the
     * reading constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(refCode)
        parcel.writeValue(memberId)
        parcel.writeString(memberImageUrl)
        parcel.writeValue(ticketQuantity)
        parcel.writeString(totalSeconds)
        parcel.writeValue(queueNo)
        parcel.writeValue(isAllowToJoin)
        parcel.writeParcelable(eventInfo, flags)
        parcel.writeParcelable(roundInfo, flags)
        parcel.writeParcelable(scheduleInfo, flags)
        parcel.writeParcelable(queueInfo, flags)
        parcel.writeParcelable(ticketInfo, flags)
        parcel.writeString(redeemAt)
        parcel.writeString(statusMessage)
        parcel.writeValue(statusLevel)
        parcel.writeValue(roundNumber)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<RedeemInfo> {
        override fun createFromParcel(parcel: Parcel): RedeemInfo {
            return RedeemInfo(parcel)
        }

        override fun newArray(size: Int): Array<RedeemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
