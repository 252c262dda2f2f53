/*
 * Implements NdidRepository on top of the NdidApi service passed to the constructor, adding a step
 * after each service call. The IDP list and request calls pass the service's result through d,
 * using the scheduler function from SchedulerProvider. The status and cancel calls instead pass
 * the service's entity through i to a mapper that turns it into the model type. Both mappers are
 * created once per repository and shared by every call on it.
 */
package com.welnozo.techx.ekycframework.repository.ndid;

import com.welnozo.techx.ekycframework.http.api.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.repository.ndid.api.NdidApi;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper.NdidStatusMapperEntity;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper.RequestCancelMapperEntity;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidStatus;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.RequestCancel;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpResponse;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestResponse;
import com.welnozo.techx.ekycframework.util.SchedulerProvider;

import g.b.f0.b.x;
import g.b.f0.b.z;

import j.e0.c.l_2;
import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

public final class NdidDataRepository implements NdidRepository {
    @NotNull
    private final NdidApi service;
    @NotNull
    private final NdidStatusMapperEntity ndidStatusMapper;
    @NotNull
    private final RequestCancelMapperEntity requestCancelMapper;

    public NdidDataRepository(@NotNull NdidApi service) {
        o.f(service, "service");
        this.service = service;
        // Each repository builds and owns its own mappers, since none are injected; changing a
        // mapper means changing this constructor.
        ndidStatusMapper = new NdidStatusMapperEntity();
        requestCancelMapper = new RequestCancelMapperEntity();
    }

    @Override
    @NotNull
    public x<NdidIdpResponse> getIdpList(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidIdpRequest request) {
        o.f(authenticatedHeaders, "authenticatedHeaders");
        o.f(request, "request");
        x idpList = this.service.getIdpList(authenticatedHeaders, request);
        // The scheduler function is fetched on every call, so whatever SchedulerProvider returns
        // at call time is what gets applied.
        l_2 schedulersForSingle = SchedulerProvider.INSTANCE.getSchedulersForSingle();
        // The lambda passes its argument to the scheduler function and casts the result to z; the
        // headers and request reach the service unchanged.
        x result = idpList.d(single -> (z) schedulersForSingle.invoke(single));
        o.e(result, "service.getIdpList(authe…getSchedulersForSingle())");
        return result;
    }

    @Override
    @NotNull
    public x<NdidRequestResponse> getNdidRequest(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidRequestRequest request) {
        o.f(authenticatedHeaders, "authenticatedHeaders");
        o.f(request, "request");
        x ndidRequest = this.service.getNdidRequest(authenticatedHeaders, request);
        l_2 schedulersForSingle = SchedulerProvider.INSTANCE.getSchedulersForSingle();
        x result = ndidRequest.d(single -> (z) schedulersForSingle.invoke(single));
        o.e(result, "service.getNdidRequest(a…getSchedulersForSingle())");
        return result;
    }


    @Override
    @NotNull
    public x<NdidStatus> getNdidStatus(@NotNull AuthenticatedHeaders authenticatedHeaders) {
        o.f(authenticatedHeaders, "authenticatedHeaders");

        // Unlike getIdpList and getNdidRequest, no scheduler function is applied here; the
        // NdidStatusEntity from the service goes to i with a lambda that converts it through
        // ndidStatusMapper.
        x result = service.getNdidStatus(authenticatedHeaders).i((entity) -> {
            o.e(entity, "it");
            return ndidStatusMapper.mapFromEntity(entity);
        });
        o.e(result, "service.getNdidStatus(au…pFromEntity(it)\n        }");
        return result;
    }

    @Override
    @NotNull
    public x<RequestCancel> postRequestCancel(@NotNull AuthenticatedHeaders authenticatedHeaders) {
        o.f(authenticatedHeaders, "authenticatedHeaders");

        // Same shape as getNdidStatus: the RequestCancelEntity goes through requestCancelMapper,
        // and the call sends only headers.
        x result = service.postRequestCancel(authenticatedHeaders).i((entity) -> {
            o.e(entity, "it");
            return requestCancelMapper.mapFromEntity(entity);
        });
        o.e(result, "service.postRequestCance…pFromEntity(it)\n        }");
        return result;
    }
}
