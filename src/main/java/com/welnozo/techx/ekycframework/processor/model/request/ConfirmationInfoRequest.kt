/*
 * Pairs two check flags with the person details to confirm, and declares no serialized names, so
 * its property names stand as written.
 */
package com.welnozo.techx.ekycframework.processor.model.request

data class ConfirmationInfoRequest(
    val checkExpiredIdCard: Boolean,
    val checkDopa: Boolean,
    val data: Data
) {
    /**
     * Every field defaults to an empty string, so a Data built without arguments holds blanks
     * rather than nulls.
     */
    data class Data(
        val nationalId: String = "",
        val titleTh: String = "",
        val titleEn: String = "",
        val firstNameTh: String = "",
        val firstNameEn: String = "",
        val middleNameTh: String = "",
        val middleNameEn: String = "",
        val lastNameTh: String = "",
        val lastNameEn: String = "",
        val dateOfBirth:  String = "",
        val dateOfIssue: String = "",
        val dateOfExpiry: String = "",
        val laserId: String =""
    )
}
