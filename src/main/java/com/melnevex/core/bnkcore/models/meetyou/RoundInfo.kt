/*
 * Parcelable round description holding a special-round flag and start and end timestamps as
 * server-format strings. getRoundInfo and getScheduleFullDateTimeStart turn eventDateTime into
 * display text through the dateTimeThaiFormat and dateTimeFormat extensions, and the two
 * properties simply call them. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.dateTimeThaiFormat

data class RoundInfo(
        @SerializedName("isSpecialRound")
        var isSpecialRound: Boolean? = null,
        @SerializedName("eventDateTime")
        var eventDateTime: String? = null,
        @SerializedName("endEventDateTime")
        var endEventDateTime: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString()) {
    }

    fun getRoundInfo(): String {
        // A null or empty start time gives "Undefined" instead of a formatted date.
        if (eventDateTime.isNullOrEmpty()){
            return "Undefined"
        }

        // A null flag is treated as Normal, the same as false.
        val roundType = if (isSpecialRound == true) "Special" else "Normal"

        return StringBuilder().apply {
            append(roundType)
            append(" | ")
            append(eventDateTime?.dateTimeThaiFormat(DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME))
        }.toString()
    }

    fun getScheduleFullDateTimeStart(): String {
        // If eventDateTime is null the result is only the suffix; the suffix is a fixed label, not
        // derived from the parsed time.
        return (eventDateTime?.dateTimeFormat(
                DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                "dd MMMM yyyy 'at' HH:mm"
        ) ?: "") + " (GMT+7:00)"
    }

    // Property forms of the two getters above, as callers read them.
    val roundInfo: String @JvmName("roundInfoValue") get() = getRoundInfo()
    val scheduleFullDateTimeStart: String @JvmName("scheduleFullDateTimeStartValue") get() = getScheduleFullDateTimeStart()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isSpecialRound)
        parcel.writeString(eventDateTime)
        parcel.writeString(endEventDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundInfo> {
        override fun createFromParcel(parcel: Parcel): RoundInfo {
            return RoundInfo(parcel)
        }

        override fun newArray(size: Int): Array<RoundInfo?> {
            return arrayOfNulls(size)
        }
    }
}
