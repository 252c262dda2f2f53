/*
 * Parcelable data class wrapping one boolean flag that defaults to true, written and read as a
 * single byte.
 */
package com.melnevex.core.bnkcore.event

import android.os.Parcel
import android.os.Parcelable

data class MeetingYouDialogEvent(var isFinishMyMeeting: Boolean = true) : Parcelable {
    /**
     * Reads back the byte from writeToParcel; any nonzero byte yields true.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0.
        parcel.writeByte(if (isFinishMyMeeting) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetingYouDialogEvent> {
        override fun createFromParcel(parcel: Parcel): MeetingYouDialogEvent {
            return MeetingYouDialogEvent(parcel)
        }

        override fun newArray(size: Int): Array<MeetingYouDialogEvent?> {
            return arrayOfNulls(size)
        }
    }

}
