/*
 * Declares the NDID network calls. Each call takes AuthenticatedHeaders and returns an RxJava
 * Single, which emits one response or one error, so callers subscribe once per call.
 */
package com.welnozo.techx.ekycframework.domain.ndid.repository

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequest
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequestRequest
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidIdpResponse
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestResponse
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel
import io.reactivex.rxjava3.core.Single

interface NdidRepository {
    /**
     * Fetches the IdP list that matches the given NdidIdpRequest.
     */
    fun getIdpList(authenticatedHeaders: AuthenticatedHeaders, request: NdidIdpRequest): Single<NdidIdpResponse>
    /**
     * Sends the NdidIdpRequestRequest and returns an NdidRequestResponse.
     */
    fun getNdidRequest(authenticatedHeaders: AuthenticatedHeaders, request: NdidIdpRequestRequest): Single<NdidRequestResponse>
    /**
     * Needs only headers to query the current status.
     */
    fun getNdidStatus(authenticatedHeaders: AuthenticatedHeaders): Single<NdidStatus>
    /**
     * Also needs only headers; the reply's data parts may be null.
     */
    fun postRequestCancel(authenticatedHeaders: AuthenticatedHeaders): Single<RequestCancel>
}
