/*
 * Runs a FaceTec session that captures a 3D face scan and ID document images, sends each capture
 * to the backend through a presenter, and reports results to the host app. Constructing the
 * processor launches the session at once, with this instance serving as both the face scan and ID
 * scan processor. The SDK hands each capture to one of the two WhileFaceTecSDKWaits handlers. Each
 * handler builds a request plus authenticated headers and passes them, with the SDK callback, to
 * the presenter. The presenter answers back through the MatchIdView methods to advance or cancel
 * the SDK step, report an outcome, or open a review screen.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.processor

import android.content.Context
import android.content.Intent

import com.facetec.sdk.FaceTecFaceScanProcessor
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecIDScanProcessor
import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecIDScanResultCallback
import com.facetec.sdk.FaceTecIDScanStatus
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.data.facetec.api.FaceTecAPI
import com.welnozo.techx.ekycframework.data.facetec.datarepository.FaceTecDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.PreferenceClearer
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserNfcValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter.MatchIdContract
import com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter.PhotoMatchIdPresenterImpl
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.UserConfirmedValueDisplay
import com.welnozo.techx.ekycframework.util.CallbackUtils.notifyOcrResult

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * checkExpiredIdCard is not used for any logic here and is only forwarded as the
 * "CheckExpiredDate" extra to both review screens.
 */
