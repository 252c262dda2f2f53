/*
 * Validates user text: emails are trimmed and then matched against Android's email pattern, and
 * passwords are checked by length and for spaces.
 */
package com.melnevex.core.bnkcore.utils

import android.text.TextUtils
import android.util.Patterns

object StringUtils {
    fun isValidEmail(email: String): Boolean {
        return if (!TextUtils.isEmpty(email.trim { it <= ' ' })) {
            Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' }).matches()
        } else false
    }

    fun isValidPassword(password: String): Boolean {
        // Example: "abc" fails, "abcd" passes, and a 21-character password fails.
        return if (TextUtils.isEmpty(password) || password.contains(" ")) false else password.trim { it <= ' ' }.length >= 4 && password.trim { it <= ' ' }.length <= 20
    }
}
