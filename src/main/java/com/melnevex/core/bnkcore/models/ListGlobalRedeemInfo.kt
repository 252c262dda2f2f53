/*
 * Describes a redeemable item with a title, description, image, amount, display index and expiry
 * text. Gson fills it from JSON, and it can be moved through a Parcel. Every field is nullable and
 * keeps null across the Parcel round trip. Values are read back by position, so writeToParcel and
 * the Parcel constructor must stay in the same order.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ListGlobalRedeemInfo() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    @SerializedName("amount")
    var amount: Long? = null

    @SerializedName("displayIndex")
    var displayIndex: Long? = null

    @SerializedName("expireInDay")
    var expireInDay: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageFileUrl)
        // The two Long fields use writeValue rather than writeLong, so a null is written with its
        // own tag and read back as null.
        parcel.writeValue(amount)
        parcel.writeValue(displayIndex)
        parcel.writeString(expireInDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        description = parcel.readString()
        imageFileUrl = parcel.readString()
        // as? Long turns a missing or mismatched value into null instead of a cast failure.
        amount = parcel.readValue(Long::class.javaPrimitiveType!!.classLoader) as? Long
        displayIndex = parcel.readValue(Long::class.javaPrimitiveType!!.classLoader) as? Long
        expireInDay = parcel.readString()
    }


    companion object CREATOR : Parcelable.Creator<ListGlobalRedeemInfo> {
        override fun createFromParcel(parcel: Parcel): ListGlobalRedeemInfo {
            return ListGlobalRedeemInfo(parcel)
        }

        override fun newArray(size: Int): Array<ListGlobalRedeemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
