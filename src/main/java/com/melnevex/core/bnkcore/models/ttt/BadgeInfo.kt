/*
 * Gson-mapped badge group with a name, a horizontal-display flag and a nested list of
 * BadgeListInfo entries, which can also be passed through Android Parcels.
 */
package com.melnevex.core.bnkcore.models.ttt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BadgeInfo() : Parcelable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("isHorizontalDisplay")
    var isHorizontalDisplay: Boolean? = null

    @SerializedName("badgeList")
    var badgeList: List<BadgeListInfo>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a single marker int is written to the parcel; none of the three fields are written.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeInfo> {
        override fun createFromParcel(parcel: Parcel): BadgeInfo {
            // Consumes the marker int written by writeToParcel so the parcel position stays
            // aligned, then returns a fresh instance whose fields all keep their null defaults.
            parcel.readInt()
            return BadgeInfo()
        }

        override fun newArray(size: Int): Array<BadgeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
