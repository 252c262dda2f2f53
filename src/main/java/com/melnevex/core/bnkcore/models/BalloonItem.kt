/*
 * Gson-mapped balloon record that can also travel through an Android Parcel. The Parcel
 * constructor and writeToParcel must handle id, imageFile and imageId in the same order.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BalloonItem() : Parcelable {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("imageFile")
    var imageFile: String? = null

    @SerializedName("imageId")
    var imageId: Long? = null

    constructor(parcel: Parcel) : this() {
        // readValue restores the boxed Long or null that writeValue wrote. The `as? Long` cast
        // yields null rather than throwing, so a missing id survives the round trip.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        imageFile = parcel.readString()
        imageId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(imageFile)
        parcel.writeValue(imageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalloonItem> {
        override fun createFromParcel(parcel: Parcel): BalloonItem {
            return BalloonItem(parcel)
        }

        override fun newArray(size: Int): Array<BalloonItem?> {
            return arrayOfNulls(size)
        }
    }
}
