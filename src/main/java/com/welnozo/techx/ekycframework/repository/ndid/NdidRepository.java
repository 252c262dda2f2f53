/*
 * Declares the four NDID operations the rest of the program calls, each taking
 * AuthenticatedHeaders and returning an x of a model type. Only getIdpList and getNdidRequest also
 * take a request object. NdidDataRepository implements it by forwarding each call to NdidApi.
 */
package com.welnozo.techx.ekycframework.repository.ndid;

import com.welnozo.techx.ekycframework.http.api.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidStatus;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.RequestCancel;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidIdpResponse;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestRequest;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.NdidRequestResponse;

import g.b.f0.b.x;

import org.jetbrains.annotations.NotNull;

public interface NdidRepository {
    @NotNull
    x<NdidIdpResponse> getIdpList(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidIdpRequest request);

    @NotNull
    x<NdidRequestResponse> getNdidRequest(@NotNull AuthenticatedHeaders authenticatedHeaders, @NotNull NdidRequestRequest request);

    /**
     * Yields the mapped NdidStatus model, not the NdidStatusEntity the API returns.
     */
    @NotNull
    x<NdidStatus> getNdidStatus(@NotNull AuthenticatedHeaders authenticatedHeaders);

    @NotNull
    x<RequestCancel> postRequestCancel(@NotNull AuthenticatedHeaders authenticatedHeaders);
}
