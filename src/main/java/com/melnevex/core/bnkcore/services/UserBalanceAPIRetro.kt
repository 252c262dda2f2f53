/*
 * Retrofit interface with one GET endpoint that puts appCode and userId into the path and emits
 * the parsed CoreBalance through an RxJava Observable.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.CoreBalance
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface UserBalanceAPIRetro {

        @GET("/app/{appCode}/user/{userId}/balance")
        fun getBalance(
            @Path("appCode") appCode: String,
            @Path("userId") userId: Int
        ): Observable<CoreBalance>



    companion object

}
