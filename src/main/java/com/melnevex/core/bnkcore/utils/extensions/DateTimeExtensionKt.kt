/*
 * Converts between date strings, Date, Calendar and epoch milliseconds, and reads calendar fields
 * from them. Each parse or format uses a new SimpleDateFormat, and most failures are caught and
 * turned into a fallback value (the input string, null, 0 or "") instead of being thrown. The Date
 * field readers use a default-zone Calendar and return raw Calendar values, so Date.month() is
 * 0..11, while Calendar.month() adds one and returns 1..12. Each daysInMonth variant depends on
 * that difference.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.os.Build
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Parses with fromPattern and reprints with toPattern. Blank input gives "", and a failed parse
 * returns the input unchanged. With the default zone, "13:05" converted from "HH:mm" to "hh:mm a"
 * gives "01:05 PM".
 */
fun String.dateTimeFormat(
    fromPattern: String,
    toPattern: String,
    locale: Locale = Locale.ENGLISH,
    timeZone: TimeZone? = TimeZone.getDefault()
): String {
    // validate input
    if (this.isBlank()) return ""
    var resultValue = this
    try {
        // from date string format to Date
        val simpleDateFormat = SimpleDateFormat(fromPattern, locale)
        if (timeZone != null) {
            simpleDateFormat.timeZone = timeZone
        }
        val dateTime = simpleDateFormat.parse(this)
        // from Date to date string format
        if (dateTime != null) {
            // The output formatter keeps the device default zone. A timeZone other than the
            // default therefore shifts the printed time into the device zone. A null timeZone
            // makes the parse use the default zone as well.
            resultValue = SimpleDateFormat(toPattern, locale).format(dateTime)
        }
    } catch(throwable: Throwable) {
        throwable.printStackTrace()
    }
    // return result
    return resultValue
}

/**
 * Has the same fallbacks as String.dateTimeFormat: blank input gives "", and a failed parse
 * returns the input unchanged.
 */
fun String.dateTimeThaiFormat(
    fromPattern: String,
    toPattern: String,
    locale: Locale = Locale.ENGLISH,
    timeZone: TimeZone? = TimeZone.getTimeZone("Asia/Bangkok")
): String {
    // validate input
    if (this.isBlank()) return ""
    var resultValue = this
    try {
        // from date string format to Date
        val simpleDateFormat = SimpleDateFormat(fromPattern, locale)
        // Both the parsing and the output use the given zone (Asia/Bangkok when null), so the result does not depend
        // on the device zone.
        simpleDateFormat.timeZone = timeZone ?: TimeZone.getTimeZone("Asia/Bangkok")

        val dateTime = simpleDateFormat.parse(this)
        // from Date to date string format
        if (dateTime != null) {
            val simpleDateFormat = SimpleDateFormat(toPattern, locale)
            simpleDateFormat.timeZone = timeZone ?: TimeZone.getTimeZone("Asia/Bangkok")

            resultValue = simpleDateFormat.format(dateTime)
        }
    } catch(throwable: Throwable) {
        throwable.printStackTrace()
    }
    // return result
    return resultValue
}

fun Date.dayOfMonth(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.DAY_OF_MONTH)
}

/**
 * Returns Calendar constants, from 1 for Sunday through 7 for Saturday.
 */
fun Date.dayOfWeek() : Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.DAY_OF_WEEK)
}

fun Date.daysInMonth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Date.month() is zero-based, YearMonth expects 1..12
        YearMonth.of(year(), month() + 1).lengthOfMonth()
    } else {
        // getActualMaximum accounts for leap years, so February gives 29 in a leap year.
        val cal = GregorianCalendar(year(), month(), dayOfMonth())
        cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}

/**
 * Gives the whole days between two epoch-millisecond values, in either order, truncated. For
 * example, 36 hours (129,600,000 ms) gives 1.
 */
fun Long.differenceDates(compare: Long): Long {
    if (this == compare) return 0
    return TimeUnit.MILLISECONDS.toDays(
        if (this > compare) this - compare else compare - this
    )
}

fun Date.hourOfDay(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.HOUR_OF_DAY)
}

/**
 * DateUtils.isToday compares against the current day in the device zone.
 */
fun Date.isToDay(): Boolean {
    return DateUtils.isToday(time)
}

fun Date.minute(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.MINUTE)
}

