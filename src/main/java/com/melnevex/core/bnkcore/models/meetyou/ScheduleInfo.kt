/*
 * Carries a schedule's start and end timestamps, which Gson fills from scheduleTimeFrom and
 * scheduleTimeTo, and turns each one into display text. Each of the four formatters reads the raw
 * string in the server GMT date-time pattern and passes it through dateTimeThaiFormat. The two
 * fields also travel through a Parcel, written and read in from-then-to order.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.dateTimeThaiFormat

class ScheduleInfo(
    @SerializedName("scheduleTimeFrom") var scheduleTimeFrom: String? = null,
    @SerializedName("scheduleTimeTo") var scheduleTimeTo: String? = null
) : Parcelable {

    /**
     * Reads scheduleTimeFrom first and scheduleTimeTo second, matching the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * If formatting yields null, the raw scheduleTimeTo string is shown unchanged, and a null
     * field gives an empty string, so callers never receive null.
     */
    fun scheduleDateEnd(): String =
        scheduleTimeTo?.dateTimeThaiFormat(
            DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
            DateTimeUtils.DISPLAY_DATE_MONTH_NAME_FORMAT
        )
            ?: scheduleTimeTo ?: ""

    fun scheduleDateStart(): String =
        scheduleTimeFrom?.dateTimeThaiFormat(
            DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
            DateTimeUtils.DISPLAY_DATE_MONTH_NAME_FORMAT
        )
            ?: scheduleTimeFrom ?: ""

    /**
     * Uses the same fallback chain as the date methods but keeps only the time of day, through
     * DISPLAY_TIME_FORMAT.
     */
    fun scheduleTimeEnd(): String =
        scheduleTimeTo?.dateTimeThaiFormat(DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT, DateTimeUtils.DISPLAY_TIME_FORMAT)
            ?: scheduleTimeTo ?: ""

    fun scheduleTimeStart(): String =
        scheduleTimeFrom?.dateTimeThaiFormat(DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT, DateTimeUtils.DISPLAY_TIME_FORMAT)
            ?: scheduleTimeFrom ?: ""


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheduleTimeFrom)
        parcel.writeString(scheduleTimeTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleInfo> {
        override fun createFromParcel(parcel: Parcel): ScheduleInfo {
            return ScheduleInfo(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
