/*
 * Holds an old and a new PIN, both nullable strings whose Gson names are oldPin and pin, and makes
 * them Parcelable so the pair can travel in a Bundle or Intent.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChangePinModel(
        @SerializedName("oldPin")
        var oldPin: String? = null,
        @SerializedName("pin")
        var pin: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes oldPin before pin; createFromParcel reads in that same order, so the two must
        // stay matched or the values swap.
        parcel.writeString(oldPin)
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePinModel> = object : Parcelable.Creator<ChangePinModel> {
            override fun createFromParcel(parcel: Parcel): ChangePinModel {
                return ChangePinModel(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ChangePinModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
