/*
 * Queue position and estimated wait, parsed by Gson and passed as a Parcelable. Parcel reads and
 * writes must keep the same field order, and the two helpers turn the values into minutes and
 * text.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.math.ceil

data class QueueInfo(
        @SerializedName("totalQueueBeforeMe")
        var totalQueueBeforeMe: Long? = null,

        @SerializedName("totalSecondsBeforeMe")
        var totalSecondsBeforeMe: Long? = null

) : Parcelable {
    /**
     * Reads both boxed Longs in the order writeToParcel writes them, so a written null comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long) {
    }

    // Waiting time in whole minutes, rounded up; any wait under a minute counts as one.
    fun totalMinBeforeMe(): Int {
        // Null and 0 both give 0, so the else branch only sees a non-null value. For example, 61
        // seconds gives ceil(1.02) = 2, and 120 gives exactly 2.
        return when {
            (totalSecondsBeforeMe ?: 0) in 1..60 -> 1
            (totalSecondsBeforeMe ?: 0L) == 0L -> 0
            else -> ceil(totalSecondsBeforeMe!! / 60.toDouble()).toInt()
        }
    }

    /**
     * A null count gives an empty string rather than the text "null".
     */
    fun totalQueueBeforeMe(): String {
        return totalQueueBeforeMe?.toString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(totalQueueBeforeMe)
        parcel.writeValue(totalSecondsBeforeMe)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueueInfo> {
        override fun createFromParcel(parcel: Parcel): QueueInfo {
            return QueueInfo(parcel)
        }

        override fun newArray(size: Int): Array<QueueInfo?> {
            return arrayOfNulls(size)
        }
    }
}
