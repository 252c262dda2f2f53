/*
 * Defines the two sides of the photo-ID-match flow. The presenter side sends the front ID, back ID
 * and face scan requests, each with authenticated headers and an optional SDK callback. The
 * processor side receives the outcomes: it can proceed or cancel the ID and face scans, report
 * success with an ekyc token, report a failure message, or open the review screen.
 */
package com.welnozo.techx.ekycframework.processor.photomatchid.presenter;

import com.facetec.sdk.FaceTecFaceScanResultCallback;
import com.facetec.sdk.FaceTecIDScanResultCallback;
import com.welnozo.techx.ekycframework.http.api.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.processor.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanBackRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanFrontRequest;
import com.welnozo.techx.ekycframework.ui.model.UserConfirmedValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhotoMatchIDProcessorContract {

    /**
     * Each send method takes a nullable SDK callback, so implementations cannot assume there is
     * one to resolve.
     */
    interface Presenter {
        void sendAPIForFrontIdCardScan(
                @Nullable FaceTecIDScanResultCallback faceTecIdScanResultCallback,
                @NotNull AuthenticatedHeaders authenticatedHeaders,
                @NotNull Match3D2DIdScanFrontRequest mRequestBody
        );

        void sendAPIForBackIdCardScan(
                @Nullable FaceTecIDScanResultCallback faceTecIdScanResultCallback,
                @NotNull AuthenticatedHeaders authenticatedHeaders,
                @NotNull Match3D2DIdScanBackRequest mRequestBody
        );

        void sendAPIForFaceScan(
                @Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback,
                @NotNull AuthenticatedHeaders authenticatedHeaders,
                @NotNull Enrollment3DRequest mRequestBody
        );
    }

    interface Processor {
        void faceTecCancelIDScan(@Nullable FaceTecIDScanResultCallback faceTecIdScanResultCallback);
        void faceTecCancelFaceScan(@Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback);
        /**
         * The scan result blob is nullable, so callers may pass no data to the next ID-scan step.
         */
        void proceedToNextStepIDScan(@Nullable FaceTecIDScanResultCallback faceTecIDScanResultCallback, @Nullable String scanResultBlob);
        void proceedToNextStepFaceScan(@Nullable FaceTecFaceScanResultCallback faceTecFaceScanResultCallback, @Nullable String responseJSONString);
        /**
         * The response-model UserConfirmedValue is written with its full name because the imported
         * UserConfirmedValue is the UI model, which navigateToReviewInformation uses.
         */
        void successCallbackWithMessage(
                @NotNull String ekycToken,
                @NotNull com.welnozo.techx.ekycframework.processor.model.response.UserConfirmedValue userConfirmedValue
        );
        void failCallbackWithMessage(@NotNull String message);
        void navigateToReviewInformation(
                @NotNull UserConfirmedValue userConfirmedValue
        );
    }
}
