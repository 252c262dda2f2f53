/*
 * Runs the two ID-scan network calls. Each call subscribes on the process scheduler, observes on
 * the Android scheduler and routes results to the matching front or back response and error
 * consumers. Those consumers reach back into the presenter's internal view, preferences,
 * passportMode and reportError. A front response with code CUS-KYC-1000 stores the front image,
 * which startBackScan later copies into the back request, so the front call must finish first.
 * passportMode is never set inside this class and must be set by its owner before responses
 * arrive.
 */
package com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.toPassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.domain.ocrliveness.mapper.PassportNfcMapper
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.OcrUserValueMapper
import io.reactivex.rxjava3.core.Scheduler

class PhotoIdScanPresenter(
    internal val view: PhotoIdScanContract.PhotoIdScanView,
    internal val pref: EkycPreferences,
    private val processScheduler: Scheduler,
    private val androidScheduler: Scheduler,
    private val faceTecRepository: FaceTecRepository
) : PhotoIdScanContract.BasePresenter {
    /**
     * Read by processScanResponse and the back response consumer to choose the passport
     * confirmation screens.
     */
    internal var passportMode = false
    /**
     * Set to true only when a front response has code CUS-KYC-1000, and never reset here.
     */
    internal var frontScanPassed = false
    /**
     * Stays null, or keeps an earlier value, unless a front response with code CUS-KYC-1000
     * arrives. startBackScan copies it into the back request either way.
     */
    internal var frontImage : String? = null

    /**
     * ErrorMessageResolver turns the Throwable into the text the view shows.
     */
    internal fun reportError(throwable: Throwable) {
        view.showError(ErrorMessageResolver.resolveErrorMessage(throwable))
    }

    /**
     * Called by the front response consumer only after the code and wasProcessed checks have
     * passed, so data.data is non-null on that path.
     */
    internal fun processScanResponse(
        idScanFrontImage: String?,
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback?,
        data: Match3D2DIdScanResponse
    ) {
        // A reported NFC status other than 0 ends the scan with the NFC confirmation
        if (data.data != null && data.data.nfcStatus != null) {
            // Example: nfcStatus null or 0 skips this block and continues to the success path,
            // while nfcStatus 2 ends the scan here with an NFC confirmation.
            if (data.data.nfcStatus != 0) {
                // As in the back consumer, the passport confirmation branch keeps the preferences
                // and the other branch clears them.
                if (passportMode && pref.enableConfirmInfo) {
                    val displayValue = data.data.ocrData.toPassportConfirmedValueDisplay(data.data.nfcData)
                    view.showPassportConfirmation(displayValue)
                    view.cancelScan(faceTecIDScanResultCallback)
                } else {
                    val userValueMapper = OcrUserValueMapper()

                    PreferenceClearer.clearPreferences(pref)
                    view.cancelScan(faceTecIDScanResultCallback)
                    view.showNfcConfirmation(
                        data.description,
                        userValueMapper.toPassportUserValue(data.data.ocrData, true),
                        PassportNfcMapper.toUserNfcValue(data.data.nfcData)
                    )
                }
                return
            }
        }

        // The front image is sent again with the back side request
        if (data.code == "CUS-KYC-1000") {
            // For CUS-KYC-7102 or CUS-KYC-7105 the scan still goes on below, but the front image
            // is not stored.
            frontScanPassed = true
            frontImage = idScanFrontImage
        }

        // FaceTec moves to the next step with the response's scanResultBlob.
        view.onScanSuccess(faceTecIDScanResultCallback, data.data?.scanResultBlob)
    }

    /**
     * Sends the front-side request. The response and error consumers run on the Android scheduler
     * and hold this presenter, the request and the callback.
     */
    fun startFrontScan(
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback?,
        authHeader: AuthenticatedHeaders,
        request: Match3D2DIdScanFrontRequest
    ) {
        faceTecRepository.getIdScanOnly(
            authHeader,
            request
        ).subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .subscribe(
                FrontScanResponseConsumer(
                    this, request,
                    faceTecIDScanResultCallback
                ),
                FrontScanErrorConsumer(
                    this,
                    faceTecIDScanResultCallback
                )
            )
    }

    /**
     * Sends the back-side request with the stored front image attached. The back consumers then
     * finish the flow.
     */
    fun startBackScan(
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback?,
        authHeader: AuthenticatedHeaders,
        request: Match3D2DIdScanBackRequest
    ) {
        // The request object is changed in place, which overwrites any front image the caller set
        // with the presenter's value, even when that value is null.
        request.idScanFrontImage = frontImage

        faceTecRepository.getIdScanOnly(
            authHeader,
            request
        ).subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .subscribe(
                BackScanResponseConsumer<Any>(
                    this,
                    faceTecIDScanResultCallback
                ),
                BackScanErrorConsumer(
                    this,
                    faceTecIDScanResultCallback
                )
            )
    }
}
