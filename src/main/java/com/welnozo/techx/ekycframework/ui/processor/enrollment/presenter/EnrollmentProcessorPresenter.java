/*
 * Sends the 3D enrollment request through the repository and turns the reply into one of the
 * processor's two outcomes. The request is chained through l with processScheduler and then i with
 * androidScheduler, and j registers a success handler and an error handler. On every outcome
 * (success, rejection or error), the stored token is cleared through ClearTokenUseCase before the
 * processor is told. The FaceTec result callback is passed unchanged to whichever processor method
 * is called.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter;

import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.common.usecase.ClearTokenUseCase;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.GetErrorMessageFromExceptionUseCase;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DData;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DResponse;
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository;

import g.b.f0.b.w;
import g.b.f0.b.x;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnrollmentProcessorPresenter implements EnrollmentProcessorContract.Presenter {

    @NotNull
    private final EnrollmentProcessorContract.Processor processor;
    @NotNull
    private final EkycPreferenceUtil pref;
    @NotNull
    private final w processScheduler;
    @NotNull
    private final w androidScheduler;
    /**
     * May be null, and then sendApiForEnrollment3D does nothing at all.
     */
    @Nullable
    private final FaceTecRepository repository;

    public EnrollmentProcessorPresenter(
            @NotNull EnrollmentProcessorContract.Processor processor,
            @NotNull EkycPreferenceUtil pref,
            @NotNull w processScheduler,
            @NotNull w androidScheduler,
            @Nullable FaceTecRepository repository
    ) {
        this.processor = processor;
        this.pref = pref;
        this.processScheduler = processScheduler;
        this.androidScheduler = androidScheduler;
        this.repository = repository;
    }

    @Override
    public void sendApiForEnrollment3D(
        @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
        @NotNull AuthenticatedHeaders authenticatedHeaders,
        @NotNull Enrollment3DRequest enrollment3DRequest
    ) {
        // Each link in the chain is null-checked, and if any is null, no handlers are registered
        // and no processor method is called.
        if (this.repository != null) {
            x<Enrollment3DResponse> enrollment3D = repository.getEnrollment3D(authenticatedHeaders, enrollment3DRequest);
            if (enrollment3D != null) {
                x<Enrollment3DResponse> enroll3D = enrollment3D.l(processScheduler);
                if (enroll3D != null) {
                    x<Enrollment3DResponse> liveness = enroll3D.i(androidScheduler);
                    if (liveness != null) {
                        liveness.j(
                                response -> {
                                    // Only this exact code can lead to proceeding, and any other
                                    // code, including null, cancels with the response's
                                    // description. Calling equals on the literal keeps a null code
                                    // from throwing.
                                    if ("CUS-KYC-1000".equals(response.getCode())) {
                                        Enrollment3DData data = response.getData();
                                        // wasProcessed must be Boolean.TRUE, so null data or a
                                        // null or false flag falls to the cancel branch. For
                                        // example, code CUS-KYC-1000 with wasProcessed false still
                                        // cancels.
                                        if (data == null ? false : Boolean.TRUE.equals(data.getWasProcessed())) {
                                            ClearTokenUseCase.INSTANCE.execute(pref);
                                            String scanResultBlob = data.getScanResultBlob();
                                            // A missing blob becomes an empty string, so the
                                            // processor always receives a non-null value on this
                                            // path.
                                            if (scanResultBlob == null) {
                                                scanResultBlob = "";
                                            }
                                            this.processor.proceedToNextStepFaceScan(faceTecFaceScanResultCallback, scanResultBlob);
                                        } else {
                                            ClearTokenUseCase.INSTANCE.execute(pref);
                                            this.processor.faceTecCancelFaceScan(faceTecFaceScanResultCallback, response.getDescription());
                                        }
                                    } else {
                                        ClearTokenUseCase.INSTANCE.execute(pref);
                                        this.processor.faceTecCancelFaceScan(faceTecFaceScanResultCallback, response.getDescription());
                                    }
                                }, e -> {
                                    // Failures carry no response, so the message shown comes from
                                    // GetErrorMessageFromExceptionUseCase applied to the
                                    // exception.
                                    ClearTokenUseCase.INSTANCE.execute(pref);
                                    this.processor.faceTecCancelFaceScan(
                                            faceTecFaceScanResultCallback,
                                            GetErrorMessageFromExceptionUseCase.INSTANCE.execute(e)
                                    );
                                }
                        );
                    }
                }
            }
        }
    }
}
