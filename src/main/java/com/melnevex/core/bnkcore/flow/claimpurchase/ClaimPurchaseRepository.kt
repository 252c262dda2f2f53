/*
 * Declares the purchase-claim contract: two coroutine calls that return Kotlin Result values, one
 * claiming an in-app purchase and one producing a payload string, plus an RxJava Single-based
 * execute.
 */
package com.melnevex.core.bnkcore.flow.claimpurchase

import com.melnevex.core.bnkcore.models.purchase.ClaimPurchaseResponse
import com.melnevex.core.bnkcore.models.purchase.GenerateGooglePayloadRequestModel
import com.melnevex.core.bnkcore.models.purchase.InAppClaimPurchaseRequestModel

import io.reactivex.Single

interface ClaimPurchaseRepository {

    suspend fun claimPurchase(requestInfo: InAppClaimPurchaseRequestModel): Result<ClaimPurchaseResponse>
    suspend fun generateDeveloperPayload(requestInfo: GenerateGooglePayloadRequestModel): Result<String>
    fun execute(requestInfo: ClaimPurchaseRequestInfo): Single<ClaimPurchaseResponse>
}
