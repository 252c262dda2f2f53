/*
 * Turns server timestamp strings into whole-day counts, day/hour/minute/second breakdowns,
 * millisecond gaps and an expiry flag, each measured against the device's current local time. Most
 * methods pass the input through toServerDate or toLocalDate and reformat it with DateTimeUtils.
 * They then parse the result back into a LocalDateTime so that Duration.between can compare it
 * with LocalDateTime.now. Partial days are mostly rounded up, so any positive remainder counts as
 * one more day. setupExpiredDate builds on isDateExpired and getDuration; the other methods stand
 * alone and share only the fixed formatters.
 */
package com.melnevex.core.bnkcore.flow.profile.manager

import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toServerDate
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import kotlin.math.abs

object DateTimeDuration {
    /**
     * The +00:00 suffix here is matched as literal text, not read as an offset, so the time is
     * taken as a local date-time with no zone conversion.
     */
    private const val PATTERN_1 = "yyyy-MM-dd'T'HH:mm:ss+00:00"
    private const val PATTERN_2 = "yyyy-MM-dd'T'HH:mm:ss"
    private val formatter = DateTimeFormatter.ofPattern(PATTERN_1)
    private val formatter2 = DateTimeFormatter.ofPattern(PATTERN_2)


    /**
     * Returns the number of days from now until endDate, which must match PATTERN_1 or parse
     * throws. Any leftover hours, minutes or seconds round up to a whole day: 2 days 3 hours gives
     * 3, exactly 2 days gives 2, and 5 hours gives 1.
     */
    fun dateTimeDuration(endDate: String): Int {

        val localNow = LocalDateTime.now(ZoneId.systemDefault())
        localNow.format(formatter)

        val duration = Duration.between(localNow, LocalDateTime.parse(endDate, formatter))

        //cal day hour sec
        when {
            (duration.toDays() > 0) -> {
                return when {
                    // Any nonzero part below a whole day is enough to add the extra day.
                    duration.toHours() % 24 > 0 || duration.toMinutes() % 60 > 0 || duration.seconds % 60 > 0 -> {
                        //add 1 day
                        duration.toDays().toInt() + 1
                    }
                    else -> {
                        duration.toDays().toInt()
                    }
                }
            }
            duration.toHours() in 1..23 -> {
                //less 1 day ,add 1 day
                return 1
            }
            duration.toMinutes() in 1..59 -> {
                //less 1 day ,add 1 day
                return 1
            }
            duration.seconds in 1..59 -> {
                //less 1 day ,add 1 day
                return 1
            }
            else -> {
                // Reached when the gap is under one second or negative, for example when endDate
                // has already passed.
                return 0
            }
        }
    }

