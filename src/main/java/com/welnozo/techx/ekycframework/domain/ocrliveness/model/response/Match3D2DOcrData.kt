/*
 * Response model made of nullable strings only; dates, height and flags stay raw text with no
 * parsing or checks, so any field may be null when absent.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import androidx.annotation.Keep

@Keep
data class Match3D2DOcrData(
    val nationalId: String?,
    val titleTh: String?,
    val titleEn: String?,
    val firstNameTh: String?,
    val middleNameTh: String?,
    val lastNameTh: String?,
    val firstNameEn: String?,
    val middleNameEn: String?,
    val lastNameEn: String?,
    val dateOfBirth: String?,
    val dateOfBirthFlag: String?,
    val dateOfIssue: String?,
    val dateOfExpiry: String?,
    val laserId: String?,
    val fullName: String?,
    val firstName: String?,
    val lastName: String?,
    val passportId: String?,
    val secondaryId: String?,
    val placeOfBirth: String?,
    val nationality: String?,
    val countryCode: String?,
    val passportType: String?,
    val sex: String?,
    val height: String?,
    val issuingAuthorityName: String?,
    val issuingAuthorityDepartment: String?,
)
