/*
 * Holds a chosen round, its date and its time slot, and carries them between Android components as
 * a Parcel. It also builds two display strings from the time slot.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable

data class RoundSelected(
    var round: String? = null,
    var date: String? = null,
    var timeSlot: TimeSlot? = null
) :
    Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them: round, date, then
     * timeSlot. If one order changes without the other, every field after the change is read into
     * the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TimeSlot::class.java.classLoader)
    ) {
    }

    fun getMaximumTicketPerRound(): String {
        // A missing slot or missing limit falls back to 0, so a round with no timeSlot reads "can
        // use 0-0 Tickets".
        val minValue = this.timeSlot?.minimumRedeemTicket ?: 0L
        val maxValue = this.timeSlot?.maximumRedeemTicket ?: 0L
        return "(*$round can use $minValue-$maxValue Tickets)"
    }

    fun getRoundAndTime(): String {
        // A missing slot leaves the time blank. The GMT+7:00 label is fixed text and is not
        // derived from the time value.
        return "$round | Time: ${timeSlot?.time ?: ""} (GMT+7:00)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(round)
        parcel.writeString(date)
        parcel.writeParcelable(timeSlot, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundSelected> {
        override fun createFromParcel(parcel: Parcel): RoundSelected {
            return RoundSelected(parcel)
        }

        override fun newArray(size: Int): Array<RoundSelected?> {
            return arrayOfNulls(size)
        }
    }
}
