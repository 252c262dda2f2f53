/*
 * Holds the reply to a shop order creation, filled from JSON by Gson using the SerializedName
 * keys, and moved between Android components as a Parcelable. writeToParcel writes every field in
 * constructor order, and Creator.createFromParcel reads them back in that same order. The two must
 * therefore change together. Strings are written directly, while the four nullable numbers each
 * carry a leading int flag.
 */
package com.melnevex.core.bnkcore.models.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShopCreateOrderResponseInfo(
    @SerializedName("userId") var userId: Long? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("shippingFee") var shippingFee: Double? = null,
    @SerializedName("total") var total: Double? = null,
    @SerializedName("paymentChannel") var paymentChannel: String? = null,
    @SerializedName("refCode") var refCode: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("invoiceNo") var invoiceNo: String? = null,
    @SerializedName("paymentUrl") var paymentUrl: String? = null,
    @SerializedName("expiredAt") var expiredAt: String? = null
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel exactly, or every
     * later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag (0 = null, 1 = value follows)
        val userId = this.userId
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(address)
        // Written and read as an Int, unlike shippingFee and total; amount = 3 puts two ints, 1
        // then 3, into the parcel.
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        val shippingFee = this.shippingFee
        if (shippingFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(shippingFee)
        }
        val total = this.total
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        }
        parcel.writeString(paymentChannel)
        parcel.writeString(refCode)
        parcel.writeString(email)
        parcel.writeString(createdAt)
        parcel.writeString(invoiceNo)
        parcel.writeString(paymentUrl)
        parcel.writeString(expiredAt)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShopCreateOrderResponseInfo> {
        override fun createFromParcel(parcel: Parcel): ShopCreateOrderResponseInfo {
            // Arguments are positional, and each readInt() flag check consumes that flag before
            // the value. With userId null, only a single 0 is read, and the next read is
            // firstName.
            return ShopCreateOrderResponseInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an empty array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ShopCreateOrderResponseInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopCreateOrderResponseInfo> = Creator()
    }
}
