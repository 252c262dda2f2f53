/*
 * Launches a FaceTec face-scan session as soon as it is constructed, then receives the finished
 * scan and passes it to an EnrollmentPresenter together with the authenticated request headers.
 * The presenter gets this object as its ResultView and reports back through onSuccess or onError.
 * Both callbacks, and the early-cancel path, send the outcome to
 * HandleCallback.livenessCheckCallback before they tell the FaceTec callback to proceed or cancel.
 * The same EkycPreferences instance supplies the session token, device key and ekyc token, and the
 * presenter shares it.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.processor

import android.content.Context
import com.facetec.sdk.FaceTecFaceScanProcessor
import com.facetec.sdk.FaceTecFaceScanResultCallback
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
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter.EnrollmentContract
import com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter.EnrollmentPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class EnrollmentFaceScanProcessor(context : Context) : FaceTecFaceScanProcessor,
    EnrollmentContract.ResultView {
    private val appContext: Context = context
    /**
     * The repository is built on the first getRepository call, and init makes that call, so the
     * Retrofit API and repository exist once construction finishes.
     */
    private val repositoryLazy = lazy {
        val api = RetrofitFactory.createRetrofit().create(FaceTecAPI::class.java)
        FaceTecDataRepository(api)
    }
    private val sessionPreferences = EkycPreferences(context)
    private val presenter: EnrollmentPresenter

    init {
        // The FaceTec session token saved in preferences is required to launch the session, so it
        // is read before createAndLaunchSession.
        val sessionToken: String = sessionPreferences.sessionFaceTec
        FaceTecSessionActivity.createAndLaunchSession(context, this, sessionToken)

        val detector = EnrollmentPresenter(
            this, sessionPreferences,
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            getRepository()
        )
        presenter = detector
    }

    private fun getRepository(): FaceTecRepository {
        return repositoryLazy.value
    }

    override fun processSessionWhileFaceTecSDKWaits(
        faceTecSessionResult: FaceTecSessionResult,
        faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback
    ) {
        // Every status other than SESSION_COMPLETED_SUCCESSFULLY takes this branch. Timeouts and
        // errors are reported as "User cancelled" as well, and no enrollment request is sent.
        if (faceTecSessionResult.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            //Face Scan cancelled

            PreferenceClearer.clearPreferences(sessionPreferences)
            // With no liveness listener registered, nobody is notified, but the FaceTec scan is
            // still cancelled on the next line.
            HandleCallback.livenessCheckCallback?.onResult(false, "User cancelled")
            faceTecFaceScanResultCallback.cancel()
            return
        }

        // Only the first entry of each audit-trail array is sent, so the result must hold at least
        // one full and one low-quality audit image or the indexing throws.
        val req = Enrollment3DRequest(
            faceTecSessionResult.faceScanBase64,
            faceTecSessionResult.auditTrailCompressedBase64[0],
            faceTecSessionResult.lowQualityAuditTrailCompressedBase64[0],
            "liveness"
        )

        // Config values and preferences must already be filled when the scan completes. getUUID is
        // called twice and fills two separate header arguments.
        presenter.enroll(faceTecFaceScanResultCallback, ApiMainHeadersProvider().getAuthenticatedHeaders(
            Config.token,
            sessionPreferences.deviceKey,
            FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId),
            GetDeviceSettingUseCase.versionName,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            GetDeviceSettingUseCase.getUUID(),
            sessionPreferences.ekycToken
        ), req)
    }

    /**
     * The listener hears of success before FaceTec proceeds. The value the presenter passes goes
     * to proceedToNextStep unchanged.
     */
    override fun onSuccess(callback: FaceTecFaceScanResultCallback?, value: String?) {
        HandleCallback.livenessCheckCallback?.onResult(true, "Success")

        callback?.proceedToNextStep(value)
    }

    /**
     * The presenter's error description reaches the listener as is, and then the FaceTec scan is
     * cancelled.
     */
    override fun onError(callback: FaceTecFaceScanResultCallback?, description: String) {
        HandleCallback.livenessCheckCallback?.onResult(false, description)
        callback?.cancel()
    }
}
