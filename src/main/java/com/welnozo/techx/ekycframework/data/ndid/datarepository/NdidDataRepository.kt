/*
 * Implements the NDID repository on top of NdidApi. Each method picks its endpoint from Config and
 * passes the caller's headers through unchanged. Where there is a domain request, it is converted
 * into an entity before the call, and every response entity is mapped back to a domain model. The
 * mappers are created once and held as fields, so all calls on one instance reuse them.
 */
package com.welnozo.techx.ekycframework.data.ndid.datarepository

import com.welnozo.techx.ekycframework.data.ndid.api.NdidApi
import com.welnozo.techx.ekycframework.data.ndid.mapper.NdidStatusMapperEntity
import com.welnozo.techx.ekycframework.data.ndid.mapper.RequestCancelMapperEntity
import com.welnozo.techx.ekycframework.data.ndid.mapper.idplist.NdidIdpRequestMapperToEntity
import com.welnozo.techx.ekycframework.data.ndid.mapper.idplist.NdidIdpResponseMapperEntity
import com.welnozo.techx.ekycframework.data.ndid.mapper.idplist.NdidRequestRequestMapperToEntity
import com.welnozo.techx.ekycframework.data.ndid.mapper.idplist.NdidRequestResponseMapperEntity
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequest
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequestRequest
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidIdpResponse
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestResponse
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel
import com.welnozo.techx.ekycframework.domain.ndid.repository.NdidRepository
import com.welnozo.techx.ekycframework.ui.processor.Config

import io.reactivex.rxjava3.core.Single

internal class NdidDataRepository(private val service: NdidApi) : NdidRepository {
    /**
     * These two mappers are used here only for responses, because the status and cancel calls send
     * no body.
     */
    private val ndidStatusMapper: NdidStatusMapperEntity = NdidStatusMapperEntity()
    private val requestCancelMapper: RequestCancelMapperEntity = RequestCancelMapperEntity()

    /**
     * Each request call uses a pair of mappers: one builds the outgoing entity and the other reads
     * the reply.
     */
    private val ndidIdpRequestMapper = NdidIdpRequestMapperToEntity()
    private val ndidIdpResponseMapper = NdidIdpResponseMapperEntity()

    private val ndidRequestRequestMapper = NdidRequestRequestMapperToEntity()
    private val ndidRequestResponseMapper = NdidRequestResponseMapperEntity()

    override fun getIdpList(
        authenticatedHeaders: AuthenticatedHeaders,
        request: NdidIdpRequest
    ): Single<NdidIdpResponse> {
        // The request is mapped to an entity as soon as this method is called, before anything
        // subscribes, so a failure in mapToEntity throws here instead of reaching the Single's
        // error path.
        return service.getIdpList(
            Config.Companion.NdidEndpoint.NDID_IDP_ENDPOINT,
            authenticatedHeaders,
            ndidIdpRequestMapper.mapToEntity(request)
        )
            .map { ndidIdpResponseMapper.mapFromEntity(it) }
    }

    override fun getNdidRequest(
        authenticatedHeaders: AuthenticatedHeaders,
        request: NdidIdpRequestRequest
    ): Single<NdidRequestResponse> {
        // Same shape as getIdpList, but the domain NdidIdpRequestRequest becomes the entity sent
        // to the request endpoint, and the reply maps to NdidRequestResponse.
        return service.getNdidRequest(
            Config.Companion.NdidEndpoint.NDID_REQUEST_ENDPOINT,
            authenticatedHeaders,
            ndidRequestRequestMapper.mapToEntity(request)
        )
            .map { ndidRequestResponseMapper.mapFromEntity(it) }
    }

    override fun getNdidStatus(authenticatedHeaders: AuthenticatedHeaders): Single<NdidStatus> {
        // No request mapping is needed, because the call carries only the status endpoint and the
        // headers.
        return service.getNdidStatus(
            Config.Companion.NdidEndpoint.NDID_STATUS_ENDPOINT,
            authenticatedHeaders
        )
            .map { ndidStatusMapper.mapFromEntity(it) }
    }

    override fun postRequestCancel(authenticatedHeaders: AuthenticatedHeaders): Single<RequestCancel> {
        // Errors from the cancel call reach the subscriber unmapped; only a successful
        // RequestCancelEntity goes through the mapper.
        return service.postRequestCancel(
            Config.Companion.NdidEndpoint.NDID_REQUEST_CANCEL_ENDPOINT,
            authenticatedHeaders
        )
            .map { requestCancelMapper.mapFromEntity(it) }
    }
}
