/*
 * Declares both sides of the photo-match ID step. Presenter methods each start one server call,
 * for the face scan, the front of the card or the back. Each takes a FaceTec callback that may be
 * null, authenticated headers and the request. Processor methods receive the outcome. The callback
 * given to a Presenter method is handed back to the Processor's cancel or proceed method for the
 * same scan kind.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter;

import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhotoMatchIDProcessorContract {
    /**
     * Implemented by PhotoMatchIDProcessorPresenter, which returns without any Processor call when
     * its repository is null.
     */
    interface Presenter {
        void sendAPIForBackIdCardScan(@Nullable FaceTecIDScanResultCallback fTIDScanResultCallback,
                @NotNull AuthenticatedHeaders authedHeaders, @NotNull Match3D2DIdScanBackRequest match3D2DIdScanBackRequest);

        void sendAPIForFaceScan(@Nullable FaceTecFaceScanResultCallback fTFaceScanResultCallback,
                @NotNull AuthenticatedHeaders authedHeaders,
                @NotNull Enrollment3DRequest enrollment3DRequest);

        void sendAPIForFrontIdCardScan(@Nullable FaceTecIDScanResultCallback fTIDScanResultCallback,
                @NotNull AuthenticatedHeaders authedHeaders, @NotNull Match3D2DIdScanFrontRequest match3D2DIdScanFrontRequest);
    }

    /**
     * Success arrives as a proceed call carrying the scan result blob. For the back of the card it
     * can instead arrive as review navigation or as successCallbackWithMessage.
     */
    interface Processor {
        void faceTecCancelFaceScan(@Nullable FaceTecFaceScanResultCallback fTFaceScanResultCallback);

        void faceTecCancelIDScan(@Nullable FaceTecIDScanResultCallback fTIDScanResultCallback);

        void failCallbackWithMessage(@NotNull String errorMessage);

        void navigateToReviewInformation(@NotNull UserConfirmedValue userConfirmedValue);

        void proceedToNextStepFaceScan(@Nullable FaceTecFaceScanResultCallback fTFaceScanResultCallback, @Nullable String scanResultBlob);

        void proceedToNextStepIDScan(@Nullable FaceTecIDScanResultCallback fTIDScanResultCallback, @Nullable String scanResultBlob);

        void successCallbackWithMessage(@NotNull String responseDescription,
                @NotNull com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue responseUserConfirmedValue);
    }
}
