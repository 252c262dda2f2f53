/*
 * Implements the domain layer's OcrIdCardRepository. It answers the init-flow request with an
 * RxJava Single holding a success response whose data carries a key value and an iv value.
 */
package com.welnozo.techx.ekycframework.data.ocridcard.datarepository

import com.welnozo.techx.ekycframework.data.ocridcard.api.OcrIdCardAPI
import com.welnozo.techx.ekycframework.data.ocridcard.mapper.InitFlowRequestMapperToEntity
import com.welnozo.techx.ekycframework.data.ocridcard.mapper.InitFlowResponseMapperEntity
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowData
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowRequest
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse
import com.welnozo.techx.ekycframework.domain.ocridcard.repository.OcrIdCardRepository
import io.reactivex.rxjava3.core.Single

class OcrIdCardDataRepository(
    private val service: OcrIdCardAPI
) : OcrIdCardRepository {
    /**
     * Mappers between the domain init-flow models and the API entities, created once for each
     * repository.
     */
    private val initFlowRequestMapper = InitFlowRequestMapperToEntity()
    private val initFlowResponseMapper = InitFlowResponseMapperEntity()

    override fun getInitFlow(
        authenticatedHeaders: AuthenticatedHeaders,
        request: InitFlowRequest
    ): Single<InitFlowResponse> {
        // Single.just emits this value at once on each subscription and does not make a network
        // call or fail. The caller receives code CUS-KYC-1000 and description success as written
        // here.
        return Single.just(InitFlowResponse("CUS-KYC-1000", "success", InitFlowData("key", "iv")))
    }
}
