/*
 * Describes one sort option for campaign lists, decoded from JSON by Gson and passed around as a
 * Parcelable; writeToParcel and the Parcel constructor keep displayIndex, displayName and
 * requestName in one matching order.
 */
package com.melnevex.core.bnkcore.models.campaign

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CampaignSortInfo() : Parcelable {
    @SerializedName("displayIndex")
    var displayIndex: Int? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("requestName")
    var requestName: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used for the nullable Int so that null survives the round trip; the
        // strings go through writeString, which also carries null.
        parcel.writeValue(displayIndex)
        parcel.writeString(displayName)
        parcel.writeString(requestName)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        displayIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        displayName = parcel.readString()
        requestName = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CampaignSortInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignSortInfo {
            return CampaignSortInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignSortInfo?> {
            return arrayOfNulls(size)
        }
    }
}
