/*
 * Holds one banner of a discover section, decoded from JSON by Gson and sent between components as
 * a Parcelable. writeToParcel writes bannerId, imageUrl and linkUrl in that order, and the Parcel
 * constructor must read them back in the same order, or values land in the wrong fields.
 */
package com.melnevex.core.bnkcore.models.discover

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DiscoverSectionBannerListItem() : Parcelable {
    @SerializedName("bannerId")
    var bannerId: Long? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("linkUrl")
    var linkUrl: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(bannerId)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // The as? cast yields null instead of throwing if the stored value is not a Long.
        bannerId = parcel.readValue(Long::class.java.classLoader) as? Long
        imageUrl = parcel.readString()
        linkUrl = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<DiscoverSectionBannerListItem> {
        override fun createFromParcel(parcel: Parcel): DiscoverSectionBannerListItem {
            return DiscoverSectionBannerListItem(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverSectionBannerListItem?> {
            return arrayOfNulls(size)
        }
    }
}
