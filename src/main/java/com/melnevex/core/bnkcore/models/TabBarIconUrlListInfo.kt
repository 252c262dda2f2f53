/*
 * Groups the icon entries for four tab bar slots, which Gson fills from the JSON keys "1" through
 * "4".
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TabBarIconUrlListInfo() : Parcelable {

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing. Any field added
     * to one must be added to the other in the same order.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    @SerializedName("1")
    var firstTabBar: TabBarIconUrlItemInfo? = null
    @SerializedName("2")
    var secondTabBar: TabBarIconUrlItemInfo? = null
    @SerializedName("3")
    var thirdTabBar: TabBarIconUrlItemInfo? = null
    @SerializedName("4")
    var fourthTabBar: TabBarIconUrlItemInfo? = null

    companion object CREATOR : Parcelable.Creator<TabBarIconUrlListInfo> {
        override fun createFromParcel(parcel: Parcel): TabBarIconUrlListInfo {
            return TabBarIconUrlListInfo(parcel)
        }

        override fun newArray(size: Int): Array<TabBarIconUrlListInfo?> {
            return arrayOfNulls(size)
        }
    }
}
