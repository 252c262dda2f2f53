/*
 * Turns server timestamp strings into display strings, Date values and day labels, and measures
 * how far a server timestamp lies from the current time. The UTC formatters parse a fixed,
 * second-precision pattern in UTC and copy the fields through a Joda DateTime back into a
 * Thai-locale Calendar. They then format the result, putting a full weekday name in front when the
 * target pattern contains E. The Today/Tomorrow checks format the given date and the values from
 * getTodayDate and getTomorrowDate through one pattern and compare the strings. Formatters and
 * calendars are created per call, so no state is shared between calls.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.text.TextUtils
import app.res.SecondaryResIds
import org.joda.time.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {
    /**
     * Holds the same pattern as SERVER_DATE_PATTERN_2. The diff and expiry methods read the second
     * name, and the UTC formatters read this one.
     */
    val SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    val SERVER_DATE_PATTERN_2 = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * SimpleDateFormat copies characters outside A-Z and a-z, such as the Thai suffix here, into
     * the output unchanged without quoting.
     */
    val DISPLAY_DATE_FORMAT = "dd MMM yyyy HH:mm น.";
    val DISPLAY_DATE_MONTH_NAME_FORMAT = "dd MMM yyyy";
    val DISPLAY_TIME_FORMAT = "HH:mm";
    val DISPLAY_TIME_SECOND_FORMAT = "HH:mm:ss";
    /**
     * Z reads and writes a numeric offset without a colon, such as +0700. The XXX pattern below
     * takes the colon form +07:00 or a bare Z.
     */
    val SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    val SERVER_DATE_TIME_FORMAT_SSSS = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ";
    val SERVER_DATE_FORMAT = "yyyy-MM-dd";
    val SERVER_DATE_TIME_FORMAT_GMT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /**
     * TimeZone.getTimeZone accepts this custom ID as a fixed seven-hour offset with no daylight
     * rules.
     */
    val TIME_ZONE_TH = "GMT+7";
    val DISPLAY_DATE_TIME_FORMAT_MONTH_NAME = "dd MMM yyyy HH:mm";
    val DISPLAY_DATE_TIME_TIME_ONLY = "HH:mm";

    /**
     * Reads the input as UTC and writes it in the device zone using toFormat, or
     * DISPLAY_DATE_FORMAT when toFormat is null. With device and Joda default zones of GMT+7 and
     * timeZone null, a UTC time of 17:30 prints as 00:30 on the following day.
     */
    @JvmOverloads
    @Throws(ParseException::class)
    fun simpleFormatFromUTCJesus(
        date: String,
        toFormat: String? = DISPLAY_DATE_FORMAT,
        timeZone: TimeZone? = null
    ): String {
        val sdf = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.applyPattern(SERVER_DATE_PATTERN)
        // parse(String) stops after the seconds and ignores any trailing fraction or offset. It
        // throws ParseException only when the start of the string does not match.
        val dateNew = sdf.parse(date)
        val calendar = GregorianCalendar(Locale("th", "TH"))
        calendar.time = dateNew
        if (timeZone != null) {
            // Changing the zone keeps the instant and only changes how its fields are read.
            calendar.timeZone = timeZone
        } else {
            calendar.timeZone = TimeZone.getDefault()
        }
        sdf.timeZone = TimeZone.getDefault()
        // Joda's DateTime() uses Joda's own default zone, so the fields of date2 show the instant
        // as seen in that zone. Writing them into a calendar set to a different timeZone moves the
        // instant by the gap between the two zones.
        val date2 = DateTime().withMillis(calendar.timeInMillis)
        calendar.set(Calendar.YEAR, date2.year)
        calendar.set(Calendar.MONTH, date2.monthOfYear - 1)
        calendar.set(Calendar.DAY_OF_MONTH, date2.dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, date2.hourOfDay)
        calendar.set(Calendar.MINUTE, date2.minuteOfHour)
        calendar.set(Calendar.SECOND, date2.secondOfMinute)
        // The weekday name is formatted separately and put in front of the rest
        var day: String? = null
        // Any E in the pattern triggers the prefix. The next step removes only the exact run EEEE,
        // so an E or EEE also stays in the rest of the pattern.
        if ((toFormat ?: DISPLAY_DATE_FORMAT).contains("E")) {
            sdf.applyPattern("EEEE")
            day = sdf.format(calendar.time)
        }
        val cc = (toFormat ?: DISPLAY_DATE_FORMAT).replace("EEEE", "")
        sdf.applyPattern(cc)
        val formatted = sdf.format(calendar.time)
        return if (day?.isNotEmpty() == true) {
            "$day $formatted"
        } else formatted
    }

    /**
     * Follows the same flow as simpleFormatFromUTCJesus, except for the fixed shift of the fields
     * before they are written back. With UTC device and Joda zones, an input time of 10:00 prints
     * as 17:00, with a year 543 above the Gregorian one.
     */
    @JvmOverloads
    @Throws(ParseException::class)
    fun simpleFormatFromUTC(
        date: String,
        toFormat: String? = DISPLAY_DATE_FORMAT,
        timeZone: TimeZone? = null
    ): String {
        val sdf = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.applyPattern(SERVER_DATE_PATTERN)
        val dateNew = sdf.parse(date)
        val calendar = Calendar.getInstance(Locale("th", "TH"))
        calendar.time = dateNew
        if (timeZone != null) {
            calendar.timeZone = timeZone
        } else {
            calendar.timeZone = TimeZone.getDefault()
        }
        sdf.timeZone = TimeZone.getDefault()
        // Shifted by seven hours and into the Buddhist era (+543 years)
        val date2 = DateTime()
            .withMillis(calendar.timeInMillis)
            .plusHours(7)
            .plusYears(543)
        // Setting YEAR to the shifted number makes yyyy in the output pattern print the
        // Buddhist-era year.
        calendar.set(Calendar.YEAR, date2.year)
        calendar.set(Calendar.MONTH, date2.monthOfYear - 1)
        calendar.set(Calendar.DAY_OF_MONTH, date2.dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, date2.hourOfDay)
        calendar.set(Calendar.MINUTE, date2.minuteOfHour)
        calendar.set(Calendar.SECOND, date2.secondOfMinute)
        // The weekday name is formatted separately and put in front of the rest
        var day: String? = null
        if ((toFormat ?: DISPLAY_DATE_FORMAT).contains("E")) {
            sdf.applyPattern("EEEE")
            day = sdf.format(calendar.time)
        }
        sdf.applyPattern((toFormat ?: DISPLAY_DATE_FORMAT).replace("EEEE", ""))
        val formatted = sdf.format(calendar.time)
        return if (day?.isNotEmpty() == true) {
            "$day $formatted"
        } else formatted
    }

    /**
     * The pattern needs a numeric offset after the seconds, such as +0700, and the parsed offset
     * fixes the instant. An empty or null timeZoneId leaves the formatter in the device zone.
     */
    @Throws(ParseException::class)
    fun getServerDateFromString(date: String, timeZoneId: String?): Date {
        val sdf = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        if (!TextUtils.isEmpty(timeZoneId)) {
            sdf.timeZone = TimeZone.getTimeZone(timeZoneId)
        }
        val cc = SERVER_DATE_TIME_FORMAT
        sdf.applyPattern(cc)
        return sdf.parse(date)
    }

    fun milliSecondToDate(timeInMilli: Long): Int {
        val cal: Calendar = Calendar.getInstance()
        cal.setTimeInMillis(timeInMilli)
        return cal[Calendar.DATE]
    }

    /**
     * Returns the zero-based Calendar month, with January as 0. Add 1 before passing it to
     * getMonthThailandFormatted, which keys months 1 to 12.
     */
    fun milliSecondToMonth(timeInMilli: Long): Int {
        val cal: Calendar = Calendar.getInstance()
        cal.setTimeInMillis(timeInMilli)
        return cal[Calendar.MONTH]
    }

    // Year in the Buddhist era
    fun milliSecondToYear(timeInMilli: Long): Int {
        val cal: Calendar = Calendar.getInstance()
        cal.setTimeInMillis(timeInMilli)
        return cal[Calendar.YEAR] + 543
    }

    /**
     * Formats in 24-hour form using the device zone and locale.
     */
    fun milliSecondTimeInDay(timeInMilli: Long): String {
        val your_time_stamp = SimpleDateFormat("HH:mm")
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeInMilli)
        return your_time_stamp.format(calendar.time)
    }

    /**
     * Takes a one-based month. A value outside 1 to 12 finds no entry, and the !! then throws
     * NullPointerException. The map and its string lookups are rebuilt on every call.
     */
    fun getMonthThailandFormatted(context: Context, month: Int): String {
        val m: MutableMap<Int, String> = HashMap()
        m[1] = context.getString(SecondaryResIds.january_short)
        m[2] = context.getString(SecondaryResIds.february_short)
        m[3] = context.getString(SecondaryResIds.march_short)
        m[4] = context.getString(SecondaryResIds.april_short)
        m[5] = context.getString(SecondaryResIds.may)
        m[6] = context.getString(SecondaryResIds.june_short)
        m[7] = context.getString(SecondaryResIds.july_short)
        m[8] = context.getString(SecondaryResIds.august_short)
        m[9] = context.getString(SecondaryResIds.september_short)
        m[10] = context.getString(SecondaryResIds.october_short)
        m[11] = context.getString(SecondaryResIds.november_short)
        m[12] = context.getString(SecondaryResIds.december_short)
        return m[month]!!
    }

    fun getMonthThailandFullFormatted(context: Context, month: Int): String {
        val m: MutableMap<Int, String> = HashMap()
        m[1] = context.getString(SecondaryResIds.january)
        m[2] = context.getString(SecondaryResIds.february)
        m[3] = context.getString(SecondaryResIds.march)
        m[4] = context.getString(SecondaryResIds.april)
        m[5] = context.getString(SecondaryResIds.may)
        m[6] = context.getString(SecondaryResIds.june)
        m[7] = context.getString(SecondaryResIds.july)
        m[8] = context.getString(SecondaryResIds.august)
        m[9] = context.getString(SecondaryResIds.september)
        m[10] = context.getString(SecondaryResIds.october)
        m[11] = context.getString(SecondaryResIds.november)
        m[12] = context.getString(SecondaryResIds.december)
        return m[month]!!
    }

    fun getNormalDateFormat(context: Context, date: String): String {
        // With two arguments, Kotlin resolves getDateFormatted to the two-parameter overload
        // rather than the one with a GMT default. The day and year are therefore formatted in the
        // device zone.
        val parsedDate = toLocalDate(date).toDate() ?: return ""
        // monthOfYear is one-based, which matches the keys of getMonthThailandFormatted.
        val son = toLocalDate(date).monthOfYear
        return (
            getDateFormatted(parsedDate, "dd") + " " +
                getMonthThailandFormatted(context, son) + " " +
                getDateFormatted(parsedDate, "yyyy")
        ) ?: ""
    }

    fun getDayTime(context: Context, date: String): String {
        val parsedDate = toLocalDate(date).toDate() ?: return ""
        // Resolves to the device-zone overload of getDateFormatted, as in getNormalDateFormat.
        return getDateFormatted(parsedDate, "HH:mm") ?: ""
    }

    fun formatDate(date: String): String {
        if (date.isBlank()) {
            return ""
        }

        // The output carries the device zone offset, for example +0700.
        val outputFormat = SimpleDateFormat(SERVER_DATE_TIME_FORMAT, Locale.getDefault())
        outputFormat.isLenient = false

        // Accepted input formats, tried in order
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd"
        )

        for (format in formats) {
            // Any failure, including ParseException, moves on to the next pattern. Input that
            // matches none of them returns the empty string.
            try {
                val inputFormat = SimpleDateFormat(format, Locale.getDefault())
                inputFormat.isLenient = false
                val parsed = inputFormat.parse(date)
                if (parsed != null) {
                    return outputFormat.format(parsed)
                }
            } catch (ignored: Exception) {
            }
        }

        return ""
    }

    // Moves the year into the Buddhist era
    @Throws(ParseException::class)
    fun simpleFormatFromUTCBirthDay(date: String, toFormat: String?): String {
        // The formatter keeps the device zone here, so the input is read as local time. For
        // example, a year of 1990 is written back as 2533 before formatting with toFormat or
        // DISPLAY_DATE_FORMAT.
        val sdf = SimpleDateFormat.getDateInstance() as SimpleDateFormat

        val cc = SERVER_DATE_PATTERN
        sdf.applyPattern(cc)
        val dateNew = sdf.parse(date)
        val calendar = Calendar.getInstance(Locale("th", "TH"))
        calendar.time = dateNew
        calendar.set(Calendar.YEAR, calendar[Calendar.YEAR] + 543)

        sdf.applyPattern(toFormat ?: DISPLAY_DATE_FORMAT)
        return sdf.format(calendar.time)
    }

    fun getTodayDate(): Date {
        val sdf = SimpleDateFormat.getDateInstance() as SimpleDateFormat

        val timeZoneId = "GMT"
        if (!TextUtils.isEmpty(timeZoneId)) {
            sdf.timeZone = TimeZone.getTimeZone(timeZoneId)
        }
        val cc = SERVER_DATE_TIME_FORMAT
        sdf.applyPattern(cc)
        // The current instant is written as GMT with a +0000 offset before the string is handed to
        // toLocalDate.
        val orderStartedDate = sdf.format(Calendar.getInstance().time)

        return toLocalDate(orderStartedDate).toDate()
    }

    private fun getTomorrowDate(): Date {
        var sdf = SimpleDateFormat.getDateInstance() as SimpleDateFormat

        val timeZoneId = "GMT"
        if (!TextUtils.isEmpty(timeZoneId)) {
            sdf.timeZone = TimeZone.getTimeZone(timeZoneId)
        }
        val cc = SERVER_DATE_TIME_FORMAT
        sdf.applyPattern(cc)
        val cal = Calendar.getInstance()
        // The day is added on a device-zone calendar, and the result is then written in GMT.
        cal.add(Calendar.DATE, 1)
        val orderStartedDate = sdf.format(cal.time)
        return toLocalDate(orderStartedDate).toDate()
    }

    fun getDateFromString(date: String, timeZoneId: String?): Date {
        val sdf = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        if (!TextUtils.isEmpty(timeZoneId)) {
            sdf.timeZone = TimeZone.getTimeZone(timeZoneId)
        }
        val cc = SERVER_DATE_TIME_FORMAT
        sdf.applyPattern(cc)
        // First tries the pattern without fractions, then the six-digit fraction form, then an
        // offset with a colon ("+00:00", as the app stamps a comment it has just sent); the last
        // ParseException reaches the caller.
        return try {
            sdf.applyPattern(cc)
            sdf.parse(date)
        } catch (e: ParseException) {
            try {
                sdf.applyPattern(SERVER_DATE_TIME_FORMAT_SSSS)
                sdf.parse(date)
            } catch (ee: ParseException) {
                sdf.applyPattern(SERVER_DATE_TIME_FORMAT_GMT)
                sdf.parse(date)
            }
        }
    }

    /**
     * Uses the device zone and the device default locale for month and weekday names.
     */
    fun getDateFormatted(date: Date, format: String): String {
        val dateformat = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        dateformat.applyPattern(format)
        return dateformat.format(date)
    }

    /**
     * A null or empty timeZone leaves the formatter in the device zone. Any other ID is passed to
     * TimeZone.getTimeZone.
     */
    fun getDateFormatted(date: Date, format: String, timeZone: String? = "GMT"): String {
        val dateformat = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        if (!TextUtils.isEmpty(timeZone)) {
            dateformat.timeZone = TimeZone.getTimeZone(timeZone)
        }
        dateformat.applyPattern(format)
        return dateformat.format(date)
    }

    /**
     * Converts the milliseconds through getDate. A null or empty timeZone keeps the device zone.
     */
    fun getDateFormatted(milliSeconds: Long, format: String, timeZone: String? = "GTM"): String {
        val date = getDate(milliSeconds)
        val dateformat = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        if (!TextUtils.isEmpty(timeZone)) {
            dateformat.timeZone = TimeZone.getTimeZone(timeZone)
        }
        dateformat.applyPattern(format)
        return dateformat.format(date)
    }

    /**
     * The comparison is only as fine as the pattern. With dd/MM/yyyy, any time on the same day
     * matches, while a pattern that includes HH:mm also needs the minute to match. The method
     * checks today first and returns "Today", "Tomorrow" or "date".
     */
    fun getDateFormattedTodayType(date: Date, format: String): String {
        var todayRet = "date"
        val dateformat = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        dateformat.applyPattern(format)
        val dateToday = dateformat.format(getTodayDate())
        val dateTomorrow = dateformat.format(getTomorrowDate())
        val dateparameter = dateformat.format(date)

        if (dateToday == dateparameter) {
            todayRet = "Today"
        } else if (dateTomorrow == dateparameter) {
            todayRet = "Tomorrow"
        }

        return todayRet
    }

    /**
     * Works like the overload above but formats all three dates in timeZone. A call with only two
     * arguments reaches the overload without a zone.
     */
    fun getDateFormattedTodayType(
        date: Date,
        format: String,
        timeZone: String? = "GMT"
    ): String {
        var todayRet = "date"
        val dateformat = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        if (!TextUtils.isEmpty(timeZone)) {
            dateformat.timeZone = TimeZone.getTimeZone(timeZone)
        }
        dateformat.applyPattern(format)
        val dateToday = dateformat.format(getTodayDate())
        val dateTomorrow = dateformat.format(getTomorrowDate())
        val dateparameter = dateformat.format(date)
        if (dateToday == dateparameter) {
            todayRet = "Today"
        } else if (dateTomorrow == dateparameter) {
            todayRet = "Tomorrow"
        }
        return todayRet
    }

    /**
     * Checks only for today and otherwise returns "date".
     */
    fun getDateFormattedTodayTypeForSpecialFansDay(
        date: Date,
        format: String,
        timeZone: String?
    ): String {
        var todayRet = "date"
        val dateformat = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        if (!TextUtils.isEmpty(timeZone)) {
            dateformat.timeZone = TimeZone.getTimeZone(timeZone)
        }
        dateformat.applyPattern(format)
        val dateToday = dateformat.format(getTodayDate())
        val dateparameter = dateformat.format(date)
        if (dateToday == dateparameter) {
            todayRet = "Today"
        }
        return todayRet
    }

    fun getDate(milliSeconds: Long): Date {
        // Joda's withMillis keeps the instant, so the Date holds the same milliseconds.
        val calendar = DateTime().withMillis(milliSeconds)
        return calendar.toDate()
    }

    @Throws(ParseException::class)
    fun getIsDateExpired(date: String): Boolean {
        // Parses the string in the device zone and compares it with now as an absolute distance in
        // milliseconds.
        val df = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        val cc = SERVER_DATE_PATTERN_2
        df.applyPattern(cc)
        val cal = Calendar.getInstance()
        cal.time = df.parse(date)
        val today = Calendar.getInstance()
        val diff = Math.abs(today.time.time - cal.time.time)
        return diff <= 0
    }

    // Pads to three digits and drops a minus sign
    fun setFormatLiveTime(diffTime: Long): Long {
        // The width of three includes the sign, so -5 becomes "-05" and then 5, while 42 becomes
        // "042" and then 42.
        val formatted = String.format("%03d", diffTime)
        return formatted.replace("-", "").toLong()
    }

    @Throws(ParseException::class)
    fun getDayDiff(date: String): Int {
        val df = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        df.applyPattern(SERVER_DATE_PATTERN_2)
        val cal = Calendar.getInstance()
        cal.time = df.parse(date)
        val today = Calendar.getInstance()
        val diff = Math.abs(today.time.time - cal.time.time)
        // Counts whole days of the absolute distance, truncated, so 36 hours in either direction
        // gives 1.
        val daysDiff = diff / (24 * 60 * 60 * 1000)
        return daysDiff.toInt()
    }

    @Throws(ParseException::class)
    fun getHourDiff(date: String): Int {
        val df = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        df.applyPattern(SERVER_DATE_PATTERN_2)
        val cal = Calendar.getInstance()
        // The date goes through toServerDate, is written with the server pattern in the device
        // zone, and is parsed back in that zone, which drops anything below seconds.
        cal.time = df.parse(getDateFormatted(toServerDate(date).toDate(), SERVER_DATE_PATTERN_2))
        val today = Calendar.getInstance()
        val diff = Math.abs(today.time.time - cal.time.time)
        // Gives the hours left after whole days, from 0 to 23. A distance of 26 hours 30 minutes
        // gives 2.
        return ((diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)).toInt()
    }

    @Throws(ParseException::class)
    fun getMinuteDiff(date: String): Int {
        val df = SimpleDateFormat.getDateInstance() as SimpleDateFormat
        df.applyPattern(SERVER_DATE_PATTERN_2)
        val cal = Calendar.getInstance()
        cal.time = df.parse(getDateFormatted(toServerDate(date).toDate(), SERVER_DATE_PATTERN_2))
        val today = Calendar.getInstance()
        val diff = Math.abs(today.time.time - cal.time.time)
        // Gives the minutes left after whole hours, from 0 to 59. The same distance of 26 hours 30
        // minutes gives 30.
        return (((diff % (60 * 60 * 1000)) / (60 * 1000))).toInt()
    }
}
