/*
 * Holds an order id and a buyer username that Gson maps and that Android carries as a Parcelable.
 * The nested Creator reads the two strings back in the order writeToParcel writes them.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopeeClaimOrderModel(
    @SerializedName("orderId")
    var orderId: String? = null,

    @SerializedName("buyerUsername")
    var buyerUsername: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(buyerUsername)
    }

    class Creator : Parcelable.Creator<ShopeeClaimOrderModel> {
        override fun createFromParcel(parcel: Parcel): ShopeeClaimOrderModel {
            // The first readString fills orderId and the second fills buyerUsername, matching the
            // write order; swapping the arguments would swap the fields.
            return ShopeeClaimOrderModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShopeeClaimOrderModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopeeClaimOrderModel> = Creator()
    }
}
