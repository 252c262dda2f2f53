/*
 * Maps a Match3D2DOcrData response into a UserConfirmedValue by one of two routes. The ID-card
 * route copies the name and ID fields with "" for null and first trims the birth date by its flag.
 * The passport route leaves those fields null and fills passport fields and a full name. Both
 * routes send dates through normalizeDate, which strips separators and tries a strict
 * day-month-year parse. Failing that, it falls back by length to year-only, month-year or
 * full-date handlers; with isForSettingEditText these keep "-" or empty slots for unreadable
 * parts, and otherwise they give "". Every format object is created per call.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DOcrData
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class OcrUserValueMapper {

    /**
     * Attach fields from [Match3D2DOcrData] with the uivalueobject using [dd, MM/y, dd/MM/y]
     */
    fun toUserConfirmedValue(match3D2DValueObject: Match3D2DOcrData?): UserConfirmedValue {
        //get dob with validated condition
        val dateOfBirthFormatted: String     = trimDateByFlag(
            match3D2DValueObject?.dateOfBirth,
            match3D2DValueObject?.dateOfBirthFlag
        )
        // The flag-trimmed value, not the raw birth date, is normalized. For example, flag "1" on
        // "12 Aug 1980" leaves " Aug 1980", which strips to "Aug1980" (length 7) and becomes
        // "-/08/1980". An empty raw date keeps the trimmed result, which is then "".
        val dob: String                      = if (!match3D2DValueObject?.dateOfBirth.isNullOrEmpty()) normalizeDate(dateOfBirthFormatted, false)
                                                else dateOfBirthFormatted

        // The issue date is normalized only when present; otherwise it is "" and never passes
        // through the fallback handlers.
        val doi: String                      = if (!match3D2DValueObject?.dateOfIssue.isNullOrEmpty()) normalizeDate(match3D2DValueObject?.dateOfIssue, false)
                                                else ""

        // doe goes through normalizeDate as well, so "20Aug1980" and "20 Aug 1980" both give
        // "20/08/1980".
        return UserConfirmedValue(
            nationalId      = match3D2DValueObject?.nationalId ?: "",
            titleTh         = match3D2DValueObject?.titleTh ?: "",
            firstNameTh     = match3D2DValueObject?.firstNameTh ?: "",
            middleNameTh    = match3D2DValueObject?.middleNameTh ?: "",
            lastNameTh      = match3D2DValueObject?.lastNameTh ?: "",
            titleEn         = match3D2DValueObject?.titleEn ?: "",
            firstNameEn     = match3D2DValueObject?.firstNameEn ?: "",
            middleNameEn    = match3D2DValueObject?.middleNameEn ?: "",
            lastNameEn      = match3D2DValueObject?.lastNameEn ?: "",
            laserId         = match3D2DValueObject?.laserId ?: "",

            dateOfBirth = dob,
            dateOfIssue = doi,
            dateOfExpiry = normalizeDate(match3D2DValueObject?.dateOfExpiry, false)

        )
    }

    /**
     * Dates are normalized only when non-empty, else "". With requiresFullName, a non-empty
     * fullName is kept; otherwise titleTh, firstNameTh and lastNameTh are trimmed, blanks are
     * dropped and the rest are joined with spaces. For example, " T ", null and "L" give "T L",
     * and all blank gives null. Without requiresFullName, an empty fullName becomes null.
     */
    fun toPassportUserValue(passportValueObject: Match3D2DOcrData?, requiresFullName: Boolean): UserConfirmedValue {
        return UserConfirmedValue(
            nationalId      = null,
            titleTh         = null,
            firstNameTh     = null,
            middleNameTh    = null,
            lastNameTh      = null,
            titleEn         = null,
            firstNameEn     = null,
            middleNameEn    = null,
            lastNameEn      = null,
            laserId         = null,

            dateOfBirth = if(!passportValueObject?.dateOfBirth.isNullOrEmpty()) normalizeDate(passportValueObject?.dateOfBirth, false)  else "",
            dateOfIssue = if(!passportValueObject?.dateOfIssue.isNullOrEmpty()) normalizeDate(passportValueObject?.dateOfIssue, false)  else "",
            dateOfExpiry = if(!passportValueObject?.dateOfExpiry.isNullOrEmpty()) normalizeDate(passportValueObject?.dateOfExpiry, false)  else "",

            fullname        = if (requiresFullName) { if (!passportValueObject?.fullName.isNullOrEmpty()) passportValueObject?.fullName else listOf(passportValueObject?.titleTh, passportValueObject?.firstNameTh, passportValueObject?.lastNameTh).mapNotNull { part: String? -> part?.trim()?.takeIf { it.isNotEmpty() } }.joinToString(" ").takeIf { it.isNotEmpty() } } else { passportValueObject?.fullName.takeIf { !passportValueObject?.fullName.isNullOrEmpty() } },
            firstnameZone   = passportValueObject?.firstName,
            lastnameZone    = passportValueObject?.lastName,
            passportNumber  = passportValueObject?.passportId,
            secondaryId     = passportValueObject?.secondaryId,
            placeOfBirth    = passportValueObject?.placeOfBirth,
            nationality     = passportValueObject?.nationality,
            countryCode     = passportValueObject?.countryCode,
            passportType    = passportValueObject?.passportType,
            sex             = passportValueObject?.sex,
            height          = passportValueObject?.height,
            issuingAuthorityName = passportValueObject?.issuingAuthorityName,
            issuingAuthorityDepartment = passportValueObject?.issuingAuthorityDepartment,
        )
    }


    /**
     * A null date gives "". Flag "1" on "12 Aug 1980" gives " Aug 1980".
     */
    private fun trimDateByFlag(dateOfBirth: String?, dateOfBirthFlag: String?): String {
        try {
            return if (dateOfBirth != null) {
                //The flag tells how many leading characters to drop; unknown or missing flags give ""
                when (if (dateOfBirthFlag != null) dateOfBirthFlag else "") {
                    "0" -> dateOfBirth
                    "1" -> dateOfBirth.substring(2)
                    "2" -> dateOfBirth.substring(5)
                    else -> ""
                }
            } else ""
        } catch (e: StringIndexOutOfBoundsException) {
            // A date too short for its flag, such as "1980" with flag "2" (substring(5) on four
            // characters), gives "" instead of throwing.
            return ""
        }
    }

    /**
     * Normalize date from [dd MMM yyyy] "20 Aug 1980" ->  [dd/MM/yyyy] "20/08/1980"
     */
    fun normalizeDate(value: String?, isForSettingEditText: Boolean) : String {
        // A null value gives "" whatever isForSettingEditText is.
        if (value != null) {
            var dateVal: String = value
            // "20.Aug.1980", "20-Aug-1980" and "20 Aug 1980" all reduce to "20Aug1980" before
            // parsing.
            dateVal = dateVal.replace(".", "") // Remove dots
            dateVal = dateVal.replace(" ", "") // Remove space
            dateVal = dateVal.replace("-", "")
            return try {
                //ddMMMyyyy -> dd/mm/yyyy
                val df: DateFormat = SimpleDateFormat(DATE_FORMAT_DD_MMM_YYYY, Locale.US)
                // Strict parsing rejects impossible dates. "31Feb1980" would otherwise roll into
                // March; here it throws and falls to the length-based handlers.
                df.isLenient = false
                val date: Date = df.parse(dateVal) as Date
                // The "y" pattern prints the whole year, so "20Aug1980" becomes "20/08/1980".
                SimpleDateFormat(DATE_FORMAT_DD_MM_YYYY, Locale.US).format(date)
            } catch (pe: ParseException) {
                // The fallback is chosen by stripped length: 4 goes to year only ("1980" gives
                // "-/-/1980"), 7 goes to month and year, and any other length is split as a full
                // date.
                when (dateVal.length) {
                    4 -> {
                        formatYearOnly(dateVal, isForSettingEditText)
                    }
                    7 -> {
                        formatMonthYear(dateVal, isForSettingEditText)
                    }
                    else -> {
                        formatFullDate(dateVal, isForSettingEditText);
                    }
                }
            }
        } else return ""
    }

    /**
     * For example, "31Feb1980" splits into "31", "Feb" and "1980". The day check fails, so the
     * result is "" for normal use, or "/02/1980" when isForSettingEditText lets empty parts
     * through.
     */
    private fun formatFullDate(dateVal: String, isForSettingEditText: Boolean): String {
        var result: String
        try {
            // The parts are sliced from the end: the last four characters are the year, the three
            // before them the month, and whatever remains the day. Input shorter than seven
            // characters, such as "Aug80", throws and ends at the catch with "".
            val mmmm: String = dateVal.substring(dateVal.length - 7, dateVal.length - 4)
            val yyyy: String = dateVal.substring(dateVal.length - 4, dateVal.length)
            val dd: String =
                dateVal.substring(0, dateVal.length - 7)
            //Validate day against the month
            val day: String = try {
                // No year is given, so the day is checked in the formatter's default year. That
                // year is not a leap year, so "29/Feb" is rejected even when the real year is a
                // leap year.
                val formatter: DateFormat = SimpleDateFormat(DATE_FORMAT_DD_MMM, Locale.US)
                //By default, date parsing is lenient: If the input is not in the form used by this object's format method but can still be parsed as a date, then the parse succeeds.
                //change this setting to false to throw parse like java ParseException
                formatter.isLenient = false
                val dayDate: Date =
                    formatter.parse("$dd/$mmmm") as Date
                // Re-formatting pads the day to two digits, so "5" becomes "05".
                SimpleDateFormat(DATE_FORMAT_DD, Locale.US).format(dayDate)
            } catch (pe: ParseException) {
                // This return leaves formatFullDate at once with "". With isForSettingEditText the
                // day stays empty and the month and year are still processed.
                if (!isForSettingEditText) {
                    return ""
                }
                ""
            }
            //Convert to correct month format
            val monthNumber: String = try {
                // The month formatter is lenient by default and reads English abbreviations in the
                // US locale, so "Aug" gives "08".
                val monthDate: Date =
                    SimpleDateFormat(DATE_FORMAT_MMM, Locale.US).parse(mmmm) as Date
                SimpleDateFormat(DATE_FORMAT_MM, Locale.US).format(monthDate)
            } catch (pe: ParseException) {
                if (!isForSettingEditText) {
                    return ""
                }
                ""
            }
            //Validate Year
            val year: String = try {
                // The year is parsed and re-printed with "yyyy", so "1980" stays "1980"; text with
                // no leading digits throws and is handled below.
                SimpleDateFormat(
                    DATE_FORMAT_YYYY,
                    Locale.US
                ).format(
                    SimpleDateFormat(
                        DATE_FORMAT_YYYY,
                        Locale.US
                    ).parse(yyyy) as Date
                )
            } catch (pe: ParseException) {
                if (!isForSettingEditText) {
                    return ""
                }
                ""
            }
            // Parts that failed under isForSettingEditText stay empty but keep their slashes, so
            // the result always has two separators.
            result = "$day/$monthNumber/$year"
        } catch(ex: IndexOutOfBoundsException){
            // Covers only the slicing above; parse failures are handled in their own catches.
            result = ""
        }
        return result
    }

    /**
     * The "-/-/" prefix stands in for the missing day and month. A failed year gives "-/-/" for
     * edit text and "" otherwise.
     */
    private fun formatYearOnly(dateVal: String, isForSettingEditText: Boolean): String {
        var result: String
        //Validate YYYY
        result = try {
            val dFormat: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT_YYYY, Locale.US)
            "-/-/" + SimpleDateFormat(DATE_FORMAT_YYYY, Locale.US).format(dFormat.parse(dateVal) as Date)
        } catch (pe: ParseException) {
            if (isForSettingEditText) {
               "-/-/"
            } else {
                ""
            }
        }
        return result
    }

    /**
     * "Aug1980" parses with "MMMy" and re-prints as "08/1980", so the result is "-/08/1980".
     * Failure gives "-/" for edit text and "" otherwise.
     */
    private fun formatMonthYear(dateVal: String, isForSettingEditText: Boolean): String {
        var result: String
        // Validate MMMyyyy -> MM/yyyy
        result = try {
            val monthDate: Date =
                SimpleDateFormat(DATE_FORMAT_MMMY, Locale.US).parse(dateVal) as Date
            "-/" + SimpleDateFormat(
                DATE_FORMAT_MM_YYYY,
                Locale.US
            ).format(monthDate)
        } catch (pe: ParseException) {
            if (isForSettingEditText) {
                "-/"
            } else {
                ""
            }
        }
        return result
    }

    companion object {

        private const val DATE_FORMAT_YYYY: String = "yyyy"

        /**
         * A single "y" prints the full year, such as 1980, and is not cut to two digits.
         */
        private const val DATE_FORMAT_MM_YYYY: String = "MM/y"

        private const val DATE_FORMAT_DD_MM_YYYY: String = "dd/MM/y"

        /**
         * Matches input that has already been stripped of dots, spaces and hyphens, such as
         * "20Aug1980".
         */
        private const val DATE_FORMAT_DD_MMM_YYYY: String = "ddMMMyyyy"

        /**
         * Used with the slash that formatFullDate puts between day and month, as in "31/Feb".
         */
        private const val DATE_FORMAT_DD_MMM: String = "dd/MMM"

        private const val DATE_FORMAT_DD: String = "dd"

        private const val DATE_FORMAT_MM: String = "MM"

        private const val DATE_FORMAT_MMM: String = "MMM"

        /**
         * Reads a three-letter month followed directly by a year, the seven-character case in
         * normalizeDate.
         */
        private const val DATE_FORMAT_MMMY: String = "MMMy"
    }
}
