/*
 * Turns raw numbers into display text: abbreviated counts with letter suffixes, hh:mm:ss durations
 * and locale-grouped figures. It also converts dp to pixels and parses strings to longs leniently.
 * Apart from the lazily created shared date formatter, each function keeps no state.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.util.TypedValue
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.log10
import kotlin.math.pow

object NumberFormatUtils {
    fun GetKNotation(amount: Int):String{
        // Values under 100000 show as thousands and larger ones as millions, both with two
        // decimals in the default locale: 1500 gives 1.50K and 250000 gives 0.25M.
        return if (amount < 1000){
            "$amount"
        }else if (amount < 100000){
            String.format("%.2f", amount.toDouble() / 1000.0)+"K"
        }else {
            String.format("%.2f", amount.toDouble() / 1000000.0)+"M"
        }
    }

    private val suffixes = charArrayOf('k', 'm', 'b', 't')

    val formatter: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm:ss") }

    fun getCoolFormat(n: Double): String {
        // Picks the group of three digits from the base-10 exponent, divides by that power of 1000
        // and appends the matching letter of ' KMBTQ'. A result longer than four characters loses
        // its fraction, so 123456 becomes 123.5K and then 123K, while 1234567 stays 1.2M.
        return if (n < 1000.0) Math.round(n).toString() else {
            val formatter = DecimalFormat("#,###.#")
            val exp = log10(n).toLong()
            var result: String = ""
            var splitToComponent = exp / 3
            result = formatter.format(n / 10.0.pow((splitToComponent * 3).toDouble()))
            if (splitToComponent < 6) {
                result += " KMBTQ"[splitToComponent.toInt()]
            } else {
                result = "unknow"
            }
            return if (result.length > 4) result.replace("\\.[0-9]+".toRegex(), "") else result

        }
    }

    fun getTimeFormat(second: Long): String {
        // Works through milliseconds and subtracts the larger units, leaving hours unbounded: 3725
        // gives 01:02:05 and 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(second * 1000),
            TimeUnit.MILLISECONDS.toMinutes(second * 1000) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(second * 1000)),
            TimeUnit.MILLISECONDS.toSeconds(second * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(second * 1000))
        );
    }

    fun numberFormatted(number: Float): String {
        return NumberFormat.getInstance().format(number)
    }

    fun numberFormatted(number: Long): String {
        // Swaps dots for commas, so locales that group with dots still show 1,234,567.
        return NumberFormat.getInstance().format(number).replace(".", ",")
    }

    fun numberFormatted(number: Double): String {
        return NumberFormat.getInstance().format(number)
    }



    fun shortFormNumberFormat(number: Double): String {
        // Scaled values keep one decimal rounded half up, and BigDecimal prints the trailing zero,
        // so 2000 gives 2.0K and 12345 gives 12.3K; below 1000 the plain locale format is used.
        return when {
            number >= 1000000000 -> "${BigDecimal(number / 1000000000).setScale(1, RoundingMode.HALF_UP)}B"
            number >= 1000000 -> "${BigDecimal(number / 1000000).setScale(1, RoundingMode.HALF_UP)}M"
            number >= 10000 -> "${BigDecimal(number / 1000).setScale(1, RoundingMode.HALF_UP)}K"
            number >= 1000 -> "${BigDecimal(number / 1000).setScale(1, RoundingMode.HALF_UP)}K"
            else -> numberFormatted(number)
        }
    }


    fun toDp(context: Context, value: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
    }

    /**
     * Commas are stripped first, so "1,234" parses to 1234; null, blank or unparsable text yields
     * 0 instead of throwing.
     */
    fun String?.toLongOrZero(): Long {
        return try {
            if (this.isNullOrBlank()) {
                0L
            } else {
                this.replace(",", "").toLong()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            0L
        }
    }
}
