/*
 * Wraps a nullable member id read from JSON under the memberId key, made Parcelable so it can be
 * passed between Android components.
 */
package com.melnevex.core.bnkcore.flow.profile.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OshiMember() : Parcelable {

    @SerializedName("memberId")
    var memberId: Long? = null

    /**
     * writeValue and readValue carry the nullable Long, including null, across the parcel round
     * trip.
     */
    constructor(parcel: Parcel) : this() {
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(memberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OshiMember> {
        override fun createFromParcel(parcel: Parcel): OshiMember {
            return OshiMember(parcel)
        }

        override fun newArray(size: Int): Array<OshiMember?> {
            return arrayOfNulls(size)
        }
    }
}
