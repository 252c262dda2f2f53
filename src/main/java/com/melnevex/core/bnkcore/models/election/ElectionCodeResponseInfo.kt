/*
 * Gson fills this model of a claimed code set, including a per-page display count and a copy
 * selection limit, from JSON. It is Parcelable so it can travel inside a Bundle or Intent. The
 * secondary constructor rebuilds an instance by reading values in exactly the order writeToParcel
 * writes them, and CREATOR hands that constructor to the platform.
 */
package com.melnevex.core.bnkcore.models.election

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ElectionCodeResponseInfo() : Parcelable {
    @SerializedName("displayCodePerPageAmount")
    var displayCodePerPageAmount: Long? = null

    @SerializedName("maxSelectedAmountForCopy")
    var maxSelectedAmountForCopy: Long? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("shopeeOrderId")
    var shopeeOrderId: String? = null

    @SerializedName("totalCodeAmount")
    var totalCodeAmount: Long? = null

    @SerializedName("claimedAt")
    var claimedAt: String? = null

    /**
     * Each read must sit at the same position as its write, because reordering or adding a field
     * shifts every later read; the as? Long casts turn a written null back into null.
     */
    constructor(parcel: Parcel) : this() {
        displayCodePerPageAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        maxSelectedAmountForCopy = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        shopeeOrderId = parcel.readString()
        totalCodeAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        claimedAt = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records a null for these nullable Longs, which writeLong cannot do.
        parcel.writeValue(displayCodePerPageAmount)
        parcel.writeValue(maxSelectedAmountForCopy)
        parcel.writeValue(id)
        parcel.writeString(shopeeOrderId)
        parcel.writeValue(totalCodeAmount)
        parcel.writeString(claimedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform looks up the static CREATOR to rebuild instances, and newArray returns an array
     * of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ElectionCodeResponseInfo> {
        override fun createFromParcel(parcel: Parcel): ElectionCodeResponseInfo {
            return ElectionCodeResponseInfo(parcel)
        }

        override fun newArray(size: Int): Array<ElectionCodeResponseInfo?> {
            return arrayOfNulls(size)
        }
    }

}
