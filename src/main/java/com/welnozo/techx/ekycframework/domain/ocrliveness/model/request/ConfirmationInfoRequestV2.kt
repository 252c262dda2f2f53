/*
 * Holds a request body that pairs optional check flags and a document type with a nested set of
 * identity details, all built as plain immutable values. Both classes carry @Keep, so code
 * shrinking does not remove or rename them.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.request

import androidx.annotation.Keep

/**
 * Only data lacks a default and must always be passed; each flag and documentType defaults to null
 * when the caller omits it.
 */
@Keep
data class ConfirmationInfoRequestV2(
    val checkExpiredIdCard: Boolean? = null,
    val checkDopa: Boolean? = null,
    val documentType: String? = null,
    val data: Data,
    ) {
    /**
     * Data mixes Thai and English name fields, card fields such as laserId, and passport fields.
     * Every field defaults to null, and dates and height stay plain strings that nothing here
     * checks.
     */
    @Keep
    data class Data(
        val nationalId: String? = null,
        val titleTh: String? = null,
        val titleEn: String? = null,
        val firstNameTh: String? = null,
        val firstNameEn: String? = null,
        val middleNameTh: String? = null,
        val middleNameEn: String? = null,
        val lastNameTh: String? = null,
        val lastNameEn: String? = null,
        val laserId: String? = null,
        val dateOfBirth: String? = null,
        val dateOfIssue: String? = null,
        val dateOfExpiry: String? = null,
        val fullName: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val passportId: String? = null,
        val secondaryId: String? = null,
        val placeOfBirth: String? = null,
        val nationality: String? = null,
        val countryCode: String? = null,
        val passportType: String? = null,
        val sex: String? = null,
        val height: String? = null,
        val issuingAuthorityName: String? = null,
        val issuingAuthorityDepartment: String? = null,
    )
}
