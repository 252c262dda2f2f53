/*
 * Describes a wallet's ids, code, image URL and withdraw and deposit flags, which Gson fills from
 * the matching JSON keys, and lets it pass between Android components as a Parcelable. The Parcel
 * constructor reads the six fields in exactly the order writeToParcel writes them, and CREATOR
 * delegates to that constructor.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletInfoModel(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("walletCode")
    var walletCode: String? = null,
    @SerializedName("walletImageUrl")
    var walletImageUrl: String? = null,
    @SerializedName("isAllowWithdraw")
    var isAllowWithdraw: Boolean? = null,
    @SerializedName("isAllowDeposit")
    var isAllowDeposit: Boolean? = null
) : Parcelable {
    /**
     * Keep this order identical to writeToParcel: adding or reordering a property on one side
     * shifts every later value, and the as? casts then silently give null instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with each value, so a null Long or Boolean comes back as
        // null rather than 0 or false.
        parcel.writeValue(id)
        parcel.writeValue(userId)
        parcel.writeString(walletCode)
        parcel.writeString(walletImageUrl)
        parcel.writeValue(isAllowWithdraw)
        parcel.writeValue(isAllowDeposit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletInfoModel> {
        override fun createFromParcel(parcel: Parcel): WalletInfoModel {
            return WalletInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<WalletInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
