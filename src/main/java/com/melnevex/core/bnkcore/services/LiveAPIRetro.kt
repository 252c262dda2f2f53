/*
 * Retrofit declarations for the live endpoints: each call is a POST, ids travel as path segments,
 * and results come back as RxJava Observables.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.models.NewCommentBody
import com.melnevex.core.bnkcore.models.SendGiftResponse
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveAPIRetro {

    /**
     * These paths start with a slash, so Retrofit resolves them from the host root and drops any
     * path in the base URL.
     */
    @POST("/live-api/user/{userId}/gift/{giftId}/live/{liveId}/member/{memberId}/times/{times}")
    fun setGiftToMemberLive(@Path("userId") userId: Long, @Path("giftId") giftId: Long, @Path("liveId") liveId: Long, @Path("memberId") memberId: Long, @Path("times") times: Int): Observable<SendGiftResponse>

    @POST("/user/{userId}/comments/digital-studio/{contentId}")
    fun studioComment(@Path("userId") userId: Long, @Path("contentId") contentId: Long, @Body body: NewCommentBody): Observable<ResponseBody>

    @POST("/live-api/user/{userId}/comment/theater/{theaterVideoId}")
    fun theaterComment(@Path("userId") userId: Long, @Path("theaterVideoId") theaterVideoId: Long, @Query("content") content: String): Observable<Boolean>
}
