/*
 * Holds one item record with a title, a quantity, a type and an image URL that Gson maps by the
 * keys shown and that Android can pass between components as a Parcelable. The secondary
 * constructor must read the four fields in the same order that writeToParcel writes them. Because
 * the companion object is named CREATOR, Kotlin emits it as the static CREATOR field that
 * Parcelable requires.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopeeClaimOrderItemNewModel(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("quantity")
    var quantity: Long? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null
) : Parcelable {
    /**
     * readValue gives back null when writeValue stored a null, and the safe cast keeps a missing
     * quantity as null instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // writeValue is used here because writeLong cannot take a null Long; it also tags the
        // value's type for readValue.
        parcel.writeValue(quantity)
        parcel.writeString(type)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopeeClaimOrderItemNewModel> {
        override fun createFromParcel(parcel: Parcel): ShopeeClaimOrderItemNewModel {
            return ShopeeClaimOrderItemNewModel(parcel)
        }

        override fun newArray(size: Int): Array<ShopeeClaimOrderItemNewModel?> {
            return arrayOfNulls(size)
        }
    }
}
