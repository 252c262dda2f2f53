/*
 * Retrofit declaration of the five eKYC HTTP endpoints; Retrofit builds the implementation at
 * runtime. Each method returns a Single holding the deserialized entity. Four are POSTs with a
 * JSON body, and the session-token call is a GET that takes headers only.
 */
package com.welnozo.techx.ekycframework.repository.facetec.api;

import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.data.facetec.model.request.ConfirmationInfoRequestEntity;
import com.welnozo.techx.ekycframework.data.facetec.model.request.Enrollment3DRequestEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.request.Match3D2DIdScanBackRequestEntity;
import com.welnozo.techx.ekycframework.data.facetec.model.request.Match3D2DIdScanFrontRequestEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.ConfirmationInfoResponseEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.Enrollment3DResponseEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.Match3D2DIdScanResponseEntity;
import com.welnozo.techx.ekycframework.data.facetec.model.response.SessionFaceTecResponseEntity;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Returning Single needs an RxJava 3 call adapter registered when the Retrofit instance is built;
 * without one, Retrofit rejects these methods.
 */
public interface FaceTecAPI {

    @POST("/v1/ekyc/confirmation-info")
    @NotNull
    @Headers({"Content-Type: application/json"})
    Single<ConfirmationInfoResponseEntity> getConfirmationInfo(@HeaderMap @NotNull AuthenticatedHeaders authedHeaders, @Body @NotNull ConfirmationInfoRequestEntity request);

    @POST("/v1/ekyc/enrollment-3d")
    @NotNull
    @Headers({"Content-Type: application/json"})
    Single<Enrollment3DResponseEntity> getEnrollment3D(@HeaderMap @NotNull AuthenticatedHeaders authedHeaders, @Body @NotNull Enrollment3DRequestEntity request);

    /**
     * Back and front scans are separate endpoints that differ only in the last path segment and
     * request entity type; both reply with Match3D2DIdScanResponseEntity.
     */
    @POST("/v1/ekyc/match-3d-2d-idscan/back")
    @NotNull
    @Headers({"Content-Type: application/json"})
    Single<Match3D2DIdScanResponseEntity> getMatch3D2DIdScanBack(@HeaderMap @NotNull AuthenticatedHeaders authedHeaders, @Body @NotNull Match3D2DIdScanBackRequestEntity request);

    @POST("/v1/ekyc/match-3d-2d-idscan/front")
    @NotNull
    @Headers({"Content-Type: application/json"})
    Single<Match3D2DIdScanResponseEntity> getMatch3D2DIdScanFront(@HeaderMap @NotNull AuthenticatedHeaders authedHeaders, @Body @NotNull Match3D2DIdScanFrontRequestEntity request);

    @GET("/v1/ekyc/authen/sessiontoken/facetec")
    @NotNull
    Single<SessionFaceTecResponseEntity> getSessionFaceTec(@HeaderMap @NotNull AuthenticatedHeaders authedHeaders);

}
