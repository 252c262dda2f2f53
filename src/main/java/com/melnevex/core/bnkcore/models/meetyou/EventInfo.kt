/*
 * Implements Parcelable by hand. writeToParcel and the Parcel constructor move the seven strings
 * in the same order, and a mismatch would put values into the wrong fields. CREATOR is the
 * companion object, which is where Android looks for the creator. A new field must be added at the
 * same position in both methods.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable

/**
 * Gson model of a meeting event, written from its callers; absent JSON keys stay null. It travels
 * inside RedeemInfo's parcel.
 */
class EventInfo() : Parcelable {
    var title: String? = null
    var description: String? = null
    var imageFileUrl: String? = null
    var datePeriod: String? = null
    var timePeriod: String? = null
    var termsAndCondition: String? = null
    var queueDistributeAt: String? = null

    /**
     * Reads the fields in the order writeToParcel writes them; readString returns null for a null
     * that was written.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        description = parcel.readString()
        imageFileUrl = parcel.readString()
        datePeriod = parcel.readString()
        timePeriod = parcel.readString()
        termsAndCondition = parcel.readString()
        queueDistributeAt = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageFileUrl)
        parcel.writeString(datePeriod)
        parcel.writeString(timePeriod)
        parcel.writeString(termsAndCondition)
        parcel.writeString(queueDistributeAt)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the framework finds it as the static creator.
     */
    companion object CREATOR : Parcelable.Creator<EventInfo> {
        override fun createFromParcel(parcel: Parcel) = EventInfo(parcel)
        override fun newArray(size: Int): Array<EventInfo?> = arrayOfNulls(size)
    }
}
