/*
 * Gift entry that Gson fills from JSON and that Android passes between components as a Parcelable.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them, so the
 * two must change together. The companion named CREATOR is what the framework uses to rebuild
 * instances.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserGiftsInfo() : Parcelable {
    @SerializedName("id")
    var id: Long? = 0L
    @SerializedName("coinPrice")
    var coinPrice: Float? = 0f
    @SerializedName("isSpecial")
    var isSpecial: Boolean? = false
    @SerializedName("quantity")
    var quantity: Long? = 0L
    @SerializedName("isBackpack")
    var isBackpack: Boolean? = false
    @SerializedName("name")
    var name: String? = null
    @SerializedName("iconImageUrl")
    var iconImageUrl: String? = null
    @SerializedName("animationFileUrl")
    var animationFileUrl: String? = null

    constructor(parcelIn: Parcel) : this() {
        // readValue returns the type-tagged value that writeValue stored, so a null written there
        // comes back null rather than as the 0L default. The as? cast yields null instead of
        // throwing when the stored type differs.
        id = parcelIn.readValue(Long::class.java.classLoader) as? Long
        name = parcelIn.readString()
        iconImageUrl = parcelIn.readString()
        coinPrice = parcelIn.readValue(Float::class.java.classLoader) as? Float
        animationFileUrl = parcelIn.readString()
        isSpecial = parcelIn.readValue(Boolean::class.java.classLoader) as? Boolean
        quantity = parcelIn.readValue(Long::class.java.classLoader) as? Long
        isBackpack = parcelIn.readValue(Boolean::class.java.classLoader) as? Boolean

    }

    /**
     * Write order is id, name, iconImageUrl, coinPrice, animationFileUrl, isSpecial, quantity,
     * isBackpack. It differs from declaration order and must match the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeString(iconImageUrl)
        dest.writeValue(coinPrice)
        dest.writeString(animationFileUrl)
        dest.writeValue(isSpecial)
        dest.writeValue(quantity)
        dest.writeValue(isBackpack)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserGiftsInfo> {
        override fun createFromParcel(parcel: Parcel): UserGiftsInfo {
            return UserGiftsInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserGiftsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
