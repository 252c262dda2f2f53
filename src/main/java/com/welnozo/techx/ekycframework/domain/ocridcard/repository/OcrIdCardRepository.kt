/*
 * Declares the contract for fetching an init-flow response from authenticated headers and a
 * request body, returned as an RxJava Single.
 */
package com.welnozo.techx.ekycframework.domain.ocridcard.repository

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowRequest
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse
import io.reactivex.rxjava3.core.Single

interface OcrIdCardRepository {
    /**
     * The returned Single emits either one InitFlowResponse or one error.
     */
    fun getInitFlow(
        authenticatedHeaders: AuthenticatedHeaders,
        request: InitFlowRequest
    ): Single<InitFlowResponse>
}
