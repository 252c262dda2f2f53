/*
 * Describes a gift with a name, image URLs, a coin price and a special flag. Gson fills it from
 * JSON, and it can be passed between Android components as a Parcelable. A Parcel has no field
 * names, so writeToParcel and the Parcel constructor must use the same order: id, name,
 * iconImageUrl, coinPrice, animationFileUrl, isSpecial.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GiftFloatMessageLiveInfo() : Parcelable {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("iconImageUrl")
    var iconImageUrl: String = ""

    @SerializedName("animationFileUrl")
    var animationFileUrl: String = ""

    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("coinPrice")
    var coinPrice: Long = 0L

    @SerializedName("isSpecial")
    var isSpecial: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(iconImageUrl)
        parcel.writeLong(coinPrice)
        parcel.writeString(animationFileUrl)
        // The Boolean travels as one byte, 1 for true and 0 for false, and reading treats any
        // nonzero byte as true.
        parcel.writeByte(if (isSpecial) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // The !! holds for Parcels written by this class, because writeToParcel writes only these
        // non-null String properties.
        name = parcel.readString()!!
        iconImageUrl = parcel.readString()!!
        coinPrice = parcel.readLong()
        animationFileUrl = parcel.readString()!!
        isSpecial = parcel.readByte() != 0.toByte()
    }


    companion object CREATOR : Parcelable.Creator<GiftFloatMessageLiveInfo> {
        override fun createFromParcel(parcel: Parcel): GiftFloatMessageLiveInfo {
            return GiftFloatMessageLiveInfo(parcel)
        }

        override fun newArray(size: Int): Array<GiftFloatMessageLiveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
