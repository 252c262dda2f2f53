/*
 * Holds the data for entering a room session: room and display codes, session and countdown
 * lengths in seconds, two flags and the user's profile fields. It is a Parcelable so it can pass
 * between Android components. The parcel constructor must read the fields in the same order that
 * writeToParcel writes them. The platform rebuilds instances through CREATOR.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable

data class UserEnterRoomData(
    var roomCode: String = "",
    var userDisplayCode: String = "",
    var memberDisplayCode: String = "",
    var totalSessionSeconds: Int = 0,
    var prepareCountDownSeconds: Int = 0,
    var endSessionCountDownSeconds: Int = 0,
    var isDisplayCountdown: Boolean = false,
    var paddingSeconds: Int = 0,
    var isFinalCalling: Boolean = false,
    var userDisplayName: String = "",
    var userImageUrl: String = "",
    var asian: Int = 0,
    var numberOfCall: Int = 0,
    var countryId: Int = 0
) : Parcelable {
    /**
     * Parcel values are read by position, so this order must match writeToParcel field for field;
     * swapping two Int reads would silently move values into the wrong fields. Each !! throws if a
     * null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomCode)
        parcel.writeString(userDisplayCode)
        parcel.writeString(memberDisplayCode)
        parcel.writeInt(totalSessionSeconds)
        parcel.writeInt(prepareCountDownSeconds)
        parcel.writeInt(endSessionCountDownSeconds)
        // Each Boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isDisplayCountdown) 1 else 0)
        parcel.writeInt(paddingSeconds)
        parcel.writeByte(if (isFinalCalling) 1 else 0)
        parcel.writeString(userDisplayName)
        parcel.writeString(userImageUrl)
        parcel.writeInt(asian)
        parcel.writeInt(numberOfCall)
        parcel.writeInt(countryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform looks up the static CREATOR field by name to rebuild instances, so this
     * companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<UserEnterRoomData> {
        override fun createFromParcel(parcel: Parcel): UserEnterRoomData {
            return UserEnterRoomData(parcel)
        }

        override fun newArray(size: Int): Array<UserEnterRoomData?> {
            return arrayOfNulls(size)
        }
    }

}
