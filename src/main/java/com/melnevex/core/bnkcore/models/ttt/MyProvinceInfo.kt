/*
 * Holds one provinceId mapped from JSON and carries it across Android Parcels through the
 * secondary constructor and CREATOR.
 */
package com.melnevex.core.bnkcore.models.ttt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MyProvinceInfo() : Parcelable {

    @SerializedName("provinceId")
    var provinceId: Long? = null

    constructor(parcel: Parcel) : this() {
        // Must mirror the single writeValue in writeToParcel; the as? cast yields null for a null
        // or non-Long value.
        provinceId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records a type tag before the value, which lets a null provinceId be written
        // and read back.
        parcel.writeValue(provinceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyProvinceInfo> {
        override fun createFromParcel(parcel: Parcel): MyProvinceInfo {
            return MyProvinceInfo(parcel)
        }

        override fun newArray(size: Int): Array<MyProvinceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
