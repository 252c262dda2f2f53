/*
 * Describes one ad entry with a priority, a code, a version and a list of AdsItems. It is filled
 * by Gson and nested inside AdsSections.ads.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdsInfo() : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them: priority, code, version, items.
     * Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        // A boxed value keeps a null priority as null across the Parcel.
        priority = parcel.readValue(Long::class.java.classLoader) as? Long
        code = parcel.readString()
        version = parcel.readString()
        items = parcel.createTypedArrayList(AdsItems)
    }
    @SerializedName("priority")
    var priority: Long? = null
    @SerializedName("code")
    var code: String? = null
    @SerializedName("version")
    var version: String? = null
    @SerializedName("items")
    var items: List<AdsItems>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(priority)
        parcel.writeString(code)
        parcel.writeString(version)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsInfo> {
        override fun createFromParcel(parcel: Parcel): AdsInfo {
            return AdsInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdsInfo?> {
            return arrayOfNulls(size)
        }
    }

}
