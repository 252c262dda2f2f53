/*
 * Groups AdsInfo entries under a section type and a version, and sits in AdsAll.sections. Gson
 * fills it, and it can be passed through a Parcel.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdsSections() : Parcelable {

    /**
     * The read order type, version, ads must match writeToParcel. The ads list uses the AdsInfo
     * creator, and a null list stays null.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        version = parcel.readString()
        ads = parcel.createTypedArrayList(AdsInfo)
    }
    @SerializedName("type")
    var type: String? = null
    @SerializedName("version")
    var version: String? = null
    @SerializedName("ads")
    var ads: List<AdsInfo>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(version)
        parcel.writeTypedList(ads)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsSections> {
        override fun createFromParcel(parcel: Parcel): AdsSections {
            return AdsSections(parcel)
        }

        override fun newArray(size: Int): Array<AdsSections?> {
            return arrayOfNulls(size)
        }
    }

}
