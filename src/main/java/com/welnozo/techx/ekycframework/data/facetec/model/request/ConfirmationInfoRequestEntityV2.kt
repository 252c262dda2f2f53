/*
 * Defines the JSON request body that confirms identity-document details. The outer class carries
 * optional check flags and a document type, and it always wraps a nested Data object with the
 * document's fields. Gson maps each property to the key named in its SerializedName annotation.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from stripping or renaming this class and its members, which Gson
 * reads by reflection. Every property except data defaults to null, and Gson's default settings
 * leave null properties out of the JSON. Data has no default, so the caller must always supply
 * one.
 */
@Keep
data class ConfirmationInfoRequestEntityV2(

    @SerializedName("checkExpiredIdCard")
    val checkExpiredIdCard: Boolean? = null,

    @SerializedName("checkDopa")
    val checkDopa: Boolean? = null,

    @SerializedName("documentType")
    val documentType: String? = null,

    @SerializedName("data")
    val data: Data,

    ) {

    /**
     * Data mixes fields for several document kinds, including ID-card fields such as laserId and
     * passport fields such as passportId and passportType. All fields are nullable, so one
     * instance fills in only what its document has. Dates and height are plain strings, and
     * nothing here checks their format.
     */
    @Keep
    data class Data(

        @SerializedName("nationalId")
        val nationalId: String? = null,

        @SerializedName("titleTh")
        val titleTh: String? = null,

        @SerializedName("titleEn")
        val titleEn: String? = null,

        @SerializedName("firstNameTh")
        val firstNameTh: String? = null,

        @SerializedName("firstNameEn")
        val firstNameEn: String? = null,

        @SerializedName("middleNameTh")
        val middleNameTh: String? = null,

        @SerializedName("middleNameEn")
        val middleNameEn: String? = null,

        @SerializedName("lastNameTh")
        val lastNameTh: String? = null,

        @SerializedName("lastNameEn")
        val lastNameEn: String? = null,

        @SerializedName("laserId")
        val laserId: String? = null,

        @SerializedName("dateOfBirth")
        val dateOfBirth: String? = null,

        @SerializedName("dateOfIssue")
        val dateOfIssue: String? = null,

        @SerializedName("dateOfExpiry")
        val dateOfExpiry: String? = null,

        @SerializedName("fullName")
        val fullName: String? = null,

        @SerializedName("firstName")
        val firstName: String? = null,

        @SerializedName("lastName")
        val lastName: String? = null,

        @SerializedName("passportId")
        val passportId: String? = null,

        @SerializedName("secondaryId")
        val secondaryId: String? = null,

        @SerializedName("placeOfBirth")
        val placeOfBirth: String? = null,

        @SerializedName("nationality")
        val nationality: String? = null,

        @SerializedName("countryCode")
        val countryCode: String? = null,

        @SerializedName("passportType")
        val passportType: String? = null,

        @SerializedName("sex")
        val sex: String? = null,

        @SerializedName("height")
        val height: String? = null,

        @SerializedName("issuingAuthorityName")
        val issuingAuthorityName: String? = null,

        @SerializedName("issuingAuthorityDepartment")
        val issuingAuthorityDepartment: String? = null,

        )

}
