/*
 * Describes a coin package that Gson fills from JSON and that Android components pass around as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same six fields in the same
 * order. CREATOR is what Android calls to rebuild the object from a parcel.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.services.inapp_purchase.googlebilling.Iam48BillingImpl

class PurchaseCoins : Parcelable {

    /**
     * purchaseStatus is not written to the parcel, so an instance rebuilt from a parcel holds
     * UnspecifiedState.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCode)
        parcel.writeString(productId)
        // writeValue accepts a null coinAmount, so the nullable Int can be stored without a
        // separate presence flag.
        parcel.writeValue(coinAmount)
        parcel.writeString(iconImageUrl)
        parcel.writeString(price)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) {
        this.appCode = parcel.readString()
        this.productId = parcel.readString()
        // as? Int yields null when the stored value was null instead of throwing.
        this.coinAmount = parcel.readValue(Int::class.java.classLoader) as? Int
        this.iconImageUrl = parcel.readString()
        this.price = parcel.readString().toString()
        this.currency = parcel.readString().toString()
    }

    /**
     * No-argument constructor for building the object field by field, as Gson does with the JSON
     * values.
     */
    constructor() : super()

    @SerializedName("price")
    var price: String = "0"

    @SerializedName("currency")
    var currency: String = "฿"

    @SerializedName("purchaseStatus")
    var purchaseStatus: Iam48BillingImpl.PurchaseStatus = Iam48BillingImpl.PurchaseStatus.UnspecifiedState

    @SerializedName("appCode")
    var appCode: String? = null

    @SerializedName("productId")
    var productId: String? = null

    @SerializedName("coinAmount")
    var coinAmount: Int? = null

    @SerializedName("iconImageUrl")
    var iconImageUrl: String? = null

    companion object CREATOR : Parcelable.Creator<PurchaseCoins> {
        override fun createFromParcel(parcel: Parcel): PurchaseCoins {
            return PurchaseCoins(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseCoins?> {
            return arrayOfNulls(size)
        }
    }
}
