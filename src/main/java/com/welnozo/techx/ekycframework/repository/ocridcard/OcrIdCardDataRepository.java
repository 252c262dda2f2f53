/*
 * Implements OcrIdCardRepository, holding an OcrIdCardAPI service and two init-flow mappers set up
 * in the constructor. getInitFlow checks both arguments with Kotlin Intrinsics, which throws on
 * null. Otherwise it answers with an InitFlowResponse built from constant values, so neither the
 * headers nor the request change the result.
 */
package com.welnozo.techx.ekycframework.repository.ocridcard;

import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.repository.ocridcard.api.OcrIdCardAPI;
import com.welnozo.techx.ekycframework.repository.ocridcard.mapper.InitFlowRequestMapperToEntity;
import com.welnozo.techx.ekycframework.repository.ocridcard.mapper.InitFlowResponseMapperEntity;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowData;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowRequest;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OcrIdCardDataRepository implements OcrIdCardRepository  {
    @NotNull
    private final OcrIdCardAPI service;
    @NotNull
    private final InitFlowRequestMapperToEntity initFlowRequestMapper;
    @NotNull
    private final InitFlowResponseMapperEntity initFlowResponseMapper;

    public OcrIdCardDataRepository(@NotNull OcrIdCardAPI service) {
        // checkNotNullParameter throws with the parameter name when given null, so a null service
        // fails at construction.
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
        this.initFlowRequestMapper = new InitFlowRequestMapperToEntity();
        this.initFlowResponseMapper = new InitFlowResponseMapperEntity();
    }

    @Override
    @NotNull
    public Single<InitFlowResponse> getInitFlow(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull InitFlowRequest request)  {

        // Both checks run before the response is built, so a null argument still fails even though
        // neither value is used afterwards.
        Intrinsics.checkNotNullParameter(authenticatedHeaders, "authenticatedHeaders");
        Intrinsics.checkNotNullParameter(request, "request");

        // Returns a fixed response; the service is not called.
        Single result = Single.just(new InitFlowResponse("CUS-KYC-1000", "success", new InitFlowData("key", "iv")));
        Intrinsics.checkNotNullExpressionValue(result, "just(\n            InitFl…)\n            )\n        )");
        // Every subscriber to this Single receives the same InitFlowResponse instance, which is
        // created once per getInitFlow call.
        return result;
    }
}
