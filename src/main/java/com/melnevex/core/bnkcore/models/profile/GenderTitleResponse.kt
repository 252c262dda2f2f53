/*
 * Holds one gender-linked title, mapped from JSON keys by Gson, and carries it between Android
 * components as a Parcelable. The parcel format is just the four fields in declaration order.
 */
package com.melnevex.core.bnkcore.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenderTitleResponse(
    @SerializedName("displayIndex")
    val displayIndex: Int = 0,
    @SerializedName("genderId")
    val genderId: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = ""
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(displayIndex)
        parcel.writeInt(genderId)
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads three ints and then a string, in the same order writeToParcel writes
     * them; reordering either side silently swaps values. The !! throws if the parcel holds a null
     * title.
     */
    companion object CREATOR : Parcelable.Creator<GenderTitleResponse> {
        override fun createFromParcel(parcel: Parcel): GenderTitleResponse {
            return GenderTitleResponse(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GenderTitleResponse?> {
            return arrayOfNulls(size)
        }
    }
}
