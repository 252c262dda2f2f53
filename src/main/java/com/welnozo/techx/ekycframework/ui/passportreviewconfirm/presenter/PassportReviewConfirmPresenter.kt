/*
 * Checks passport review fields and submits the confirmed data. The three validators are pure
 * checks that accept null or empty input and otherwise match the whole string against a fixed
 * character set. submitConfirmation sends the request through the lazily built repository, shows
 * the activity's loading dialog while the call runs, then branches on the response code: success
 * returns the result to the activity, known codes show an inline date error or a dialog, and any
 * other code or error reports failure through HandleCallback and closes the activity.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorCodeMapper
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequestV2
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.PatternMatcher
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidationResult
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.regex.Pattern

/**
 * Presenter for the Passport Review Confirmation screen.
 *
 * Handles form validation and confirmation submission.
 *
 * @property view The [PassportReviewConfirmView] (Activity) for UI updates.
 * @property context Android context for string resources.
 * @property processScheduler RxJava scheduler for background work.
 * @property androidScheduler RxJava scheduler for UI thread callbacks.
 * @property repositoryProvider Supplies the repository on first use.
 * @see PassportReviewConfirmView
 */
class PassportReviewConfirmPresenter(private val view: PassportReviewConfirmView,
                                     private val context: Context,
                                     private val processScheduler: Scheduler,
                                     private val androidScheduler: Scheduler,
                                     private val repositoryProvider: () -> FaceTecRepository
) : FieldValidator {
    /**
     * Built from repositoryProvider on first read, which only submitConfirmation does, so
     * validating fields never creates the repository.
     */
    private val repository: FaceTecRepository by lazy { repositoryProvider() }
    /**
     * Holds the subscription from the latest submitConfirmation call; each new call replaces the
     * reference.
     */
    var disposable: Disposable? = null
    /**
     * Allows letters, digits, period, comma, apostrophe and space: "O'Neil, J." is VALID, while
     * "Anne-Marie" is VALIDATE_INVALID because of the hyphen. Null or empty is VALID, so
     * required-field checks happen elsewhere.
     */
    fun validateText(input: String?): ValidationResult {
        if (input.isNullOrEmpty()) return ValidationResult.VALID
        return if (input.isNotEmpty() && !PatternMatcher.matchesPattern(input, Pattern.compile("^[a-zA-Z0-9.,' ]+$"))) {
            ValidationResult.VALIDATE_INVALID
        } else {
            ValidationResult.VALID
        }
    }
    /**
     * Accepts only ASCII digits, so "170" passes while "170.5" or " 170" is VALIDATE_INVALID.
     */
    fun validateDigits(input: String?): ValidationResult {
        if (input.isNullOrEmpty()) return ValidationResult.VALID
        return if (input.isNotEmpty() && !PatternMatcher.matchesPattern(input, Pattern.compile("^[0-9]+$"))) {
            ValidationResult.VALIDATE_INVALID
        } else {
            ValidationResult.VALID
        }
    }

    /**
     * Accepts only ASCII letters, so "GBR" passes while a space, a digit or "é" gives
     * VALIDATE_INVALID.
     */
    fun validateLetters(input: String?): ValidationResult {
        if (input.isNullOrEmpty()) return ValidationResult.VALID
        return if (input.isNotEmpty() && !PatternMatcher.matchesPattern(input, Pattern.compile("^[a-zA-Z]+$"))) {
            ValidationResult.VALIDATE_INVALID
        } else {
            ValidationResult.VALID
        }
    }

    /**
     * Each step casts view to PassportReviewConfirmInfoActivity, so any other
     * PassportReviewConfirmView implementation throws ClassCastException once the subscription
     * starts. The loading dialog is dismissed in doOnSuccess or doOnError before the subscriber's
     * branches run.
     */
    fun submitConfirmation(request: ConfirmationInfoRequestV2, authenticatedHeaders: AuthenticatedHeaders) {
        disposable = repository.getConfirmationInfoV2(authenticatedHeaders, request)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe { (view as PassportReviewConfirmInfoActivity).loadingDialog.value.show() }
            .doOnSuccess { (view as PassportReviewConfirmInfoActivity).loadingDialog.value.dismiss() }
            .doOnError { (view as PassportReviewConfirmInfoActivity).loadingDialog.value.dismiss() }
            .subscribe(
                { result ->
                    when (result.code) {
                        "CUS-KYC-1000" -> (view as PassportReviewConfirmInfoActivity).finishWithResult(
                            result
                        )
                        "CUS-KYC-3004" -> {
                            // This code leaves the screen open and marks the expiry date as the
                            // problem.
                            val errMsg = context.resources.getString(R.string.Ekyc_review_passport_expire_within_seven_days)
                            (view as PassportReviewConfirmInfoActivity).apply {
                                // Flags the day, month and year expiry fields together, casting
                                // the lazily held error views to TextView and LinearLayout.
                                PassportReviewConfirmInfoActivity.showDateError(
                                    expiryDayEditText,
                                    expiryMonthEditText,
                                    expiryYearEditText,
                                    (dateErrorText.value as TextView),
                                    dateErrorLayout.value as LinearLayout,
                                    errMsg
                                )
                            }
                        }
                        "CUS-KYC-7202" -> {
                            // Codes 7202 and 7201 both hand the result to showConfirmDialog,
                            // differing only in the message.
                            val errMsgForLimitReached = context.resources.getString(R.string.Ekyc_passport_verification_limit_reached)
                            (view as PassportReviewConfirmInfoActivity).showConfirmDialog(
                                errMsgForLimitReached,
                                result
                            )

                        }
                        "CUS-KYC-7201" -> {
                            val errMsgForVerificationFailed = context.resources.getString(R.string.Ekyc_passport_verification_fail)
                            (view as PassportReviewConfirmInfoActivity).showConfirmDialog(errMsgForVerificationFailed, result)
                        }
                        else -> {
                            // Report the mapped failure to the host app and close the screen
                            val description = ErrorCodeMapper.lookupErrorMessage(result.code)
                            val activity = view as PassportReviewConfirmInfoActivity
                            // When ocrResultsCallback is null the safe call skips reporting, but
                            // finish still runs, so the screen closes without the host app being
                            // told.
                            HandleCallback.ocrResultsCallback?.onSuccess(false, description, null, null, null, null)
                            activity.finish()
                        }
                    }
                },
                { error ->
                    val errorMessage = ErrorMessageResolver.resolveErrorMessage(error)
                    val activity = view as PassportReviewConfirmInfoActivity
                    // Any error from the repository call takes the same exit as an unknown code,
                    // with ErrorMessageResolver supplying the message.
                    HandleCallback.ocrResultsCallback?.onSuccess(false, errorMessage, null, null, null, null)
                    activity.finish()
                }
            )
    }



}
