/*
 * Holds one pin reset code, which Gson maps from the JSON key pinResetCode, and makes it
 * Parcelable by writing that single string and reading it back in the same position.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VerifyCodePinModel(
    @SerializedName("pinResetCode")
    var pinResetCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pinResetCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyCodePinModel> {
        override fun createFromParcel(parcel: Parcel): VerifyCodePinModel {
            // A null code written by writeToParcel comes back as null here.
            return VerifyCodePinModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<VerifyCodePinModel?> {
            return arrayOfNulls(size)
        }
    }
}
