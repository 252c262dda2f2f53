/*
 * Wraps one optional image URL mapped from JSON by Gson. It round-trips through a Parcel as a
 * single string.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ResourceItem(
        @SerializedName("imageUrl")
        var imageUrl: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the only value written, so createFromParcel reads exactly one string back, including
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResourceItem> = object : Parcelable.Creator<ResourceItem> {
            override fun createFromParcel(parcel: Parcel): ResourceItem {
                return ResourceItem(parcel.readString())
            }

            override fun newArray(size: Int): Array<ResourceItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
