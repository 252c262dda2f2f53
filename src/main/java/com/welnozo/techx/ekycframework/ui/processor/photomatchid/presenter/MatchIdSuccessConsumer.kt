/*
 * Routes an ID-match response to one of several outcomes. A processed CUS-KYC-1000 response opens
 * a passport or ID-card review screen when the stored enableConfirmInfo flag is set. When the flag
 * is not set, it clears preferences and hands the mapped values straight to the host. Codes
 * CUS-KYC-7102 and CUS-KYC-7105 with processed data let the scan continue with the returned blob.
 * Everything else clears preferences, cancels the ID-scan callback and shows the response
 * description.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.Match3D2DOcrMapper
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.toPassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.PassportNfcMapper
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.OcrUserValueMapper

import io.reactivex.rxjava3.functions.Consumer

internal class MatchIdSuccessConsumer(
    private val presenter: PhotoMatchIdPresenterImpl,
    private val callback: FaceTecIDScanResultCallback?
) : Consumer<Any> {
    override fun accept(t: Any) {
        val match3D2DIdScanResponse = t as Match3D2DIdScanResponse
        if (match3D2DIdScanResponse.code == "CUS-KYC-1000" &&
            match3D2DIdScanResponse.data?.wasProcessed == true
        ) {
            // Preferences are left in place on the review-screen path, unlike the direct-result
            // path below, which clears them before delivering.
            if (presenter.pref.enableConfirmInfo) {
                // A null or zero nfcStatus counts as no NFC: an nfcStatus of 1 opens the passport
                // review with NFC data, and 0 opens the ID-card review.
                if (match3D2DIdScanResponse.data.nfcStatus != null && match3D2DIdScanResponse.data.nfcStatus != 0) {
                    val display = match3D2DIdScanResponse.data.ocrData.toPassportConfirmedValueDisplay(
                        match3D2DIdScanResponse.data.nfcData
                    )
                    presenter.processor.showPassportConfirmation(display)
                    // The SDK callback is cancelled rather than proceeded once the review activity
                    // has been started.
                    presenter.processor.cancelScan(callback)
                } else {
                    val userOcrValueDisplay =
                        Match3D2DOcrMapper.toUserConfirmedValueDisplay(match3D2DIdScanResponse.data.ocrData)
                    // If the mapper returns null, the scan is cancelled and an error is shown.
                    if (userOcrValueDisplay != null) {
                        presenter.processor.showUserConfirmation(userOcrValueDisplay)
                        presenter.processor.cancelScan(callback)
                    } else {
                        PreferenceClearer.clearPreferences(presenter.pref)
                        presenter.processor.cancelScan(callback)
                        presenter.processor.showError(match3D2DIdScanResponse.description)
                    }
                }
            } else {
                val ocrUserValueMapper = OcrUserValueMapper()
                PreferenceClearer.clearPreferences(presenter.pref)
                presenter.processor.cancelScan(callback)
                // Uses the same NFC test as above. A non-zero status sends OCR values mapped as a
                // passport, with false as the second mapper argument, plus the mapped NFC values.
                // Otherwise plain OCR values are sent.
                if (match3D2DIdScanResponse.data.nfcStatus != null && match3D2DIdScanResponse.data.nfcStatus != 0) {
                    presenter.processor.showNfcConfirmation(
                        desc = match3D2DIdScanResponse.description,
                        userOcrValue = ocrUserValueMapper.toPassportUserValue(
                            match3D2DIdScanResponse.data.ocrData,
                            false
                        ),
                        userNfcValue = PassportNfcMapper.toUserNfcValue(match3D2DIdScanResponse.data.nfcData)
                    )
                } else {
                    presenter.processor.showConfirmation(
                        match3D2DIdScanResponse.description,
                        ocrUserValueMapper.toUserConfirmedValue(match3D2DIdScanResponse.data.ocrData)
                    )
                }
            }
        } else
            if ((match3D2DIdScanResponse.code == "CUS-KYC-7102" ||
                        match3D2DIdScanResponse.code == "CUS-KYC-7105") &&
                (match3D2DIdScanResponse.data?.wasProcessed == true)
            ) {
                // Reached for codes CUS-KYC-7102 or CUS-KYC-7105 with processed data. Preferences
                // are kept, and the callback goes to onScanSuccess with the blob instead of being
                // cancelled.
                presenter.processor.onScanSuccess(callback, match3D2DIdScanResponse.data.scanResultBlob)
            } else {
                // Covers any other code, and also the 1000, 7102 or 7105 codes whose data is null
                // or not processed.
                PreferenceClearer.clearPreferences(presenter.pref)
                presenter.processor.cancelScan(callback)
                presenter.processor.showError(match3D2DIdScanResponse.description)
            }
    }
}
