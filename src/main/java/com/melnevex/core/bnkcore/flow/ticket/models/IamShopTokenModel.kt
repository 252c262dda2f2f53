/*
 * Holds a token's name, symbol URL and numeric code as Gson maps them from JSON, and moves them
 * between Android components as a Parcelable by writing the two strings and then the code in the
 * order createFromParcel reads them.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IamShopTokenModel(

        @SerializedName("tokenName")
        var tokenName: String? = null,

        @SerializedName("symbolUrl")
        var symbolUrl: String? = null,

        @SerializedName("tokenCode")
        var tokenCode: Long? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tokenName)
        dest.writeString(symbolUrl)
        // Presence flag before the nullable value (0 = null, 1 = value follows)
        val tokenCode = this.tokenCode
        // A null code writes only the 0 flag; a code of 7 writes 1 then 7.
        if (tokenCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(tokenCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IamShopTokenModel> {
        override fun createFromParcel(parcel: Parcel): IamShopTokenModel {
            // The flag is read after both strings, matching the write side; reading it earlier
            // would misalign every value.
            return IamShopTokenModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<IamShopTokenModel?> {
            return arrayOfNulls(size)
        }
    }

}