    /**
     * Uses the same rounding as dateTimeDuration, but measures from startDate instead of the clock
     * so the result is repeatable; both strings must match PATTERN_1.
     */
    fun dateTimeDurationForUnitTest(startDate: String, endDate: String): Int {

        val duration = Duration.between(
            LocalDateTime.parse(startDate, formatter),
            LocalDateTime.parse(endDate, formatter)
        )

        //cal day hour sec
        when {
            (duration.toDays() > 0) -> {
                return when {
                    duration.toHours() % 24 > 0 || duration.toMinutes() % 60 > 0 || duration.seconds % 60 > 0 -> {
                        //add 1 day
                        duration.toDays().toInt() + 1
                    }
                    else -> {
                        duration.toDays().toInt()
                    }
                }
            }
            duration.toHours() in 1..23 -> {
                //less 1 day ,add 1 day
                return 1
            }
            duration.toMinutes() in 1..59 -> {
                //less 1 day ,add 1 day
                return 1
            }
            duration.seconds in 1..59 -> {
                //less 1 day ,add 1 day
                return 1
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Passes the time left until endAt to the callback as days, hours within the day, minutes
     * within the hour, and total seconds (the seconds are not taken modulo 60). The callback runs
     * synchronously before the method returns. date!! throws if toDate yields null.
     */
    fun getDuration(endAt: String, callback: (Long, Long, Long, Long) -> Unit) {

        val date = toServerDate(endAt).toDate()
        val dateString = DateTimeUtils.getDateFormatted(date!!, PATTERN_2)

        val localNow = LocalDateTime.now(ZoneId.systemDefault())
        localNow.format(formatter2)

        val duration =
            Duration.between(localNow, LocalDateTime.parse(dateString, formatter2))

        // Zeros are sent only when days, hours and minutes are all negative. A gap of 5 hours in
        // the past has toDays 0, so it goes to the else branch with hours -5.
        if (duration.toDays() < 0 && duration.toHours() < 0 && duration.toMinutes() < 0) {
            callback(0, 0, 0, 0)
        } else {
            callback(
                duration.toDays(),
                duration.toHours() % 24,
                duration.toMinutes() % 60,
                duration.seconds
            )
        }
    }

    /**
     * Mirrors getDuration but measures the time elapsed since endAt, so the parts are positive
     * once endAt has passed.
     */
    fun getDurationLive(endAt: String, callback: (Long, Long, Long, Long) -> Unit) {

        val date = toServerDate(endAt).toDate()
        val dateString = DateTimeUtils.getDateFormatted(date!!, PATTERN_2)

        val localNow = LocalDateTime.now(ZoneId.systemDefault())
        localNow.format(formatter2)

        val duration =
            Duration.between(LocalDateTime.parse(dateString, formatter2), localNow)

        if (duration.toDays() < 0 && duration.toHours() < 0 && duration.toMinutes() < 0) {
            callback(0, 0, 0, 0)
        } else {
            callback(
                duration.toDays(),
                duration.toHours() % 24,
                duration.toMinutes() % 60,
                duration.seconds
            )
        }
    }

    /**
     * Milliseconds from now until endAt; the value is negative once endAt has passed.
     */
    fun getDurationMilliSec(endAt: String): Long {

        val date = toServerDate(endAt).toDate()
        val dateString = DateTimeUtils.getDateFormatted(date!!, PATTERN_2)

        val localNow = LocalDateTime.now(ZoneId.systemDefault())
        localNow.format(formatter2)

        val duration =
            Duration.between(localNow, LocalDateTime.parse(dateString, formatter2))

        return duration.toMillis()
    }

    /**
     * True when the days, hours and minutes until endAt are all zero or below. So a moment under
     * one minute ahead, such as 40 seconds, already counts as expired.
     */
    fun isDateExpired(endAt: String): Boolean {
        val date = toServerDate(endAt).toDate()
        val dateString = DateTimeUtils.getDateFormatted(date!!, PATTERN_2)

        val localNow = LocalDateTime.now(ZoneId.systemDefault())
        localNow.format(formatter2)

        val duration =
            Duration.between(localNow, LocalDateTime.parse(dateString, formatter2))

        return duration.toDays() <= 0 && duration.toHours() <= 0 && duration.toMinutes() <= 0
    }

    /**
     * Counts whole days elapsed since committedAt, truncating: 30 hours gives 1 and 50 hours gives
     * 2. Within the first day it gives 1 once more than one second has passed, and 0 otherwise,
     * including for a future committedAt.
     */
    fun onOshiDay(committedAt: String): Int {
        val date = toServerDate(committedAt).toDate()
        val dateString = DateTimeUtils.getDateFormatted(date!!, PATTERN_2)

        val localNow = LocalDateTime.now(ZoneId.systemDefault())
        localNow.format(formatter2)

        val duration =
            Duration.between(LocalDateTime.parse(dateString, formatter2), localNow)

        return when {
            duration.toDays() <= 0 -> {
                if (duration.seconds > 1) 1 else 0
            }
            else -> duration.toDays().toInt()
        }
    }

    /**
     * Counts the days between expireAt and now in either direction, using absolute values and
     * rounding any partial day up. For example, 2 days 1 hour gives 3, exactly 2 days gives 2, and
     * under a day gives 1 unless the gap is at most one second.
     */
    fun onRemainingDay(expireAt: String): Int {
        val date = toServerDate(expireAt).toDate()
        val date1 = toLocalDate(expireAt).toDate()
        val dateString = DateTimeUtils.getDateFormatted(date1, DateTimeUtils.SERVER_DATE_PATTERN_2)

        val localNow = LocalDateTime.now(ZoneId.systemDefault())

        // parse uses the ISO local date-time format, so the string produced with
        // SERVER_DATE_PATTERN_2 must fit that format or parsing throws.
        val duration =
            Duration.between(LocalDateTime.parse(dateString), localNow)

        return when {
            abs(duration.toDays()) <= 0 -> {
                if (abs(duration.seconds) > 1) 1 else 0
            }
            else -> {
                return if (abs(duration.seconds) % 86400 > 0) {
                    abs(duration.toDays()).toInt() + 1
                } else {
                    abs(duration.toDays()).toInt()
                }
            }
        }
    }

    /**
     * Returns the days left before endAt: 0 when isDateExpired holds, otherwise the day count from
     * getDuration without rounding up, so 3 days 5 hours gives 3. A gap under one day counts as 1.
     * The callback runs before the return, so dayLeft is already set when it is returned.
     */
    fun setupExpiredDate(endAt: String): Long {
        var dayLeft = 0L
        if (DateTimeDuration.isDateExpired(endAt)) {
            dayLeft = 0L
        } else {
            getDuration(endAt) { day, hour, minute, _ ->
                dayLeft = if (day <= 0) {
                    if (hour <= 0 && minute <= 0) 0L else 1L
                } else {
                    day
                }
            }
        }
        return dayLeft
    }

}
