/*
 * Carries an order id that Gson fills from the JSON key orderId and that can travel between
 * Android components as a Parcelable; the single string written by writeToParcel is the single
 * string createFromParcel reads back, null included.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IamShopClaimOrderModel(

        @SerializedName("orderId")
        var orderId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IamShopClaimOrderModel> {
        override fun createFromParcel(parcel: Parcel): IamShopClaimOrderModel {
            return IamShopClaimOrderModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<IamShopClaimOrderModel?> {
            return arrayOfNulls(size)
        }
    }

}
