/*
 * Carries a member id and a committedAt timestamp string, filled from JSON by Gson through the
 * SerializedName keys. It is Parcelable so it can be passed between Android components.
 */
package com.melnevex.core.bnkcore.flow.profile.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ActivitiesOshiMember() : Parcelable {

    @SerializedName("committedAt")
    var committedAt: String? = null
    @SerializedName("memberId")
    var memberId: Long? = null

    /**
     * Reads the fields in the same order writeToParcel writes them. memberId goes through
     * readValue, so a null written by writeValue comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        committedAt = parcel.readString()
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(committedAt)
        parcel.writeValue(memberId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesOshiMember> {
        override fun createFromParcel(parcel: Parcel): ActivitiesOshiMember {
            return ActivitiesOshiMember(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesOshiMember?> {
            return arrayOfNulls(size)
        }
    }

}
