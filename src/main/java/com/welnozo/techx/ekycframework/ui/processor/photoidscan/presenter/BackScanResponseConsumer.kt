/*
 * Decides what happens after the back-side ID scan response arrives on the Android scheduler. A
 * processed CUS-KYC-1000 response ends the scan with a confirmation screen. A processed
 * CUS-KYC-7102 or CUS-KYC-7105 response lets FaceTec continue with the returned blob. Every other
 * case clears preferences, cancels and shows the response description.
 */
package com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.Match3D2DOcrMapper
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.OcrUserValueMapper
import io.reactivex.rxjava3.functions.Consumer

class BackScanResponseConsumer<T : Any>(
    private val presenter: PhotoIdScanPresenter,
    private val callback: FaceTecIDScanResultCallback?
) : Consumer<T> {
    @Throws(Throwable::class)
    override fun accept(t: T) {
        val response = t as Match3D2DIdScanResponse
        // Example: code "CUS-KYC-1000" with wasProcessed true enters here. The same code with
        // wasProcessed false or null data falls through to the final else.
        if (response.code == "CUS-KYC-1000" && response.data?.wasProcessed == true) {
            // The passport confirmation path cancels the scan but keeps the preferences, while the
            // other path clears them before it shows the confirmation.
            if (presenter.passportMode && presenter.pref.enableConfirmInfo) {
                val displayValue =
                    Match3D2DOcrMapper.toUserConfirmedValueDisplay(response.data.ocrData)
                presenter.view.showUserConfirmation(displayValue)
                presenter.view.cancelScan(callback)
            } else {
                val userValueMapper = OcrUserValueMapper()
                PreferenceClearer.clearPreferences(presenter.pref)
                presenter.view.cancelScan(callback)
                presenter.view.showConfirmation(response.description, userValueMapper.toUserConfirmedValue(response.data.ocrData))
            }
        } else if (response.code == "CUS-KYC-7102" || response.code == "CUS-KYC-7105") {
            // A processed 7102 or 7105 response keeps the session going, and the preferences are
            // not cleared.
            if (response.data?.wasProcessed == true)
                presenter.view.onScanSuccess(callback, response.data.scanResultBlob)
            else {
                PreferenceClearer.clearPreferences(presenter.pref)
                presenter.view.cancelScan(callback)
                presenter.view.showError(response.description)
            }
        } else {
            PreferenceClearer.clearPreferences(presenter.pref)
            presenter.view.cancelScan(callback)
            presenter.view.showError(response.description)
        }
    }
}
