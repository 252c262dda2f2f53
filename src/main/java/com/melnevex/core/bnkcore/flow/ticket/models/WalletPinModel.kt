/*
 * Wraps a single pin string, keyed pin for Gson, and parcels it as one string that CREATOR reads
 * back in the same position.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletPinModel(
    @SerializedName("pin")
    var pin: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletPinModel> {
        override fun createFromParcel(parcel: Parcel): WalletPinModel {
            // readString gives null when null was written, so an unset pin survives the round
            // trip.
            return WalletPinModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<WalletPinModel?> {
            return arrayOfNulls(size)
        }
    }
}
