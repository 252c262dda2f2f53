/*
 * Holds fixed string and char values shared across the eKYC screens: a header line, date and ID
 * layouts, locale and flow tags, backend status codes with their description texts, NDID status
 * names and the extra allowed characters. Each group sits in its own nested final class with a
 * private constructor and a single INSTANCE. Every value is a static final constant, so callers
 * read them directly with no setup or call order. Codes in EkycStatusCode share numeric suffixes
 * with the DES_ texts in EkycCallbackMessage, for example CUS_EKYC_7201 with DES_CUS_EKYC_7201.
 */
package com.welnozo.techx.ekycframework.ui;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class Constants {

    /**
     * The private constructor makes this the only instance; it holds no state, since every other
     * member is static.
     */
    @NotNull
    public static final Constants INSTANCE = new Constants();

    /**
     * A whole header line, with name and value joined by ": ", rather than just the media type, so
     * it fits only where a full header string is expected.
     */
    @NotNull
    public static final String ContentType = "Content-Type: application/json";
    @NotNull
    public static final String DOUBLE_DASH = "--";
    /**
     * NO_VALUE_FIELD_CHAR and ID_SEPARATE_CHAR are both "-" but are separate constants, so
     * changing one leaves the other as it is.
     */
    @NotNull
    public static final String NO_VALUE_FIELD_CHAR = "-";
    @NotNull
    public static final String ZERO = "0";
    @NotNull
    public static final String EMPTY = "";
    @NotNull
    public static final String ID_SEPARATE_CHAR = "-";
    /**
     * A mask of 13 X placeholders split 1-4-5-2-1 by ID_SEPARATE_CHAR, so a value in this shape is
     * 17 characters long.
     */
    @NotNull
    public static final String NATIONAL_ID_FORMAT = "X-XXXX-XXXXX-XX-X";
    /**
     * A mask of 12 # placeholders split 3-7-2, so a value in this shape is 14 characters long with
     * its two dashes.
     */
    @NotNull
    public static final String LASER_ID_FORMAT = "###-#######-##";
    /**
     * Written in the DATE_PARSE_FORMAT layout, so it parses as day 31, month 12, year 2099.
     */
    @NotNull
    public static final String EXPIRE_DATE = "31/12/2099";
    /**
     * Unlike DATE_PARSE_FORMAT it has a single y; with SimpleDateFormat-style patterns this still
     * prints the full year (2024 stays 2024), but when parsing, a two-digit year such as 99 is
     * moved into a nearby century instead of being read as year 99.
     */
    @NotNull
    public static final String DATE_FORMAT = "dd/MM/y";
    @NotNull
    public static final String DATE_SPLITTER = "/";
    @NotNull
    public static final String DATE_PARSE_FORMAT = "dd/MM/yyyy";
    /**
     * Joins three parts with the DATE_SPLITTER character: String.format(DATE_STRING_FORMAT, "05",
     * "03", "2024") gives "05/03/2024", which DATE_PARSE_FORMAT reads back.
     */
    @NotNull
    public static final String DATE_STRING_FORMAT = "%s/%s/%s";
    /**
     * Two characters wide, the same width as a dd or MM part.
     */
    @NotNull
    public static final String EMPTY_DATE_SEND_TO_BACKEND = "01";
    /**
     * Has no separators and a three-letter month, so with an English locale 5 March 2024 reads as
     * "05Mar2024"; the month text depends on the locale in use.
     */
    @NotNull
    public static final String DATE_OCR_FORMAT = "ddMMMyyyy";
    @NotNull
    public static final String TIME_SEPARATOR = ":";
    @NotNull
    public static final String PACKAGE_NAME_GOOGLE_PLAY = "com.android.vending";
    /**
     * The leading character of a colour code, matching the "#______" form shown in
     * THEME_SETTING_ERROR.
     */
    @NotNull
    public static final String HEX_CODE_SHARP = "#";

    /**
     * Two-letter language codes, kept as plain strings.
     */
    @NotNull
    public static final String EN_LOCALE = "en";
    @NotNull
    public static final String TH_LOCALE = "th";
    /**
     * Lower-case tags; String.equals is case-sensitive, so "OCR" would not match OCR.
     */
    @NotNull
    public static final String LIVENESS = "liveness";
    @NotNull
    public static final String OCR = "ocr";

    private Constants() {
    }

    /**
     * All codes are strings, so both the three-digit codes and the CUS-KYC codes are compared with
     * equals, not ==.
     */
    public static final class EkycStatusCode {

        @NotNull
        public static final EkycStatusCode INSTANCE = new EkycStatusCode();

        /**
         * 200, 504 and 401 are the standard HTTP status numbers for OK, gateway timeout and
         * unauthorized, written as text.
         */
        @NotNull
        public static final String SUCCESS = "200";

        @NotNull
        public static final String TIMEOUT = "504";

        @NotNull
        public static final String INVALID_TOKEN = "401";

        /**
         * By their DES_ texts, 1xxx codes cover token, access and general failures, 2xxx cover
         * processing, data and image decryption, 3xxx cover NDID availability and ID card expiry,
         * and 4001 covers a duplicate session.
         */
        @NotNull
        public static final String CUS_EKYC_1000 = "CUS-KYC-1000";
        //Invalid or expired token
        @NotNull
        public static final String CUS_EKYC_1001 = "CUS-KYC-1001";
        @NotNull
        public static final String CUS_EKYC_1002 = "CUS-KYC-1002";
        //Access denied
        @NotNull
        public static final String CUS_EKYC_1003 = "CUS-KYC-1003";
        @NotNull
        public static final String CUS_EKYC_1004 = "CUS-KYC-1004";
        @NotNull
        public static final String CUS_EKYC_1999 = "CUS-KYC-1999";
        @NotNull
        public static final String CUS_EKYC_1899 = "CUS-KYC-1899";

        @NotNull
        public static final String CUS_EKYC_2001 = "CUS-KYC-2001";
        @NotNull
        public static final String CUS_EKYC_2002 = "CUS-KYC-2002";
        @NotNull
        public static final String CUS_EKYC_2003 = "CUS-KYC-2003";
        @NotNull
        public static final String CUS_EKYC_2004 = "CUS-KYC-2004";

        @NotNull
        public static final String CUS_EKYC_3001 = "CUS-KYC-3001";
        @NotNull
        public static final String CUS_EKYC_3002 = "CUS-KYC-3002";
        @NotNull
        public static final String CUS_EKYC_3003 = "CUS-KYC-3003";
        @NotNull
        public static final String CUS_EKYC_3004 = "CUS-KYC-3004";

        @NotNull
        public static final String CUS_EKYC_4001 = "CUS-KYC-4001";

        /**
         * By their DES_ texts, 7101 to 7103 cover liveness and face matching, 7201 and 7202 cover
         * DOPA checks, and 7301 covers NDID.
         */
        @NotNull
        public static final String CUS_EKYC_7101 = "CUS-KYC-7101";
        @NotNull
        public static final String CUS_EKYC_7102 = "CUS-KYC-7102";
        @NotNull
        public static final String CUS_EKYC_7103 = "CUS-KYC-7103";
        @NotNull
        public static final String CUS_EKYC_7201 = "CUS-KYC-7201";
        @NotNull
        public static final String CUS_EKYC_7202 = "CUS-KYC-7202";
        @NotNull
        public static final String CUS_EKYC_7301 = "CUS-KYC-7301";

        @NotNull
        public static final String CUS_EKYC_9001 = "CUS-KYC-9001";
        @NotNull
        public static final String CUS_EKYC_9002 = "CUS-KYC-9002";

        private EkycStatusCode() {
        }
    }

    /**
     * String flags "0", "1" and "2" that tell which parts of a birth date are present; compare
     * them with equals, since an int 1 does not equal "1".
     */
    public static final class DateOfBirthFlag {

        @NotNull
        public static final DateOfBirthFlag INSTANCE = new DateOfBirthFlag();

        @NotNull
        public static final String DAY_MONTH_YEAR = "0";
        @NotNull
        public static final String MONTH_YEAR = "1";
        @NotNull
        public static final String YEAR_ONLY = "2";

        private DateOfBirthFlag() {
        }
    }

    /**
     * These are held as char rather than String, so a single character can be checked with == or
     * in a switch; DASH is the same character as NO_VALUE_FIELD_CHAR, but of a different type.
     */
    public static final class AllowedSpecialCharacter {
        @NotNull
        public static final AllowedSpecialCharacter INSTANCE = new AllowedSpecialCharacter();
        public static final char SPACE = ' ';
        public static final char DOT = '.';
        public static final char DASH = '-';

        private AllowedSpecialCharacter() {
        }
    }

    /**
     * Hyphenated lower-case status names, plus one numeric error code held as text.
     */
    public static final class NdidStatus {

        @NotNull
        public static final NdidStatus INSTANCE = new NdidStatus();

        @NotNull
        public static final String NDID_ERROR_CODE_40200 = "40200";
        @NotNull
        public static final String AS_ERRORED = "as-errored";
        @NotNull
        public static final String AS_DATA_COMPLETED = "as-data-completed";
        @NotNull
        public static final String USER_SELECT_IDP = "user-select-idp";
        @NotNull
        public static final String IDP_ERRORED = "idp-errored";
        /**
         * IDP_PENDING is a prefix of IDP_PENDING_TIMEOUT, and IDP_CONFIRMED_ACCEPT is a prefix of
         * IDP_CONFIRMED_ACCEPT_TIMEOUT, so a startsWith test on the shorter name also matches the
         * longer one; compare whole strings.
         */
        @NotNull
        public static final String IDP_PENDING = "idp-pending";
        @NotNull
        public static final String IDP_PENDING_TIMEOUT = "idp-pending-timeout";
        @NotNull
        public static final String IDP_CONFIRMED_ACCEPT = "idp-confirmed-accept";
        @NotNull
        public static final String IDP_CONFIRMED_ACCEPT_TIMEOUT = "idp-confirmed-accept-timeout";
        @NotNull
        public static final String IDP_CONFIRMED_REJECT = "idp-confirmed-reject";
        @NotNull
        public static final String USER_CANCELLED_IDP = "user-cancelled-idp";
        @NotNull
        public static final String NDID_CONNECTION_FAIL = "ndid-connection-fail";

        private NdidStatus() {
        }
    }

    /**
     * Several texts share one wording, so a text alone cannot tell codes apart: DES_CUS_EKYC_1999,
     * 1899, 2001 and 2002 all equal COMMON_ERROR_MESSAGE, and DES_CUS_EKYC_9001 equals
     * TIMEOUT_MESSAGE.
     */
    public static final class EkycCallbackMessage {

        @NotNull
        public static final EkycCallbackMessage INSTANCE = new EkycCallbackMessage();

        @NotNull
        public static final String TIMEOUT_MESSAGE = "Timeout";
        @NotNull
        public static final String SESSION_TIMEOUT = "Session Timeout";
        @NotNull
        public static final String USER_CANCELLED = "User cancelled";
        @NotNull
        public static final String INVALID_SESSION_ID = "Invalid sessionId";
        @NotNull
        public static final String INVALID_TOKEN_MESSAGE = "Invalid token or token expired";
        @NotNull
        public static final String SUCCESS_MESSAGE = "Success";
        @NotNull
        public static final String COMMON_ERROR_MESSAGE = "Unable to process";
        /**
         * A # followed by six underscores shows the expected form: HEX_CODE_SHARP then six hex
         * digits, as in #FF0000.
         */
        @NotNull
        public static final String THEME_SETTING_ERROR = "Please put color as #______";
        @NotNull
        public static final String TOKEN_EXP = "tokenExp";

        //Invalid or expired token
        @NotNull
        public static final String DES_CUS_EKYC_1001 = "Invalid ekycToken";
        @NotNull
        public static final String DES_CUS_EKYC_1002 = "ekycToken expired";
        //Access denied
        @NotNull
        public static final String DES_CUS_EKYC_1003 = "Access denied";
        @NotNull
        public static final String DES_CUS_EKYC_1004 = "ekycToken not enough time";
        @NotNull
        public static final String DES_CUS_EKYC_1999 = "Unable to process";
        @NotNull
        public static final String DES_CUS_EKYC_1899 = "Unable to process";


        @NotNull
        public static final String DES_CUS_EKYC_2001 = "Unable to process";
        @NotNull
        public static final String DES_CUS_EKYC_2002 = "Unable to process";
        @NotNull
        public static final String DES_CUS_EKYC_2003 = "Data not found";
        @NotNull
        public static final String DES_CUS_EKYC_2004 = "Unable to decrypt image";

        @NotNull
        public static final String DES_CUS_EKYC_3001 = "NDID on processing.";
        @NotNull
        public static final String DES_CUS_EKYC_3003 = "NDID is not available time";
        @NotNull
        public static final String DES_CUS_EKYC_3004 = "OCR ID card nearly expired";

        @NotNull
        public static final String DES_CUS_EKYC_4001 = "Duplicate session Id";

        @NotNull
        public static final String DES_CUS_EKYC_7101 = "OCR Check Liveness Fail (Enrollment-3d)";
        @NotNull
        public static final String DES_CUS_EKYC_7102 = "OCR Match Photo ID and Selfie Fail (Match-3d-2d-idscan)";
        @NotNull
        public static final String DES_CUS_EKYC_7103 = "Compare Reference Image and Selfie Fail (Match-3d-2d-face-portrait)";
        @NotNull
        public static final String DES_CUS_EKYC_7201 = "DOPA Fail";
        @NotNull
        public static final String DES_CUS_EKYC_7202 = "DOPA retry limit exceed";
        @NotNull
        public static final String DES_CUS_EKYC_7301 = "NDID Fail";

        @NotNull
        public static final String DES_CUS_EKYC_9001 = "Timeout";
        @NotNull
        public static final String DES_CUS_EKYC_9002 = "Connection error";

        private EkycCallbackMessage() {
        }
    }
}
