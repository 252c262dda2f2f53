/*
 * Holds a campaign reward's settings, filled from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order, since a Parcel carries no field names.
 */
package com.melnevex.core.bnkcore.models.campaign

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CampaignRewardInfo() : Parcelable {
    @SerializedName("minimumGiftRequire")
    var minimumGiftRequire: Long? = null

    @SerializedName("isOnetimeReceive")
    var isOnetimeReceive: Boolean? = null

    @SerializedName("giftSkuId")
    var giftSkuId: Long? = null

    @SerializedName("quantity")
    var quantity: Long? = null

    /**
     * Each field goes through writeValue, which tags its type and also records null, so a missing
     * value comes back as null rather than zero or false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(minimumGiftRequire)
        parcel.writeValue(isOnetimeReceive)
        parcel.writeValue(giftSkuId)
        parcel.writeValue(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        minimumGiftRequire = parcel.readValue(Long::class.java.classLoader) as? Long
        isOnetimeReceive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        giftSkuId = parcel.readValue(Long::class.java.classLoader) as? Long
        quantity = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    companion object CREATOR : Parcelable.Creator<CampaignRewardInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignRewardInfo {
            return CampaignRewardInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignRewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
