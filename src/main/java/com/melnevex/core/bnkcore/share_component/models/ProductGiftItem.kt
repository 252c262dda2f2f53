/*
 * Describes one gift item with its name, id, icon, animation file, category name and coin price.
 * Gson parses it from JSON, and it can be passed between Android components as a Parcelable.
 */
package com.melnevex.core.bnkcore.share_component.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductGiftItem() : Parcelable {
    @SerializedName("animationFileUrl")
    var animationFileUrl: String? = null

    @SerializedName("categoryName")
    var categoryName: String? = null

    /**
     * This field has no SerializedName, so Gson maps it from the JSON key that matches the
     * property name, coinPrice.
     */
    var coinPrice: Long? = null

    @SerializedName("iconImageUrl")
    var iconImageUrl: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * Reads the fields in the order writeToParcel writes them; the two Long fields go through
     * readValue so that a null value survives.
     */
    constructor(parcel: Parcel) : this() {
        animationFileUrl = parcel.readString()
        categoryName = parcel.readString()
        coinPrice = parcel.readValue(Long::class.java.classLoader) as? Long
        iconImageUrl = parcel.readString()
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(animationFileUrl)
        parcel.writeString(categoryName)
        parcel.writeValue(coinPrice)
        parcel.writeString(iconImageUrl)
        parcel.writeValue(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this creator to unparcel items and to allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<ProductGiftItem> {
        override fun createFromParcel(parcel: Parcel): ProductGiftItem {
            return ProductGiftItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductGiftItem?> {
            return arrayOfNulls(size)
        }
    }


}
