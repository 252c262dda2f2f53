/*
 * Holds a gift-send result that Gson fills from the success, coin and message keys, and implements
 * Parcelable so it can travel in a Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR rebuilds each instance through that constructor.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SendGiftResponse() : Parcelable {

    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("coin")
    var coin: Long? = null

    @SerializedName("message")
    var message: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag with each value, so a null success or coin is read back as
        // null.
        parcel.writeValue(success)
        parcel.writeValue(coin)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        success = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        coin = parcel.readValue(Long::class.java.classLoader) as? Long
        message = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<SendGiftResponse> {
        override fun createFromParcel(parcel: Parcel): SendGiftResponse {
            return SendGiftResponse(parcel)
        }

        override fun newArray(size: Int): Array<SendGiftResponse?> {
            return arrayOfNulls(size)
        }
    }
}
