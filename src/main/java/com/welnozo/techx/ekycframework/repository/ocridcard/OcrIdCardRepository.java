/*
 * Declares the one init-flow call; OcrIdCardDataRepository implements it and returns an RxJava
 * Single of InitFlowResponse.
 */
package com.welnozo.techx.ekycframework.repository.ocridcard;

import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowRequest;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

public interface OcrIdCardRepository {
    @NotNull
    Single<InitFlowResponse> getInitFlow(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull InitFlowRequest request);

}
