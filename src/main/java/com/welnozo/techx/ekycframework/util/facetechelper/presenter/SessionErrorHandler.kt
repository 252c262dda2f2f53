/*
 * Handles a failed session request started by startSession. It prints the stack trace, clears the
 * stored preferences and reports failure to the caller-facing callback chosen by feature. The
 * message it sends is derived from the throwable by ErrorMessageResolver.
 */
package com.welnozo.techx.ekycframework.util.facetechelper.presenter

import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.util.CallbackUtils
import com.welnozo.techx.ekycframework.util.facetechelper.model.FaceTecFeature
import io.reactivex.rxjava3.functions.Consumer

class SessionErrorHandler:Consumer<Throwable>{
    val presenter:FaceTecPresenterImpl
    val feature:FaceTecFeature
    val preferences:EkycPreferences
    constructor(presenter:FaceTecPresenterImpl,feature:FaceTecFeature,preferences:EkycPreferences){
        this.presenter=presenter
        this.feature=feature
        this.preferences=preferences
    }
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        PreferenceClearer.clearPreferences(preferences)
        // Only LIVENESS goes to the liveness callback. OCRLIVENESS and all other features go to
        // the OCR callback with no data, and an unset callback means no report.
        if (feature == FaceTecFeature.LIVENESS) {
            HandleCallback.livenessCheckCallback?.onResult(
                false, ErrorMessageResolver.resolveErrorMessage(throwable)
            )
        } else {
            HandleCallback.ocrResultsCallback?.let {
                CallbackUtils.notifyOcrResult(it,
                    false,
                    ErrorMessageResolver.resolveErrorMessage(throwable),
                    null
                )
            }
        }
    }
}
