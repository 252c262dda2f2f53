/*
 * Holds one live entry of a discover section, decoded from JSON by Gson and passed between
 * components as a Parcelable. The Parcel constructor reads caption, imageUrl, isLive, linkUrl and
 * start_at in exactly the order writeToParcel writes them; adding a field means changing both at
 * the same point.
 */
package com.melnevex.core.bnkcore.models.discover

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DiscoverSectionLiveListItem() : Parcelable {
    @SerializedName("caption")
    var caption: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("isLive")
    var isLive: Boolean? = null

    @SerializedName("linkUrl")
    var linkUrl: String? = null

    /**
     * The JSON key is start_at, so renaming this property keeps decoding working only while the
     * annotation stays as it is.
     */
    @SerializedName("start_at")
    var start_at: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(imageUrl)
        parcel.writeValue(isLive)
        parcel.writeString(linkUrl)
        parcel.writeString(start_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        caption = parcel.readString()
        imageUrl = parcel.readString()
        isLive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        linkUrl = parcel.readString()
        start_at = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<DiscoverSectionLiveListItem> {
        override fun createFromParcel(parcel: Parcel): DiscoverSectionLiveListItem {
            return DiscoverSectionLiveListItem(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverSectionLiveListItem?> {
            return arrayOfNulls(size)
        }
    }
}
