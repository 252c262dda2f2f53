/*
 * Formats numbers for several screens and builds a new formatter on each call. It covers currency
 * and plain locale formats, shop prices with optional or fixed two decimals, and abbreviated
 * counts with K, M, B and T suffixes. The Long and Float versions of getShortNumberFormatted
 * abbreviate differently: the first truncates to one decimal with integer arithmetic, and the
 * second rounds.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.NumberFormat

object NumberUtils {

    fun getCurrencyNumberFormat(number: Float): String {
        return NumberFormat.getCurrencyInstance().format(number.toDouble())
    }

    fun getNumberFormat(number: Float): String {
        return NumberFormat.getNumberInstance().format(number.toDouble())
    }

    fun getShortNumberFormattedForCookies(value: Long): String {
        // Allows one optional decimal with DecimalFormat's default half-even rounding: 1234 gives
        // 1.2K and 2000000 gives 2M. Separators follow the default locale, so where the decimal
        // mark is a comma the .0 replacement below finds nothing.
        val df = DecimalFormat("#.#")

        val formatted = when {
            value >= 1000000000000L -> df.format(value / 1e12) + "T"
            value >= 1000000000 -> df.format(value / 1e9) + "B"
            value >= 1000000 -> df.format(value / 1e6) + "M"
            value >= 1000 -> df.format(value / 1e3) + "K"
            else -> DecimalFormat("#,###").format(value)
        }

        // ลบ .0 ออถ้าไม่ต้องการทศนิยม
        return formatted.replace(".0", "")
    }


    fun getShortNumberFormattedForShop(number: Double): String {
        // Whole numbers get grouping only, and anything with a fraction gets exactly two decimals:
        // 1500.0 gives 1,500 and 1500.5 gives 1,500.50.
        val formatter = if(number % 1.0 == 0.0) DecimalFormat("#,###,###,###,###")
        else DecimalFormat("#,##0.00")
        return formatter.format(number.toDouble()).toString()
    }

    fun getShortNumberFormattedForShopV2(number: Double): String {
        // Always shows two decimals, so 1500 gives 1,500.00, and 0.5 gives 0.50 because of the 0
        // before the point.
        val formatter = DecimalFormat("#,###,###,###,##0.00")
        return formatter.format(number.toDouble()).toString()
    }

    fun getShortNumberFormattedForSpecialFansDay(number: Float): String {
        // Shows at most one decimal, rounded half-even, so 1234.56 shows as 1,234.6 and a whole
        // value drops the point.
        val formatter = DecimalFormat("#,###,###,###,###.#")
        return formatter.format(number.toDouble()).toString()
    }

    fun getShortNumberFormattedForSpecialFansDay(number: Int): String {
        val formatter = DecimalFormat("#,###,###,###,###.#")
        return formatter.format(number.toDouble()).toString()
    }

    fun getShortNumberFormatted(number: Long): String {
        val formatter = DecimalFormat("#,###,###,###,###.#")
        // Negative numbers satisfy the first branch and are printed unabbreviated.
        when {
            number < 1000 -> {
                return formatter.format(number.toDouble()).toString()
            }
            number < 1000000 -> {
                // Integer division takes the hundreds digit as the single decimal and truncates
                // instead of rounding: 1250 gives 1.2K, 1999 gives 1.9K, and 1050 gives 1K because
                // a zero tail is dropped.
                val tail: Double = ((number % 1000) / 100).toDouble()
                return if (formatter.format(tail) != "0") {
                    formatter.format((number / 1000).toDouble()).toString() + "." + formatter.format(tail) + "K"
                } else {
                    formatter.format((number / 1000).toDouble()).toString() + "K"
                }
            }
            number < 1000000000 -> {
                // Same truncation one level up: 2750000 gives 2.7M.
                val tail: Double = ((number % 1000000) / 100000).toDouble()
                return if (formatter.format(tail) != "0") {
                    formatter.format((number / 1000000).toDouble()).toString() + "." + formatter.format(tail) + "M"
                } else {
                    formatter.format((number / 1000000).toDouble()).toString() + "M"
                }
            }
            number < 1000000000000 -> {
                val tail: Double = ((number % 1000000000) / 100000000).toDouble()
                return if (formatter.format(tail) != "0") {
                    formatter.format((number / 1000000000).toDouble()).toString() + "." + formatter.format(tail) + "B"
                } else {
                    formatter.format((number / 1000000000).toDouble()).toString() + "B"
                }
            }
            else -> {
                val tail: Double = ((number % 1000000000000) / 100000000000).toDouble()
                return if (formatter.format(tail) != "0") {
                    formatter.format((number / 1000000000000).toDouble()).toString() + "." + formatter.format(tail) + "T"
                } else {
                    formatter.format((number / 1000000000000).toDouble()).toString() + "T"
                }
            }
        }
    }

    fun getShortNumberFormatted(number: Float): String {
        val formatter = DecimalFormat("#,###,###,###,###.#")
        when {
            number < 1000 -> {
                return formatter.format(number.toDouble()).toString()
            }
            number < 1000000 -> {
                // Unlike the Long overload, this divides in floating point and rounds to one
                // decimal, so 1999 gives 2K rather than 1.9K.
                val fractionNumber = (number/1000)
                return formatter.format(fractionNumber.toDouble()).toString() + "K"
            }
            number < 1000000000 -> {
                val fractionNumber = (number/1000000)
                return formatter.format(fractionNumber.toDouble()).toString() + "M"
            }
            number < 1000000000000 -> {
                val fractionNumber = (number/1000000000)
                return formatter.format(fractionNumber.toDouble()).toString() + "B"
            }
            else -> {
                val fractionNumber = (number/1000000000000)
                return formatter.format(fractionNumber.toDouble()).toString() + "T"
            }
        }
    }

    fun toPixcel(context: Context, dimension: Float): Int {
        // Rounds the pixel size up, so 3 dp at density 1.5, which is 4.5 px, becomes 5.
        val r = context.resources
        return Math.ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dimension,
                r.displayMetrics
            ).toDouble()
        ).toInt()
    }

}
