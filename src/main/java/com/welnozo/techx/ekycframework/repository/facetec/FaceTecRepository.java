/*
 * Declares the calls the eKYC flow makes for FaceTec checks: a session call, a 3D enrollment,
 * front and back 3D-to-2D ID scan matches, and a confirmation-info call. Each takes the
 * authenticated headers, and all but the session call also take a request model. Every result is
 * an RxJava 3 Single, which delivers either one response or one error.
 */
package com.welnozo.techx.ekycframework.repository.facetec;

import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.processor.model.request.ConfirmationInfoRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanBackRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanFrontRequest;
import com.welnozo.techx.ekycframework.processor.model.response.ConfirmationInfoResponse;
import com.welnozo.techx.ekycframework.processor.model.response.Enrollment3DResponse;
import com.welnozo.techx.ekycframework.processor.model.response.Match3D2DIdScanResponse;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecResponse;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

public interface FaceTecRepository {

    @NotNull
    Single<ConfirmationInfoResponse> getConfirmationInfo(@NotNull AuthenticatedHeaders authedHeaders, @NotNull ConfirmationInfoRequest request);

    @NotNull
    Single<Enrollment3DResponse> getEnrollment3D(@NotNull AuthenticatedHeaders authedHeaders, @NotNull Enrollment3DRequest request);

    /**
     * Back and front matches take different request types but return the same
     * Match3D2DIdScanResponse.
     */
    @NotNull
    Single<Match3D2DIdScanResponse> getMatch3D2DIdScanBack(@NotNull AuthenticatedHeaders authedHeaders,
                                                      @NotNull Match3D2DIdScanBackRequest request);

    @NotNull
    Single<Match3D2DIdScanResponse> getMatch3D2DIdScanFront(@NotNull AuthenticatedHeaders authedHeaders, @NotNull Match3D2DIdScanFrontRequest request);

    /**
     * The only call without a request model; the headers alone identify the caller.
     */
    @NotNull
    Single<SessionFaceTecResponse> getSessionFaceTec(@NotNull AuthenticatedHeaders authedHeaders);
}
