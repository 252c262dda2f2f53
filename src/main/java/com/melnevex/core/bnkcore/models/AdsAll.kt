/*
 * Top of the ads data tree, read by Gson from "version" and "sections". It can be passed through a
 * Parcel, where it writes its version and then its list of AdsSections.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdsAll() : Parcelable {

    @SerializedName("version")
    var version: String? = null
    @SerializedName("sections")
    var sections: List<AdsSections>? = null

    constructor(parcel: Parcel) : this() {
        version = parcel.readString()
        // A null list written by writeTypedList is read back as null, not as an empty list.
        sections = parcel.createTypedArrayList(AdsSections)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeTypedList(sections)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsAll> {
        override fun createFromParcel(parcel: Parcel): AdsAll {
            return AdsAll(parcel)
        }

        override fun newArray(size: Int): Array<AdsAll?> {
            return arrayOfNulls(size)
        }
    }

}
