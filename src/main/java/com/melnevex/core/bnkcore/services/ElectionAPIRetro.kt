/*
 * Declares the election endpoints as Retrofit methods that return RxJava Observables. They cover
 * paging by skip and take, a code set addressed by its id in the path, and two POSTs that carry
 * request bodies.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.election.ElectionAllCodeSetResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimBodyInfo
import com.melnevex.core.bnkcore.models.election.ElectionClaimResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo
import com.melnevex.core.bnkcore.models.election.ElectionHistoryResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionSentCodeToEmailBody

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path but the history's starts with "/", so it replaces any path segment in the host
 * returned by getServiceUrl; the history is relative, under the election base.
 */
interface ElectionAPIRetro {

    @GET("/code")
    fun getElectionCode(
        @Query("skip") skip: Int,
        @Query("take") take: Int,
    ): Observable<List<ElectionCodeResponseInfo>>

    /**
     * Example: codeSetId 5 and lastestCodeId 42 give /code/5?latestCodeId=42.
     */
    @GET("/code/{codeSetId}")
    fun getElectionCodeById(@Path("codeSetId") codeSetId: Long,
        @Query("latestCodeId") lastestCodeId: Long
    ): Observable<List<ElectionCodeSetByIdInfo>>

    /**
     * Example: skip 0 and take 10 add ?skip=0&take=10 to the history path.
     */
    @GET("history")
    fun getElectionHistory(
        @Query("skip") skip: Int,
        @Query("take") take: Int,
    ): Observable<List<ElectionHistoryResponseInfo>>

    /**
     * The body object is serialized by whichever converter the Retrofit instance carries.
     */
    @POST("/claim/v2/shopee")
    fun claimShopee(@Body order: ElectionClaimBodyInfo) : Observable<ElectionClaimResponseInfo>

    /**
     * Returns one ElectionAllCodeSetResponseInfo for the whole set, not a list.
     */
    @GET("/code/{codeSetId}/all")
    fun getAllElectionCodeById(@Path("codeSetId") codeSetId: Long): Observable<ElectionAllCodeSetResponseInfo>

    /**
     * The reply comes back as an unparsed ResponseBody.
     */
    @POST("/code/sent")
    fun sentCodeToEmail( @Body data: ElectionSentCodeToEmailBody,): Observable<ResponseBody>
}
