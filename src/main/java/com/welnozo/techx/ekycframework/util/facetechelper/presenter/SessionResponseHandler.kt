/*
 * Handles a session response from the server. On the success code it stores the returned session
 * value and keys in preferences and initialises the FaceTec SDK with them. The SDK callback then
 * lets the presenter launch the processor or report failure. On any other code it clears
 * preferences and reports the server's description to the callback chosen by feature.
 */
package com.welnozo.techx.ekycframework.util.facetechelper.presenter

import android.content.Context
import com.facetec.sdk.FaceTecSDK
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecResponse
import com.welnozo.techx.ekycframework.util.CallbackUtils
import com.welnozo.techx.ekycframework.util.facetechelper.model.FaceTecFeature
import io.reactivex.rxjava3.functions.Consumer
import sp.EkycStringUtils

class SessionResponseHandler: Consumer<SessionFaceTecResponse>{
    val preferences:EkycPreferences
    val presenter:FaceTecPresenterImpl
    val context:Context
    val feature:FaceTecFeature
    val isPhotoMatch:Boolean
    constructor(preferences:EkycPreferences,presenter:FaceTecPresenterImpl,context:Context,feature:FaceTecFeature,isPhotoMatch:Boolean){
        this.preferences=preferences
        this.presenter=presenter
        this.context=context
        this.feature=feature
        this.isPhotoMatch=isPhotoMatch
    }
    override fun accept(sessionFaceTecResponse: SessionFaceTecResponse) {

        // Only the exact code CUS-KYC-1000 counts as success, and every other code takes the
        // failure branch.
        if (sessionFaceTecResponse.code.equals("CUS-KYC-1000")) {
            //Update parameter in EkycPreference after get response from API.
            preferences.sessionFaceTec = sessionFaceTecResponse.data?.sessionFaceTec ?: ""
            // A null data block or a missing field stores an empty string. In that case SDK
            // initialisation is still attempted, with empty keys, rather than skipped.
            preferences.productionKey = sessionFaceTecResponse.data?.productionKey ?: ""
            preferences.deviceKey = sessionFaceTecResponse.data?.deviceKey ?: ""
            // Only the encryption key is reformatted before it is stored, so the SDK receives the
            // reformatted value.
            preferences.encryptionKey = sessionFaceTecResponse.data?.encryptionKey?.let { EkycStringUtils.formatKey(it) } ?: ""

            val initializeCallback = FaceTecSDK.InitializeCallback { isSuccess ->
                presenter.launchOrReportError(
                    isSuccess,
                    feature,
                    context,
                    isPhotoMatch,
                    preferences
                )
            }

            // The keys are read back from preferences, so initialisation uses exactly what was
            // just stored. Those saved values also let a later startSession take the direct path
            // while any of them is non-empty and no new eKYC token is flagged.
            FaceTecSDK.initializeInProductionMode(
                context,
                preferences.productionKey,
                preferences.deviceKey,
                preferences.encryptionKey,
                initializeCallback
            )
        } else {
            // Preferences are cleared before reporting, the same as in the error handler. The
            // server's description is passed on unchanged as the message.
            PreferenceClearer.clearPreferences(preferences)
            // Only LIVENESS uses the liveness callback, and every other feature reports through
            // the OCR callback with no data.
            if (feature == FaceTecFeature.LIVENESS) {

                HandleCallback.livenessCheckCallback?.onResult(
                    false, sessionFaceTecResponse.description
                )
            } else {
                HandleCallback.ocrResultsCallback?.let {
                    CallbackUtils.notifyOcrResult(
                        it, false,
                        sessionFaceTecResponse.description,
                        null
                    )
                }
            }

        }
    }
}
