/*
 * Checks the front-side ID scan response. Only CUS-KYC-1000, CUS-KYC-7102 and CUS-KYC-7105 with
 * data marked wasProcessed go on to the presenter's processScanResponse, along with the front
 * image from the original request. Every other response clears preferences, cancels the scan and
 * shows the description.
 */
package com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse
import io.reactivex.rxjava3.functions.Consumer

class FrontScanResponseConsumer<T : Any>(
    private val presenter: PhotoIdScanPresenter,
    private val request: Match3D2DIdScanFrontRequest,
    private val callback: FaceTecIDScanResultCallback?
) : Consumer<T> {
    @Throws(Throwable::class)
    override fun accept(t: T) {
        val response = t as Match3D2DIdScanResponse
        // Example: "CUS-KYC-9999" fails here at once. "CUS-KYC-7105" passes this check but still
        // fails below when data is null or wasProcessed is false.
        if (response.code != "CUS-KYC-1000" && response.code != "CUS-KYC-7102" && response.code != "CUS-KYC-7105") {
            PreferenceClearer.clearPreferences(presenter.pref)
            presenter.view.cancelScan(callback)
            presenter.view.showError(response.description)
        } else {
            if (response.data?.wasProcessed == true)
                // The request's front image is handed on so the presenter can keep it for the
                // back-side request.
                presenter.processScanResponse(request.idScanFrontImage, callback, response)
            else {
                PreferenceClearer.clearPreferences(presenter.pref)
                presenter.view.cancelScan(callback)
                presenter.view.showError(response.description)
            }
        }
    }
}
