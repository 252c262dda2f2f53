/*
 * Handles a failed enrollment request by casting the error to Throwable, clearing the stored
 * preferences and then reporting a resolved message to the presenter's view through onError.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer

import io.reactivex.rxjava3.functions.Consumer

internal class EnrollmentErrorConsumer(
    private val presenter: EnrollmentPresenter,
    private val resultCallback: FaceTecFaceScanResultCallback?
) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(any: Any) {
        // Any value that is not a Throwable makes this cast throw ClassCastException.
        val t = any as Throwable
        PreferenceClearer.clearPreferences(presenter.pref);
        presenter.processor.onError(resultCallback,ErrorMessageResolver.resolveErrorMessage(t))
    }
}
