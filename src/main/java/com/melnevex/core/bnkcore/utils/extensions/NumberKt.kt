/*
 * Converts between numeric strings and grouped display text, and between Int flags and Booleans.
 * The displayFormat overloads use String.format with a grouping flag and fall back to plain
 * toString when formatting throws. The parse helpers strip commas first and return zero instead of
 * throwing on null, blank or malformed input.
 */
package com.melnevex.core.bnkcore.utils.extensions

import kotlin.NoWhenBranchMatchedException

fun String.numberDisplayFormat(): String {
    // Strings that fail isAllDigit come back unchanged. The rest are parsed and reformatted, so
    // "1234567" becomes "1,234,567" in an English locale.
    if(!this.isAllDigit()) return this
    return this.toDoubleOrZero().displayFormat()
}

fun Int.displayFormat(): String {
    return try {
        String.format("%,d", this)
    } catch (e: Throwable) {
        e.printStackTrace()
        this.toString()
    }
}

fun Int.displayFormat(decimalCount: Int): String {
    return try {
        // With a decimalCount of 2, the Int 1234 formats as "1,234.00".
        String.format("%,.${decimalCount}f", this.toDouble())
    } catch (e: Throwable) {
        e.printStackTrace()
        this.toString()
    }
}

fun Long.displayFormat(): String {
    return try {
        String.format("%,d", this)
    } catch (e: Throwable) {
        e.printStackTrace()
        this.toString()
    }
}

fun Long.displayFormat(decimalCount: Int): String {
    return try {
        String.format("%,.${decimalCount}f", this.toDouble())
    } catch (e: Throwable) {
        e.printStackTrace()
        this.toString()
    }
}

fun Float.displayFormat(decimalCount: Int = 2, awaysShowDecimal: Boolean = false): String {
    // Whole values print without decimals unless awaysShowDecimal is set. With the default of two
    // places, 3.0f gives "3" and 3.5f gives "3.50".
    val displayForMode: Int = if (this % 1 == 0F && !awaysShowDecimal) 0 else 1
    return try {
        when (displayForMode) {
            0 -> String.format("%,d", this.toLong())
            1 -> String.format("%,.${decimalCount}f", this)
            else -> throw NoWhenBranchMatchedException()
        }
    } catch (e: Exception) {
        e.printStackTrace();
        this.toString()
    }
}

fun Double.displayFormat(decimalCount: Int = 2, awayShowDecimal: Boolean = false): String {
    // Works the same way as the Float version: 12.0 gives "12", and 12.0 with awayShowDecimal
    // gives "12.00".
    val displayForMode: Int = if (this % 1 == 0.0 && !awayShowDecimal) 0 else 1
    return try {
        when (displayForMode) {
            0 -> String.format("%,d", this.toLong())
            1 -> String.format("%,.${decimalCount}f", this)
            else -> throw NoWhenBranchMatchedException()
        }
    } catch (e: Exception) {
        e.printStackTrace(); this.toString()
    }
}

fun String?.toDoubleOrZero(): Double {
    var result: Double = 0.0
    try {
        if (this.isNullOrBlank()) return result
        // Commas are treated as grouping and removed, so "1,234.5" parses to 1234.5. Anything else
        // unparsable leaves the result at 0.0.
        result = this.replace(",", "").toDouble()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result

}

fun String?.toFloatOrZero(): Float {
    var result: Float = 0f
    try {
        if (this.isNullOrBlank()) return result
        val splitString = this.replace(",", "")
        result = splitString.toFloat()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result
}

fun String?.toIntOrZero(): Int {
    var result: Int = 0
    try {
        if (this.isNullOrBlank()) return result
        val splitString = this.replace(",", "")
        // Digits after the first dot are dropped, not rounded, so "1,299.99" gives 1299. A value
        // outside Int range throws and yields 0.
        result = splitString.split(".")[0].toInt()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result
}

fun String?.toLongOrZero(): Long {
    var result: Long = 0
    try {
        if (this.isNullOrBlank()) return result
        val splitString = this.replace(",", "")
        // Truncates like toIntOrZero but accepts the wider Long range.
        result = splitString.split(".")[0].toLong()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return result
}

fun Int?.toBoolean(): Boolean {
    if (this == null) return false
    // Only 1 maps to true, so 0, 2 and -1 all give false.
    return this == 1
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
