/*
 * Declares how a session token is requested with authenticated headers, returned as an RxJava
 * Single for the use case to subscribe to.
 */
package com.welnozo.techx.ekycframework.domain.getsession.repository

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.getsession.model.SessionTokenResponse

import io.reactivex.rxjava3.core.Single

interface GetSessionRepository {
    fun getSessionToken(authedHeaders: AuthenticatedHeaders): Single<SessionTokenResponse>
}
