/*
 * Carries the numbers of one request: transaction, user, live and gift sku ids, a unit price, a
 * requested and a payable quantity and a coin total. Gson fills it by the serialized names and
 * Android passes it as a Parcelable. The class only stores these values, and no field is computed
 * from another here, so any total must arrive already set.
 */
package com.melnevex.core.bnkcore.flow.live.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RequestGiftInfo() : Parcelable {
    /**
     * Each field defaults to 0L when an instance is made with the no-argument constructor or when
     * Gson finds no key for it.
     */
    @SerializedName("transactionId")
    var transactionId: Long? = 0L
    @SerializedName("userId")
    var userId: Long? = 0L
    @SerializedName("liveId")
    var liveId: Long? = 0L
    @SerializedName("giftSkuId")
    var giftSkuId: Long? = 0L
    @SerializedName("pricePerUnit")
    var pricePerUnit: Long? = 0L
    @SerializedName("requestQuantity")
    var requestQuantity: Long? = 0L
    @SerializedName("requirePaymentQuantity")
    var requirePaymentQuantity: Long? = 0L
    @SerializedName("totalRequirePaymentCoin")
    var totalRequirePaymentCoin: Long? = 0L

    constructor(parcel: Parcel) : this() {
        // These eight readValue calls follow the order of the eight writeValue calls, and a null
        // that was written stays null here instead of falling back to 0L.
        transactionId = parcel.readValue(Long::class.java.classLoader) as? Long
        userId = parcel.readValue(Long::class.java.classLoader) as? Long
        liveId = parcel.readValue(Long::class.java.classLoader) as? Long
        giftSkuId = parcel.readValue(Long::class.java.classLoader) as? Long
        pricePerUnit = parcel.readValue(Long::class.java.classLoader) as? Long
        requestQuantity = parcel.readValue(Long::class.java.classLoader) as? Long
        requirePaymentQuantity = parcel.readValue(Long::class.java.classLoader) as? Long
        totalRequirePaymentCoin = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(transactionId)
        parcel.writeValue(userId)
        parcel.writeValue(liveId)
        parcel.writeValue(giftSkuId)
        parcel.writeValue(pricePerUnit)
        parcel.writeValue(requestQuantity)
        parcel.writeValue(requirePaymentQuantity)
        parcel.writeValue(totalRequirePaymentCoin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestGiftInfo> {
        override fun createFromParcel(parcel: Parcel): RequestGiftInfo {
            return RequestGiftInfo(parcel)
        }

        override fun newArray(size: Int): Array<RequestGiftInfo?> {
            return arrayOfNulls(size)
        }
    }

}
