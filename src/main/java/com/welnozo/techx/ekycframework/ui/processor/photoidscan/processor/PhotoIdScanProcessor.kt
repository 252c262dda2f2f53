/*
 * Connects a FaceTec ID-scan session to a presenter, and turns the presenter's results into SDK
 * callback actions, host callbacks or review screens. Construction launches the session with this
 * object as its processor, then builds the presenter with IO and main-thread schedulers and the
 * repository. When the SDK hands over a scan, the dispatch method picks a front or back submission
 * from the image counts. It builds the request and the authenticated headers and passes them to
 * the presenter. The presenter answers through the view methods, which proceed or cancel the SDK
 * callback, notify HandleCallback.ocrResultsCallback, or start a confirmation activity.
 */
package com.welnozo.techx.ekycframework.ui.processor.photoidscan.processor

import android.content.Context
import android.content.Intent

import com.facetec.sdk.FaceTecIDScanProcessor
import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecIDScanResultCallback
import com.facetec.sdk.FaceTecIDScanStatus
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSessionActivity
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.data.facetec.api.FaceTecAPI
import com.welnozo.techx.ekycframework.data.facetec.datarepository.FaceTecDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserNfcValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter.PhotoIdScanContract
import com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter.PhotoIdScanPresenter
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.UserConfirmedValueDisplay
import com.welnozo.techx.ekycframework.util.CallbackUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal class PhotoIdScanProcessor(
    private val context: Context,
    private val checkExpiredIdCard: Boolean = true
) : PhotoIdScanContract.PhotoIdScanView,
    FaceTecIDScanProcessor {
    /**
     * Built on first access. The init block reads repository to create the presenter, so the
     * Retrofit API and the data repository are in practice created during construction.
     */
    private val repositoryLazy = lazy {
        val api = RetrofitFactory.createRetrofit().create(FaceTecAPI::class.java)
        FaceTecDataRepository(api)
    }
    private val repository: FaceTecRepository
        get() = repositoryLazy.value

    /**
     * Supplies the FaceTec session token, the device key and the eKYC token, and is what
     * PreferenceClearer wipes on failure.
     */
    private var sessionHelper: EkycPreferences = EkycPreferences(context)
    private val presenter: PhotoIdScanPresenter
    private var headersProvider = ApiMainHeadersProvider()
    /**
     * Holds the result of the last proceedToNextStep call, or false when the presenter passed no
     * callback.
     */
    private var proceeded: Boolean = false

    init {
        // The session is launched before presenter is assigned, so presenter is only set once this
        // call has returned.
        FaceTecSessionActivity.createAndLaunchSession(
            context,
            this,
            sessionHelper.sessionFaceTec
        )
        val processScheduler: Scheduler = Schedulers.io()
        val androidScheduler: Scheduler = AndroidSchedulers.mainThread()
        presenter = PhotoIdScanPresenter(
            this,
            sessionHelper,
            processScheduler,
            androidScheduler,
            repository
        )
    }

    /**
     * Sends the whole ID scan plus only the first compressed back image. The caller enters here
     * only when the back list is non-empty, so index 0 exists. Confirm-info is switched off for
     * this request.
     */
    private fun submitBackScan(
        faceTecIDScanResult: FaceTecIDScanResult,
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback
    ) {
        val match3D2DIdScanBackRequest = Match3D2DIdScanBackRequest(
            faceTecIDScanResult.idScanBase64,
            faceTecIDScanResult.backImagesCompressedBase64[0],
            enableConfirmInfo = false
        )
        // The header set is built the same way for front and back, and getUUID is called once for
        // each of two header slots.
        val authenticatedHeaders: AuthenticatedHeaders = headersProvider.getAuthenticatedHeaders(
            Config.token,
            sessionHelper.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(
                Config.sessionId
            ),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID(),
            sessionHelper.ekycToken
        )
        presenter.startBackScan(
            faceTecIDScanResultCallback,
            authenticatedHeaders,
            match3D2DIdScanBackRequest
        )
    }

    /**
     * Front-side counterpart of submitBackScan, sending the first compressed front image with the
     * third request argument fixed to false.
     */
    private fun submitFrontScan(
        faceTecIDScanResult: FaceTecIDScanResult,
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback
    ) {
        val match3D2DIdScanFrontRequest = Match3D2DIdScanFrontRequest(
            faceTecIDScanResult.idScanBase64,
            faceTecIDScanResult.frontImagesCompressedBase64[0],
            false
        )
        val authenticatedHeaders: AuthenticatedHeaders = headersProvider.getAuthenticatedHeaders(
            Config.token,
            sessionHelper.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(
                Config.sessionId
            ),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID(),
            sessionHelper.ekycToken
        )
        presenter.startFrontScan(
            faceTecIDScanResultCallback,
            authenticatedHeaders,
            match3D2DIdScanFrontRequest
        )
    }

    /**
     * Chooses the step from the result. A non-SUCCESS status clears preferences, reports failure
     * and cancels. Front images with no back images, for example 1 front and 0 back, mean a front
     * submission. Front and back images together, for example 1 and 1, mean a back submission.
     * With no front images none of the branches runs, and the callback is neither proceeded nor
     * cancelled.
     */
    override fun processIDScanWhileFaceTecSDKWaits(
        faceTecIDScanResult: FaceTecIDScanResult,
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback
    ) {
        // Every non-SUCCESS status is reported to the host with the same "User cancelled" text.
        if (faceTecIDScanResult.status != FaceTecIDScanStatus.SUCCESS) {
            PreferenceClearer.clearPreferences(sessionHelper)
            HandleCallback.ocrResultsCallback?.let {
                CallbackUtils.notifyOcrResult(it, false, "User cancelled", null)
            }
            faceTecIDScanResultCallback.cancel()
        } else if (faceTecIDScanResult.frontImagesCompressedBase64.size > 0 && faceTecIDScanResult.backImagesCompressedBase64.size <= 0) {
            submitFrontScan(faceTecIDScanResult, faceTecIDScanResultCallback)
        } else if (faceTecIDScanResult.frontImagesCompressedBase64.size > 0 && faceTecIDScanResult.backImagesCompressedBase64.size > 0) {
            submitBackScan(faceTecIDScanResult, faceTecIDScanResultCallback)
        }
    }

    override fun onScanSuccess(callback: FaceTecIDScanResultCallback?, scanResultBlob: String?) {
        // A null blob is sent as an empty string, and a null callback leaves proceeded false.
        proceeded = callback?.proceedToNextStep(scanResultBlob ?: "") ?: false
    }

    /**
     * Reports failure with no OCR value, and does nothing when the host registered no callback.
     */
    override fun showError(description: String) {
        HandleCallback.ocrResultsCallback?.let {
            CallbackUtils.notifyOcrResult(it, false, description, null)
        }
    }

    /**
     * context is a non-null property, so the let block always runs. The review screen gets the OCR
     * display and the constructor's expiry flag.
     */
    override fun showUserConfirmation(display: UserConfirmedValueDisplay?) {
        context?.let { activity ->
            val intent = Intent(activity, ReviewInformationEkycActivity::class.java)
            intent.putExtra("OcrFieldsResult", display)
            intent.putExtra("CheckExpiredDate", checkExpiredIdCard)
            activity.startActivity(intent)
        }
    }

    override fun showPassportConfirmation(passportConfirmedValueDisplay: PassportConfirmedValueDisplay) {
        context?.let { context ->
            val intent = Intent(context, PassportReviewConfirmInfoActivity::class.java)
            intent.putExtra(
                "PassportFieldsResult",
                passportConfirmedValueDisplay
            )
            // Unlike the ID-card screen, the passport screen always gets true here, whatever
            // checkExpiredIdCard holds.
            intent.putExtra(
                "CheckExpiredDate",
                true
            )
            context.startActivity(intent)
        }
    }

    /**
     * Delivers a successful result straight to the host without a review screen.
     */
    override fun showConfirmation(description: String, userOcrValue: UserConfirmedValue) {
        HandleCallback.ocrResultsCallback?.let {
            CallbackUtils.notifyOcrResult(it, true, description, userOcrValue)
        }
    }

    override fun showNfcConfirmation(
        description: String,
        userOcrValue: UserConfirmedValue,
        userNfcValue: UserNfcValue?
    ) {
        // Calls onSuccess directly so the NFC value can be passed, while the two other optional
        // slots stay null.
        HandleCallback.ocrResultsCallback?.onSuccess(
            true,
            description,
            userOcrValue,
            null,
            null,
            userNfcValue
        )
    }

    override fun cancelScan(callback: FaceTecIDScanResultCallback?) {
        // A null callback is ignored.
        callback?.cancel()
    }
}
