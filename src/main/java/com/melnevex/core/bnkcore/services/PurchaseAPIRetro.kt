/*
 * Retrofit declaration of the claim endpoint: orderId fills the path, body is sent as the request
 * body and userId becomes a query parameter, e.g. orderId A1 and userId 7 give PUT
 * /playstore/order/A1/claim?userId=7.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.CoreClaimResponse
import com.melnevex.core.bnkcore.share_component.models.ClaimBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PurchaseAPIRetro {
    @PUT("/playstore/order/{orderId}/claim")
    fun claim(@Path("orderId") orderId: String, @Body body: ClaimBody, @Query("userId") userId: Int): Observable<CoreClaimResponse>
}
