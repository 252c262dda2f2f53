/*
 * Declares the Retrofit call that posts a JSON body-less request to a URL given per call, with the
 * given authenticated headers as request headers, and emits the decoded session-token response
 * once as an RxJava Single.
 */
package com.welnozo.techx.ekycframework.data.getsession.api

import com.welnozo.techx.ekycframework.data.getsession.model.response.SessionTokenResponseEntity
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import io.reactivex.rxjava3.core.Single
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface GetSessionAPI {

    @Headers("Content-Type: application/json")
    @POST
    fun getSessionToken(@Url dynamicUrl: String, @HeaderMap authedHeaders: AuthenticatedHeaders)
            : Single<SessionTokenResponseEntity>
}
