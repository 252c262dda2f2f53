/*
 * Describes one thank-you post: three optional ids, a thumbnail, a list of image URLs and text,
 * read from JSON by Gson and parcelled for Android. writeToParcel and createFromParcel must walk
 * the fields in the same order, because the parcel stores values without names.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThankYouContentInfo(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("memberId") var memberId: Long? = null,
    @SerializedName("batchId") var batchId: Long? = null,
    @SerializedName("thumbnailImageUrl") var thumbnailImageUrl: String? = null,
    @SerializedName("imageUrlList") var imageUrlList: ArrayList<String> = arrayListOf(),
    @SerializedName("contentText") var contentText: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Long is preceded by an int flag, 0 for null and 1 for present, because a
        // parcelled long cannot carry null; for example, id 7 is written as 1 then 7, and a null
        // id is written as just 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        if (memberId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(memberId!!)
        }
        if (batchId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(batchId!!)
        }
        dest.writeString(thumbnailImageUrl)
        dest.writeStringList(imageUrlList)
        dest.writeString(contentText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThankYouContentInfo> {
        override fun createFromParcel(parcel: Parcel): ThankYouContentInfo {
            return ThankYouContentInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThankYouContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
