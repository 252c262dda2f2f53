/*
 * Keeps private regular-expression strings, each anchored to the whole input, that describe
 * allowed character sets built from letters, digits, dots, spaces, hyphens, quotes and commas.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class OcrPatterns {
    companion object {
        private const val ALNUM_DOT_REGEX: String = "^[a-zA-Z0-9.]+$"
        private const val ENGLISH_HYPHEN_NAME_REGEX: String = "^[a-zA-Z-. ]+$"
        private const val ENGLISH_NAME_REGEX: String = "^[a-zA-Z ]+$"
        private const val ENGLISH_NAME_DOT_REGEX: String = "^[a-zA-Z. ]+$"
        /**
         * Matches one to three Latin letters and nothing else, so "ABC" passes but "ABCD" and
         * "AB1" fail.
         */
        private const val UPTO_THREE_ENGLISH: String = "^[a-zA-Z]{1,3}$"
        private const val UPTO_TWO_ENGLISH: String = "^[a-zA-Z]{1,2}$"
        private const val ENGLISH_REGEX: String = "^[a-zA-Z]+$"
        private const val NUMBER_REGEX: String = "^[0-9]+$"
        private const val NUMBER_QUOTE_REGEX: String = "^[0-9'\"]+$"
        private const val ALNUMSPACEARROWCOMMA_REGEX: String = "^[a-zA-Z0-9.,\' ]+$"

    }
}
