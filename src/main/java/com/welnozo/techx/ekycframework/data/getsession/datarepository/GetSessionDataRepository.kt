/*
 * Fetches a session token by calling the Retrofit service with a fixed endpoint from Config and
 * the caller's authenticated headers. The response entity is then converted into the domain
 * SessionTokenResponse through a mapper the repository owns.
 */
package com.welnozo.techx.ekycframework.data.getsession.datarepository

import com.welnozo.techx.ekycframework.data.getsession.api.GetSessionAPI
import com.welnozo.techx.ekycframework.data.getsession.mapper.GetSessionResponseMapperEntity
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.getsession.model.SessionTokenResponse
import com.welnozo.techx.ekycframework.domain.getsession.repository.GetSessionRepository
import com.welnozo.techx.ekycframework.ui.processor.Config

import io.reactivex.rxjava3.core.Single

internal class GetSessionDataRepository(private val service: GetSessionAPI)  : GetSessionRepository {

    private val getSessionResponseMapperEntity: GetSessionResponseMapperEntity = GetSessionResponseMapperEntity()

    override fun getSessionToken(authedHeaders: AuthenticatedHeaders): Single<SessionTokenResponse> {
        // The mapper runs only on a successful emission; any error from the service passes through
        // the Single unchanged.
        return service.getSessionToken(Config.Companion.GetSessionEndpoint.GET_SESSION_ENDPOINT, authedHeaders)
            .map { getSessionResponseMapperEntity.mapFromEntity(it) }
    }
}
