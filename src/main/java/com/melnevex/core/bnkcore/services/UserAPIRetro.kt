/*
 * Describes the user and public HTTP API for Retrofit, with each method mapping one endpoint to an
 * RxJava 2 Observable of a parsed model or a raw body. A Retrofit instance built with one of the
 * companion's base URLs turns the interface into a working client, and the path, query, form and
 * body annotations decide where each argument goes in the request. No request is sent when a
 * method is called, only when the returned Observable is subscribed, so callers choose threads and
 * handle errors there. List endpoints take a skip/take pair for paging, and most endpoints take
 * the user id as a path segment.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.flow.addcoin.model.TransactionHistory
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDoante
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignSortingTypeItem
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.item.SubscriptionExpItem
import com.melnevex.core.bnkcore.flow.ranking.model.UserRankDonate
import com.melnevex.core.bnkcore.flow.ranking.model.UserRankDonateStat
import com.melnevex.core.bnkcore.flow.schedule.models.PurchaseTheaterTicket
import com.melnevex.core.bnkcore.flow.schedule.models.TheaterVideo
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.CoreStats
import com.melnevex.core.bnkcore.models.NotificationItemInfo
import com.melnevex.core.bnkcore.models.NotificationRegisterBody
import com.melnevex.core.bnkcore.models.RefreshTokenInfo
import com.melnevex.core.bnkcore.models.RegisterInfo
import com.melnevex.core.bnkcore.models.SendGiftResponse
import com.melnevex.core.bnkcore.models.UserEventInfo
import com.melnevex.core.bnkcore.models.UserMembersRankInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.UserProfileStats
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAPIRetro {

    /**
     * Companion values are created once, on first access to the companion, so a later change to
     * the environment does not update SERVICE_PRODUCTION.
     */
    companion object {
        /**
         * Paths below that start with "/" replace any path on the base URL, while the three
         * notification paths without it are resolved relative to the base URL's path; with a bare
         * host as here, both forms reach the same place.
         */
        val SERVICE_DEV = "http://api-mockup.dev.example";
        /**
         * The scheme prefix comes from ServiceEnvironment at initialization, and the trailing
         * slash keeps relative endpoint paths appended after the host.
         */
        val SERVICE_PRODUCTION = "${ServiceEnvironment.getInstance().getHttpStat()}api-mockup.dev.example/";
    }

    /********************************************************************
     * Authentication API
     *
     ********************************************************************/

    @POST("/user-api/authen/facebook")
    fun loginFacebook(@Query("accountId") accountId: String,
                      @Query("accessToken") accessToken: String,
                      @Query("refreshToken") refreshToken: String,
                      @Query("email") email: String,
                      @Query("displayName") displayName: String,
                      @Query("imageUrl") imageUrl: String
    ): Observable<AuthenResponseInfo>

    @FormUrlEncoded
    @POST("/user-api/authen/email")
    fun loginWithEmail(@Field("email") email: String,
                      @Field("password") password: String): Observable<AuthenResponseInfo>

    /**
     * The RegisterInfo object is serialized into the request body by the converter on the Retrofit
     * instance.
     */
    @POST("/user-api/authen/register")
    fun register(@Body registerBody: RegisterInfo): Observable<AuthenResponseInfo>

    /**
     * Both values are substituted into the URL path, and Retrofit percent-encodes them by default,
     * so a token containing "/" stays in a single segment.
     */
    @POST("/user-api/authen/user/{userId}/revoke/{refreshToken}")
    fun refreshToken(@Path("userId") userId: Int, @Path("refreshToken") refreshToken: String): Observable<RefreshTokenInfo>

    /**
     * skip is the number of items to pass over and take is the page size, so page n of size 20 is
     * skip = 20 * n, take = 20.
     */
    @GET("/user-api/user/{userId}/campaigns")
    fun getUserCampaign(@Path("userId")userId: Long,
                        @Query("skip") skip: Int,
                        @Query("take") take: Int
    ): Observable<List<CampaignMainItemInfo>>


    /**
     * The only call here under public-api, and the only one that takes no user id.
     */
    @GET("/public-api/page/campaign/sortingtype")
    fun getCampaignSortingType():Observable<List<CampaignSortingTypeItem>>

    @GET("/user-api/user/{userId}/profile")
    fun getUserProfile(@Path("userId") userId: Int): Observable<UserProfileInfo>

    @GET("/user-api/user/{userId}/stats")
    fun getUserStats(@Path("userId") userId:Int): Observable<UserProfileStats>

    /**
     * Sends the whole profile as the body and emits the profile the server returns.
     */
    @PUT("/user-api/user/{userId}/profile")
    fun editUserProfile(@Path("userId") userId:Int,@Body value: UserProfileInfo): Observable<UserProfileInfo>

    /**
     * ResponseBody is passed through without conversion, so the subscriber must read and close it.
     */
    @POST("/user-api/user/{userId}/profile/cover/generateTempUrl")
    fun postGeneratedCoverUrl(@Path("userId")userId:Long): Observable<ResponseBody>

    /**
     * Same raw-body handling as the cover request; only the final path segment differs.
     */
    @POST("/user-api/user/{userId}/profile/avatar/generateTempUrl")
    fun postGeneratedProfileUrl(@Path("userId")userId:Long): Observable<ResponseBody>

    @GET("/user-api/user/{userId}/isfollow/member/{memberId}")
    fun getIsFollow(@Path("userId")userId:Int,@Path("memberId")memberId:Long):Observable<Boolean>

    @POST("/user-api/user/{userId}/push-notification/register")
    fun registerNoti(@Path("userId")userId:Long,@Body fcmToken: NotificationRegisterBody):Observable<Boolean>

    @HTTP(method = "DELETE", path = "/user-api/push-notification/register",hasBody = true)
    fun unregisterNoti(@Body fcmToken: NotificationRegisterBody):Observable<Boolean>

    /**
     * Paged like the other list endpoints, using the skip and take query values.
     */
    @GET("/user-api/user/{userId}/events")
    fun getUserEvents(@Path("userId")userId:Long,
                      @Query("skip") skip: Int,
                      @Query("take") take: Int
    ):Observable<List<UserEventInfo>>

    /**
     * Follow and unfollow use PUT on two separate paths instead of one toggle, each emitting a
     * Boolean.
     */
    @PUT("/user-api/user/{userId}/follow/member/{memberId}")
    fun putFollow(@Path("userId")userId:Int,@Path("memberId")memberId:Long):Observable<Boolean>

    @PUT("/user-api/user/{userId}/unfollow/member/{memberId}")
    fun putUnfollow(@Path("userId")userId:Int,@Path("memberId")memberId:Long):Observable<Boolean>

    /**
     * No leading slash, so this and the next two notification paths resolve relative to the base
     * URL's path.
     */
    @GET("user-api/user/{userId}/notification")
    fun getUserNotification(@Path("userId")userId:Int,
                            @Query("skip")skip:Int,
                            @Query("take")take:Int):Observable<List<NotificationItemInfo>>

    @PUT("user-api/user/{userId}/notification/{notificationId}")
    fun markNotificationId(@Path("userId")userId:Int,
                           @Path("notificationId")notificationId:Int):Observable<Boolean>

    @PUT("user-api/user/{userId}/notification/all")
    fun markNotificationAll(@Path("userId")userId:Int):Observable<Boolean>


    /**
     * Emits a list of rank entries for this user across members.
     */
    @GET("/user-api/user/{userId}/rank/members")
    fun getUserMembersRank(@Path("userId") userId:Long): Observable<List<UserMembersRankInfo>>

    /**
     * Same endpoint and return type as getStatsCoin.
     */
    @GET("/user-api/user/{userId}/stats/coin")
    fun getUserRank(@Path("userId") userId:Long): Observable<CoreStats>


    /**
     * Gift statistics for one user toward one member, both ids in the path.
     */
    @GET("/user-api/user/{userId}/members/{memberId}/stats/gift")
    fun getUserRankInDonate(@Path("userId") userId: Long, @Path("memberId") memberId: Long): Observable<UserRankDonateStat>

    /**
     * All four values go in the path, with times giving the repeat count for the gift;
     * sendGiftToMember maps the same request.
     */
    @POST("/user-api/user/{userId}/gift/{giftId}/member/{memberId}/times/{times}")
    fun sendGift(@Path("userId") userId: Long,
                 @Path("giftId") giftId: Long,
                 @Path("memberId")memberId: Long,
                 @Path("times") times: Int): Observable<SendGiftResponse>

    /**
     * Paging values here are Long, unlike the Int skip/take of most other list endpoints.
     */
    @GET("/user-api/user/{userId}/transactions")
    fun getTransactionHistory(@Path("userId")userId: Long,
                              @Query("skip") skip: Long,
                              @Query("take") take: Long): Observable<List<TransactionHistory>>

    /**
     * Requests the same URL as getUserRank.
     */
    @GET("/user-api/user/{userId}/stats/coin")
    fun getStatsCoin(@Path("userId") userId: Long): Observable<CoreStats>

    /**
     * Same shape as getStatsCoin, but the path ends in gift.
     */
    @GET("/user-api/user/{userId}/stats/gift")
    fun getStatsGift(@Path("userId") userId: Long): Observable<CoreStats>

    @GET("/user-api/user/{userId}/subscription")
    fun getSubscriptionExp(@Path("userId")userId: Long): Observable<SubscriptionExpItem>

    /**
     * Rank of this user within one campaign.
     */
    @GET("/user-api/user/{userId}/campaign/{campaignId}/rank")
    fun getCampaignUserRank(@Path("userId") userId: Long, @Path("campaignId") campaignId: Long): Observable<UserRankDonate>

    /**
     * The video id is a String path segment, while the other ids in this interface are numeric.
     */
    @GET("/user-api/user/{userId}/theater/video/{theaterVideoId}")
    fun getTheaterVideo(@Path("userId") userId:Long, @Path("theaterVideoId") theaterVideoId:String):Observable<TheaterVideo>

    /**
     * POST that combines a path id for the theater event with a productId query value, and emits
     * the purchase result.
     */
    @POST("/user-api/user/{userId}/theater/{theaterEventId}/purchased")
    fun isPurchaseTheaterTicket(@Path("userId") userId:Long, @Path("theaterEventId") theaterEventId:Int, @Query("productId") productId: Int): Observable<PurchaseTheaterTicket>


    /**
     * Same endpoint as getLikeVideos, with Int paging values instead of Long.
     */
    @GET("/user-api/user/{userId}/likedvideos")
    fun getUserLikedVideos(@Path("userId") userId:Long,
                           @Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<LiveVideoData>>


    // Add Comment
    @POST("/user-api/user/{userId}/mini-video/{videoId}/comment")
    fun addComment(
        @Path("userId") userId: Long,
        @Path("videoId") videoId: Long,
        @Body body: String
    ): Observable<CommentInfo>


    /**
     * Like and unlike share one path and differ only by HTTP method, POST versus DELETE.
     */
    @POST("/user-api/user/{userId}/like/video/{videoId}")
    fun likeVideo(@Path("userId") userId: Long, @Path("videoId") videoId: Long) : Observable<Boolean>

    @DELETE("/user-api/user/{userId}/like/video/{videoId}")
    fun unLikeVideo(@Path("userId") userId: Long, @Path("videoId") videoId: Long) : Observable<Boolean>

    /**
     * Read-only check of the like state for the same user and video pair.
     */
    @GET("/user-api/user/{userId}/islike/video/{videoId}")
    fun isLikeVideo(@Path("userId") userId: Long, @Path("videoId") videoId: Long): Observable<Boolean>

    /**
     * Long paging values; otherwise identical to getUserLikedVideos.
     */
    @GET("/user-api/user/{userId}/likedvideos")
    fun getLikeVideos(
        @Path("userId") userId: Long,
        @Query("skip") skip: Long,
        @Query("take") take: Long
    ): Observable<List<LiveVideoData>>

    /**
     * Campaign id, package id and repeat count all go in the path, and the server result is parsed
     * into CampaignDoante.
     */
    @POST("/user-api/user/{userId}/donate/{campaignId}/package/{packageId}/times/{times}")
    fun donateCampaign(
        @Path("userId") userId: Long,
        @Path("campaignId") campaignId: Long,
        @Path("packageId") packageId: Long,
        @Path("times") times: Int
    ): Observable<CampaignDoante>

    /**
     * The gift goes to a video instead of a member, and the response type matches sendGift.
     */
    @POST("/user-api/user/{userId}/gift/{giftId}/video/{videoId}/times/{times}")
    fun setGiftToVideo(@Path("userId") userId: Long,
                 @Path("giftId") giftId: Long,
                 @Path("videoId")videoId: Long,
                 @Path("times") times: Int): Observable<SendGiftResponse>

    /**
     * Same path template and parameters as sendGift, so both methods produce identical requests.
     */
    @POST("/user-api/user/{userId}/gift/{giftId}/member/{memberId}/times/{times}")
    fun sendGiftToMember(@Path("userId") userId: Long,
                 @Path("giftId") giftId: Long,
                 @Path("memberId")memberId: Long,
                 @Path("times") times: Int): Observable<SendGiftResponse>

}
