/*
 * Handles the enrollment response. Only code CUS-KYC-1000 with non-null data whose wasProcessed is
 * true counts as success and passes scanResultBlob to the view. Every other path reports
 * response.description through onError, and each of the four branches clears preferences before
 * notifying the view.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DResponse

import io.reactivex.rxjava3.functions.Consumer

internal class EnrollmentSuccessConsumer(
    private val presenter: EnrollmentPresenter,
    private val resultCallback: FaceTecFaceScanResultCallback?
) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(any: Any) {
        val response = any as Enrollment3DResponse
        // Putting the literal first keeps the check false rather than failing when response.code
        // is null.
        if ("CUS-KYC-1000" == response.code) {
            /* Data object handling with null checks */
            response.data?.let { data ->
                if (data.wasProcessed == true) {
                    PreferenceClearer.clearPreferences(presenter.pref);
                    val sessionToken = data.scanResultBlob
                    // A null blob is sent as an empty string.
                    presenter.processor.onSuccess(resultCallback, sessionToken ?: "")
                } else {
                    PreferenceClearer.clearPreferences(presenter.pref);
                    presenter.processor.onError(resultCallback, response.description)
                }
            } ?: run {
                // Reached when the code matches but data is null.
                PreferenceClearer.clearPreferences(presenter.pref);
                presenter.processor.onError(resultCallback, response.description)
            }
        } else {
            PreferenceClearer.clearPreferences(presenter.pref);
            presenter.processor.onError(resultCallback, response.description)
       }
    }
}
