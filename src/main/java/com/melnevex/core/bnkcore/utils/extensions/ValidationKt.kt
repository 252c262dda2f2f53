package com.melnevex.core.bnkcore.utils.extensions

/**
 * @return true if the [this] is all digit. Check by Regex.
 */
fun String.isAllDigit(): Boolean {
    // The "+" makes an empty string false; only ASCII 0-9 count, not other Unicode digits.
    return "[0-9]+".toRegex().matches(this)
}

/**
 * @return true if the [this] has EMAIL_ADDRESS format.
 */
fun String.isEmail(): Boolean {
    // matches() requires the whole string to fit the pattern, not just a substring.
    return android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * @return true if the [this] has only Basic Latin (ASCII) characters.
 */
fun String.isEnglishAll(): Boolean {
    // An empty string passes; each UTF-16 char is checked on its own.
    return this.toCharArray().all {
        Character.UnicodeBlock.of(it) == Character.UnicodeBlock.BASIC_LATIN
    }
}

/**
 * @return true if the [this] has IP_ADDRESS format.
 */
fun String.isIpAddress(): Boolean {
    return android.util.Patterns.IP_ADDRESS.matcher(this).matches()
}

/**
 * @return true if the [this] has PHONE format.
 */
fun String.isPhoneNumber(): Boolean {
    return android.util.Patterns.PHONE.matcher(this).matches()
}

/**
 * @return true if the [this] has URL format.
 */
fun String.isUrl(): Boolean {
    return android.util.Patterns.WEB_URL.matcher(this).matches()
}
