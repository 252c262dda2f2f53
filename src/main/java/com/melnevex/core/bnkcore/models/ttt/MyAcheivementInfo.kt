/*
 * Holds one achievement id, read from the JSON key achievementId although the property is named
 * id, and carries it across Android Parcels through the secondary constructor and CREATOR.
 */
package com.melnevex.core.bnkcore.models.ttt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MyAcheivementInfo() : Parcelable {

    @SerializedName("achievementId")
    var id: Long? = null

    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed value that writeValue stored, null included; the safe cast
        // leaves id null if anything other than a Long comes back.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag before the value, so a null id round-trips as null.
        parcel.writeValue(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyAcheivementInfo> {
        override fun createFromParcel(parcel: Parcel): MyAcheivementInfo {
            return MyAcheivementInfo(parcel)
        }

        override fun newArray(size: Int): Array<MyAcheivementInfo?> {
            return arrayOfNulls(size)
        }
    }
}
