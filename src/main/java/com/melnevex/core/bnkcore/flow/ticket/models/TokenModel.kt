/*
 * Carries a token's name, code and symbol URL, filled from JSON through Gson field names and
 * passed between Android components as a Parcelable.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TokenModel(
    @SerializedName("tokenName")
    var tokenName: String? = null,
    @SerializedName("tokenCode")
    var tokenCode: String? = null,
    @SerializedName("symbolUrl")
    var symbolUrl: String? = null
) : Parcelable {
    /**
     * Reads the three strings in the same order that writeToParcel writes them; changing only one
     * of the two orders would shift values into the wrong fields, and null strings come back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenName)
        parcel.writeString(tokenCode)
        parcel.writeString(symbolUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenModel> {
        override fun createFromParcel(parcel: Parcel): TokenModel {
            return TokenModel(parcel)
        }

        override fun newArray(size: Int): Array<TokenModel?> {
            return arrayOfNulls(size)
        }
    }
}
