/*
 * Drives one FaceTec enrollment session. Constructing the object launches the session with itself
 * as the scan processor and builds a presenter wired back to this object. When FaceTec hands over
 * a finished scan, the result becomes an Enrollment3DRequest plus authenticated headers, which are
 * sent through the presenter. The presenter then calls proceedToNextStepFaceScan or
 * faceTecCancelFaceScan, each of which reports to the app's liveness callback first and to
 * FaceTec's result callback second. A session that did not complete successfully never reaches the
 * presenter and is reported as a user cancel.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.processor;

import android.content.Context;

import com.facetec.sdk.FaceTecFaceScanProcessor;
import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecSDK;
import com.facetec.sdk.FaceTecSessionActivity;
import com.facetec.sdk.FaceTecSessionResult;
import com.facetec.sdk.FaceTecSessionStatus;
import com.welnozo.techx.ekycframework.HandleCallback;
import com.welnozo.techx.ekycframework.domain.apihelper.ApiMainHeadersProvider;
import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.common.usecase.ClearTokenUseCase;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycFormatterUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository;
import com.welnozo.techx.ekycframework.ui.processor.Config;
import com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter.EnrollmentProcessorContract;
import com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter.EnrollmentProcessorPresenter;
import com.welnozo.techx.ekycframework.util.EkycUtilities;

import g.b.f0.a.d.b_2;
import g.b.f0.j.a;

import j.i_2;
import j.j_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnrollmentProcessor implements FaceTecFaceScanProcessor, EnrollmentProcessorContract.Processor {

    @NotNull
    private final EnrollmentProcessorPresenter presenter;
    @NotNull
    private final Context context;
    /**
     * Holds the repository source built from FaceTecRepositoryProvider, and it is read only
     * through getRepository, which casts its value.
     */
    @NotNull
    private final i_2 repositoryDelegate = j_2.a(FaceTecRepositoryProvider.INSTANCE);
    @NotNull
    private EkycPreferenceUtil pref;

    private FaceTecRepository getRepository() {
        return (FaceTecRepository) repositoryDelegate.getValue();
    }

    @NotNull
    public final EnrollmentProcessorPresenter getPresenter() {
        return this.presenter;
    }

    public EnrollmentProcessor(@NotNull Context context) {
        this.context = context;
        this.pref = new EkycPreferenceUtil(context);
        // Passes this object as the FaceTecFaceScanProcessor, so FaceTec later calls
        // processSessionWhileFaceTecSDKWaits on it; the session argument is read from stored
        // preferences.
        FaceTecSessionActivity.createAndLaunchSession(
            context, this, this.pref.getSessionFaceTec()
        );
        // The presenter gets this object as its processor, so its replies come back to the two
        // methods below. a.b() and b_2.b() fill the processScheduler and androidScheduler slots,
        // in that order.
        this.presenter = new EnrollmentProcessorPresenter(
                this,
                pref,
                a.b(),
                b_2.b(),
                getRepository()
        );
    }

    @Override
    public void processSessionWhileFaceTecSDKWaits(
        @NotNull FaceTecSessionResult faceTecSessionResult,
        @NotNull FaceTecFaceScanResultCallback faceTecFaceScanResultCallback
    ) {
        // Any status other than completed-successfully clears the token, reports false with the
        // fixed text "User cancelled" whatever the actual status, and cancels FaceTec without
        // contacting the server.
        if (faceTecSessionResult.getStatus() != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            ClearTokenUseCase.INSTANCE.execute(pref);
            EkycUtilities.LivenessCheckCallback callback = HandleCallback.INSTANCE.getLivenessCheckCallback();
            if (callback != null) {
                callback.onResult(
                        false,
                        "User cancelled"
                );
            }
            faceTecFaceScanResultCallback.cancel();
            return;
        }

        String faceScanBase64 = faceTecSessionResult.getFaceScanBase64();
        // Only the first entry of each audit-trail array is sent.
        String auditTrail = faceTecSessionResult.getAuditTrailCompressedBase64()[0];
        String lowQualityAuditTrail = faceTecSessionResult.getLowQualityAuditTrailCompressedBase64()[0];

        // The fourth argument fixes the request type string as "liveness".
        Enrollment3DRequest request = new Enrollment3DRequest(
                faceScanBase64,
                auditTrail,
                lowQualityAuditTrail,
                "liveness"
        );

        ApiMainHeadersProvider provider = new ApiMainHeadersProvider();
        String token = (Config.Companion).getToken();
        String deviceKey = pref.getDeviceKey();
        String userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(Config.Companion.getSessionId());
        String x_session_id = (Config.Companion).getX_session_id();
        // transactionId and deviceToken each come from a separate getUUID call rather than sharing
        // one value.
        String transactionId = EkycFormatterUtil.INSTANCE.getUUID();
        String ekycToken = pref.getEkycToken();
        String deviceToken = EkycFormatterUtil.INSTANCE.getUUID();
        String appVersion = EkycFormatterUtil.INSTANCE.getVersionName(context);
        // The argument order differs from the order the locals are declared in: appVersion goes
        // fourth, ahead of x_session_id.
        AuthenticatedHeaders authenticatedHeaders = provider.getAuthenticatedHeaders(
                token,
                deviceKey,
                userAgent,
                appVersion,
                x_session_id,
                transactionId,
                deviceToken,
                ekycToken
        );

        this.presenter.sendApiForEnrollment3D(
            faceTecFaceScanResultCallback,
            authenticatedHeaders,
            request
        );
    }

    @Override
    public void proceedToNextStepFaceScan(
            @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
            @Nullable String scanResultBlob
    ) {
        // The app callback is notified before FaceTec, and either one may be absent. A null blob
        // is sent to FaceTec as an empty string.
        EkycUtilities.LivenessCheckCallback callback = HandleCallback.INSTANCE.getLivenessCheckCallback();
        if (callback != null) {
            callback.onResult(
                    true,
                    "Success"
            );
        }
        if (faceTecFaceScanResultCallback != null) {
            faceTecFaceScanResultCallback.proceedToNextStep(scanResultBlob == null ? "" : scanResultBlob);
        }
    }

    @Override
    public void faceTecCancelFaceScan(
            @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
            @NotNull String description
    ) {
        // Mirrors proceedToNextStepFaceScan: the app receives false with the description, and then
        // FaceTec's session is cancelled if a callback was given.
        EkycUtilities.LivenessCheckCallback callback = HandleCallback.INSTANCE.getLivenessCheckCallback();
        if (callback != null) {
            callback.onResult(
                    false,
                    description
            );
        }
        if (faceTecFaceScanResultCallback != null) {
            faceTecFaceScanResultCallback.cancel();
        }
    }
}
