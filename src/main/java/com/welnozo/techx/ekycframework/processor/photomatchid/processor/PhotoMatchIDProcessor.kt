/*
 * Runs a combined FaceTec face scan and ID card scan session for OCR-based eKYC. Constructing the
 * class launches the session at once, and the SDK then calls processSessionWhileFaceTecSDKWaits
 * for the face and processIDScanWhileFaceTecSDKWaits for the card. Each of these builds a request
 * and authenticated headers from Config and the preferences, then passes the SDK callback to the
 * presenter. The presenter holds this object as its Processor and can call back into the Presenter
 * Section methods to proceed, cancel or open the review screen. Results reach the host app through
 * HandleCallback.ocrResultsCallback.
 */
package com.welnozo.techx.ekycframework.processor.photomatchid.processor

import android.content.Context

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
import com.welnozo.techx.ekycframework.http.api.ApiClient
import com.welnozo.techx.ekycframework.http.api.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.processor.Config
import com.welnozo.techx.ekycframework.processor.model.request.Enrollment3DRequest
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.processor.photomatchid.presenter.PhotoMatchIDProcessorContract
import com.welnozo.techx.ekycframework.processor.photomatchid.presenter.PhotoMatchIDProcessorPresenter
import com.welnozo.techx.ekycframework.repository.facetec.FaceTecDataRepository
import com.welnozo.techx.ekycframework.repository.facetec.FaceTecRepository
import com.welnozo.techx.ekycframework.repository.facetec.api.FaceTecAPI
import com.welnozo.techx.ekycframework.ui.model.UserConfirmedValue
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.util.EkycCommonUtil
import com.welnozo.techx.ekycframework.util.EkycFormatterUtil
import com.welnozo.techx.ekycframework.util.EkycPreferenceUtil
import com.welnozo.techx.ekycframework.util.EkycUtilities

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * checkExpiredIdCard is not used during scanning. It is only forwarded to the review screen in
 * navigateToReviewInformation.
 */
