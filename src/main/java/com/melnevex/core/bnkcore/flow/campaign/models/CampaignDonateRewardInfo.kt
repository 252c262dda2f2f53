/*
 * Describes one donation reward as a gift SKU id and an amount. Gson fills it from JSON, and it
 * moves between components as a Parcelable.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CampaignDonateRewardInfo() : Parcelable {

    @SerializedName("giftSkuId")
    var giftSkuId: Long? = null

    @SerializedName("amount")
    var amount: Int? = null


    companion object CREATOR : Parcelable.Creator<CampaignDonateRewardInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignDonateRewardInfo {
            return CampaignDonateRewardInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDonateRewardInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(giftSkuId)
        parcel.writeValue(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This constructor comes after writeToParcel in the file, but it must still read giftSkuId and
     * then amount, the order they are written. Either comes back null if it was written as null.
     */
    constructor(parcel: Parcel) : this() {
        giftSkuId = parcel.readValue(Long::class.java.classLoader) as? Long
        amount = parcel.readValue(Int::class.java.classLoader) as? Int
    }

}
