/*
 * Retrofit interface for the four NDID HTTP endpoints; each method sends the entries of its
 * AuthenticatedHeaders map as request headers. The IDP list and request calls POST a JSON body and
 * return the same types the repository exposes. The status and cancel calls return entity types
 * that NdidDataRepository maps before handing them on.
 */
package com.welnozo.techx.ekycframework.repository.ndid.api;

import com.welnozo.techx.ekycframework.http.api.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.repository.ndid.model.NdidStatusEntity;
import com.welnozo.techx.ekycframework.repository.ndid.model.RequestCancelEntity;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpResponse;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestResponse;

import g.b.f0.b.x;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NdidApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path the base URL has; the same holds for every endpoint here.
     */
    @POST("/v1/ekyc/ndid/idp")
    @Headers({"Content-Type: application/json"})
    @NotNull
    x<NdidIdpResponse> getIdpList(@HeaderMap @NotNull AuthenticatedHeaders authenticatedHeaders, @Body @NotNull NdidIdpRequest request);

    @POST("/v1/ekyc/ndid/request")
    @Headers({"Content-Type: application/json"})
    @NotNull
    x<NdidRequestResponse> getNdidRequest(@HeaderMap @NotNull AuthenticatedHeaders authenticatedHeaders, @Body @NotNull NdidRequestRequest request);

    @GET("/v1/ekyc/ndid/status")
    @NotNull
    x<NdidStatusEntity> getNdidStatus(@HeaderMap @NotNull AuthenticatedHeaders authenticatedHeaders);

    @POST("/v1/ekyc/ndid/request/cancel")
    @NotNull
    x<RequestCancelEntity> postRequestCancel(@HeaderMap @NotNull AuthenticatedHeaders authenticatedHeaders);
}
