/*
 * Holds one recommended content item, parsed by Gson from the JSON keys named in each
 * @SerializedName, and lets Android pass it between components as a Parcelable. writeToParcel lays
 * out the fourteen properties in a fixed order. The nested Creator, exposed through the CREATOR
 * field that the framework looks up, reads them back in that same order to rebuild the object.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var with a null default, so Kotlin also generates a no-argument
 * constructor and keys missing from the JSON simply stay null.
 */
data class ContentRecommendInfo(
    @SerializedName("contentId")
    var contentId: Long? = null,
    @SerializedName("displayIndex")
    var displayIndex: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null,
    @SerializedName("coinAmount")
    var coinAmount: Long? = null,
    @SerializedName("isSubscriptionAllowance")
    var isSubscriptionAllowance: Boolean? = null,
    @SerializedName("mediaType")
    var mediaType: String? = null,
    @SerializedName("totalWatchTime")
    var totalWatchTime: Long? = null,
    @SerializedName("publishedAt")
    var publishedAt: String? = null,
    @SerializedName("teaserFileUrl")
    var teaserFileUrl: String? = null,
    @SerializedName("isPurchaseAllowance")
    var isPurchaseAllowance: Boolean? = null,
    @SerializedName("contentType")
    var contentType: String? = null,
    @SerializedName("band")
    var band: String? = null,
    @SerializedName("viewType")
    var viewType: String? = null
) : Parcelable {

    // Nullable non-string values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each property is copied to a local val so the null check can smart-cast it, which a
        // mutable class property would not allow.
        val contentId = this.contentId
        if (contentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(contentId)
        }
        val displayIndex = this.displayIndex
        if (displayIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(displayIndex)
        }
        // Parcel.writeString records null itself, so strings need no separate presence flag.
        dest.writeString(name)
        dest.writeString(imageFileUrl)
        val coinAmount = this.coinAmount
        if (coinAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(coinAmount)
        }
        // A Boolean uses two ints, a flag of 1 and then 1 for true or 0 for false; for example,
        // false is written as 1, 0 and null as a single 0.
        val isSubscriptionAllowance = this.isSubscriptionAllowance
        if (isSubscriptionAllowance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSubscriptionAllowance) 1 else 0)
        }
        dest.writeString(mediaType)
        val totalWatchTime = this.totalWatchTime
        if (totalWatchTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(totalWatchTime)
        }
        dest.writeString(publishedAt)
        dest.writeString(teaserFileUrl)
        val isPurchaseAllowance = this.isPurchaseAllowance
        if (isPurchaseAllowance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPurchaseAllowance) 1 else 0)
        }
        dest.writeString(contentType)
        dest.writeString(band)
        dest.writeString(viewType)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reads must mirror writeToParcel exactly, since swapping two lines or adding a property
     * on one side only would shift every later read onto the wrong values.
     */
    class Creator : Parcelable.Creator<ContentRecommendInfo> {
        override fun createFromParcel(parcel: Parcel): ContentRecommendInfo {
            // Arguments are positional and evaluated left to right, so each flag is read before
            // its value; for example, a parcel starting 1, 42L, 0 yields contentId 42 and
            // displayIndex null.
            return ContentRecommendInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The framework calls this to size arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ContentRecommendInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentRecommendInfo> = Creator()
    }
}
