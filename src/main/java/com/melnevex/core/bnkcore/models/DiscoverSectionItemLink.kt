/*
 * Holds one nullable see-all link, filled by Gson and passable between Android components as a
 * Parcelable.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiscoverSectionItemLink() : Parcelable {

    @SerializedName("seeAll")
    var seeAll: String? = null

    /**
     * Reads seeAll in the same order writeToParcel writes it; any added field must keep both
     * orders matched.
     */
    constructor(parcel: Parcel) : this() {
        seeAll = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(seeAll)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DiscoverSectionItemLink> {
        override fun createFromParcel(parcel: Parcel): DiscoverSectionItemLink {
            return DiscoverSectionItemLink(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverSectionItemLink?> {
            return arrayOfNulls(size)
        }
    }
}
