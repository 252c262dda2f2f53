package com.welnozo.techx.ekycframework.ui.reviewconfirm.model

/**
 * Which ID-card fields the review screen shows; set from the client's OcrPrefill.
 */
object DisplayFieldFlags {
    var laserIdFlag = true
    var dateOfBirthFlag = true
    var dateOfExpiryFlag = true
    var dateOfIssueFlag = true
    var firstNameEnFlag = true
    var firstNameThFlag = true
    var lastNameEnFlag = true
    var lastNameThFlag = true
    var titleEnFlag = true
    var titleThFlag = true
}
