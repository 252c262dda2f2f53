/*
 * Carries a pinResetCode and a pin as nullable strings, mapped by Gson names and parceled as two
 * strings.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResetPinModel(
    @SerializedName("pinResetCode")
    var pinResetCode: String? = null,
    @SerializedName("pin")
    var pin: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads pinResetCode then pin, so changing the order on one side swaps
        // the two fields.
        dest.writeString(pinResetCode)
        dest.writeString(pin)
    }

    class Creator : Parcelable.Creator<ResetPinModel> {
        override fun createFromParcel(parcel: Parcel): ResetPinModel = ResetPinModel(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ResetPinModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResetPinModel> = Creator()
    }
}