class PhotoMatchIDProcessor(
    private val context: Context,
    private val checkExpiredIdCard: Boolean = true
) : FaceTecFaceScanProcessor, FaceTecIDScanProcessor, PhotoMatchIDProcessorContract.Processor {

  //FaceTec SDK
  //Indicates whether or not the Face Scan was uploaded successfully.
  var faceScanWasSuccessful = false

  // Indicates whether the back and front ID Scan were uploaded successfully.
  var success = false

  // EKYC
  private var headersProvider = ApiMainHeadersProvider()
  /**
   * Supplies the FaceTec session passed at launch, plus deviceKey, ekycToken and
   * enableConfirmInfo, which every request and header set reads.
   */
  private var pref = EkycPreferenceUtil(context)

  /**
   * Built on first access, which happens in init when the presenter is created, so the API client
   * is set up once per processor.
   */
  private val repository: FaceTecRepository by lazy {
    val api = ApiClient.apiClient.create(FaceTecAPI::class.java)
    FaceTecDataRepository(api)
  }

  /**
   * Assigned in init after the session launch, so it can be val without being nullable.
   */
  val presenter: PhotoMatchIDProcessorContract.Presenter

  // region Base Override Functions
  init {
    // Passes this object as both the face scan and the ID scan processor, so the SDK routes both
    // phases to the overrides below.
    FaceTecSessionActivity.createAndLaunchSession(context, this, this, pref.sessionFaceTec)
    this.presenter =
        PhotoMatchIDProcessorPresenter(
            this, pref, Schedulers.io(), AndroidSchedulers.mainThread(), repository)
  }

  override fun processIDScanWhileFaceTecSDKWaits(
      faceTecIDScanResult: FaceTecIDScanResult,
      faceTecIDScanResultCallback: FaceTecIDScanResultCallback
  ) {
    // navigation
    if (faceTecIDScanResult.status != FaceTecIDScanStatus.SUCCESS) {
      // Any status other than SUCCESS is reported to the host as "User cancelled", whatever the
      // real status was. The token is cleared first.
      EkycCommonUtil.clearToken(pref)
      HandleCallback.ocrResultsCallback?.onSuccess(false, "User cancelled", null, null)
      faceTecIDScanResultCallback.cancel()
      return
    }

    // send API
    if (faceTecIDScanResult.frontImagesCompressedBase64!!.isNotEmpty() &&
        faceTecIDScanResult.backImagesCompressedBase64!!.isEmpty()) {
      // Only front images and no back images means the front side was just captured. For example,
      // 1 front and 0 back images selects the front request.
      scanFrontImage(faceTecIDScanResult, faceTecIDScanResultCallback)
    } else if (faceTecIDScanResult.frontImagesCompressedBase64!!.isNotEmpty() &&
        faceTecIDScanResult.backImagesCompressedBase64!!.isNotEmpty()) {
      // Front and back images are both present once the back side has been captured, so the back
      // request is sent.
      scanBackImage(faceTecIDScanResult, faceTecIDScanResultCallback)
    }
  }

  override fun processSessionWhileFaceTecSDKWaits(
      faceTecSessionResult: FaceTecSessionResult,
      faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback
  ) {
    // navigation
    if (faceTecSessionResult.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
      // Same handling as the ID scan: clear the token, report "User cancelled" through
      // failCallbackWithMessage, then cancel the SDK callback.
      EkycCommonUtil.clearToken(pref)
      failCallbackWithMessage("User cancelled")
      faceTecFaceScanResultCallback.cancel()
      return
    }
    // navigation END

    // send API
    val request =
        Enrollment3DRequest(
            faceTecSessionResult.faceScanBase64,
            faceTecSessionResult.auditTrailCompressedBase64[0],
            faceTecSessionResult.lowQualityAuditTrailCompressedBase64[0],
            "ocr")
    // Config.token, session id and the ekyc token must already be set, because every call here
    // reads them. EkycFormatterUtil.uuid fills two header slots.
    val headers =
        headersProvider.getAuthenticatedHeaders(
            Config.token,
            pref.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            EkycFormatterUtil.getVersionName(context),
            Config.x_session_id,
            EkycFormatterUtil.uuid,
            EkycFormatterUtil.uuid,
            pref.ekycToken)

    // Only the first audit trail image and the first low quality audit trail image are sent,
    // together with the "ocr" marker.
    presenter.sendAPIForFaceScan(faceTecFaceScanResultCallback, headers, request)
  }

  override fun failCallbackWithMessage(description: String) {
    // Failures always carry null payloads in both trailing arguments.
    HandleCallback.ocrResultsCallback?.onSuccess(false, description, null, null)
  }

  override fun successCallbackWithMessage(
      description: String,
      userOcrValue: com.welnozo.techx.ekycframework.processor.model.response.UserConfirmedValue
  ) {
    // Only success passes the OCR value to the host. The last argument stays null.
    HandleCallback.ocrResultsCallback?.onSuccess(true, description, userOcrValue, null)
  }
  // endregion

  // region Private Function
  private fun scanBackImage(
      faceTecIDScanResult: FaceTecIDScanResult,
      faceTecIDScanResultCallback: FaceTecIDScanResultCallback,
  ) {
    // The caller only reaches this method with back images present, so the empty-string fallback
    // is not used from there.
    val backImage =
        if (faceTecIDScanResult.backImagesCompressedBase64!!.isNotEmpty()) {
          faceTecIDScanResult.backImagesCompressedBase64[0]
        } else {
          ""
        }
    // enableConfirmInfo travels with the request, so the server sees whether the user will confirm
    // the data.
    val request =
        Match3D2DIdScanBackRequest(
            faceTecIDScanResult.idScanBase64,
            backImage,
            pref.enableConfirmInfo)
    val header =
        headersProvider.getAuthenticatedHeaders(
            Config.token,
            pref.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            EkycFormatterUtil.getVersionName(context),
            Config.x_session_id,
            EkycFormatterUtil.uuid,
            EkycFormatterUtil.uuid,
            pref.ekycToken,
        )
    // The SDK keeps waiting on this callback until the presenter proceeds or cancels.
    presenter.sendAPIForBackIdCardScan(faceTecIDScanResultCallback, header, request)
  }

  private fun scanFrontImage(
      faceTecIDScanResult: FaceTecIDScanResult,
      faceTecIDScanResultCallback: FaceTecIDScanResultCallback,
  ) {
    // Uses the first front image only. Any extra frames are dropped.
    val frontImage =
        if (faceTecIDScanResult.frontImagesCompressedBase64!!.isNotEmpty()) {
          faceTecIDScanResult.frontImagesCompressedBase64[0]
        } else {
          ""
        }
    // The request has the same shape as the back request, with the front image in its place.
    val request =
        Match3D2DIdScanFrontRequest(
            faceTecIDScanResult.idScanBase64,
            frontImage,
            pref.enableConfirmInfo)
    val header =
        headersProvider.getAuthenticatedHeaders(
            Config.token,
            pref.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            EkycFormatterUtil.getVersionName(context),
            Config.x_session_id,
            EkycFormatterUtil.uuid,
            EkycFormatterUtil.uuid,
            pref.ekycToken,
        )
    // The header set is rebuilt on each call, so it picks up the current token and ekyc token
    // values.
    presenter.sendAPIForFrontIdCardScan(faceTecIDScanResultCallback, header, request)
  }

  // endregion

  // region Presenter Section
  override fun faceTecCancelFaceScan(callback: FaceTecFaceScanResultCallback?) {
    // A null callback is ignored, so a missing callback does not throw here.
    if (callback != null) {
      callback.cancel()
    }
  }

  override fun proceedToNextStepFaceScan(
      callback: FaceTecFaceScanResultCallback?,
      scanResultBlob: String?
  ) {
    // Stores the SDK's boolean result. A null callback gives false, and a null blob is sent as an
    // empty string.
    faceScanWasSuccessful = callback?.proceedToNextStep(scanResultBlob ?: "") ?: false
  }

  override fun navigateToReviewInformation(userConfirmedValue: UserConfirmedValue) {
    // Starts the review activity from the context given at construction.
    ReviewInformationEkycActivity.startActivity(context, userConfirmedValue, checkExpiredIdCard)
  }

  /**
   * Behaves like faceTecCancelFaceScan, but for the ID scan callback.
   */
  override fun faceTecCancelIDScan(callback: FaceTecIDScanResultCallback?) {
    if (callback != null) {
      callback.cancel()
    }
  }

  override fun proceedToNextStepIDScan(
      callback: FaceTecIDScanResultCallback?,
      scanResultBlob: String?
  ) {
    // Same rule as the face scan: a null callback leaves success false, and a null blob becomes
    // "".
    success = callback?.proceedToNextStep(scanResultBlob ?: "") ?: false
  }

  // endregion

}
