/*
 * Carries one sort option as a name and value pair that Gson fills from the JSON keys of the same
 * names and that can pass through a Parcel. Both strings are written and read back in the same
 * order, name then value, and either may be null.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CampaignSortingTypeItem() : Parcelable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("value")
    var value: String? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignSortingTypeItem> {
        override fun createFromParcel(parcel: Parcel): CampaignSortingTypeItem {
            return CampaignSortingTypeItem(parcel)
        }

        override fun newArray(size: Int): Array<CampaignSortingTypeItem?> {
            return arrayOfNulls(size)
        }
    }
}
