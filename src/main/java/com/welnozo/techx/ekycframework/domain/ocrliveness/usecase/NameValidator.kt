/*
 * Checks name strings against allowed character sets. Each of the two public checks compiles a
 * pattern that also admits hyphens and hands the name and pattern to
 * PatternMatcher.matchesPattern. It then rejects names that hold a dash and dot pair or a double
 * space, using containsCharPairInAnyOrder. A null name fails both checks, and no state is kept, so
 * calls can come in any order.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

import java.util.regex.Pattern

internal class NameValidator {
    companion object {
        private const val ENGLISH_NAME_REGEX: String = "^[a-zA-Z. ]+$"
        private const val THAI_NAME_REGEX: String = "^[\\u0E01-\\u0E39\\u0E40-\\u0E4C. ]+$"
        private const val ENGLISH_HYPHEN_NAME_REGEX: String = "^[a-zA-Z-. ]+$"
        private const val THAI_HYPHEN_NAME_REGEX: String = "^[\\u0E01-\\u0E39\\u0E40-\\u0E4C-. ]+$"
        private const val NUMBER_REGEX: String = "^[0-9]+$"
        private const val PASSPORT_NUMBER_REGEX: String = "^([A-Z]{2}[0-9]{0,10}|[A-Z]{1,2})$"
        private const val ALPHANUMERIC_REGEX: String = "^[A-Z0-9]+$"

        /**
         * True when the name holds first+second, second+first, first twice or second twice. With
         * ('-', '.') this covers "-.", ".-", "--" and "..", and with (' ', ' ') all four tests
         * look for a double space. A null name gives false.
         */
        private fun containsCharPairInAnyOrder(name: String?, firstCharPair: Char, secondCharPair: Char): Boolean {
            return if (name != null) (name.contains("" + firstCharPair + secondCharPair) || name.contains(
                "" + secondCharPair + firstCharPair
            ) || name.contains("" + firstCharPair + firstCharPair) || name.contains("" + secondCharPair + secondCharPair)) else false
        }

        fun isValidThaiName(name: String?): Boolean {
            // The pattern is compiled again on every call; "A-B.C" passes both pair checks, while
            // "A.-B" or "A  B" fails them.
            val pattern: Pattern = Pattern.compile(THAI_HYPHEN_NAME_REGEX)
            return if (name != null) {
                //match the pattern, name must not contain "-.", ".-", "--", ".." or two spaces
                (PatternMatcher.matchesPattern(name, pattern) && !containsCharPairInAnyOrder(name, '-', '.')
                        && !containsCharPairInAnyOrder(name, ' ', ' '))
            } else false
        }

        /**
         * Same rules as the Thai check but with the Latin-letter pattern, so "Mary-Ann" passes and
         * "Mary--Ann" is rejected.
         */
        fun isValidEnglishName(name: String?): Boolean {
            val pattern: Pattern = Pattern.compile(ENGLISH_HYPHEN_NAME_REGEX)
            return if (name != null) {
                //match the pattern, name must not contain "-.", ".-", "--", ".." or two spaces
                PatternMatcher.matchesPattern(name, pattern) && !containsCharPairInAnyOrder(name, '-', '.') && !containsCharPairInAnyOrder(name, ' ', ' ')
            } else false
        }

    }
}
