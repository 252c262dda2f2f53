package com.welnozo.techx.ekycframework.repository.ndid;

import com.welnozo.techx.ekycframework.domain.apihelper.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel;
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpResponse;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestResponse;

import io.reactivex.rxjava3.core.Single;

import org.jetbrains.annotations.NotNull;

/**
 * This is the contract the NDID screens depend on. getIdpList and getNdidRequest return the
 * service's response types. getNdidStatus and postRequestCancel return mapped models rather than
 * the service entities.
 */
public interface NdidRepository {
    @NotNull
    Single<NdidIdpResponse> getIdpList(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidIdpRequest request);

    @NotNull
    Single<NdidRequestResponse> getNdidRequest(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidRequestRequest request);

    @NotNull
    Single<NdidStatus> getNdidStatus(@NotNull AuthenticatedHeaders authenticatedHeaders);

    @NotNull
    Single<RequestCancel> postRequestCancel(@NotNull AuthenticatedHeaders authenticatedHeaders);
}
