/*
 * Parcels a recommended media entry whose fields are all nullable, so it can travel between
 * Android components. writeToParcel and createFromParcel walk the fields in one fixed sequence.
 * Nullable numbers, booleans and the id list each get an int presence flag before their value,
 * while strings go through writeString and readString, which carry null themselves. The reader has
 * no field tags, so any field added, removed or reordered on one side must be matched on the
 * other, or every later read lands on the wrong bytes.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimelineRecommendMediaModel(
        @SerializedName("coinAmount")
        var coinAmount: Long? = null,
        @SerializedName("contentId")
        var contentId: Long? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("imageFileUrl")
        var imageFileUrl: String? = null,
        @SerializedName("totalWatchTime")
        var totalWatchTime: Int? = null,
        @SerializedName("memberIdList")
        var memberIdList: List<Long>? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("mediaType")
        var mediaType: String? = null,
        @SerializedName("publishedAt")
        var publishedAt: String? = null,
        @SerializedName("liveDate")
        var liveDate: String? = null,
        @SerializedName("liveAt")
        var liveAt: String? = null,
        @SerializedName("livePlace")
        var livePlace: String? = null,
        @SerializedName("contentType")
        var contentType: String? = null,
        @SerializedName("band")
        var band: String? = null,
        @SerializedName("isSubscriptionAllowance")
        var isSubscriptionAllowance: Boolean? = null,
        @SerializedName("isPurchaseAllowance")
        var isPurchaseAllowance: Boolean? = null,
        @SerializedName("viewType")
        var viewType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 alone for null; otherwise it writes 1 then the long, which the reader's
        // readInt() == 0 test mirrors.
        if (coinAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(coinAmount!!)
        }

        if (contentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(contentId!!)
        }

        parcel.writeString(title)
        parcel.writeString(imageFileUrl)

        // totalWatchTime is an Int, so its value goes as an int after the flag, and the reader
        // uses readInt rather than readLong for it.
        if (totalWatchTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalWatchTime!!)
        }

        // A null list and an empty list are kept apart: null writes a single 0, while an empty
        // list writes 1 and a size of 0.
        if (memberIdList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: [7, 9] writes 1 and 2, then the longs 7 and 9.
            parcel.writeInt(memberIdList!!.size)
            memberIdList!!.forEach {
                parcel.writeLong(it)
            }
        }

        parcel.writeString(description)
        parcel.writeString(mediaType)
        parcel.writeString(publishedAt)
        parcel.writeString(liveDate)
        parcel.writeString(liveAt)
        parcel.writeString(livePlace)
        parcel.writeString(contentType)
        parcel.writeString(band)

        // Booleans use two ints: null writes 0, false writes 1 then 0, and true writes 1 then 1.
        if (isSubscriptionAllowance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubscriptionAllowance!!) 1 else 0)
        }

        if (isPurchaseAllowance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPurchaseAllowance!!) 1 else 0)
        }

        parcel.writeString(viewType)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineRecommendMediaModel> {
            override fun createFromParcel(parcel: Parcel): TimelineRecommendMediaModel {
                // Arguments are evaluated left to right, so each read here consumes the parcel in
                // the same order writeToParcel filled it; the two nested readInt calls for a
                // boolean yield null, false or true.
                return TimelineRecommendMediaModel(
                        if (parcel.readInt() == 0) null
                        else parcel.readLong(),
                        if (parcel.readInt() == 0) null
                        else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt(),
                        if (parcel.readInt() == 0) null
                        else {
                            // Rebuilt as a mutable list of exactly the size written, with the
                            // elements in their written order.
                            val list = mutableListOf<Long>()
                            val size = parcel.readInt()
                            for(i in 0 until  size) {
                                list.add(parcel.readLong())
                            }
                          list
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null
                        else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null
                        else parcel.readInt() != 0,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TimelineRecommendMediaModel?> = arrayOfNulls(size)
        }
    }
}
