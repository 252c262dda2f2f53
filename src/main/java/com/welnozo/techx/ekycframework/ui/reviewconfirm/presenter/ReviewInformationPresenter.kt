/*
 * Drives the review-and-confirm screen: it sends the confirmation request and checks the fields
 * the user can edit. requestConfirmation runs the repository call on processScheduler and delivers
 * on androidScheduler. It hands each stage to the consumer classes, which cast view back to
 * ReviewInformationEkycActivity, so view must be that activity. The validate methods map a
 * nullable string to a ValidationResult, testing emptiness first and then format, length or
 * checksum in a fixed order, so the first rule that fails decides the result.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import android.content.Context

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequestV2
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.NameValidator
import com.welnozo.techx.ekycframework.ui.base.presenter.BasePresenter
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidationResult

import io.reactivex.rxjava3.core.Scheduler

import java.util.regex.Pattern

class ReviewInformationPresenter(
    val view: ReviewInformationView,
    pref: EkycPreferences,
    val context: Context,
    val processScheduler: Scheduler,
    val androidScheduler: Scheduler,
    val repository: FaceTecRepository
) : BasePresenter(pref), ReviewInformationContract {

    override fun requestConfirmation(request: ConfirmationInfoRequestV2, authenticatedHeaders: AuthenticatedHeaders) {
        // observeOn sits above the doOnSuccess, doOnError and subscribe consumers, so they touch
        // the activity on androidScheduler; the loading dialog is hidden before the result
        // consumers run.
        repository.getConfirmationInfoV2(authenticatedHeaders, request)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe(LoadingShowConsumer(this@ReviewInformationPresenter))
            .doOnSuccess(HideLoadingOnSuccessConsumer(this@ReviewInformationPresenter))
            .doOnError(HideLoadingOnErrorConsumer(this@ReviewInformationPresenter))
            .subscribe(ConfirmationResultConsumer(this@ReviewInformationPresenter),ConfirmationErrorConsumer(this@ReviewInformationPresenter))

    }

    override fun validateThaiId(thaiId: String?): ValidationResult {
        val replacedThaiId = thaiId?.replace("-", "")
        // Dashes are stripped before the length and digit checks, but the emptiness test uses the
        // raw input, so "---" yields LENGTH rather than NULL_OR_EMPTY.
        return if (thaiId.isNullOrEmpty()) {
            // NULL_OR_EMPTY
            ValidationResult.NULL_OR_EMPTY
        } else if (replacedThaiId != null && replacedThaiId!!.length < 13) {
            // LENGTH
            ValidationResult.LENGTH
        } else {
            // Only strings made entirely of ASCII digits reach the checksum; a 13-character id
            // that contains a letter gives VALIDATE_INVALID.
            val pattern = Pattern.compile("^[0-9]+$")
            if (replacedThaiId == null || !pattern.matcher(replacedThaiId).matches()) {
                // VALIDATE_INVALID
                return ValidationResult.VALIDATE_INVALID
            }
            // Checksum: weighted sum of the first 12 digits against the 13th digit
            val citizenId = replacedThaiId ?: ""
            val valid: Boolean = try {
                var sum = 0
                // Over indices 0..11 of a 13-digit id the weights run from 13 down to 2; for
                // 123456789012 the sum is 352.
                for (i in 0..citizenId.length - 2) {
                    sum += citizenId[i].digitToInt() * (13 - i)
                }
                val check = 11 - sum % 11
                // A check of 10 or 11 is folded to a single digit. With sum 352, 352 % 11 = 0, so
                // check = 11, the expected digit is 1 - 0 = 1, and 1234567890121 passes; a
                // remainder of 1 gives check 10 and expected digit 0.
                val correctCheck = if (check >= 10) 1 - sum % 11 else check
                correctCheck == citizenId[12].digitToInt()
            } catch (e: Exception) {
                // Any exception thrown during the checksum counts as a mismatch and leads to
                // INVALID_ID_SUM.
                false
            }
            if (!valid) {
                // INVALID_ID_SUM
                ValidationResult.INVALID_ID_SUM
            } else {
                // VALID
                ValidationResult.VALID
            }

        }
    }

    override fun validateNumeric(field: String?): ValidationResult {
        return if (field.isNullOrEmpty()) {
            ValidationResult.NULL_OR_EMPTY
        } else {
            // A non-empty field is accepted only if NameValidator.isValidEnglishName accepts it.
            if (NameValidator.isValidEnglishName(field)) {
                ValidationResult.VALID
            } else {
                ValidationResult.VALIDATE_INVALID
            }
        }
    }

    override fun validateText(field: String?): ValidationResult {
        return if (field.isNullOrEmpty()) {
            ValidationResult.NULL_OR_EMPTY
        } else {
            // Same shape as validateNumeric, but it delegates to NameValidator.isValidThaiName.
            if (NameValidator.isValidThaiName(field)) {
                ValidationResult.VALID
            } else {
                ValidationResult.VALIDATE_INVALID
            }
        }
    }

    override fun validateLaserCode(laserCode: String?): ValidationResult {
        // Dashes are removed before the emptiness test, so an input made only of dashes gives
        // NULL_OR_EMPTY here, unlike in validateThaiId.
        val laser = laserCode?.replace("-", "")
        return if (laser.isNullOrEmpty()) {
            // NULL_OR_EMPTY
            ValidationResult.NULL_OR_EMPTY
        } else {
            // The checks run in order: characters first (uppercase A-Z and digits only, else
            // WRONG_LETTER), then shape, then length; lowercase "ab12" gives WRONG_LETTER.
            if (laser.let { Pattern.compile("^[A-Z0-9]+$").matcher(it).matches() }) {
                // The shape allows two letters plus up to ten digits, or one or two letters alone.
                // Partial input such as "A" or "AB123" therefore passes and is graded by length,
                // while "A1" gives VALIDATE_INVALID.
                if (laser.let { Pattern.compile("^([A-Z]{2}[0-9]{0,10}|[A-Z]{1,2})$").matcher(it).matches() }) {
                    // The shape caps the length at 12, so VALID needs exactly two letters and ten
                    // digits, as in AB1234567890; anything shorter is LENGTH.
                    if (laser.length < 12) {
                        // LENGTH
                        ValidationResult.LENGTH
                    } else {
                        // VALID
                        ValidationResult.VALID
                    }
                } else {
                    // VALIDATE_INVALID
                    ValidationResult.VALIDATE_INVALID
                }
            } else {
                // WRONG_LETTER
                ValidationResult.WRONG_LETTER
            }
        }


    }

}
