/*
 * Holds two nullable purchase flags that Gson fills from the SerializedName keys, and carries them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a Parcel stores values without names and is read back
 * strictly in sequence.
 */
package com.melnevex.core.bnkcore.flow.schedule.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class EventTheaterStatus constructor() : Parcelable {

    @SerializedName("canPurchase")
    var canPurchase: Boolean? = null

    @SerializedName("isPurchase")
    var isPurchase: Boolean? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue is used so that a null flag survives the round trip, which a plain boolean write
     * could not express.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(canPurchase)
        dest.writeValue(isPurchase)
    }

    constructor(source: Parcel) : this() {
        this.canPurchase = source.readValue(Boolean::class.java.classLoader) as? Boolean
        this.isPurchase = source.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTheaterStatus> = object : Parcelable.Creator<EventTheaterStatus> {
            override fun createFromParcel(source: Parcel): EventTheaterStatus {
                return EventTheaterStatus(source)
            }

            override fun newArray(size: Int): Array<EventTheaterStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
