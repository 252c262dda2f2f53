/*
 * Keeps a nullable latestPlaySeconds count that Gson fills from JSON and that can travel through a
 * Parcel.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LatestPlayInfo() : Parcelable {
    @SerializedName("latestPlaySeconds")
    var latestPlaySeconds: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value with its type, so a null survives the round trip and comes
        // back as null rather than zero.
        parcel.writeValue(latestPlaySeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // as? yields null instead of throwing when the stored value is not an Int.
        latestPlaySeconds = parcel.readValue(Int::class.java.classLoader) as? Int
    }


    companion object CREATOR : Parcelable.Creator<LatestPlayInfo> {
        override fun createFromParcel(parcel: Parcel): LatestPlayInfo {
            return LatestPlayInfo(parcel)
        }

        override fun newArray(size: Int): Array<LatestPlayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
