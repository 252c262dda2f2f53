/*
 * Wraps a list of campaign items together with the sort orders offered for them, as parsed by
 * Gson. writeTypedList puts both lists into a parcel. They are read back through the companion
 * creators of the element types.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CampaignNewModel() : Parcelable {
    @SerializedName("items")
    var items: List<CampaignNewModelItem>? = null

    @SerializedName("sortOrders")
    var sortOrders: List<SortOrdersItem>? = null

    constructor(parcel: Parcel) : this() {
        // A list written as null comes back null here, not empty, so callers must still check both
        // fields for null.
        items = parcel.createTypedArrayList(CampaignNewModelItem)
        sortOrders = parcel.createTypedArrayList(SortOrdersItem)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(items)
        parcel.writeTypedList(sortOrders)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignNewModel> {
        override fun createFromParcel(parcel: Parcel): CampaignNewModel {
            return CampaignNewModel(parcel)
        }

        override fun newArray(size: Int): Array<CampaignNewModel?> {
            return arrayOfNulls(size)
        }
    }


}
