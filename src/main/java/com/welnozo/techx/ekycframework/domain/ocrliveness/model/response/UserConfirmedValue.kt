/*
 * Carries identity-document fields, namely Thai and English names, card dates and passport
 * details, as one Parcelable value for passing between Android components.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field is a nullable var that defaults to null, so an instance starts empty and only the
 * fields a given document provides need setting; Parcelize generates the parcel write and read.
 */
@Parcelize
data class UserConfirmedValue(
    var nationalId: String? = null,
    var titleTh: String? = null,
    var firstNameTh: String? = null,
    var middleNameTh: String? = null,
    var lastNameTh: String? = null,
    var titleEn: String? = null,
    var firstNameEn: String? = null,
    var middleNameEn: String? = null,
    var lastNameEn: String? = null,
    var dateOfBirth: String? = null,
    var dateOfIssue: String? = null,
    var dateOfExpiry: String? = null,
    var laserId: String? = null,
    var fullname: String? = null,
    var firstnameZone: String? = null,
    var lastnameZone: String? = null,
    var passportNumber: String? = null,
    var secondaryId: String? = null,
    var placeOfBirth: String? = null,
    var nationality: String? = null,
    var countryCode: String? = null,
    var passportType: String? = null,
    var sex: String? = null,
    var height: String? = null,
    var issuingAuthorityName: String? = null,
    var issuingAuthorityDepartment: String? = null,
    ) : Parcelable
