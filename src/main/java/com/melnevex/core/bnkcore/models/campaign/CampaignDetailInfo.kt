/*
 * Holds one campaign as parsed from JSON by Gson field names, and carries it between Android
 * components as a Parcelable. Its helper methods derive display state from the end date,
 * structureVersion, tierList and backed coin amount: whether the campaign has ended, which stamp
 * drawable to show, a numeric status code, and formatted funded and supporter texts. The parcel
 * constructor and writeToParcel must stay in step field by field, and CREATOR routes unparceling
 * through that constructor.
 */
package com.melnevex.core.bnkcore.models.campaign

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignTierPoints
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.views.TierBar

/**
 * Every property is nullable, so each reader below substitutes a fallback such as 0, 0f, an empty
 * string or version 1 rather than failing on missing data.
 */
data class CampaignDetailInfo(
    @SerializedName("rewards")
    var rewards: List<CampaignRewardInfo>? = emptyList(),
    @SerializedName("displayTextLine1")
    var displayTextLine1: String? = null,
    @SerializedName("displayTextLine2")
    var displayTextLine2: String? = null,
    @SerializedName("contentId")
    var contentId: Long? = null,
    @SerializedName("targetCoinAmount")
    var targetCoinAmount: Long? = null,
    @SerializedName("defaultMultiplier")
    var defaultMultiplier: Long? = null,
    @SerializedName("hasDetails")
    var hasDetails: Boolean? = null,
    @SerializedName("packages")
    var packages: List<CampaignGifts>? = null,
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("goalTitle")
    var goalTitle: String? = null,
    @SerializedName("goalDescription")
    var goalDescription: String? = null,
    @SerializedName("imageUrls")
    var imageUrls: List<String>? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("memberId")
    var memberId: Long? = null,
    @SerializedName("currentDonate")
    var currentDonate: Long? = null,
    @SerializedName("goalDonate")
    var goalDonate: Long? = null,
    @SerializedName("totalDonator")
    var totalDonator: Long? = null,

    @SerializedName("currentBackerCount")
    var currentBackerCount: Long? = null,
    @SerializedName("currentBackedCoinAmount")
    var currentBackedCoinAmount: Long? = null,
    @SerializedName("progressPercentage")
    var progressPercentage: Float? = null,
    @SerializedName("endAt")
    var endAt: String? = null,
    @SerializedName("shareUrl")
    var shareUrl: String? = null,
    @SerializedName("hashtags")
    var hashtags: List<String>? = null,
    @SerializedName("structureVersion")
    var structureVersion: Int? = null,
    @SerializedName("tierList")
    var tierList: List<Long>? = null,
): Parcelable{

    // Reads fields in exactly the order writeToParcel writes them, so adding, removing or
    // reordering a field must change both. A null structureVersion comes back as null.
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(CampaignRewardInfo.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(CampaignGifts.CREATOR),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        // tier values are written last with writeList
        tierList = parcel.readArrayList(Long::class.java.classLoader)?.filterIsInstance<Long>()
    }

    fun campaignIsEnded(): Boolean {
        // The end-date check is left to DateTimeDuration.isDateExpired, and a null endAt is passed
        // to it as an empty string.
        return DateTimeDuration.isDateExpired(endAt ?: "")
    }

    fun getCampaignStampIcon(context: Context): Drawable? {
        // Campaigns that are still running never get a stamp, and structure versions other than 1
        // and 2, including null, also fall through to null.
        if (!campaignIsEnded()) {
            return null
        }
        when (structureVersion) {
            1 -> {
                // A missing progressPercentage counts as 0, so such a campaign gets no stamp.
                if ((progressPercentage ?: 0f) >= 100f) {  // success
                    return context.getDrawableEx(R.drawable.ic_campaign_list_complete)
                }
            }
            2 -> {
                // stamp of the highest tier reached by the backed amount
                var stampRes: Int? = null
                // Tiers are checked in list order and every tier met overwrites stampRes, so the
                // last tier met wins. Example: tierList [100, 500, 1000] with 600 backed coins
                // matches indexes 0 and 1, leaving the tier 2 stamp.
                tierList?.forEachIndexed { index, tier ->
                    if ((currentBackedCoinAmount ?: 0L) >= tier) {
                        // The position is 1-based; a fourth or later tier maps to the complete
                        // stamp.
                        stampRes = when (index + 1) {
                            1 -> R.drawable.ic_campaign_list_tier_1
                            2 -> R.drawable.ic_campaign_list_tier_2
                            3 -> R.drawable.ic_campaign_list_tier_3
                            else -> R.drawable.ic_campaign_list_complete
                        }
                    }
                }
                // When no tier is met, or tierList is null or empty, stampRes stays null and the
                // method returns null.
                stampRes?.let {
                    return context.getDrawableEx(it)
                }
            }
        }
        return null
    }

    // Returns 0 while the campaign runs, 1 when it has ended with the target reached, and 2 when
    // it has ended short of the target.
    fun getCampaignStatus(): Int {
        val campaignStatus =  when {
            campaignIsEnded() -> {
                // Version 2 with at least three tiers uses the third tier as the target; any other
                // case uses targetCoinAmount. Example: version 2, tierList [100, 500, 1000], 800
                // backed gives target 1000 and status 2. A null targetCoinAmount makes the target
                // 0, so any ended campaign of that kind reports 1.
                val targetCoin = when(structureVersion == 2 && tierList?.size?.let { it >= 3 } == true) {
                    true -> {
                        tierList?.get(2) ?: 0L
                    }
                    false ->{
                        targetCoinAmount ?: 0L
                    }
                }
                val backAmount = currentBackedCoinAmount ?: 0L
                when {
                    backAmount >= targetCoin -> {
                        1
                    }
                    else -> {
                        2
                    }
                }

            }
            else -> {
                0
            }
        }
        return campaignStatus

    }

    fun currentBackedCoinAmountFunded(): String {
        // The "Funded" suffix is fixed English text rather than a string resource.
        return "${(currentBackedCoinAmount ?: 0L).toNumberFormat()} Funded"
    }

    fun getSupporters(context: Context): String {
        val supporter = currentBackerCount ?: 0L
        // An "s" is appended to the resource text only when the count exceeds 1, so counts of 0
        // and 1 get the bare resource text.
        return "$supporter ${context.getString(R.string.supporters)}${(if(supporter > 1){"s"}else{""})}"
    }

    // A null structureVersion is treated as 1 here, also after a parcel round trip.
    fun getTierPointList(context: Context): List<TierBar.Point> {
        // The CampaignTierPoints instance is itself returned as the list of points.
        return CampaignTierPoints(
            context,
            tierList,
            targetCoinAmount ?: 0L,
            structureVersion ?: 1
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(rewards)
        parcel.writeString(displayTextLine1)
        parcel.writeString(displayTextLine2)
        // writeValue is used for the nullable numbers and the Boolean so a null survives the round
        // trip, matching readValue with a safe cast in the constructor.
        parcel.writeValue(contentId)
        parcel.writeValue(targetCoinAmount)
        parcel.writeValue(defaultMultiplier)
        parcel.writeValue(hasDetails)
        parcel.writeTypedList(packages)
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(goalTitle)
        parcel.writeString(goalDescription)
        parcel.writeStringList(imageUrls)
        parcel.writeString(imageUrl)
        parcel.writeValue(memberId)
        parcel.writeValue(currentDonate)
        parcel.writeValue(goalDonate)
        parcel.writeValue(totalDonator)
        parcel.writeValue(currentBackerCount)
        parcel.writeValue(currentBackedCoinAmount)
        parcel.writeValue(progressPercentage)
        parcel.writeString(endAt)
        parcel.writeString(shareUrl)
        parcel.writeStringList(hashtags)
        // writeValue keeps a missing version as null.
        parcel.writeValue(structureVersion)
        // Written with writeList as the final entry, because the constructor reads tierList in its
        // body after all other fields.
        parcel.writeList(tierList)
    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    // Naming the companion CREATOR gives the outer class the static CREATOR field that Parcelable
    // requires.
    companion object CREATOR : Parcelable.Creator<CampaignDetailInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignDetailInfo {
            return CampaignDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDetailInfo?> {
            // Android fills the returned array; its slots start as null.
            return arrayOfNulls(size)
        }
    }
}
