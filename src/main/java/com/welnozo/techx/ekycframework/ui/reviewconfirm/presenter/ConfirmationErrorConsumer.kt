/*
 * Handles a failed confirmation request. It turns the throwable into a message through
 * ErrorMessageResolver, clears stored preferences through the activity's commonUseCase, and
 * reports success=false with that message to the OCR results callback when one is set. It then
 * finishes the activity, and the presenter's view must be a ReviewInformationEkycActivity or the
 * cast throws.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity

import io.reactivex.rxjava3.functions.Consumer

class ConfirmationErrorConsumer(val presenter: ReviewInformationPresenter) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val message = ErrorMessageResolver.resolveErrorMessage(e)

        (presenter.view as ReviewInformationEkycActivity).apply {

            PreferenceClearer.clearPreferences(commonUseCase.value)
            HandleCallback.ocrResultsCallback?.onSuccess(false, message, null, null)
            finish()
        }
    }
}
