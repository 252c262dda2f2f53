/*
 * Holds a named balloon entry with an optional flag and a list of BalloonItem values; Gson reads
 * it from JSON and it can be passed as a Parcel. The Parcel constructor reads id, name, isGrad and
 * the list in the order writeToParcel writes them.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TestBalloonNinePatch() : Parcelable {

    constructor(parcel: Parcel) : this() {
        // readValue returns what writeValue stored, so a null id reads back as null, and the safe
        // cast keeps the field nullable.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
        isGrad = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        balloonItem = parcel.createTypedArrayList(BalloonItem.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(isGrad)
        parcel.writeTypedList(balloonItem)
    }

    override fun describeContents(): Int {
        return 0
    }

    @SerializedName(value = "balloonItem")
    var balloonItem: List<BalloonItem>? = emptyList()

    @SerializedName(value = "id")
    var id: Long? = null

    @SerializedName(value = "name")
    var name: String? = null

    @SerializedName(value = "isGrad")
    var isGrad: Boolean? = null

    companion object CREATOR : Parcelable.Creator<TestBalloonNinePatch> {
        override fun createFromParcel(parcel: Parcel): TestBalloonNinePatch {
            return TestBalloonNinePatch(parcel)
        }

        override fun newArray(size: Int): Array<TestBalloonNinePatch?> {
            return arrayOfNulls(size)
        }
    }
}
