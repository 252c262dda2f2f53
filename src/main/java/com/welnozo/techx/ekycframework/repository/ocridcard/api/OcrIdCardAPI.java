/*
 * Retrofit interface that POSTs an InitFlowRequestEntity as JSON with the AuthenticatedHeaders
 * entries as headers, yielding an InitFlowResponseEntity in a Single.
 */
package com.welnozo.techx.ekycframework.repository.ocridcard.api;

import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.repository.ocridcard.model.InitFlowRequestEntity;
import com.welnozo.techx.ekycframework.repository.ocridcard.model.InitFlowResponseEntity;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OcrIdCardAPI {

    /**
     * Unlike the NDID paths, this one has no version segment; the leading slash still resolves it
     * from the host root.
     */
    @POST("/ekyc/init-flow")
    @Headers({"Content-Type: application/json"})
    @NotNull
    Single<InitFlowResponseEntity> getInitFlow(@HeaderMap @NotNull AuthenticatedHeaders authenticatedHeaders, @Body @NotNull InitFlowRequestEntity request);

}
