/*
 * Holds the document fields read from one OCR match response as plain nullable strings, filled by
 * Gson from the JSON keys named in each SerializedName annotation. Names come in separate Th and
 * En variants alongside untagged ones, and ID-card and passport fields share the one flat class.
 * Dates and height stay unparsed text here.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops R8 or ProGuard from stripping or renaming the fields Gson reads by reflection. Every
 * property is nullable because Gson leaves any missing JSON key as null without checking Kotlin's
 * non-null types.
 */
@Keep
data class Match3D2DOcrDataEntity(
    @SerializedName("nationalId")
    val nationalId: String?,


    @SerializedName("titleTh")
    val titleTh: String?,

    @SerializedName("titleEn")
    val titleEn: String?,

    @SerializedName("firstNameTh")
    val firstNameTh: String?,

    @SerializedName("middleNameTh")
    val middleNameTh: String?,

    @SerializedName("lastNameTh")
    val lastNameTh: String?,

    @SerializedName("firstNameEn")
    val firstNameEn: String?,

    @SerializedName("middleNameEn")
    val middleNameEn: String?,

    @SerializedName("lastNameEn")
    val lastNameEn: String?,

    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,

    @SerializedName("dateOfBirthFlag")
    val dateOfBirthFlag: String?,

    @SerializedName("dateOfIssue")
    val dateOfIssue: String?,

    @SerializedName("dateOfExpiry")
    val dateOfExpiry: String?,

    @SerializedName("laserId")
    val laserId: String?,

    @SerializedName("fullName")
    val fullName: String?,

    @SerializedName("firstName")
    val firstName: String?,

    @SerializedName("lastName")
    val lastName: String?,

    @SerializedName("passportId")
    val passportId: String?,

    @SerializedName("secondaryId")
    val secondaryId: String?,

    @SerializedName("placeOfBirth")
    val placeOfBirth: String?,

    @SerializedName("nationality")
    val nationality: String?,

    @SerializedName("countryCode")
    val countryCode: String?,

    @SerializedName("passportType")
    val passportType: String?,

    @SerializedName("sex")
    val sex: String?,

    @SerializedName("height")
    val height: String?,

    @SerializedName("issuingAuthorityName")
    val issuingAuthorityName: String?,

    @SerializedName("issuingAuthorityDepartment")
    val issuingAuthorityDepartment: String?
)
