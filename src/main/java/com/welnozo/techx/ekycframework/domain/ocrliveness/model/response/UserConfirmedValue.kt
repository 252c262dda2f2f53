package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is mutable and defaults to null, so fields can be set one at a time. Parcelize
 * carries all of them.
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
    ) : Parcelable
