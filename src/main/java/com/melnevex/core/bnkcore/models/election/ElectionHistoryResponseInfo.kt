/*
 * A sent-history record filled by Gson and made Parcelable. It carries ids, an order id, the
 * destination email, a send time string and a code count. Parceling writes the six fields in one
 * fixed order, and the secondary constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.melnevex.core.bnkcore.models.election

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ElectionHistoryResponseInfo() : Parcelable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("setId")
    var setId: Long? = null

    @SerializedName("shopeeOrderId")
    var shopeeOrderId: String? = null

    @SerializedName("sentToEmailAddress")
    var sentToEmailAddress: String? = null

    @SerializedName("sentAt")
    var sentAt: String? = null

    /**
     * This count is an Int, so the parcel code reads it back with the Int class loader and an Int
     * cast.
     */
    @SerializedName("totalCodeAmount")
    var totalCodeAmount: Int? = null

    /**
     * Reads must follow the write order of writeToParcel, and a null written by writeValue comes
     * back as null through the as? casts.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        setId = parcel.readValue(Long::class.java.classLoader) as? Long
        shopeeOrderId = parcel.readString()
        sentToEmailAddress = parcel.readString()
        sentAt = parcel.readString()
        totalCodeAmount = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(setId)
        parcel.writeString(shopeeOrderId)
        parcel.writeString(sentToEmailAddress)
        parcel.writeString(sentAt)
        parcel.writeValue(totalCodeAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElectionHistoryResponseInfo> {
        override fun createFromParcel(parcel: Parcel): ElectionHistoryResponseInfo {
            return ElectionHistoryResponseInfo(parcel)
        }

        /**
         * newArray yields size null slots for the platform to fill.
         */
        override fun newArray(size: Int): Array<ElectionHistoryResponseInfo?> {
            return arrayOfNulls(size)
        }
    }

}
