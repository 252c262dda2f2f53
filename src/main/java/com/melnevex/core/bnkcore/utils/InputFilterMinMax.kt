package com.melnevex.core.bnkcore.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets a number field take only text that stays a whole number from min to max or, as each further
 * digit moves it away from zero, a partial entry nearer zero than that range.
 */
class InputFilterMinMax(min: String, max: String) : InputFilter {
    private val min = min.toLong()
    private val max = max.toLong()

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val value = result.toLongOrNull() ?: return if (result.isEmpty() || result == "-" && min < 0) null else ""
        return if (value in min..max || value in 1..max || value in min..-1) null else ""
    }
}
