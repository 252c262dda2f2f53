/*
 * Models one claimed shop order entry. It may carry a nested music, token or ticket model along
 * with quantity, transaction id, creation times, item type and an NFC flag, each mapped from the
 * JSON key named in its annotation. Parcelable is written by hand, so the secondary constructor
 * and writeToParcel must list fields in the same order.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IamShopClaimOrderItemModel(
        @SerializedName("music")
        var music: IamShopMusicModel? = null,
        @SerializedName("token")
        var token: IamShopTokenModel? = null,
        @SerializedName("ticket")
        var ticket: IamShopTicketModel? = null,
        @SerializedName("quantity")
        var quantity: String? = null,
        @SerializedName("transactionId")
        var transactionId: Long? = null,
        @SerializedName("createdAt")
        var createdAt: String? = null,
        @SerializedName("itemType")
        var itemType: String? = null,
        @SerializedName("createdAtAsString")
        var createdAtAsString: String? = null,
        @SerializedName("isFromNfc")
        var isFromNfc: Boolean? = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The as? casts turn a stored
     * null into null, so an absent transactionId or isFromNfc survives the round trip. A null
     * isFromNfc comes back as null, not the false default.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(IamShopMusicModel::class.java.classLoader),
            parcel.readParcelable(IamShopTokenModel::class.java.classLoader),
            parcel.readParcelable(IamShopTicketModel::class.java.classLoader),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores each nested object's class name, and readParcelable uses the
        // given class loader to rebuild it; a null nested model is written and read back as null.
        parcel.writeParcelable(music, flags)
        parcel.writeParcelable(token, flags)
        parcel.writeParcelable(ticket, flags)
        parcel.writeString(quantity)
        parcel.writeValue(transactionId)
        parcel.writeString(createdAt)
        parcel.writeString(itemType)
        parcel.writeString(createdAtAsString)
        parcel.writeValue(isFromNfc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Android
     * Parcelable framework looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<IamShopClaimOrderItemModel> {
        override fun createFromParcel(parcel: Parcel): IamShopClaimOrderItemModel {
            return IamShopClaimOrderItemModel(parcel)
        }

        override fun newArray(size: Int): Array<IamShopClaimOrderItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
