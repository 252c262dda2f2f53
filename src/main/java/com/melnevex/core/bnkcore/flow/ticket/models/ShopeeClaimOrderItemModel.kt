/*
 * Groups optional nested IamShopMusicModel, TicketModel and TokenModel objects with quantity,
 * transactionId, title, createdAt and itemType values, mapped from JSON by Gson names.
 * writeToParcel and the Parcel constructor must list the fields in the same order, and the CREATOR
 * companion hands unparceling to that constructor.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShopeeClaimOrderItemModel(
        @SerializedName("music")
        var music: IamShopMusicModel? = null,
        @SerializedName("ticket")
        var ticket: TicketModel? = null,
        @SerializedName("token")
        var token: TokenModel? = null,
        @SerializedName("quantity")
        var quantity: String? = null,
        @SerializedName("transactionId")
        var transactionId: Long? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("createdAt")
        var createdAt: String? = null,
        @SerializedName("itemType")
        var itemType: String? = null
) : Parcelable {
    /**
     * Each nested model is read with its own class's loader. transactionId goes through readValue,
     * whose type tag brings a null back as null, and the safe cast also gives null for any value
     * that is not a Long.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(IamShopMusicModel::class.java.classLoader),
            parcel.readParcelable(TicketModel::class.java.classLoader),
            parcel.readParcelable(TokenModel::class.java.classLoader),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(music, flags)
        parcel.writeParcelable(ticket, flags)
        parcel.writeParcelable(token, flags)
        parcel.writeString(quantity)
        // writeValue stores either null or a boxed Long, which is what the readValue in the
        // constructor expects.
        parcel.writeValue(transactionId)
        parcel.writeString(title)
        parcel.writeString(createdAt)
        parcel.writeString(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR compiles it to the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ShopeeClaimOrderItemModel> {
        override fun createFromParcel(parcel: Parcel): ShopeeClaimOrderItemModel {
            return ShopeeClaimOrderItemModel(parcel)
        }

        override fun newArray(size: Int): Array<ShopeeClaimOrderItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
