/*
 * Starts a FaceTec liveness session as soon as it is constructed and sends a successful face scan
 * to the server for 3D enrollment. The constructor reads stored preferences, launches the session
 * with this object as the scan processor, and then builds the presenter with an IO worker
 * scheduler, the Android main-thread scheduler and a lazily created repository. When the SDK
 * returns a result, a completed session is turned into a request and authenticated headers and
 * handed to the presenter. Any other session outcome clears the stored token, reports a failure to
 * the app and cancels the scan.
 */
package com.welnozo.techx.ekycframework.processor.enrollment.processor;

import android.content.Context;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSDK;
import com.facetec.sdk.FaceTecSessionActivity;
import com.facetec.sdk.FaceTecSessionResult;
import com.facetec.sdk.FaceTecSessionStatus;
import com.welnozo.techx.ekycframework.HandleCallback;
import com.welnozo.techx.ekycframework.http.api.ApiClient;
import com.welnozo.techx.ekycframework.http.api.ApiMainHeadersProvider;
import com.welnozo.techx.ekycframework.http.api.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.processor.Config;
import com.welnozo.techx.ekycframework.processor.enrollment.presenter.EnrollmentProcessorContract;
import com.welnozo.techx.ekycframework.processor.enrollment.presenter.EnrollmentProcessorPresenter;
import com.welnozo.techx.ekycframework.processor.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.repository.facetec.FaceTecDataRepository;
import com.welnozo.techx.ekycframework.repository.facetec.FaceTecRepository;
import com.welnozo.techx.ekycframework.repository.facetec.api.FaceTecAPI;
import com.welnozo.techx.ekycframework.util.EkycCommonUtil;
import com.welnozo.techx.ekycframework.util.EkycFormatterUtil;
import com.welnozo.techx.ekycframework.util.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.util.EkycUtilities;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Launches a FaceTec liveness session and sends the resulting face scan for 3D enrollment.
public final class EnrollmentProcessor implements FaceTecFaceScanProcessor, EnrollmentProcessorContract.Processor {

    @NotNull
    private final Context context;

    /**
     * The API service and repository are created on the first getValue call, which happens in the
     * constructor when the presenter is built.
     */
    @NotNull
    private final Lazy<FaceTecDataRepository> repositoryDelegate = LazyKt.lazy(() -> {
        FaceTecAPI apiService = ApiClient.Companion.getApiClient().create(FaceTecAPI.class);
        return new FaceTecDataRepository(apiService);
    });
    @NotNull
    private final EnrollmentProcessorPresenter presenter;

    @NotNull
    private EkycPreferenceUtil pref;

    public EnrollmentProcessor(@NotNull Context context) {
        this.context = context;
        pref = new EkycPreferenceUtil(context);
        // Passing this as the processor is what routes the scan result into
        // processSessionWhileFaceTecSDKWaits.
        FaceTecSessionActivity.createAndLaunchSession(context, this, pref.getSessionFaceTec());
        // The presenter runs network work on the IO scheduler, delivers results on the main
        // thread, and calls back into this class through the Processor contract.
        presenter = new EnrollmentProcessorPresenter(this,
            pref,
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            getRepository());
    }

    private FaceTecRepository getRepository() {
        return repositoryDelegate.getValue();
    }

    @NotNull
    public final EnrollmentProcessorPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void processSessionWhileFaceTecSDKWaits(
        @NotNull FaceTecSessionResult faceTecSessionResult,
        @NotNull FaceTecFaceScanResultCallback faceTecFaceScanResultCallback
    ) {
        // Any status other than successful completion, such as a cancel or timeout, goes to the
        // else branch.
        if (faceTecSessionResult.getStatus() == FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            // Get the 3D FaceScan to send to the Server.
            String faceScan = faceTecSessionResult.getFaceScanBase64();
            // Only the first element of each audit-trail array is sent, so an empty array would
            // throw ArrayIndexOutOfBoundsException here.
            String auditTrail = faceTecSessionResult.getAuditTrailCompressedBase64()[0];
            String lowQa = faceTecSessionResult.getLowQualityAuditTrailCompressedBase64()[0];
            Enrollment3DRequest reqBody = new Enrollment3DRequest(
                faceScan,
                auditTrail,
                lowQa,
                "liveness"
            );
            ApiMainHeadersProvider apiMainHeadersProvider = new ApiMainHeadersProvider();
            // The headers combine static Config values, the device key and ekyc token from
            // preferences, an SDK user-agent built from the session id, and the app version name.
            // getUUID is called separately for each of the two UUID parameters.
            AuthenticatedHeaders header = apiMainHeadersProvider.getAuthenticatedHeaders(
                Config.Companion.getToken(),
                pref.getDeviceKey(),
                FaceTecSDK.createFaceTecAPIUserAgentString(Config.Companion.getSessionId()),
                EkycFormatterUtil.INSTANCE.getVersionName(context),
                Config.Companion.getX_session_id(),
                EkycFormatterUtil.INSTANCE.getUUID(),
                EkycFormatterUtil.INSTANCE.getUUID(),
                pref.getEkycToken()
            );
            // The SDK callback is handed to the presenter here, so the scan outcome is delivered
            // later rather than in this method.
            presenter.sendApiForEnrollment3D(faceTecFaceScanResultCallback, header, reqBody);

        } else {
            // The stored token is cleared before the app is told about the failure.
            EkycCommonUtil.INSTANCE.clearToken(pref);
            EkycUtilities.LivenessCheckCallback livenessCheckCallback = HandleCallback.INSTANCE.getLivenessCheckCallback();
            if (livenessCheckCallback != null) {
                livenessCheckCallback.onResult(false, "User cancelled");
            }
            // The app callback is notified first, and then the SDK is told to cancel the scan.
            faceTecFaceScanResultCallback.cancel();
        }

    }

    @Override
    public void proceedToNextStepFaceScan(
        @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
        @Nullable String responseJSONString
    ) {
        EkycUtilities.LivenessCheckCallback livenessCheckCallback = HandleCallback.INSTANCE.getLivenessCheckCallback();
        if (livenessCheckCallback != null) {
            livenessCheckCallback.onResult(true, "Success");
        }

        if (faceTecFaceScanResultCallback != null) {
            // A null response is passed on as an empty string, so proceedToNextStep always gets a
            // non-null value.
            faceTecFaceScanResultCallback.proceedToNextStep(responseJSONString == null ? "" : responseJSONString);
        }
    }

    @Override
    public void faceTecCancelFaceScan(
        @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
        @NotNull String description
    ) {
        EkycUtilities.LivenessCheckCallback livenessCheckCallback = HandleCallback.INSTANCE.getLivenessCheckCallback();
        if (livenessCheckCallback != null) {
            // The description is passed through to the app callback unchanged.
            livenessCheckCallback.onResult(false, description);
        }
        if (faceTecFaceScanResultCallback != null) {
            faceTecFaceScanResultCallback.cancel();
        }
    }

}
