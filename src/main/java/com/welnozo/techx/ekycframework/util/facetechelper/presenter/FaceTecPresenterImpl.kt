/*
 * Decides how to bring up the FaceTec SDK and what to launch after it. startSession either fetches
 * a fresh session and keys from the server, handing the result to SessionResponseHandler or
 * SessionErrorHandler, or reuses the keys already saved in preferences and initialises the SDK
 * directly. Both paths end in launchOrReportError, which on success picks a processor by feature,
 * and on failure clears preferences and reports through the global callbacks. The preferences
 * object is shared state that is read here and written by the handlers.
 */
package com.welnozo.techx.ekycframework.util.facetechelper.presenter

import android.content.Context
import com.facetec.sdk.FaceTecSDK
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.processor.enrollment.processor.EnrollmentFaceScanProcessor
import com.welnozo.techx.ekycframework.ui.processor.photoidscan.processor.PhotoIdScanProcessor
import com.welnozo.techx.ekycframework.ui.processor.photomatchid.processor.PhotoMatchIdProcessor
import com.welnozo.techx.ekycframework.util.CallbackUtils
import com.welnozo.techx.ekycframework.util.facetechelper.model.FaceTecFeature
import io.reactivex.rxjava3.core.Scheduler

class FaceTecPresenterImpl {

    val helper: FaceTecHelperContract
    val repository: FaceTecRepository

    constructor(helper: FaceTecHelperContract, repository: FaceTecRepository) {
        this.helper = helper
        this.repository = repository
    }

    fun startSession(
        context: Context,
        feature: FaceTecFeature,
        isPhotoMatch: Boolean,
        pref: EkycPreferences,
        subscribeScheduler: Scheduler,
        observeScheduler: Scheduler
    ) {
        // A fetch happens only when all four stored values are empty or a new eKYC token is
        // flagged. If just some are empty, for example sessionFaceTec is empty but the keys are
        // set, the else branch initialises with the stored values as they are.
        if ((pref.sessionFaceTec.isEmpty() && pref.productionKey.isEmpty() && pref.deviceKey.isEmpty() && pref.encryptionKey.isEmpty()) || Config.isNewEkycToken) {

            // The headers combine the global token, the stored eKYC token and device details. The
            // response handler saves the new keys and initialises the SDK; the error handler
            // clears preferences and reports failure.
            repository.getSessionFaceTec(
                ApiMainHeadersProvider().getAuthenticatedHeaders(
                    Config.token,
                    pref.ekycToken,
                    "",
                    GetDeviceSettingUseCase.versionName,
                    Config.x_session_id,
                    GetDeviceSettingUseCase.getUUID(),
                    GetDeviceSettingUseCase.getUUID()
                )
            ).subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                    SessionResponseHandler(
                        pref,
                        this,
                        context,
                        feature,
                        isPhotoMatch
                    ),
                    SessionErrorHandler(
                        this,
                        feature,
                        pref
                    )
                )
        } else {
            // The SDK reports success or failure later through this callback, which leads to the
            // same launch logic that the fetch path uses.
            val initializeCallback = FaceTecSDK.InitializeCallback { isSuccess ->
                launchOrReportError(
                    isSuccess,
                    feature,
                    context,
                    isPhotoMatch,
                    pref
                )
            }

            FaceTecSDK.initializeInProductionMode(
                context,
                pref.productionKey,
                pref.deviceKey,
                pref.encryptionKey,
                initializeCallback
            )
        }
    }

    /**
     * Called from both initialisation paths. On success, constructing the processor is the whole
     * launch step, and the instance is not kept.
     */
    fun launchOrReportError(
        isSuccess: Boolean,
        feature: FaceTecFeature,
        context: Context,
        isPhotoMatch: Boolean,
        pref: EkycPreferences
    ) {
        if (isSuccess) {
            if (feature == FaceTecFeature.LIVENESS) {
                EnrollmentFaceScanProcessor(context)
            } else if (feature == FaceTecFeature.OCRLIVENESS) {
                // isPhotoMatch has an effect only for OCRLIVENESS.
                PhotoMatchIdProcessor(context, isPhotoMatch)
            } else {
                // Any feature other than LIVENESS and OCRLIVENESS falls through to the photo ID
                // scan.
                PhotoIdScanProcessor(context)
            }

        } else {
            // Preferences are cleared before failure is reported, the same order that both session
            // handlers follow.
            PreferenceClearer.clearPreferences(pref)
            if (feature == FaceTecFeature.LIVENESS) {
                // Only LIVENESS uses the liveness callback. Every other feature, photo ID scan
                // included, reports through the OCR callback with no data. If the chosen callback
                // is unset, nothing is reported.
                HandleCallback.livenessCheckCallback?.onResult(
                    false, "Unable to process"
                )
            } else {
                HandleCallback.ocrResultsCallback?.let {
                    CallbackUtils.notifyOcrResult(it,
                        false, "Unable to process", null
                    )
                }
            }

        }
    }

}
