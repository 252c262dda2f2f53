/*
 * Declares what the review screen needs from its presenter: sending a confirmation request with
 * its authenticated headers, and four field checks that each take a possibly null string and
 * return a ValidationResult.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequestV2
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidationResult

/**
 * The review screen's checks and its confirmation request.
 */
interface ReviewInformationContract {
    fun requestConfirmation(request: ConfirmationInfoRequestV2, authenticatedHeaders: AuthenticatedHeaders)

    fun validateThaiId(thaiId: String?): ValidationResult

    fun validateNumeric(field: String?): ValidationResult

    fun validateText(field: String?): ValidationResult

    fun validateLaserCode(laserCode: String?): ValidationResult
}
