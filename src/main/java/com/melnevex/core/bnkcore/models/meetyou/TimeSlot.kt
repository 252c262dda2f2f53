/*
 * Implements Parcelable by hand for one meeting time slot. The nullable numbers and the flag go
 * through writeValue and readValue, which keep null, whereas writeLong takes only a non-null
 * value. The constructor and writeToParcel must keep the same field order. timeOrSoldOut builds
 * the slot's label from time and canRedeem.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable

/**
 * One redeemable time of a meeting round, passed between screens as a Parcelable.
 */
class TimeSlot() : Parcelable {
    var timeSlotId: Long? = null
    var time: String? = null
    var canRedeem: Boolean? = null
    var minimumRedeemTicket: Long? = null
    var maximumRedeemTicket: Long? = null
    var secondsPerTicket: Long? = null

    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed value or null; the order here matches writeToParcel.
        timeSlotId = parcel.readValue(Long::class.java.classLoader) as Long?
        time = parcel.readString()
        canRedeem = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        minimumRedeemTicket = parcel.readValue(Long::class.java.classLoader) as Long?
        maximumRedeemTicket = parcel.readValue(Long::class.java.classLoader) as Long?
        secondsPerTicket = parcel.readValue(Long::class.java.classLoader) as Long?
    }

    /**
     * writeValue stores a type tag before the value, so a null is written as null and read back as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(timeSlotId)
        parcel.writeString(time)
        parcel.writeValue(canRedeem)
        parcel.writeValue(minimumRedeemTicket)
        parcel.writeValue(maximumRedeemTicket)
        parcel.writeValue(secondsPerTicket)
    }

    /** The time of a slot that can be redeemed; otherwise the time with "Sold Out" below it. */
    fun timeOrSoldOut(): String = if (canRedeem == true) time ?: "" else "${time ?: ""}\nSold Out"

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the framework finds it as the static creator.
     */
    companion object CREATOR : Parcelable.Creator<TimeSlot> {
        override fun createFromParcel(parcel: Parcel): TimeSlot = TimeSlot(parcel)
        override fun newArray(size: Int): Array<TimeSlot?> = arrayOfNulls(size)
    }
}
