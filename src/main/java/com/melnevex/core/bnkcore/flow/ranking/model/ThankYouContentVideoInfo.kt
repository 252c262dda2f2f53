/*
 * Wraps a single video resource URL, filled by Gson from the resourceUrl key and parcelled for
 * Android; the parcel holds just that one string, written by writeToParcel and read back by
 * createFromParcel, so a null URL comes back as null.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThankYouContentVideoInfo(
    @SerializedName("resourceUrl") var resourceUrl: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThankYouContentVideoInfo> {
        override fun createFromParcel(parcel: Parcel): ThankYouContentVideoInfo {
            return ThankYouContentVideoInfo(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThankYouContentVideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
