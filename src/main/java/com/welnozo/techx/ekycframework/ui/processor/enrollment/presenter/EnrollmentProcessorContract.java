/*
 * Declares the two sides of the enrollment step: a presenter that sends a 3D enrollment request,
 * and a processor that receives the outcome as either proceed or cancel with a reason.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter;

import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EnrollmentProcessorContract {

    interface Presenter {
        /**
         * The result callback is carried through unchanged so that the processor, not the
         * presenter, finishes the FaceTec session.
         */
        void sendApiForEnrollment3D(
            @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
            @NotNull AuthenticatedHeaders authenticatedHeaders,
            @NotNull Enrollment3DRequest enrollment3DRequest
        );
    }

    interface Processor {
        void faceTecCancelFaceScan(
            @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
            @NotNull String description
        );

        /**
         * The blob may be null here, although the presenter shown replaces a missing blob with an
         * empty string before calling.
         */
        void proceedToNextStepFaceScan(
            @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
            @Nullable String scanResultBlob
        );
    }
}
