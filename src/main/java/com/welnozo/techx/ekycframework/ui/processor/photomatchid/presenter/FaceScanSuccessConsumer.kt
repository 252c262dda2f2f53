/*
 * Success handler for a face enrollment response. Only code CUS-KYC-1000 with data.wasProcessed
 * true lets the face scan proceed with the returned blob. Any other response clears preferences,
 * shows the response description as an error and cancels the face-scan callback.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DResponse

import io.reactivex.rxjava3.functions.Consumer

internal class FaceScanSuccessConsumer(
    private val presenter: PhotoMatchIdPresenterImpl,
    private val callback: FaceTecFaceScanResultCallback?
) : Consumer<Any> {
    override fun accept(t: Any) {
        val enrollment3DResponse = t as Enrollment3DResponse
        // A CUS-KYC-1000 response whose data is null fails the wasProcessed check and takes the
        // error path.
        if (enrollment3DResponse.code == "CUS-KYC-1000" && enrollment3DResponse?.data?.wasProcessed == true) {
            presenter.processor.proceedFaceScan(callback, enrollment3DResponse.data.scanResultBlob)
        } else {
            PreferenceClearer.clearPreferences(presenter.pref)
            presenter.processor.showError(enrollment3DResponse.description)
            presenter.processor.cancelFaceScan(callback)
        }
    }
}
