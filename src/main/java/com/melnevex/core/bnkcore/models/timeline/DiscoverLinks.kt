/*
 * Carries a single optional link string, seeAll, mapped from JSON by Gson. It round-trips through
 * a Parcel as one string.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiscoverLinks(
        @SerializedName("seeAll")
        var seeAll: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only this one string, and readString in CREATOR returns it, including a
     * null value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(seeAll)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverLinks> = object : Parcelable.Creator<DiscoverLinks> {
            override fun createFromParcel(parcel: Parcel): DiscoverLinks {
                return DiscoverLinks(parcel.readString())
            }

            override fun newArray(size: Int): Array<DiscoverLinks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
