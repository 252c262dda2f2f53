/*
 * Gson-mapped banner record with image and target URLs, an id and an order index, which can also
 * pass through an Android Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so reordering either side shifts every later field.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BannerInfo() : Parcelable {

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("goToUrl")
    var goToUrl: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("orderIndex")
    var orderIndex: Long? = null

    constructor(parcel: Parcel) : this() {
        imageUrl = parcel.readString()
        goToUrl = parcel.readString()
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        orderIndex = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(goToUrl)
        // writeValue rather than a primitive write keeps a null id or orderIndex distinguishable
        // from zero when read back with readValue.
        parcel.writeValue(id)
        parcel.writeValue(orderIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerInfo> {
        override fun createFromParcel(parcel: Parcel): BannerInfo {
            return BannerInfo(parcel)
        }

        override fun newArray(size: Int): Array<BannerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
