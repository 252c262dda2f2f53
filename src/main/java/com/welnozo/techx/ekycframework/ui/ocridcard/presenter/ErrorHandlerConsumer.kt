/*
 * Handles errors from the OCR ID card requests by clearing stored preferences and closing
 * OcrIdCardActivity with a short message chosen from the error. It reaches the activity by casting
 * the presenter's view, so the view must be an OcrIdCardActivity or the cast throws. Both branches
 * clear the preferences before finishing.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter

import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.ui.ocridcard.activity.OcrIdCardActivity
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class ErrorHandlerConsumer(val presenter: OcrIdCardPresenter) : Consumer<Throwable> {

    override fun accept(error: Throwable) {

        val activity = presenter.view as OcrIdCardActivity
        val preferences = activity.presenter.preferences

        when (error) {
            is HttpException -> {
                PreferenceClearer.clearPreferences(preferences)
                // Map the HTTP status code to the message returned to the caller
                when (error.response()?.code().toString()) {
                    "401" -> {
                        activity.finishWithResult("Invalid token or token expired")
                    }
                    "504" -> {
                        activity.finishWithResult("Timeout")
                    }
                    else -> {
                        activity.finishWithResult("Unable to process")
                    }
                }
            }
            else -> {
                // Any Throwable other than HttpException gets the same generic message.
                PreferenceClearer.clearPreferences(preferences)
                activity.finishWithResult("Unable to process")
            }
        }
    }
}
