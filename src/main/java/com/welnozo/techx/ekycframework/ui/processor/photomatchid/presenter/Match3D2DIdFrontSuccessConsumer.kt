/*
 * Handles the front ID-scan match response by its code and data, and picks one of four outcomes: a
 * passport confirmation, an NFC confirmation, returning the scan result blob to FaceTec, or an
 * error. Every outcome except the blob path cancels the scan. Only the NFC-confirmation and error
 * paths clear preferences first.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.toPassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.PassportNfcMapper
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.OcrUserValueMapper
import io.reactivex.rxjava3.functions.Consumer

internal class Match3D2DIdFrontSuccessConsumer(private val presenter: PhotoMatchIdPresenterImpl,
                                               private val callback: FaceTecIDScanResultCallback?
) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(response: Any) {
        val frontResult: Match3D2DIdScanResponse = response as Match3D2DIdScanResponse
        // Only these three codes count as success; any other code, including null, falls to the
        // else branch and shows the response description as an error.
        when (val code: String? = frontResult.code) {
            "CUS-KYC-1000", "CUS-KYC-7102", "CUS-KYC-7105" -> {
                val data = frontResult.data
                // wasProcessed is compared with true, so both false and null take the error branch
                // below.
                if (data != null && data.wasProcessed == true) {
                    val nfcStatus = data.nfcStatus
                    // An nfcStatus of null or 0 continues the scan through onScanSuccess; any
                    // other value, for example 1, leads to a confirmation screen and the scan is
                    // cancelled.
                    if (nfcStatus != null && nfcStatus != 0) {
                        // With enableConfirmInfo on, the OCR and NFC data are merged into one
                        // passport display value. Preferences are kept here, and the confirmation
                        // is shown before the scan is cancelled.
                        if (presenter.pref.enableConfirmInfo) {
                            val userValue = data.ocrData.toPassportConfirmedValueDisplay(data.nfcData)
                            presenter.processor.showPassportConfirmation(userValue)
                            presenter.processor.cancelScan(callback = callback)
                            return
                        }
                        val ocrUserValueMapper = OcrUserValueMapper()
                                                // Preferences are cleared before cancelling. The NFC
                                                // confirmation receives the response description,
                                                // the OCR values mapped with false as the second
                                                // argument, and the mapped NFC values.
                                                PreferenceClearer.clearPreferences(presenter.pref)
                        presenter.processor.cancelScan(callback = callback)
                        presenter.processor.showNfcConfirmation(frontResult.description,
                                ocrUserValueMapper.toPassportUserValue(data.ocrData, false),
                                PassportNfcMapper.toUserNfcValue(data.nfcData))
                        return
                    } else {
                        // Returns the scan result blob to FaceTec through the callback; the scan
                        // is not cancelled and preferences are kept.
                        presenter.processor.onScanSuccess(callback, data.scanResultBlob)
                    }
                } else {
                    // Null data or an unprocessed scan is reported as an error with the response
                    // description, even though the code was a success code.
                    PreferenceClearer.clearPreferences(presenter.pref)
                    presenter.processor.cancelScan(callback = callback)
                    presenter.processor.showError(frontResult.description)
                }
            }
            else -> {
                PreferenceClearer.clearPreferences(presenter.pref)
                presenter.processor.cancelScan(callback = callback)
                presenter.processor.showError(frontResult.description)
            }
        }
    }
}
