/*
 * Carries the quantity of a campaign donation order. Gson maps it from JSON, and it is parcelable
 * for passing between Android components. The single nullable field goes through writeValue, so a
 * null quantity survives the round trip.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CampaignDonateOrder() : Parcelable {
    @SerializedName("quantity")
    var quantity: Long? = null

    companion object CREATOR : Parcelable.Creator<CampaignDonateOrder> {
        override fun createFromParcel(parcel: Parcel): CampaignDonateOrder {
            return CampaignDonateOrder(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDonateOrder?> {
            return arrayOfNulls(size)
        }
    }


    constructor(parcel: Parcel) : this() {
        // as? Long leaves quantity null when null was written.
        quantity = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

}
