/*
 * Holds one campaign the user has backed, as read from JSON by Gson and passed between Android
 * components as a Parcelable, with helpers that turn its fields into display values. writeToParcel
 * and the Parcel constructor handle sixteen fields in the same fixed order, so any field added or
 * moved must change in both at once. The stamp icon appears only after campaignIsEnded reports the
 * end date passed. What it then shows depends on structureVersion: version 1 checks
 * progressPercentage, while version 2 compares currentBackedCoinAmount with the tierList
 * thresholds.
 */
package com.melnevex.core.bnkcore.models.campaign

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignTierPoints
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.views.TierBar

/**
 * Every field is nullable with a null default, so a JSON key that is absent leaves null rather
 * than failing. startAt is filled from the JSON key "startedAt".
 */
data class CampaignParticipatedItemInfo(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("targetCoinAmount") var targetCoinAmount: Long? = null,
    @SerializedName("startedAt") var startAt: String? = null,
    @SerializedName("endAt") var endAt: String? = null,
    @SerializedName("currentBackerCount") var currentBackerCount: Long? = null,
    @SerializedName("currentBackedCoinAmount") var currentBackedCoinAmount: Long? = null,
    @SerializedName("memberId") var memberId: Long? = null,
    @SerializedName("progressPercentage") var progressPercentage: Float? = null,
    @SerializedName("member") var member: MemberProfile? = null,
    @SerializedName("userTotalCoinDonated") var userTotalCoinDonated: Long? = null,
    @SerializedName("userLatestDonatedAt") var userLatestDonatedAt: String? = null,
    @SerializedName("structureVersion") var structureVersion: Int? = null,
    @SerializedName("tierList") var tierList: List<Long>? = null
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly. The readValue results are cast with as?, so
     * a null that was written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readParcelable(MemberProfile::class.java.classLoader),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        @Suppress("UNCHECKED_CAST")
        (parcel.readArrayList(Long::class.java.classLoader) as ArrayList<Long>?)
    )

    fun campaignIsEnded(): Boolean {
        // A null endAt is passed on as an empty string, and DateTimeDuration decides what that
        // means.
        return DateTimeDuration.isDateExpired(endAt ?: "")
    }

    fun getCampaignStampIcon(context: Context): Drawable? {
        // No stamp while the campaign is running, and also none for any structureVersion other
        // than 1 or 2.
        return if (!campaignIsEnded()) {
            null
        } else when {
            // A null progress counts as 0, so a version 1 campaign gets the max crown only at 100
            // percent or more.
            structureVersion == 1 && (this.progressPercentage ?: 0f) >= 100f -> context.getDrawableEx(ResourceIdTable.nl_ic_reward_crown_max)
            structureVersion == 2 -> {
                // Icon of the highest tier reached by the backed amount
                val resIcon = tierList?.mapIndexed { index, longValue ->
                    if ((currentBackedCoinAmount ?: 0L) >= longValue) {
                        // The tier number is the list position plus one, and the fourth and later
                        // tiers all map to the max crown. Example: tierList [100, 500, 1000] with
                        // 600 backed maps to [crown_1, crown_2, null], and lastOrNull then picks
                        // crown_2. Tiers not yet reached map to null. Because it picks the last
                        // non-null entry, the result is the highest tier reached only when the
                        // thresholds are in ascending order.
                        when (index + 1) {
                            1 -> ResourceIdTable.nl_ic_reward_crown_1
                            2 -> ResourceIdTable.nl_ic_reward_crown_2
                            3 -> ResourceIdTable.nl_ic_reward_crown_3
                            else -> ResourceIdTable.nl_ic_reward_crown_max
                        }
                    } else {
                        null
                    }
                }?.lastOrNull { it != null }
                // resIcon is null when tierList is null or empty, or when no threshold has been
                // reached.
                if (resIcon != null) {
                    context.getDrawableEx(resIcon)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    fun currentBackedCoinAmountText(): String {
        // A null amount is shown as 0 in toNumberFormat's format.
        return (this.currentBackedCoinAmount ?: 0L).toNumberFormat() + " Funded"
    }

    fun getSupporters(context: Context): String {
        val totalSupporter = this.currentBackerCount ?: 0L
        // The "s" is added only for counts above 1, so both 0 and 1 use the singular word.
        return "$totalSupporter ${context.getString(SecondaryResIds.supporter)}${if (totalSupporter > 1L) "s" else ""}"
    }

    fun getTierPointList(context: Context): List<TierBar.Point> {
        // A null target becomes 0, and a null structureVersion is treated as version 1.
        return CampaignTierPoints(context, this.tierList, this.targetCoinAmount ?: 0L, structureVersion ?: 1)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeValue(targetCoinAmount)
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        parcel.writeValue(currentBackerCount)
        parcel.writeValue(currentBackedCoinAmount)
        parcel.writeValue(memberId)
        parcel.writeValue(progressPercentage)
        // member is read back in the constructor using MemberProfile's class loader.
        parcel.writeParcelable(member, flags)
        parcel.writeValue(userTotalCoinDonated)
        parcel.writeString(userLatestDonatedAt)
        // writeValue keeps a missing structureVersion as null across the round trip.
        parcel.writeValue(structureVersion)
        // writeList pairs with readArrayList in the constructor, and a null list reads back as
        // null.
        parcel.writeList(tierList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR to rebuild instances, and arrays of instances, from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CampaignParticipatedItemInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignParticipatedItemInfo {
            return CampaignParticipatedItemInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignParticipatedItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
