/*
 * Holds a nullable `from` and `to` Long pair. Gson fills it from JSON, and it can be passed
 * through a Parcel.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdsDisplayPercentage() : Parcelable {

    constructor(parcel: Parcel) : this() {
        // readValue and writeValue keep null distinct from 0. The two values must be read in the
        // order writeToParcel writes them, which is `from` and then `to`.
        from = parcel.readValue(Long::class.java.classLoader) as? Long
        to = parcel.readValue(Long::class.java.classLoader) as? Long
    }
    @SerializedName("from")
    var from: Long? = null
    @SerializedName("to")
    var to: Long? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(from)
        parcel.writeValue(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsDisplayPercentage> {
        override fun createFromParcel(parcel: Parcel): AdsDisplayPercentage {
            return AdsDisplayPercentage(parcel)
        }

        override fun newArray(size: Int): Array<AdsDisplayPercentage?> {
            return arrayOfNulls(size)
        }
    }
}
