/*
 * Holds the success flag, coin count and message that Gson reads from a reply, and can be passed
 * between Android components as a Parcelable. A key that is missing from the JSON leaves its field
 * null.
 */
package com.melnevex.core.bnkcore.share_component.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SendGiftResponse() : Parcelable {
    @SerializedName("success")
    var success:Boolean ?= null

    @SerializedName("coin")
    var coin:Long ?= null

    @SerializedName("message")
    var message:String ?= null

    /**
     * Reads success, then coin, then message, mirroring writeToParcel. The nullable values
     * round-trip through writeValue and readValue, so a missing success stays null rather than
     * becoming false.
     */
    constructor(parcel: Parcel) : this() {
        success = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        coin = parcel.readValue(Long::class.java.classLoader) as? Long
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(success)
        parcel.writeValue(coin)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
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
