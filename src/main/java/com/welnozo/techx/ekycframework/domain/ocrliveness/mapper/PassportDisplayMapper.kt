/*
 * Builds the passport review display model from OCR match data and optional NFC data. Missing text
 * fields become empty strings, and each date goes through toDisplayDate, so a missing or
 * unparseable date also shows as empty.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.mapper

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DOcrData
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.PassportNfcData
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Null receiver: text fields become empty, passportNumber stays null.
 */
fun Match3D2DOcrData?.toPassportConfirmedValueDisplay(
    passportNfc: PassportNfcData?
) = PassportConfirmedValueDisplay(
    passportNumber = this?.passportId,
    surname = this?.lastName.orEmpty(),
    givenNames = this?.firstName.orEmpty(),
    dateOfBirth = this?.dateOfBirth.toDisplayDate(),
    nationality = this?.nationality.orEmpty(),
    sex = this?.sex.orEmpty(),
    placeOfBirth = this?.placeOfBirth.orEmpty(),
    countryCode = this?.countryCode.orEmpty(),
    dateOfIssue = this?.dateOfIssue.toDisplayDate(),
    dateOfExpiry = this?.dateOfExpiry.toDisplayDate(),
    personalIdNumber = this?.secondaryId.orEmpty(),
    passportType = this?.passportType.orEmpty(),
    issuingAuthorityName = this?.issuingAuthorityName.orEmpty(),
    issuingAuthorityDepartment = this?.issuingAuthorityDepartment.orEmpty(),
    fullName = this?.fullName.orEmpty(),
    height = this?.height.orEmpty(),
    nfcData = passportNfc
)

fun String?.toDisplayDate(): String {
    if (isNullOrEmpty()) return ""
    return try {
        // Separators are removed so that dotted, spaced and hyphenated forms all match one
        // pattern. For example, "12 Jan 2030" or "12-Jan-2030" becomes "12Jan2030", which is
        // printed as 12/01/2030.
        val cleaned = replace(".", "").replace(" ", "").replace("-", "")
        // Because parsing is not lenient, an impossible date such as 31Feb2030 throws
        // ParseException, and the function returns an empty string.
        SimpleDateFormat("ddMMMyyyy", Locale.US).apply { isLenient = false }
            .parse(cleaned)
            ?.let { SimpleDateFormat("dd/MM/yyyy", Locale.US).format(it) }
            .orEmpty()
    } catch (e: ParseException) {
        ""
    }
}
