/*
 * Declares the streaming endpoints for Retrofit, each returning an RxJava Observable that
 * StreamingAPI passes to call. Every path begins with "/", so Retrofit resolves it from the root
 * of the base URL host and ignores any path part of that URL. @Path values are converted to
 * strings and URL-encoded into their named placeholders.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.flow.live.models.FloatMessageInfo
import com.melnevex.core.bnkcore.flow.live.models.GiftBody
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.models.timeline.FloatMessageChatBody

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface StreamingAPIRetro {

    /**
     * Keyed by liveId alone, with no user segment.
     */
    @GET("/live/{liveId}")
    fun getLiveUrlInfo(@Path("liveId") liveId: Long): Observable<LiveUrlInfo>

    @GET("/user/{userId}/watch/member-live/{liveId}")
    fun getMemberLiveUrlInfo(@Path("userId") userId: Long, @Path("liveId") liveId: String): Observable<LiveUrlInfo>

    @GET("/user/{userId}/info/member-live/{liveId}")
    fun getMemberLiveInfo(@Path("userId") userId: String, @Path("liveId") liveId: String): Observable<LiveInfoData>

    /**
     * PUT on this path adds the favorite; the DELETE below on the same path removes it.
     */
    @PUT("/user/{userId}/favorite/member-live/{liveId}")
    fun updateUserFavorite(@Path("userId") userId: String, @Path("liveId") liveId: String): Observable<ResponseBody>

    @DELETE("/user/{userId}/favorite/member-live/{liveId}")
    fun updateUserUnFavorite(@Path("userId") userId: String, @Path("liveId") liveId: String): Observable<ResponseBody>

    //Gift
    @POST("/user/{userId}/gifts/member-live/{liveId}")
    fun sendGift(@Path("userId") userId: Long, @Path("liveId") liveId: String, @Body body: GiftBody): Observable<ResponseBody>

    /**
     * The "/request" endpoints return RequestGiftInfo, whereas the plain gifts POST above returns
     * a raw body.
     */
    @POST("/user/{userId}/gifts/member-live/{liveId}/request")
    fun giftInit(@Path("userId") userId: Long, @Path("liveId") liveId: Long, @Body body: GiftBody): Observable<RequestGiftInfo>

    @POST("/user/{userId}/floatmsg/member-live/{liveId}/request")
    fun floatMessageInit(@Path("userId") userId: Long, @Path("liveId") liveId: Long, @Body body: FloatMessageChatBody): Observable<RequestGiftInfo>

    @POST("/user/{userId}/transaction/{transactionId}/commit")
    fun floatAndGiftCommit(@Path("userId") userId: Long, @Path("transactionId") liveId: Long): Observable<FloatMessageInfo>

}
