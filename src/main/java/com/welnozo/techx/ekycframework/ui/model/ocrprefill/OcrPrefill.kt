/*
 * Holds one nullable Boolean flag per named field, as a plain value object with no logic of its
 * own. Any flag not passed at construction is true, so a default instance has every flag set.
 */
package com.welnozo.techx.ekycframework.ui.model.ocrprefill

/**
 * A flag may also be null, which is distinct from false. As a data class, equality and copy()
 * cover all 26 flags, so copy(sexFlag = false) clears that one flag and keeps the rest.
 */
data class OcrPrefill(
    val titleThFlag: Boolean? = true,
    val titleEnFlag: Boolean? = true,
    val firstNameThFlag: Boolean? = true,
    val firstNameEnFlag: Boolean? = true,
    val lastNameThFlag: Boolean? = true,
    val lastNameEnFlag: Boolean? = true,
    val dateOfBirthFlag: Boolean? = true,
    val dateOfIssueFlag: Boolean? = true,
    val dateOfExpiryFlag: Boolean? = true,
    val laserIdFlag: Boolean? = true,
    val passportIdFlag: Boolean? = true,
    val firstNameFlag: Boolean? = true,
    val lastNameFlag: Boolean? = true,
    val passportDateOfBirthFlag: Boolean? = true,
    val nationalityFlag: Boolean? = true,
    val sexFlag: Boolean? = true,
    val placeOfBirthFlag: Boolean? = true,
    val countryCodeFlag: Boolean? = true,
    val passportDateOfIssueFlag: Boolean? = true,
    val passportDateOfExpiryFlag: Boolean? = true,
    val secondaryIdFlag: Boolean? = true,
    val passportTypeFlag: Boolean? = true,
    val issuingAuthorityNameFlag: Boolean? = true,
    val issuingAuthorityDepartmentFlag: Boolean? = true,
    val fullNameFlag: Boolean? = true,
    val heightFlag: Boolean? = true
)
