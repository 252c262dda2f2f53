/*
 * Holds one on/off switch per passport field, each starting true; being a singleton object, a
 * value set once stays for every later read in the same process until it is set again.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.model

/**
 * Which passport fields the passport review screen shows; set from the client's OcrPrefill.
 */
object PassportDisplayFieldFlags {
    var passportIdFlag = true
    var firstNameFlag = true
    var lastNameFlag = true
    var passportDateOfBirthFlag = true
    var nationalityFlag = true
    var sexFlag = true
    var placeOfBirthFlag = true
    var countryCodeFlag = true
    var passportDateOfIssueFlag = true
    var passportDateOfExpiryFlag = true
    var secondaryIdFlag = true
    var passportTypeFlag = true
    var issuingAuthorityNameFlag = true
    var issuingAuthorityDepartmentFlag = true
    var fullNameFlag = true
    var heightFlag = true
}
