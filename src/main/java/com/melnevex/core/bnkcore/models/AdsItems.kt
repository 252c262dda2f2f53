/*
 * Describes one ad item: its image, link and file URLs, a set of nullable display flags, an
 * interval and a nested AdsDisplayPercentage. It is filled by Gson and carried in AdsInfo.items,
 * and it can be passed through a Parcel.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdsItems() : Parcelable {

    /**
     * The read order here must mirror writeToParcel line by line. That order differs from the
     * order in which the fields are declared.
     */
    constructor(parcel: Parcel) : this() {
        code = parcel.readString()
        imageUrl = parcel.readString()
        linkUrl = parcel.readString()
        // The Parcel keeps null Booleans as null. A value read this way replaces the false
        // default, so it can come back null.
        isUseWebView = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        version = parcel.readString()
        // Pairs with writeParcelable. A null displayPercentage written there reads back as null.
        displayPercentage = parcel.readParcelable(AdsDisplayPercentage::class.java.classLoader)
        interval = parcel.readValue(Long::class.java.classLoader) as? Long
        isDisplayCountdown = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isAutoClose = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isDefault = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isVideo = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fileUrl = parcel.readString()
    }
    /**
     * The flags default to false only on instances built by the no-argument constructor. The
     * Parcel constructor overwrites them with whatever was written.
     */
    @SerializedName("isUseWebView")
    var isUseWebView: Boolean? = false
    @SerializedName("isDisplayCountdown")
    var isDisplayCountdown: Boolean? = false
    @SerializedName("isAutoClose")
    var isAutoClose: Boolean? = false
    @SerializedName("isDefault")
    var isDefault: Boolean? = false
    @SerializedName("isVideo")
    var isVideo: Boolean? = false
    @SerializedName("code")
    var code: String? = null
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("linkUrl")
    var linkUrl: String? = null
    @SerializedName("version")
    var version: String? = null
    @SerializedName("displayPercentage")
    var displayPercentage: AdsDisplayPercentage? = null
    @SerializedName("interval")
    var interval: Long? = null
    @SerializedName("fileUrl")
    var fileUrl: String? = null

    /**
     * The write order defines the wire layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
        parcel.writeValue(isUseWebView)
        parcel.writeString(version)
        parcel.writeParcelable(displayPercentage, flags)
        parcel.writeValue(interval)
        parcel.writeValue(isDisplayCountdown)
        parcel.writeValue(isAutoClose)
        parcel.writeValue(isDefault)
        parcel.writeValue(isVideo)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsItems> {
        override fun createFromParcel(parcel: Parcel): AdsItems {
            return AdsItems(parcel)
        }

        override fun newArray(size: Int): Array<AdsItems?> {
            return arrayOfNulls(size)
        }
    }

}
