/*
 * Holds one greeting request as Gson fills it from the SerializedName keys, and turns its raw
 * fields into values ready for display. Nullable fields fall back to zero or empty strings, so
 * each helper returns a value even when the payload leaves a field out. Date helpers send
 * timestamps through DateTimeUtils with a Context. Status, icon and ticket helpers map codes to
 * text, colours, resource ids and unit strings. The recording helpers work out time limits from
 * the video second fields.
 */
package com.melnevex.core.bnkcore.models.greeting

import android.content.Context
import android.text.SpannableStringBuilder

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.flow.greeting.ScriptTemplateText
import com.melnevex.core.bnkcore.utils.DateTimeUtils

import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds


class GreetingMyInfo {
    @SerializedName("approvalInfo")
    var approvalInfo: GreetingApprovalInfo? = null

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("expireAt")
    var expireAt: String? = null

    @SerializedName("greetingTypeId")
    var greetingTypeId: Long? = null

    @SerializedName("greetingTypeName")
    var greetingTypeName: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("id")
    var id: Long? = null
    @JvmName("idOf") fun getId() = id

    @SerializedName("isAudioOnly")
    var isAudioOnly: Boolean? = null

    @SerializedName("isNeedSubmission")
    var isNeedSubmission: Boolean? = null

    @SerializedName("isRequireDialog")
    var isRequireDialog: Boolean? = null

    @SerializedName("isRequireVideo")
    var isRequireVideo: Boolean? = null

    @SerializedName("memberId")
    var memberId: Long? = null
    /**
     * Uses the same JVM renaming as idOf, so it does not clash with the generated memberId getter.
     */
    @JvmName("memberIdOf") fun getMemberId() = memberId

    @SerializedName("memberImageUrl")
    var memberImageUrl: String? = null

    @SerializedName("memberResponseAt")
    var memberResponseAt: String? = null

    /**
     * This is a string, unlike the other second counts, which are Long;
     * memberResponseContentLength prints it as it is.
     */
    @SerializedName("memberVideoLengthSeconds")
    var memberVideoLengthSeconds: String? = null

    @SerializedName("memberVideoThumbnailUrl")
    var memberVideoThumbnailUrl: String? = null

    @SerializedName("overallVideoSeconds")
    var overallVideoSeconds: Long? = null

    @SerializedName("refCode")
    var refCode: String? = null

    @SerializedName("status")
    var status: Long? = null

    @SerializedName("ticketAmount")
    var ticketAmount: Long? = null

    @SerializedName("ticketInfo")
    var ticketInfo: GreetingTicketInfo? = null

    @SerializedName("userDialogInfo")
    var userDialogInfo: GreetingUserDialogInfo? = null

    @SerializedName("userLimitedVideoSeconds")
    var userLimitedVideoSeconds: Long? = null

    @SerializedName("userVideoInfo")
    var userVideoInfo: GreetingUserVideoInfo? = null

    @SerializedName("userVideoMinimumSeconds")
    var userVideoMinimumSeconds: Long? = null

    /**
     * Takes the recorded seconds away from overallVideoSeconds, but never takes away more than
     * userLimitedVideoSeconds. For example, with overall 60 and limit 20, recording 15 gives 45
     * and recording 30 gives 40. A missing value counts as 0.
     */
    fun getMemberRemainSeconds(recordSeconds: Int): Long {
        return if (recordSeconds.toLong() <= (userLimitedVideoSeconds ?: 0)) {
            (overallVideoSeconds ?: 0)-recordSeconds
        } else {
            (overallVideoSeconds ?: 0) - (userLimitedVideoSeconds ?: 0)
        }
    }

    fun greetingIcon(): Int {
        // An unknown or null icon name gives -1 instead of a resource id.
        return when (iconName) {
            "greeting_member_video" -> ResourceIdTable.icGreetingMemberVideo
            "greeting_member_voice" -> ResourceIdTable.icGreetingMemberVoice
            "greeting_fan_member_video" -> ResourceIdTable.icGreetingFanMemberVideo
            else -> -1
        }
    }

    /**
     * A null length prints as "0 Sec".
     */
    fun memberResponseContentLength(): String = "${memberVideoLengthSeconds ?: 0} Sec"

    /**
     * A null or blank response time gives an empty string. Otherwise the formatted date and the
     * time of day are joined with a space.
     */
    fun memberResponseDate(context: Context): String =
        if (memberResponseAt == null || (memberResponseAt ?: "").isBlank()) "" else "${DateTimeUtils.getNormalDateFormat(context, DateTimeUtils.formatDate(memberResponseAt ?: ""))} ${DateTimeUtils.getDayTime(context, memberResponseAt ?: "")}"

    fun redeemDate(context: Context): String = DateTimeUtils.getNormalDateFormat(context, DateTimeUtils.formatDate(createdAt ?: ""))

    /**
     * Builds a new ScriptTemplateText on each call. The dialog template may be null, and a missing
     * user-specific name is passed as an empty string.
     */
    fun scriptDialog(context: Context, memberName: String): SpannableStringBuilder {
        val scriptText = ScriptTemplateText(context)
        return scriptText.createScriptDisplayText(userDialogInfo?.dialogTemplate, memberName, userDialogInfo?.userSpecificName ?: "")
    }

    /**
     * The dialog submission time is used whenever dialog info is present, even if video info is
     * also set. With neither, the result is an empty string.
     */
    fun sendGreetingDate(context: Context): String {
        return if (userDialogInfo != null) {
            DateTimeUtils.getNormalDateFormat(context, DateTimeUtils.formatDate(userDialogInfo?.dialogSubmittedAt ?: ""))
        } else if (userVideoInfo != null) {
            DateTimeUtils.getNormalDateFormat(context, DateTimeUtils.formatDate(userVideoInfo?.videoSubmittedAt ?: ""))
        } else {
            return ""
        }
    }

    fun statusText(): String {
        // A null status is treated as 0, so it falls through to the empty string like any other
        // code not listed.
        return when (status ?: 0) {
            -1L -> "Rejected"
            1L -> "Request sent"
            2L -> "Waiting for Approval"
            3L -> "Waiting for member reply"
            4L -> "Finished"
            else -> ""
        }
    }

    fun statusTextColor(): Int {
        // Codes 1 to 3 share the pending colour. Null and unlisted codes get the default colour.
        return when {
            (status ?: 0) == (-1L) -> ColorRes.statusRejected
            (status ?: 0) in 1..3 -> ColorRes.statusPending
            (status ?: 0) == 4L -> ColorRes.statusFinished
            else -> ColorRes.statusDefault
        }
    }

    fun ticketName(): String = ticketInfo?.name ?: ""

    fun ticketQuantity(context: Context): String {
        // The plural unit is used only for amounts above 1. A null amount prints nothing for the
        // number, then the singular unit after a leading space.
        return "${ticketAmount?.toString() ?: ""} ${if ((ticketAmount ?: 0) > 1) context.getString(SecondaryResIds.ticketsUnit) else context.getString(SecondaryResIds.ticketUnit)}"
    }

    /**
     * Adds one second on top of the limit in milliseconds. For example, a 30 second limit gives
     * 31000, and a missing limit gives 1000.
     */
    fun videoRecordMillis(): Long = ((userLimitedVideoSeconds ?: 0) * 1000) + 1000

    fun videoRecordSeconds(): Long = userLimitedVideoSeconds ?: 0L
}
