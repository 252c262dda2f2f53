/*
 * Declares the Retrofit calls for the NDID flow, each returning an RxJava Single. Every call takes
 * its full URL through @Url, which overrides the base URL, and @HeaderMap adds the authenticated
 * headers one header per entry.
 */
package com.welnozo.techx.ekycframework.data.ndid.api

import com.welnozo.techx.ekycframework.data.ndid.model.NdidStatusEntity
import com.welnozo.techx.ekycframework.data.ndid.model.RequestCancelEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidIdpRequestEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidIdpResponseEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidRequestRequestEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidRequestResponseEntity
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface NdidApi {

    /**
     * Sends the request entity as a JSON body and parses the reply into the IdP list entity.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun getIdpList(
        @Url dynamicUrl: String,
        @HeaderMap authedHeaders: AuthenticatedHeaders,
        @Body request: NdidIdpRequestEntity
    ): Single<NdidIdpResponseEntity>

    @POST
    @Headers("Content-Type: application/json")
    fun getNdidRequest(
        @Url dynamicUrl: String,
        @HeaderMap authedHeaders: AuthenticatedHeaders,
        @Body request: NdidRequestRequestEntity
    ): Single<NdidRequestResponseEntity>

    /**
     * Sends no body; the reply is parsed into NdidStatusEntity.
     */
    @GET
    fun getNdidStatus(
        @Url dynamicUrl: String,
        @HeaderMap authenticatedHeaders: AuthenticatedHeaders
    ): Single<NdidStatusEntity>

    /**
     * Unlike the other two POSTs, this one sends no body and sets no Content-Type header.
     */
    @POST
    fun postRequestCancel(
        @Url dynamicUrl: String,
        @HeaderMap authenticatedHeaders: AuthenticatedHeaders
    ): Single<RequestCancelEntity>
}
