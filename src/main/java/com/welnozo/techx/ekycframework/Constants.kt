/*
 * Holds the SDK's shared constants in one singleton, grouped by concern: HTTP request text, ID and
 * date patterns, locales, millisecond durations, document types, date-of-birth flags, status
 * codes, NDID status strings, callback messages, allowed special characters and user-agent values.
 * Every entry is a compile-time const, so its value is inlined wherever it is read. Nothing here
 * holds state or needs calls in any order.
 */
package com.welnozo.techx.ekycframework

import androidx.annotation.Keep

@Keep
internal object Constants {
    // About HTTP request handling
    internal const val ContentType = "Content-Type: application/json"
    internal const val DOUBLE_DASH = "--"

    // About string pattern handling
    internal const val EMPTY = ""
    internal const val ZERO = "0"
    internal const val HEX_CODE_SHARP = "#"
    internal const val TIME_SEPARATOR = ":"
    /**
     * ID_SEPARATE_CHAR and NO_VALUE_FIELD_CHAR hold the same dash, so a dash in a string does not
     * by itself show which of the two roles it plays.
     */
    internal const val ID_SEPARATE_CHAR = "-"
    internal const val NO_VALUE_FIELD_CHAR = "-"
    /**
     * Thirteen X slots, grouped 1-4-5-2-1 by dashes.
     */
    internal const val NATIONAL_ID_FORMAT = "X-XXXX-XXXXX-XX-X"
    /**
     * Twelve # slots, grouped 3-7-2 by dashes.
     */
    internal const val LASER_ID_FORMAT = "###-#######-##"

    // About Date handling
    internal const val DATE_STRING_FORMAT = "%s/%s/%s"
    internal const val EXPIRE_DATE = "31/12/2099"
    internal const val DATE_SPLITTER = "/"
    /**
     * In java.text date patterns a single y formats the year with no zero padding, while
     * DATE_PARSE_FORMAT pads to four digits, so the two patterns differ only in year width.
     */
    internal const val DATE_FORMAT = "dd/MM/y"
    internal const val DATE_PARSE_FORMAT = "dd/MM/yyyy"
    /**
     * MMM is a locale-dependent month abbreviation, so in an English locale 31 December 2099 reads
     * "31Dec2099".
     */
    internal const val DATE_OCR_FORMAT = "ddMMMyyyy"
    internal const val EMPTY_DATE_SEND_TO_BACKEND = "01"

    // About language handling
    internal const val EN_LOCALE = "en"
    internal const val TH_LOCALE = "th"

    // About time
    internal const val ONE_SECOND = 1000L
    internal const val ONE_MINUTE = 60000L
    internal const val ONE_HOUR = 3600000L

    internal object DocumentType {
        const val PASSPORT = "Passport"
        const val GOVERNMENT_ISSUED_PHOTO_ID = "Government Issued Photo ID"
    }
    /**
     * The flags are the strings "0", "1" and "2", so they must be compared as text, not as
     * numbers.
     */
    internal object DateOfBirthFlag {
        const val DAY_MONTH_YEAR = "0"
        const val MONTH_YEAR = "1"
        const val YEAR_ONLY = "2"
    }
    /**
     * This object has no internal modifier, but because it is nested inside an internal object it
     * is still limited to this module.
     */
    object EkycStatusCode {
        /**
         * The first three codes are HTTP status codes stored as strings, so compare them with
         * string equality rather than numerically.
         */
        const val SUCCESS = "200"
        const val INVALID_TOKEN = "401"
        const val TIMEOUT = "504"

        const val CUS_EKYC_7101 = "CUS-KYC-7101"
        const val CUS_EKYC_7102 = "CUS-KYC-7102"
        const val CUS_EKYC_7103 = "CUS-KYC-7103"
        const val CUS_EKYC_7105 = "CUS-KYC-7105"
        const val CUS_EKYC_7201 = "CUS-KYC-7201"
        const val CUS_EKYC_7202 = "CUS-KYC-7202"
        const val CUS_EKYC_7301 = "CUS-KYC-7301"
        const val CUS_EKYC_9001 = "CUS-KYC-9001"
        const val CUS_EKYC_9002 = "CUS-KYC-9002"