class PhotoMatchIdProcessor(
    private val appContext: Context,
    private val checkExpiredIdCard: Boolean = true,
) : FaceTecFaceScanProcessor, FaceTecIDScanProcessor, MatchIdContract.MatchIdView {
    /**
     * Holds whatever proceedToNextStep returned for the most recent ID scan step, or false when
     * the callback was null.
     */
    private var idScanProceeded = false
    private var faceScanProceeded = false
    /**
     * Retrofit and the repository are built on first access, which happens when the presenter
     * initializer below reads repository, so in practice this runs during construction.
     */
    private val repositoryLazy = lazy {
        val ekycAPI = RetrofitFactory.createRetrofit()
            .create(FaceTecAPI::class.java)
        FaceTecDataRepository(ekycAPI)
    }

    private val repository: FaceTecRepository
        get() = repositoryLazy.value

    /**
     * Builds the header map sent with every request; the face, ID front and ID back handlers call
     * it with identical arguments.
     */
    private var headersProvider = ApiMainHeadersProvider()

    /**
     * Supplies the session configuration for launch, the device key and eKYC token for headers,
     * and the enableConfirmInfo flag for ID requests.
     */
    private var settings: EkycPreferences = EkycPreferences(appContext)

    init {
        // Starts the FaceTec session with this instance handling both face and ID scans
        FaceTecSessionActivity.createAndLaunchSession(
            appContext,
            this,
            this,
            settings.sessionFaceTec
        )
    }

    private val processScheduler = Schedulers.io()
    private val androidScheduler = AndroidSchedulers.mainThread()
    /**
     * Network work is scheduled on the IO scheduler and results are delivered on the Android main
     * thread. Passing this as processor lets the presenter call the MatchIdView methods below.
     */
    private val presenter: MatchIdContract.MatchRequestSender = PhotoMatchIdPresenterImpl(
        processor = this,
        pref = settings,
        processScheduler = processScheduler,
        androidScheduler = androidScheduler,
        faceTecRepository = repository
    )

    /**
     * Both cancel methods tolerate a null callback by doing nothing.
     */
    override fun cancelFaceScan(faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback?) {
        faceTecFaceScanResultCallback?.cancel()
    }

    override fun cancelScan(callback: FaceTecIDScanResultCallback?) {
        callback?.cancel()
    }

    /**
     * Reports failure with no OCR data. If the host has not registered ocrResultsCallback, the
     * message is dropped silently.
     */
    override fun showError(description: String) {
        HandleCallback.ocrResultsCallback?.let {
            notifyOcrResult(it, false, description, null)
        }
    }

    override fun showConfirmation(description: String, userOcrValue: UserConfirmedValue) {
        HandleCallback.ocrResultsCallback?.let {
            notifyOcrResult(it, true, description, userOcrValue)
        }
    }

    /**
     * Calls onSuccess directly instead of going through notifyOcrResult so that the NFC value,
     * which may be null, can be passed in the last argument.
     */
    override fun showNfcConfirmation(
        description: String,
        userOcrValue: UserConfirmedValue,
        value: UserNfcValue?
    ) {
        HandleCallback.ocrResultsCallback?.let {
            it.onSuccess(true, description, userOcrValue, null, null, value)
        }
    }

    /**
     * A null session token is sent as an empty string.
     */
    override fun onScanSuccess(callback: FaceTecIDScanResultCallback?, sessionToken: String?) {
        idScanProceeded = callback?.proceedToNextStep(sessionToken ?: "") ?: false
    }

    override fun proceedFaceScan(
        faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback?,
        sessionToken: String?
    ) {
        faceScanProceeded = faceTecFaceScanResultCallback?.proceedToNextStep(sessionToken ?: "") ?: false
    }

    /**
     * Sends only the front image. If the SDK supplied no compressed front image, an empty string
     * is sent in its place.
     */
    private fun submitIdFront(
        faceTecIDScanResult: FaceTecIDScanResult,
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback?
    ) {

        val request = Match3D2DIdScanFrontRequest(
            idScan = faceTecIDScanResult.idScanBase64,
            idScanFrontImage = if (faceTecIDScanResult.frontImagesCompressedBase64.size > 0) faceTecIDScanResult.frontImagesCompressedBase64[0] else "",
            enableConfirmInfo = settings.enableConfirmInfo
        )

        // The device UUID is passed twice, filling two separate header parameters.
        val headers = headersProvider.getAuthenticatedHeaders(
            Config.token,
            settings.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID(),
            settings.ekycToken
        )

        presenter.matchIdFront(faceTecIDScanResultCallback, headers, request)
    }

    /**
     * Used when both sides were captured. It sends the first back image together with the first
     * front image, substituting an empty string for any side whose list is empty.
     */
    private fun submitIdBack(
        faceTecIDScanResult: FaceTecIDScanResult,
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback?
    ) {
        val request = Match3D2DIdScanBackRequest(
            idScan = faceTecIDScanResult.idScanBase64,
            idScanBackImage = if (faceTecIDScanResult.backImagesCompressedBase64.size > 0)
                faceTecIDScanResult.backImagesCompressedBase64[0]
            else ""
            ,
            idScanFrontImage = if (faceTecIDScanResult.frontImagesCompressedBase64.size > 0)
                faceTecIDScanResult.frontImagesCompressedBase64[0]
            else ""
            ,
            enableConfirmInfo = settings.enableConfirmInfo
        )
        val headers = headersProvider.getAuthenticatedHeaders(
            Config.token,
            settings.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID(),
            settings.ekycToken
        )
        presenter.matchIdBack(faceTecIDScanResultCallback, headers, request)
    }

    /**
     * For any status other than SUCCESS, stored preferences are wiped, the host is told "User
     * cancelled" and the SDK step is cancelled before any request is built.
     */
    override fun processIDScanWhileFaceTecSDKWaits(
        faceTecIDScanResult: FaceTecIDScanResult,
        faceTecIDScanResultCallback: FaceTecIDScanResultCallback
    ) {
        if (faceTecIDScanResult.status != FaceTecIDScanStatus.SUCCESS) {
            PreferenceClearer.clearPreferences(settings)
            HandleCallback.ocrResultsCallback?.let {
                notifyOcrResult(it, false,"User cancelled", null)
            }
            faceTecIDScanResultCallback.cancel()
            return
        }

        // The image counts choose the request. For example, 1 front and 0 back images selects the
        // front request, while 1 front and 1 back selects the back request. With 0 front images
        // neither flag is true, so no request is sent from this method.
        val isBothFront =
            faceTecIDScanResult.frontImagesCompressedBase64.size > 0 && faceTecIDScanResult.backImagesCompressedBase64.size <= 0
        val isBothFrontBack =
            faceTecIDScanResult.frontImagesCompressedBase64.size > 0 && faceTecIDScanResult.backImagesCompressedBase64.size > 0

        if (isBothFront) {
            submitIdFront(faceTecIDScanResult, faceTecIDScanResultCallback)
        } else if (isBothFrontBack) {
            submitIdBack(faceTecIDScanResult, faceTecIDScanResultCallback)
        }
    }

    override fun processSessionWhileFaceTecSDKWaits(
        faceTecSessionResult: FaceTecSessionResult,
        faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback
    ) {
        // Follows the same cancel path as the ID handler, but routes the message through
        // showError, which has the same effect as calling notifyOcrResult directly.
        if (faceTecSessionResult.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            PreferenceClearer.clearPreferences(settings)
            showError("User cancelled")
            faceTecFaceScanResultCallback.cancel()
            return
        }

        // Takes the first entry of each audit trail list without a size check, so both lists must
        // hold at least one image. An empty list would throw IndexOutOfBoundsException. The
        // function value "ocr" is sent as a fixed string.
        val request = Enrollment3DRequest(
            faceScan = faceTecSessionResult.faceScanBase64,
            auditTrailImage = faceTecSessionResult.auditTrailCompressedBase64[0],
            lowQualityAuditTrailImage = faceTecSessionResult.lowQualityAuditTrailCompressedBase64.get(
                0
            ),
            function = "ocr"
        )

        val headers = headersProvider.getAuthenticatedHeaders(
            Config.token,
            settings.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID(),
            settings.ekycToken
        )

        presenter.enrollFace(faceTecFaceScanResultCallback, headers, request)
    }

    /**
     * Opens the ID card review screen with the parsed fields under "OcrFieldsResult". The activity
     * is started from appContext, the same context that launched the session.
     */
    override fun showUserConfirmation(userConfirmedValueDisplay: UserConfirmedValueDisplay) {
        appContext.startActivity(Intent(appContext, ReviewInformationEkycActivity::class.java).apply {
            putExtra("OcrFieldsResult", userConfirmedValueDisplay)
            putExtra("CheckExpiredDate", checkExpiredIdCard)
        })
    }

    /**
     * Passport counterpart of the screen above. It puts the passport fields under
     * "PassportFieldsResult" and sends the same expiry-check flag.
     */
    override fun showPassportConfirmation(passportConfirmedValueDisplay: PassportConfirmedValueDisplay) {
        appContext.startActivity(Intent(appContext, PassportReviewConfirmInfoActivity::class.java).apply {
            putExtra("PassportFieldsResult", passportConfirmedValueDisplay)
            putExtra("CheckExpiredDate", checkExpiredIdCard)
        })
    }
}
