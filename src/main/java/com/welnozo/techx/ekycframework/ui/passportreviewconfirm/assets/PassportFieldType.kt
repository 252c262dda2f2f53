package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.assets

/**
 * The passport review fields, in the order of the review form; the field watchers tell them apart
 * by ordinal.
 */
enum class PassportFieldType {
    PASSPORT_NUMBER,
    SURNAME,
    GIVEN_NAMES,
    NATIONALITY,
    SEX,
    PLACE_OF_BIRTH,
    COUNTRY_CODE,
    PERSONAL_ID_NUMBER,
    PASSPORT_TYPE,
    ISSUING_AUTHORITY_NAME,
    ISSUING_AUTHORITY_DEPARTMENT,
    FULL_NAME,
    HEIGHT,
}
