/*
 * Holds one string under the JSON key svgQrCode and parcels it as that single string, read back by
 * CREATOR.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletQRCode(
    @SerializedName("svgQrCode")
    var svgQrCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(svgQrCode)
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors, only the string.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletQRCode> {
        override fun createFromParcel(parcel: Parcel): WalletQRCode {
            return WalletQRCode(parcel.readString())
        }

        override fun newArray(size: Int): Array<WalletQRCode?> {
            return arrayOfNulls(size)
        }
    }
}
