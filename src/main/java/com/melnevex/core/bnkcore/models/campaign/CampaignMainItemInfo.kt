/*
 * Holds one campaign as Gson maps it from JSON through the SerializedName keys, and passes it
 * between Android components as a Parcelable. Besides the raw fields, it works out display data:
 * whether the campaign has ended (from endAt), a stamp drawable chosen by structureVersion, a
 * funded-amount label and tier points for a TierBar. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.melnevex.core.bnkcore.models.campaign

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.res.ResourceIdTable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignTierPoints
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.TierBar

data class CampaignMainItemInfo(
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("targetCoinAmount")
        var targetCoinAmount: Long? = null,
        @SerializedName("startedAt")
        var startedAt: String? = null,
        @SerializedName("endAt")
        var endAt: String? = null,
        @SerializedName("currentBackerCount")
        var currentBackerCount: Long? = null,
        @SerializedName("currentBackedCoinAmount")
        var currentBackedCoinAmount: Long? = null,
        @SerializedName("progressPercentage")
        var progressPercentage: Float? = null,
        @SerializedName("memberId")
        var memberId: Long? = null,
        @SerializedName("imageUrls")
        var imageUrls: MutableList<String>? = null,
        @SerializedName("isEnded")
        var isEnded: Boolean? = null,
        @SerializedName("structureVersion")
        var structureVersion: Int? = null,
        @SerializedName("tierList")
        var tierList: MutableList<Long>? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Nullable numbers go through
     * readValue, so a null written by writeValue comes back as null, and the safe cast turns a
     * value of another type into null.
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
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.createStringArrayList(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Int::class.java.classLoader) as? Int) {
        // tierList is not passed to the primary constructor here, so it starts at its null default
        // and is filled afterwards. It must stay the last read because writeToParcel writes it
        // last.
        @Suppress("UNCHECKED_CAST")
        tierList = parcel.readArrayList(Long::class.java.classLoader) as? MutableList<Long>
    }

    /**
     * Decides from endAt through DateTimeDuration; the isEnded field is not consulted.
     */
    fun campaignIsEnded(): Boolean = DateTimeDuration.isDateExpired(endAt ?: "")

    fun getCampaignStampIcon(context: Context): Drawable? {
        // Yields no stamp while the campaign is still running, or when structureVersion is neither
        // 1 nor 2.
        val result: Int? = when {
            campaignIsEnded().not() -> null
            // Version 1 shows the success stamp only once progress reaches 100. A null progress
            // counts as 0, so it gives no stamp.
            structureVersion == 1 -> ResourceIdTable.stampSuccess.takeIf { (progressPercentage ?: 0f) >= 100f }
            // The highest tier reached by the backed amount picks the stamp
            structureVersion == 2 -> tierList?.withIndex()?.lastOrNull { (currentBackedCoinAmount ?: 0L) >= it.value }
                ?.let {
                    // lastOrNull takes the last entry, in list order, whose threshold the backed
                    // amount meets. With tierList [100, 500, 1000] and 600 backed, it picks index
                    // 1 and stampTier2. Index 3 or higher maps to the success stamp, and a null
                    // list or no threshold met gives no stamp.
                    when (it.index) {
                        0 -> ResourceIdTable.stampTier1
                        1 -> ResourceIdTable.stampTier2
                        2 -> ResourceIdTable.stampTier3
                        else -> ResourceIdTable.stampSuccess
                    }
                }
            else -> null
        }

        // The resource id becomes a drawable only when a stamp was chosen.
        return result?.let { context.getDrawableEx(it) }
    }

    fun getFundedAmountText(): String {
        // A null backed amount is shown as 0.
        return "${(currentBackedCoinAmount ?: 0L).toNumberFormat()} Funded"
    }

    fun getTierPointList(context: Context): List<TierBar.Point> {
        // The CampaignTierPoints object is itself returned as the point list. A missing target
        // becomes 0 and a missing structureVersion becomes 1.
        return CampaignTierPoints(context, tierList, targetCoinAmount ?: 0, structureVersion ?: 1)
    }

    /**
     * This write order is the format the Parcel constructor reads back, so a new field must go in
     * the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeValue(targetCoinAmount)
        parcel.writeString(startedAt)
        parcel.writeString(endAt)
        parcel.writeValue(currentBackerCount)
        parcel.writeValue(currentBackedCoinAmount)
        parcel.writeValue(progressPercentage)
        parcel.writeValue(memberId)
        parcel.writeStringList(imageUrls)
        parcel.writeValue(isEnded)
        // writeValue keeps a missing structureVersion as null across the round trip.
        parcel.writeValue(structureVersion)
        // Written last to match the separate read that follows the primary constructor call.
        parcel.writeList(tierList)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which this companion object,
     * named CREATOR, provides.
     */
    companion object CREATOR : Parcelable.Creator<CampaignMainItemInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignMainItemInfo {
            return CampaignMainItemInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignMainItemInfo?> {
            return arrayOfNulls(size)
        }
    }

}