        const val CUS_EKYC_1000 = "CUS-KYC-1000"
        const val CUS_EKYC_1001 = "CUS-KYC-1001"
        const val CUS_EKYC_1002 = "CUS-KYC-1002"
        const val CUS_EKYC_1003 = "CUS-KYC-1003"
        const val CUS_EKYC_1004 = "CUS-KYC-1004"
        const val CUS_EKYC_1899 = "CUS-KYC-1899"
        const val CUS_EKYC_1999 = "CUS-KYC-1999"
        const val CUS_EKYC_2001 = "CUS-KYC-2001"
        const val CUS_EKYC_2002 = "CUS-KYC-2002"
        const val CUS_EKYC_2003 = "CUS-KYC-2003"
        const val CUS_EKYC_2004 = "CUS-KYC-2004"
        const val CUS_EKYC_3001 = "CUS-KYC-3001"
        const val CUS_EKYC_3002 = "CUS-KYC-3002"
        const val CUS_EKYC_3003 = "CUS-KYC-3003"
        const val CUS_EKYC_3004 = "CUS-KYC-3004"
        const val CUS_EKYC_4001 = "CUS-KYC-4001"
    }
    /**
     * These statuses are lowercase hyphenated strings that must match exactly;
     * NDID_ERROR_CODE_40200 is a numeric code kept as a string beside them.
     */
    internal object NdidStatus {
        const val IDP_PENDING = "idp-pending"
        const val IDP_CONFIRMED_ACCEPT = "idp-confirmed-accept"
        const val IDP_CONFIRMED_REJECT = "idp-confirmed-reject"
        const val IDP_PENDING_TIMEOUT = "idp-pending-timeout"
        const val IDP_CONFIRMED_ACCEPT_TIMEOUT = "idp-confirmed-accept-timeout"
        const val IDP_ERRORED = "idp-errored"
        const val AS_DATA_COMPLETED = "as-data-completed"
        const val AS_ERRORED = "as-errored"
        const val NDID_ERROR_CODE_40200 = "40200"

        const val USER_SELECT_IDP = "user-select-idp"
        const val USER_CANCELLED_IDP = "user-cancelled-idp"
        const val NDID_CONNECTION_FAIL = "ndid-connection-fail"
    }
    object EkycCallbackMessage {
        const val TOKEN_EXP = "tokenExp"
        const val USER_CANCELLED = "User cancelled"
        const val SESSION_TIMEOUT = "Session Timeout"
        const val THEME_SETTING_ERROR = "Please put color as #______"
        const val SUCCESS_MESSAGE = "Success"
        const val TIMEOUT_MESSAGE = "Timeout"
        const val INVALID_TOKEN_MESSAGE = "Invalid token or token expired"
        const val INVALID_SESSION_ID = "Invalid sessionId"

        /**
         * Several DES_ entries reuse COMMON_ERROR_MESSAGE, so matching message text does not
         * identify a single status code.
         */
        const val COMMON_ERROR_MESSAGE = "Unable to process"
        const val DES_CUS_EKYC_1001 = "Invalid ekycToken"
        const val DES_CUS_EKYC_1002 = "ekycToken expired"
        const val DES_CUS_EKYC_1003 = "Access denied"
        const val DES_CUS_EKYC_1004 = "ekycToken not enough time"
        const val DES_CUS_EKYC_1899 = COMMON_ERROR_MESSAGE
        const val DES_CUS_EKYC_1999 = COMMON_ERROR_MESSAGE
        const val DES_CUS_EKYC_2001 = COMMON_ERROR_MESSAGE
        const val DES_CUS_EKYC_2002 = COMMON_ERROR_MESSAGE
        const val DES_CUS_EKYC_2003 = "Data not found"
        const val DES_CUS_EKYC_2004 = "Unable to decrypt image"
        const val DES_CUS_EKYC_3001 = "NDID on processing."
        const val DES_CUS_EKYC_3003 = "NDID is not available time"
        const val DES_CUS_EKYC_3004 = "OCR ID card nearly expired"
        const val DES_CUS_EKYC_4001 = "Duplicate session Id"
        const val DES_CUS_EKYC_7101 = "OCR Check Liveness Fail (Enrollment-3d)"
        const val DES_CUS_EKYC_7102 = "OCR Match Photo ID and Selfie Fail (Match-3d-2d-idscan)"
        const val DES_CUS_EKYC_7103 = "Compare Reference Image and Selfie Fail (Match-3d-2d-face-portrait)"
        const val DES_CUS_EKYC_7201 = "DOPA Fail"
        const val DES_CUS_EKYC_7202 = "DOPA retry limit exceed"
        const val DES_CUS_EKYC_7301 = "NDID Fail"
        const val DES_CUS_EKYC_9001 = "Timeout"
        const val DES_CUS_EKYC_9002 = "Connection error"
    }
    /**
     * These are Char constants rather than strings, so they compare directly with single
     * characters taken from an input string.
     */
    object AllowedSpecialCharacter {
        const val SPACE = ' '
        const val DASH = '-'
        const val DOT = '.'
    }
    object UserAgentHandling {
        const val USER_AGENT_SPLITTER = "|"
        const val LOCATION_OF_INSTALLATION_ID = 5
    }
    /**
     * This is the package name of the Google Play Store app on Android devices.
     */
    const val PACKAGE_NAME_GOOGLE_PLAY = "com.android.vending"
    const val LIVENESS = "liveness"
    const val OCR = "ocr"

}