/**
 * Zero-based: January is 0, unlike Calendar.month().
 */
fun Date.month(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.MONTH)
}

fun Date.second(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.SECOND)
}

fun timeZone(): String {
    // rawOffset leaves out daylight saving, so the label shows the standard offset even while DST
    // is in effect.
    val offSets = GregorianCalendar().timeZone.rawOffset
    val offsetHrs = TimeUnit.MINUTES.convert(offSets.toLong(), TimeUnit.MILLISECONDS) / 60
    // For example, a rawOffset of 19,800,000 ms gives offsetHrs 5 and offsetMins 330 % 60 = 30,
    // printed as "(GMT+05:30)". For -12,600,000 ms both parts come out negative, and abs() yields
    // "(GMT-03:30)".
    val offsetMins = offSets / 60000 % 60

    val separator = if (offsetHrs >= 0) "+" else "-"
    return "(GMT" + separator + (if (abs(offsetHrs) < 10) "0" else "") + abs(offsetHrs) + ":" + (if (abs(offsetMins) < 10) "0" else "") + abs(offsetMins) + ")"
}

fun String.toCalendar(pattern: String): Calendar? {
    if (this.isBlank()) return null
    var calendar: Calendar? = null
    try {
        // If parse returns null, the calendar keeps the current time; only a thrown exception
        // makes the result null.
        val instance = Calendar.getInstance()
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val currentDate = dateFormat.parse(this)
        currentDate?.let { instance.time = it }
        calendar = instance
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
    return calendar
}

fun String.toDate(pattern: String): Date? {
    if (this.isBlank()) return null
    return try {
        // Uses the device locale. Any parse failure is swallowed and returns null without being
        // logged.
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
    } catch (throwable: Throwable) {
        null
    }
}

fun String.toTimeMillis(pattern: String): Long {
    // Blank or unparsable input returns 0, which cannot be told apart from the epoch itself.
    if (this.isBlank()) return 0
    var timeMillis = 0L
    try {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val currentDate = dateFormat.parse(this)
        if (currentDate != null) {
            timeMillis = currentDate.time
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
    return timeMillis
}

fun Date.year(): Int {
    val c = Calendar.getInstance()
    c.time = this
    return c.get(Calendar.YEAR)
}

fun Long.toDate(): Date {
    return Date(this)
}

fun Calendar.dayOfMonth(): Int {
    return this.get(Calendar.DAY_OF_MONTH)
}

fun Calendar.dayOfWeek() : Int {
    return this.get(Calendar.DAY_OF_WEEK)
}

fun Calendar.daysInMonth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Here month() is the 1-based Calendar extension, which matches what YearMonth expects.
        YearMonth.of(year(), month()).lengthOfMonth()
    } else {
        // Calendar.month() is 1-based, GregorianCalendar expects a zero-based month
        val cal = GregorianCalendar(year(), this.month() - 1, this.dayOfMonth())
        cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}

fun Calendar.hourOfDay(): Int {
    return this.get(Calendar.HOUR_OF_DAY)
}

fun Calendar.minute(): Int {
    return this.get(Calendar.MINUTE)
}

fun Calendar.month(): Int {
    // Calendar.MONTH is zero-based, so adding one gives 1..12, and Calendar.daysInMonth relies on
    // that range.
    return this.get(Calendar.MONTH) + 1
}

fun Calendar.second(): Int {
    return this.get(Calendar.SECOND)
}

fun Calendar.year(): Int {
    return this.get(Calendar.YEAR)
}

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar
}

fun Long.dateTimeFormat(pattern: String): String {
    // Zero and negative timestamps give "", so instants at or before the epoch cannot be formatted
    // here.
    if (this <= 0L) return ""
    var resultValue = ""
    try {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        val date = Date(this)
        resultValue = format.format(date)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
    return resultValue
}

/**
 * An invalid pattern makes SimpleDateFormat throw; the exception is caught and the result is "".
 */
fun Date.dateTimeFormat(pattern: String): String {
    var resultValue = ""
    try {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        resultValue = format.format(this)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
    return resultValue
}

fun Calendar.dateTimeFormat(pattern: String): String {
    var resultValue = ""
    try {
        resultValue = SimpleDateFormat(pattern, Locale.getDefault()).format(this.time)
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
    return resultValue
}
