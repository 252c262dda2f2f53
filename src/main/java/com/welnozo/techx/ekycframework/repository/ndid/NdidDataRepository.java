package com.welnozo.techx.ekycframework.repository.ndid;

import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.repository.ndid.api.NdidApi;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper.NdidStatusMapperEntity;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper.RequestCancelMapperEntity;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel;
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpResponse;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestResponse;
import com.welnozo.techx.ekycframework.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Implements NdidRepository on top of NdidApi. IdP list and request calls return the service types
 * as they are. Status and cancel calls convert service entities into models through mappers that
 * this instance owns.
 */
public final class NdidDataRepository implements NdidRepository {
    @NotNull
    private final NdidApi service;
    @NotNull
    private final NdidStatusMapperEntity ndidStatusMapper;
    @NotNull
    private final RequestCancelMapperEntity requestCancelMapper;

    /**
     * Only the service comes from the caller. The two mappers are created here, so each repository
     * has its own pair.
     */
    public NdidDataRepository(@NotNull NdidApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
        ndidStatusMapper = new NdidStatusMapperEntity();
        requestCancelMapper = new RequestCancelMapperEntity();
    }

    @Override
    @NotNull
    public Single<NdidIdpResponse> getIdpList(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidIdpRequest request) {
        Intrinsics.checkNotNullParameter(authenticatedHeaders, "authenticatedHeaders");
        Intrinsics.checkNotNullParameter(request, "request");
        Single idpList = this.service.getIdpList(authenticatedHeaders, request);
        // The provider is read on every call rather than kept in a field, so whatever it supplies
        // at call time is what applies.
        Function1 schedulersForSingle = SchedulerProvider.INSTANCE.getSchedulersForSingle();
        // Only getIdpList and getNdidRequest pass their result through getSchedulersForSingle.
        // getNdidStatus and postRequestCancel do not, so a change here does not reach those two
        // calls.
        Single result = idpList.compose(single -> (SingleSource) schedulersForSingle.invoke(single));
        Intrinsics.checkNotNullExpressionValue(result, "service.getIdpList(authe…getSchedulersForSingle())");
        return result;
    }

    @Override
    @NotNull
    public Single<NdidRequestResponse> getNdidRequest(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidRequestRequest request) {
        Intrinsics.checkNotNullParameter(authenticatedHeaders, "authenticatedHeaders");
        Intrinsics.checkNotNullParameter(request, "request");
        Single ndidRequest = this.service.getNdidRequest(authenticatedHeaders, request);
        Function1 schedulersForSingle = SchedulerProvider.INSTANCE.getSchedulersForSingle();
        Single result = ndidRequest.compose(single -> (SingleSource) schedulersForSingle.invoke(single));
        Intrinsics.checkNotNullExpressionValue(result, "service.getNdidRequest(a…getSchedulersForSingle())");
        return result;
    }


    @Override
    @NotNull
    public Single<NdidStatus> getNdidStatus(@NotNull AuthenticatedHeaders authenticatedHeaders) {
        Intrinsics.checkNotNullParameter(authenticatedHeaders, "authenticatedHeaders");

        // The service returns NdidStatusEntity, so callers of this method only ever see
        // NdidStatus.
        Single result = service.getNdidStatus(authenticatedHeaders).map((entity) -> {
            Intrinsics.checkNotNullExpressionValue(entity, "it");
            return ndidStatusMapper.mapFromEntity(entity);
        });
        Intrinsics.checkNotNullExpressionValue(result, "service.getNdidStatus(au…pFromEntity(it)\n        }");
        return result;
    }

    @Override
    @NotNull
    public Single<RequestCancel> postRequestCancel(@NotNull AuthenticatedHeaders authenticatedHeaders) {
        Intrinsics.checkNotNullParameter(authenticatedHeaders, "authenticatedHeaders");

        // As with status, the RequestCancelEntity from the service is turned into RequestCancel
        // before it reaches callers.
        Single result = service.postRequestCancel(authenticatedHeaders).map((entity) -> {
            Intrinsics.checkNotNullExpressionValue(entity, "it");
            return requestCancelMapper.mapFromEntity(entity);
        });
        Intrinsics.checkNotNullExpressionValue(result, "service.postRequestCance…pFromEntity(it)\n        }");
        return result;
    }
}
