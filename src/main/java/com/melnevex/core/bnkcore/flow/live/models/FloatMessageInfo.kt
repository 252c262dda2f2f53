/*
 * Gson-mapped rank number, id and display priority that can also be passed through a Parcel.
 * writeToParcel and the parcel constructor must handle the fields in the same order.
 */
package com.melnevex.core.bnkcore.flow.live.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FloatMessageInfo() : Parcelable {
    @SerializedName("currentRankNo")
    var currentRankNo: Long? = -1L
    @SerializedName("id")
    var id: Long = 0L
    @SerializedName("displayPriority")
    var displayPriority: Long = 0L

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records a type marker ahead of the value, which lets a null rank number come
        // back as null.
        parcel.writeValue(currentRankNo)
        parcel.writeLong(id)
        parcel.writeLong(displayPriority)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // The as? cast yields null when the stored value is null or not a Long.
        currentRankNo = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readLong()
        displayPriority = parcel.readLong()
    }

    companion object CREATOR : Parcelable.Creator<FloatMessageInfo> {
        override fun createFromParcel(parcel: Parcel): FloatMessageInfo {
            return FloatMessageInfo(parcel)
        }

        override fun newArray(size: Int): Array<FloatMessageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
