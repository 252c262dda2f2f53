/*
 * Retrofit definition of the call that starts an ID-card OCR flow. The caller passes the full
 * endpoint URL and the authentication headers on each call, and gets the decoded reply as an
 * RxJava Single.
 */
package com.welnozo.techx.ekycframework.data.ocridcard.api

import com.welnozo.techx.ekycframework.data.ocridcard.model.InitFlowRequestEntity
import com.welnozo.techx.ekycframework.data.ocridcard.model.InitFlowResponseEntity
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface OcrIdCardAPI {

    @Headers("Content-Type: application/json")
    @POST
    fun getInitFlow(
            @Url dynamicUrl: String,
            @HeaderMap authedHeaders: AuthenticatedHeaders,
            @Body request: InitFlowRequestEntity
    ): Single<InitFlowResponseEntity>
}
