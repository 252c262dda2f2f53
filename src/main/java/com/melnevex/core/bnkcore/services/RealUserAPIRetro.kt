/*
 * Declares the HTTP endpoints the app calls for one user: profile, shop orders and payment, media
 * purchase and playback, gifts, likes, comments, push subscriptions, eKYC, 2FA, account deletion,
 * tax invoices and login, as a Retrofit service interface. Retrofit builds the implementation from
 * the annotations: each method turns its @Path, @Query, @Header and @Body arguments into one
 * request, and the declared return type decides how the reply is delivered. Every method except
 * putFollow returns an RxJava 2 Observable, and putFollow returns a Single. The Retrofit instance
 * therefore needs an RxJava 2 call adapter, and each subscription sends its own request. The
 * interface holds no state; the user id and every other input travel only as arguments.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDonateOrder
import com.melnevex.core.bnkcore.flow.campaign.models.DonateCampaignWithPackageInfo
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.flow.profile.models.OshiMember
import com.melnevex.core.bnkcore.flow.ranking.model.ThankYouContentVideoInfo
import com.melnevex.core.bnkcore.flow.schedule.models.PurchaseTheaterTicket
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.AutoSigninInfo
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.CampaignTopSupporterMyRank
import com.melnevex.core.bnkcore.models.CoreStats
import com.melnevex.core.bnkcore.models.DataPathInfo
import com.melnevex.core.bnkcore.models.DeviceInfo
import com.melnevex.core.bnkcore.models.EditUserProfileInfo
import com.melnevex.core.bnkcore.models.FollowMemberInfo
import com.melnevex.core.bnkcore.models.ForgotPasswordResponseInfo
import com.melnevex.core.bnkcore.models.IsFollowInfo
import com.melnevex.core.bnkcore.models.LikeTimelineInfo
import com.melnevex.core.bnkcore.models.LoginFacebookBody
import com.melnevex.core.bnkcore.models.LoginInfo
import com.melnevex.core.bnkcore.models.LogoutDeviceBody
import com.melnevex.core.bnkcore.models.NewCommentBody
import com.melnevex.core.bnkcore.models.NotificationInfo
import com.melnevex.core.bnkcore.models.NotificationRegisterBody
import com.melnevex.core.bnkcore.models.RefreshTokenBody
import com.melnevex.core.bnkcore.models.RefreshTokenInfo
import com.melnevex.core.bnkcore.models.RegisResponse
import com.melnevex.core.bnkcore.models.RegisterInfo
import com.melnevex.core.bnkcore.models.ReportProblemInfo
import com.melnevex.core.bnkcore.models.ReportUserInfo
import com.melnevex.core.bnkcore.models.RewardPointsInfo
import com.melnevex.core.bnkcore.models.SendGiftInfo
import com.melnevex.core.bnkcore.models.SendNotificationInfo
import com.melnevex.core.bnkcore.flow.profile.item.SubscriptionExpItem
import com.melnevex.core.bnkcore.models.SubscriptionInfo
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryCountInfo
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryInfo
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.models.UserDeviceInfo
import com.melnevex.core.bnkcore.models.UserGiftQuotaByIdInfo
import com.melnevex.core.bnkcore.models.UserGiftQuotaInfo
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import com.melnevex.core.bnkcore.models.UserTransactionInfo
import com.melnevex.core.bnkcore.models.VideoContentUrl
import com.melnevex.core.bnkcore.models.VideoInfo
import com.melnevex.core.bnkcore.models.VoteSenbatsuResponseInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountAcknowledgeResponseInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountReasonResponseInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountSuccessRequestInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountSuccessResponseInfo
import com.melnevex.core.bnkcore.models.address.AddUserAddressInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycConsentVersionRespondInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycDeleteUserResponseInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetTokenResponseInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycPostConsentResponseInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycRequestBodyInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycVerifyUserBodyInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycVerifyUserResponseInfo
import com.melnevex.core.bnkcore.models.ekyc.UpdateGenderRequest
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkPostInfo
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkResponseInfo
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkScopeResponseInfo
import com.melnevex.core.bnkcore.models.meetyou.SendMeetingGiftThankYouResponse
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo
import com.melnevex.core.bnkcore.models.musicalbum.PlayMusicInfo
import com.melnevex.core.bnkcore.models.nfc.NFCPhotoInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionListInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.melnevex.core.bnkcore.models.pdpa.CrossAppRequestBodyInfo
import com.melnevex.core.bnkcore.models.pdpa.CrossAppResponseBodyInfo
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemCodeInfo
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemHistory
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemHistoryDetails
import com.melnevex.core.bnkcore.models.security.Confirm2FAResetBodyInfo
import com.melnevex.core.bnkcore.models.security.Confirm2FASetupBodyInfo
import com.melnevex.core.bnkcore.models.security.Initial2FASetupResponseInfo
import com.melnevex.core.bnkcore.models.security.SecurityStatusResponseInfo
import com.melnevex.core.bnkcore.models.security.SendEmailOTPResponseInfo
import com.melnevex.core.bnkcore.models.security.SendOTPEmailResponseInfo
import com.melnevex.core.bnkcore.models.security.VerifyFirstOTPEmailBodyInfo
import com.melnevex.core.bnkcore.models.security.VerifyFirstOTPEmailResponseInfo
import com.melnevex.core.bnkcore.models.shop.CoreShopPaymentInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderBodyInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopOrderDetailResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopOrderInvoiceResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopOrderListResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopPaymentRequestBodyInfo
import com.melnevex.core.bnkcore.models.shop.ShopShippingFeeBodyInfo
import com.melnevex.core.bnkcore.models.shop.ShopShippingFeeResponseInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateBodyList
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateResponseList
import com.melnevex.core.bnkcore.models.shoppayment.ShopCommitPaymentBodyInfo
import com.melnevex.core.bnkcore.models.shoppayment.ShopCommitPaymentResponseInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoiceGetInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoicePurchaseHistoryInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoicePurchaseInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoiceRequestBodyInfo
import com.melnevex.core.bnkcore.models.taxinvoice.TaxInvoiceRequestInfo
import com.melnevex.core.bnkcore.models.theater.TheaterBoxInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingTicketInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketCheckoutBody
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketCheckoutResponseInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketOrderRequestBody
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketOrderResponseBodyInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineMyGiftStats
import com.melnevex.core.bnkcore.models.usercomment.UserCommentBodyInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentResponseInfo
import com.melnevex.core.bnkcore.notification.NotificationSoundList

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths begin with a slash, so they resolve from the root of the base URL's host and drop any path
 * the base URL carries. requestPaymentVendor is the one exception. Retrofit counts a reply as
 * successful only for codes 200 to 299. For every return type except Response<T>, any other code
 * arrives through onError as an HttpException, never as a value. When the result is
 * Observable<ResponseBody>, the subscriber receives the raw body and should read or close it so
 * OkHttp can reuse the connection.
 */
interface RealUserAPIRetro {

    /**
     * Emits the parsed profile once and then completes. The Long id is written into the path as
     * decimal text, so 42 gives /user/42/profile.
     */
    @GET("/user/{userId}/profile")
    fun getUserProfile(@Path("userId") userId: Long): Observable<UserProfileInfo>

    /**
     * The result is the raw body, so the caller reads any detail from it. A non-2xx status arrives
     * as an error instead.
     */
    @GET("/user/{userId}/verify/founder")
    fun verifyFounder(@Path("userId") userId: Long): Observable<ResponseBody>


    /**
     * The profile body is serialized by the configured converter. The reply body comes back
     * unread.
     */
    @PUT("/user/{userId}/profile")
    fun editUserProfile(@Path("userId") userId: Long, @Body data: EditUserProfileInfo): Observable<ResponseBody>

    /**
     * Paging is by offset: take is the page size and skip is the number of items already loaded,
     * so the third page of 10 is take=10, skip=20. Query parameters are appended in declaration
     * order, which here puts take before skip.
     */
    @GET("/user/{userId}/theater-playback/archive")
    fun getTheaterBox(@Path("userId") userId: Long,
                      @Query("take") take: Int,
                      @Query("skip") skip: Int): Observable<List<TheaterBoxInfo>>

    /**
     * Emits the same AutoSigninInfo type as onShopAutoSignIn, with the theater id choosing the
     * target.
     */
    @GET("/user/{userId}/theaters/{theaterId}/signin")
    fun getTheaterSignin(@Path("userId") userId: Long, @Path("theaterId") theaterId: Long): Observable<AutoSigninInfo>

    /** When the user's theater subscription ends. */
    @GET("/user-api/user/{userId}/subscription")
    fun getSubscriptionExp(@Path("userId") userId: Long): Observable<SubscriptionExpItem>

    /** Buys a theater's ticket product with the user's coins. */
    @POST("/user-api/user/{userId}/theater/{theaterEventId}/purchased")
    fun isPurchaseTheaterTicket(@Path("userId") userId: Long, @Path("theaterEventId") theaterEventId: Int, @Query("productId") productId: Int): Observable<PurchaseTheaterTicket>


    /**
     * Declares skip before take, the reverse of getTheaterBox. Positional callers must follow each
     * method's own parameter order.
     */
    @GET("/user/{userId}/transactions")
    fun getUserTransaction(@Path("userId") userId: Long,
                           @Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<UserTransactionInfo>>

    /**
     * There are no paging parameters, so the whole list arrives in one reply.
     */
    @GET("/user/{userId}/follows/members")
    fun getFollowMembers(@Path("userId") userId: Long): Observable<List<FollowMemberInfo>>

    /**
     * Extends the getSupportedCampaignInfo path with /rank. Both ids are required.
     */
    @GET("/user/{userId}/campaigns/participated/campaign/{campaignId}/rank")
    fun getCampaignTopSupporterMyRank(@Path("userId") userId: Long,
                                      @Path("campaignId") campaignId: Long): Observable<CampaignTopSupporterMyRank>

    /**
     * The path carries the package id, not a campaign id. The CampaignDonateOrder body is
     * serialized as the request content.
     */
    @POST("/user/{userId}/campaigns/package/{packageId}/donate")
    fun donateCampaignWithPackage(@Path("userId") userId: Long,
                                  @Path("packageId") packageId: Long,
                                  @Body order: CampaignDonateOrder): Observable<DonateCampaignWithPackageInfo>


    /**
     * Paged with skip, then take, the same as the other participated-campaign calls.
     */
    @GET("/user/{userId}/campaigns/participated")
    fun getUserCampaign(@Path("userId") userId: Long, @Query("skip") skip: Int,
                        @Query("take") take: Int): Observable<List<CampaignParticipatedItemInfo>>

    /**
     * Emits a single CampaignParticipatedItemInfo, the same type as each element that
     * getUserCampaign lists.
     */
    @GET("/user/{userId}/campaigns/participated/campaign/{campaignId}")
    fun getSupportedCampaignInfo(@Path("userId") userId: Long, @Path("campaignId") campaignId: Long): Observable<CampaignParticipatedItemInfo>


    /**
     * The user and comment report topics come from separate paths but are parsed into the same
     * UserReportTopicInfo type.
     */
    @GET("/report/user/topic")
    fun getReportTopic(): Observable<List<UserReportTopicInfo>>

    /**
     * The Boolean is whatever the registered converter reads from the body. An HTTP error status
     * arrives through onError, not as false.
     */
    @POST("/report/user")
    fun reportUser(@Body data: ReportUserInfo): Observable<Boolean>

    /**
     * The user id sits after /subscription/ instead of under /user/, unlike the other user calls.
     */
    @GET("/subscription/user/{userId}")
    fun getSubscriptionPackage(@Path("userId") userId: Long): Observable<SubscriptionInfo>

    /**
     * Returns the whole address list in one reply. addAddress and editAddress each emit a single
     * UserAddressInfo of the same type.
     */
    @GET("/user/{userId}/address")
    fun getUserAddress(@Path("userId") userId: Long): Observable<List<UserAddressInfo>>

    /**
     * The add and edit calls share the AddUserAddressInfo body type. Add posts to /address/add,
     * which has no address id.
     */
    @POST("/user/{userId}/address/add")
    fun addAddress(@Path("userId") userId: Long, @Body data: AddUserAddressInfo):
            Observable<UserAddressInfo>

    /**
     * This is a PUT to the id-specific /edit path. It returns the stored address, so a caller can
     * replace its list entry with the result.
     */
    @PUT("/user/{userId}/address/{addressId}/edit")
    fun editAddress(@Path("userId") userId: Long, @Path("addressId") addressId: Long, @Body data: AddUserAddressInfo):
            Observable<UserAddressInfo>

    /**
     * Needs only the two path ids and sends no body.
     */
    @DELETE("/user/{userId}/address/{addressId}/delete")
    fun deleteAddress(@Path("userId") userId: Long, @Path("addressId") addressId: Long):
            Observable<ResponseBody>


    /**
     * Offset paging with skip, then take, like the other lists here.
     */
    @GET("/user/{userId}/notification")
    fun getNotification(@Path("userId") userId: Long, @Query("skip") skip: Int,
                        @Query("take") take: Int):
            Observable<List<NotificationInfo>>

    /**
     * ifNoneMatch is sent as the If-None-Match header. A 304 Not Modified falls outside 200 to
     * 299, so Retrofit signals it through onError as an HttpException with code 304, never through
     * onNext. A caller holding a cached list should treat that error as "keep the cache". The
     * parameter is a non-null String, so the header is always present.
     */
    @GET("/user/{userId}/notification/sound")
    fun getNotificationSoundList(@Path("userId") userId: Long, @Header("If-None-Match") ifNoneMatch: String):
            Observable<NotificationSoundList>


    /**
     * Sends no body and no notification id, so it acts on all of the user's notifications at once.
     */
    @PUT("/user/{userId}/notification/all")
    fun putAllNotification(@Path("userId") userId: Long):
            Observable<Boolean>

    /**
     * Emits the updated NotificationInfo, which lets a caller swap the item in its list.
     */
    @PUT("/user/{userId}/notification/{notificationId}/read")
    fun putReadNotification(@Path("userId") userId: Long, @Path("notificationId") notificationId: Long):
            Observable<NotificationInfo>

    /**
     * Despite the get prefix this is a POST, because the shipping input travels in the
     * ShopShippingFeeBodyInfo body.
     */
    @POST("/shop/{userId}/order/delivery-rate/variant")
    fun getShippingFee(@Path("userId") userId: Long, @Body data: ShopShippingFeeBodyInfo): Observable<ShopShippingFeeResponseInfo>

    /**
     * Posts the cart variants as a ShopValidateBodyList and parses the matching
     * ShopValidateResponseList.
     */
    @POST("/shop/{userId}/order/cart/validate")
    fun cartValidate(@Path("userId") userId: Long, @Body data: ShopValidateBodyList): Observable<ShopValidateResponseList>


    /**
     * createOrder, createOrderV2 and createOrderV3 share the body and response types and differ
     * only in the path suffix. The caller picks the version by picking the method.
     */
    @POST("/shop/{userId}/order/create")
    fun createOrder(@Path("userId") userId: Long, @Body data: ShopCreateOrderBodyInfo):
            Observable<ShopCreateOrderResponseInfo>

    /**
     * Same body and result types as createOrder, posted to /create/v2.
     */
    @POST("/shop/{userId}/order/create/v2")
    fun createOrderV2(@Path("userId") userId: Long, @Body data: ShopCreateOrderBodyInfo):
            Observable<ShopCreateOrderResponseInfo>

    /**
     * Same body and result types as createOrder, posted to /create/v3.
     */
    @POST("/shop/{userId}/order/create/v3")
    fun createOrderV3(@Path("userId") userId: Long, @Body data: ShopCreateOrderBodyInfo):
            Observable<ShopCreateOrderResponseInfo>

    /**
     * Posts to the _debug create path and sends the debugKey value as the query parameter dk. The
     * body and result types match createOrder.
     */
    @POST("/shop/{userId}/order/_debug/create")
    fun createOrderV2Debug(@Path("userId") userId: Long, @Query("dk") debugKey : String, @Body data: ShopCreateOrderBodyInfo):
            Observable<ShopCreateOrderResponseInfo>

    /**
     * The path already ends in /list/v2, the same path and parameters as getOrderListV2.
     */
    @GET("/shop/{userId}/order/list/v2")
    fun getOrderList(@Path("userId") userId: Long, @Query("skip") skip: Int,
                     @Query("take") take: Int):
            Observable<List<ShopOrderListResponseInfo>>

    /**
     * Declared with the same path, paging order and result type as getOrderList, so both methods
     * send an identical request.
     */
    @GET("/shop/{userId}/order/list/v2")
    fun getOrderListV2(@Path("userId") userId: Long, @Query("skip") skip: Int,
                     @Query("take") take: Int):
            Observable<List<ShopOrderListResponseInfo>>

    /**
     * userId is an Int here, unlike the Long used everywhere else, so a caller holding a Long id
     * must narrow it. orderNo is a String and is percent-encoded into the path.
     */
    @GET("/shop/{userId}/order/detail/{orderNo}/v2")
    fun getOrderById(@Path("userId") userId: Int, @Path("orderNo") orderNo: String):
            Observable<ShopOrderDetailResponseInfo>

    /**
     * Same path, parameter types and result type as getOrderById, so the two send the same
     * request.
     */
    @GET("/shop/{userId}/order/detail/{orderNo}/v2")
    fun getOrderByIdV2(@Path("userId") userId: Int, @Path("orderNo") orderNo: String):
            Observable<ShopOrderDetailResponseInfo>

    /**
     * The query name is spelled RefCode with capitals, exactly as written, and the value is
     * percent-encoded.
     */
    @GET("/shop/{userId}/order/invoice")
    fun getOrderInvoice(@Path("userId") userId: Long, @Query("RefCode") refCode: String)
            : Observable<ShopOrderInvoiceResponseInfo>

    /**
     * Uses the same path as getOrderInvoice but with PUT. RefCode and InvNo both go in the query
     * string and no body is sent. The reply is parsed as a ShopCreateOrderResponseInfo.
     */
    @PUT("/shop/{userId}/order/invoice")
    fun putOrderInvoice(@Path("userId") userId: Long, @Query("RefCode") refCode: String,
                        @Query("InvNo") invNo: String):
            Observable<ShopCreateOrderResponseInfo>

    /**
     * The path carries no user id, so every input travels in the ShopCommitPaymentBodyInfo body.
     */
    @POST("/payment/commit")
    fun commitPayment(@Body data: ShopCommitPaymentBodyInfo):
            Observable<ShopCommitPaymentResponseInfo>

    /**
     * How the body becomes a String depends on the converter factories registered on the Retrofit
     * instance. orderNo is a Long here but a String in getOrderById.
     */
    @GET("/shop/{userId}/order/payment/status/{orderNo}")
    fun getOrderPaymentStatus(@Path("userId") userId: Long, @Path("orderNo") orderNo: Long):
            Observable<String>

    /**
     * A POST with no body. The code travels as a query parameter and the reply is parsed as a list
     * of MusicAlbumInfo.
     */
    @POST("/user/{userId}/verifyredeem")
    fun checkVerification(@Path("userId") userId: Long, @Query("code") code: String): Observable<List<MusicAlbumInfo>>

    /**
     * Wrapped in Response, so non-2xx replies arrive as a value instead of an error. The caller
     * must check isSuccessful(); body() is null when the status is not successful.
     */
    @GET("/user/{userId}/music")
    fun getUserMusic(@Path("userId") userId: Long): Observable<Response<List<MusicAlbumInfo>>>

    /**
     * Also returns Response, so the caller checks the status before reading body(). musicSkuId is
     * the second path segment after /music.
     */
    @GET("/user/{userId}/music/{musicSkuId}")
    fun getPlayMusic(@Path("userId") userId: Long, @Path("musicSkuId") musicSkuId: Long): Observable<Response<PlayMusicInfo>>

    // Notification register/unregister api
    @POST("/user/{userId}/push-notification/register")
    fun registerNotification(@Path("userId") userId: Long, @Body data: NotificationRegisterBody):
            Observable<ResponseBody>

    @HTTP(method = "DELETE", path = "/push-notification/register", hasBody = true)
    fun unregisterNotification(@Body data: NotificationRegisterBody):
            Observable<ResponseBody>

    /**
     * The same DELETE-with-body form, on the device path that getUserDevices reads and
     * postUserDevice writes.
     */
    @HTTP(method = "DELETE", path = "/user/{userId}/device", hasBody = true)
    fun logoutDevice(@Path("userId") userId: Long, @Body data: LogoutDeviceBody):
            Observable<ResponseBody>

    /**
     * GET on the device path, returning the full list without paging.
     */
    @GET("/user/{userId}/device")
    fun getUserDevices(@Path("userId") userId: Long): Observable<List<DeviceInfo>>


    /**
     * POST on the same device path, with a UserDeviceInfo body and a raw reply.
     */
    @POST("/user/{userId}/device")
    fun postUserDevice(@Path("userId") userId: Long,
                       @Body data: UserDeviceInfo): Observable<ResponseBody>

    /**
     * Has the same shape as getReportTopic, but reads the comment topics.
     */
    @GET("/report/comment/topic")
    fun getCommentReportTopic(): Observable<List<UserReportTopicInfo>>

    /**
     * The body reuses ReportUserInfo, the type reportUser sends. The Boolean comes from the
     * converter, and failures arrive as errors.
     */
    @POST("/report/comment")
    fun reportComment(@Body data: ReportUserInfo): Observable<Boolean>


    // Senbatsu voting
    @POST("/user/{userId}/senbatsu-votes/member/{memberId}")
    fun voteSenbatsu(@Path("userId") userId: Long, @Path("memberId") memberId: Long, @Query("voteCode") voteCode: String):
            Observable<VoteSenbatsuResponseInfo>


    /**
     * Takes no input beyond the request itself and emits a DataPathInfo. postGeneratedCoverUrl and
     * postGeneratedProfileUrl follow the same shape.
     */
    @POST("/report/problem/generatetempurl")
    fun getReportProblemImageUrl(): Observable<DataPathInfo>

    /**
     * Sends the ReportProblemInfo body and returns the raw reply.
     */
    @POST("/report/problem")
    fun reportProblem(@Body req: ReportProblemInfo): Observable<ResponseBody>

    /**
     * A plain read keyed only by the user id.
     */
    @GET("/user/{userId}/reward-points/balance")
    fun getRewardPoints(@Path("userId") userId: Long):
            Observable<RewardPointsInfo>


    /**
     * GET, PUT and DELETE on one oshi-member path read, set and clear the choice. The GET parses
     * an ActivitiesOshiMember, while the PUT sends an OshiMember body.
     */
    @GET("/user/{userId}/oshi-member")
    fun getOshiMember(@Path("userId") userId: Long): Observable<ActivitiesOshiMember>

    /**
     * Named like a query, but it is a PUT that sends the OshiMember body and returns the raw
     * reply.
     */
    @PUT("/user/{userId}/oshi-member")
    fun isOshiMember(@Path("userId") userId: Long, @Body body: OshiMember): Observable<ResponseBody>

    /**
     * A DELETE with no body on the same path.
     */
    @DELETE("/user/{userId}/oshi-member")
    fun unOshiMember(@Path("userId") userId: Long): Observable<ResponseBody>

    /**
     * The activities path returns a list of the same ActivitiesOshiMember type that getOshiMember
     * emits singly.
     */
    @GET("/user/{userId}/activities/oshi-member")
    fun getActivitiesOshiMember(@Path("userId") userId: Long): Observable<List<ActivitiesOshiMember>>

    /**
     * Returns the full gift list without paging.
     */
    @GET("/user/{userId}/gifts")
    fun getUserGifts(@Path("userId") userId: Long): Observable<List<UserGiftsInfo>>

    /**
     * Offset paging with skip, then take.
     */
    @GET("/user/{userId}/gifts/quota")
    fun getUserGiftsQuota(@Path("userId") userId: Long, @Query("skip") skip: Int,
                          @Query("take") take: Int): Observable<List<UserGiftQuotaInfo>>

    /**
     * Fetches one quota by the id found in the getUserGiftsQuota list entries.
     */
    @GET("/user/{userId}/gifts/quota/{quotaId}")
    fun getUserGiftsQuotaById(@Path("userId") userId: Long, @Path("quotaId") quotaId: Long): Observable<UserGiftQuotaByIdInfo>


    /**
     * The Facebook app id is a String path segment and is percent-encoded.
     */
    @GET("/user/{userId}/link/{facebookAppId}")
    fun getUserLinkFacebook(@Path("userId") userId: Long, @Path("facebookAppId") facebookAppId: String): Observable<FacebookLinkResponseInfo>

    /**
     * Posts to the fixed /link/facebook path, with the link details in the body. It emits the same
     * type as getUserLinkFacebook.
     */
    @POST("/user/{userId}/link/facebook")
    fun postUserLinkFacebook(@Path("userId") userId: Long, @Body data: FacebookLinkPostInfo): Observable<FacebookLinkResponseInfo>

    /**
     * The DELETE stops at /link, so no app id or provider segment is sent.
     */
    @DELETE("/user/{userId}/link")
    fun deleteUserLinkFacebook(@Path("userId") userId: Long): Observable<ResponseBody>

    /**
     * Needs no user id, only the app id in the path.
     */
    @GET("/auth/facebook/app/{facebookAppId}/parameters")
    fun getFacebookLinkParameters(@Path("facebookAppId") facebookAppId: String): Observable<FacebookLinkScopeResponseInfo>

    /**
     * Returns the photo groups without paging.
     */
    @GET("/user/{userId}/photo/band")
    fun getPhotoBand(@Path("userId") userId: Long): Observable<List<PhotoCollectionInfo>>

    /**
     * band is a required query value here, unlike in getPhotoList.
     */
    @GET("/user/{userId}/photo/band/member")
    fun getPhotoBandMember(@Path("userId") userId: Long, @Query("band") band: String): Observable<List<PhotoCollectionInfo>>

    /**
     * band and member are nullable, and Retrofit leaves a query parameter out when its value is
     * null. Passing null for both sends only skip, take, sorting and phototype. sorting and
     * phototype are non-null and always sent.
     */
    @GET("/user/{userId}/photo/list")
    fun getPhotoList(@Path("userId") userId: Long,
                     @Query("skip") skip: Int,
                     @Query("take") take: Int,
                     @Query("band") band: String?,
                     @Query("member") member: String?,
                     @Query("sorting") sorting: String,
                     @Query("phototype") phototype: String): Observable<PhotoCollectionListInfo>

    /**
     * The query name photoid is all lowercase and takes an Int id.
     */
    @GET("/user/{userId}/photo/view")
    fun getPhotoView(@Path("userId") userId: Long,
                     @Query("photoid") photoid: Int): Observable<PhotoInfo>

    /**
     * Offset paging with skip, then take, parsed into PhotoInfo elements.
     */
    @GET("/user/{userId}/photo/history/redeem")
    fun getPhotoRedeemHistory(@Path("userId") userId: Long,
                              @Query("skip") skip: Int,
                              @Query("take") take: Int): Observable<List<PhotoInfo>>

    /**
     * Sends exactly the same request as getPhotoRedeemHistory. The only difference is that the
     * JSON is parsed into NFCPhotoInfo instead of PhotoInfo.
     */
    @GET("/user/{userId}/photo/history/redeem")
    fun getNFCPhotoHistory(@Path("userId") userId: Long,
                              @Query("skip") skip: Int,
                              @Query("take") take: Int): Observable<List<NFCPhotoInfo>>

    /**
     * Uses the same path and paging as getLikeMiniVideos but parses LiveVideoData instead of
     * VideoInfo.
     */
    @GET("/user/{userId}/likes/mini-videos")
    fun getUserLikedVideos(@Path("userId") userId: Long, @Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<LiveVideoData>>

    /**
     * confirm2FASetup and confirm2FAReset both emit this SecurityStatusResponseInfo type.
     */
    @GET("/user/{userId}/security")
    fun getSecurityStatus(@Path("userId") userId: Long): Observable<SecurityStatusResponseInfo>

    /**
     * Nothing in this interface orders initial2FASetup, sendEmailOTP2FASetup and confirm2FASetup.
     * Any sequence between them is kept by the callers and the server.
     */
    @POST("/user/{userId}/security/2fa/setup/initial")
    fun initial2FASetup(@Path("userId") userId: Long): Observable<Initial2FASetupResponseInfo>

    /**
     * Emits the same SecurityStatusResponseInfo type as getSecurityStatus, so the reply can
     * refresh a status view directly.
     */
    @POST("/user/{userId}/security/2fa/setup/confirm")
    fun confirm2FASetup(@Path("userId") userId: Long, @Body data: Confirm2FASetupBodyInfo): Observable<SecurityStatusResponseInfo>

    /**
     * A POST with no body, under the same /security/2fa/setup prefix.
     */
    @POST("/user/{userId}/security/2fa/setup/email-otp/send")
    fun sendEmailOTP2FASetup(@Path("userId") userId: Long): Observable<SendEmailOTPResponseInfo>

    /**
     * Posts the deletion request body to the deletion path. sendEmailOTPAccountDeletion posts to a
     * path below it.
     */
    @POST("/user/{userId}/deletion")
    fun deleteAccount(@Path("userId") userId: Long, @Body data: DeleteAccountSuccessRequestInfo): Observable<DeleteAccountSuccessResponseInfo>

    /**
     * ref is sent as a query parameter. The result type is shared with sendEmailOTP2FASetup.
     */
    @POST("/user/{userId}/deletion/email-otp/send")
    fun sendEmailOTPAccountDeletion(@Path("userId") userId: Long, @Query("ref") ref: String): Observable<SendEmailOTPResponseInfo>

    /**
     * Returns the reason list in one reply.
     */
    @GET("/user/{userId}/deletion/reason")
    fun getAccountDeletionReason(@Path("userId") userId: Long): Observable<List<DeleteAccountReasonResponseInfo>>

    /**
     * Returns the acknowledgement list in one reply.
     */
    @GET("/user/{userId}/deletion/acknowledge")
    fun getAccountDeletionAcknowledge(@Path("userId") userId: Long): Observable<List<DeleteAccountAcknowledgeResponseInfo>>

    /**
     * The reset flow uses four paths under /security/2fa/reset: email-otp-1st/send,
     * email-otp-1st/verify, email-otp-2nd/send and confirm. This interface does not enforce their
     * order.
     */
    @POST("/user/{userId}/security/2fa/reset/confirm")
    fun confirm2FAReset(@Path("userId") userId: Long, @Body data: Confirm2FAResetBodyInfo): Observable<SecurityStatusResponseInfo>

    /**
     * A POST with no body. sendSecondOTPEmail2FAReset returns the same type.
     */
    @POST("/user/{userId}/security/2fa/reset/email-otp-1st/send")
    fun sendFirstOTPEmail2FAReset(@Path("userId") userId: Long): Observable<SendOTPEmailResponseInfo>

    /**
     * The only reset step besides confirm that sends a body, the VerifyFirstOTPEmailBodyInfo.
     */
    @POST("/user/{userId}/security/2fa/reset/email-otp-1st/verify")
    fun verifyFirstOTPEmail2FAReset(@Path("userId") userId: Long, @Body data: VerifyFirstOTPEmailBodyInfo): Observable<VerifyFirstOTPEmailResponseInfo>

    /**
     * Same shape as the first send, on the email-otp-2nd path.
     */
    @POST("/user/{userId}/security/2fa/reset/email-otp-2nd/send")
    fun sendSecondOTPEmail2FAReset(@Path("userId") userId: Long): Observable<SendOTPEmailResponseInfo>

    /**
     * Offset paging with skip, then take, parsed into LiveVideoData.
     */
    @GET("/user/{userId}/likes/member-lives")
    fun getLikeMemberLives(@Path("userId") userId: Long, @Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<LiveVideoData>>

    /**
     * GET, PUT and DELETE on one member-live path check, add and remove a like. The path variable
     * is named memberLiveId while the Kotlin parameter is videoId. The check returns the raw body,
     * while add and remove emit a Boolean.
     */
    @GET("/user/{userId}/likes/member-live/{memberLiveId}")
    fun isLikeMemberLive(@Path("userId") userId: Long, @Path("memberLiveId") videoId: Long): Observable<ResponseBody>

    /**
     * A PUT with no body. The Boolean comes from the converter.
     */
    @PUT("/user/{userId}/likes/member-live/{memberLiveId}")
    fun likeMemberLive(@Path("userId") userId: Long, @Path("memberLiveId") videoId: Long): Observable<Boolean>

    /**
     * A DELETE on the same path, also emitting a Boolean.
     */
    @DELETE("/user/{userId}/likes/member-live/{memberLiveId}")
    fun unLikeMemberLive(@Path("userId") userId: Long, @Path("memberLiveId") videoId: Long): Observable<Boolean>

    /**
     * The only method returning a Single, which emits one value or an error. Because the type is
     * Any, the caller gets whatever object the converter builds and should not rely on its shape.
     */
    @PUT("/user/{userId}/follows/member/{memberId}")
    fun putFollow(@Path("userId") userId: Long, @Path("memberId") memberId: Long) : Single<Any>

    /**
     * A GET on the same path that putFollow and putUnfollow use.
     */
    @GET("/user/{userId}/follows/member/{memberId}")
    fun getIsFollow(@Path("userId") userId: Long, @Path("memberId") memberId: Long): Observable<IsFollowInfo>

    /**
     * Despite the put prefix this sends DELETE, and it returns an Observable instead of the Single
     * that putFollow returns.
     */
    @DELETE("/user/{userId}/follows/member/{memberId}")
    fun putUnfollow(@Path("userId") userId: Long, @Path("memberId") memberId: Long) : Observable<Any>

    /**
     * Same path and method as getIsFollow.
     */
    @GET("/user/{userId}/follows/member/{memberId}")
    fun getIsFollowByHead(@Path("userId") userId: Long, @Path("memberId") memberId: Long): Observable<IsFollowInfo>

    /**
     * The mini-video like trio mirrors the member-live one: PUT adds, DELETE removes and GET
     * checks.
     */
    @PUT("/user/{userId}/likes/mini-video/{videoId}")
    fun likeMiniVideo(@Path("userId") userId: Long, @Path("videoId") videoId: Long): Observable<Boolean>

    /**
     * Same path as likeMiniVideo, with DELETE.
     */
    @DELETE("/user/{userId}/likes/mini-video/{videoId}")
    fun unLikeMiniVideo(@Path("userId") userId: Long, @Path("videoId") videoId: Long): Observable<Boolean>

    /**
     * The check returns the raw body, not a Boolean.
     */
    @GET("/user/{userId}/likes/mini-video/{videoId}")
    fun isLikeMiniVideo(@Path("userId") userId: Long, @Path("videoId") videoId: Long): Observable<ResponseBody>

    /**
     * GET and POST on the same redeemcode path take the same code and parse the same
     * GlobalRedeemCodeInfo. Only the HTTP method tells the server apart the two calls.
     */
    @GET("/user/{userId}/redeemcode")
    fun getGlobalRedeemCode(@Path("userId") userId: Long,
                            @Query("code") code: String): Observable<GlobalRedeemCodeInfo>

    /**
     * The POST counterpart of getGlobalRedeemCode, with the code still in the query string and no
     * body.
     */
    @POST("/user/{userId}/redeemcode")
    fun postGlobalRedeemCode(@Path("userId") userId: Long,
                            @Query("code") code: String): Observable<GlobalRedeemCodeInfo>

    /**
     * Reads the /stats/coin path and parses CoreStats.
     */
    @GET("/user/{userId}/stats/coin")
    fun getUserRank(@Path("userId") userId: Long): Observable<CoreStats>

    /**
     * Same path as getUserLikedVideos, parsed as VideoInfo elements.
     */
    @GET("/user/{userId}/likes/mini-videos")
    fun getLikeMiniVideos(@Path("userId") userId: Long, @Query("skip") skip: Int,
                          @Query("take") take: Int): Observable<List<VideoInfo>>


    /**
     * contentId selects the mini-video. The new comment comes back parsed as CommentInfo.
     */
    @POST("/user/{userId}/comments/mini-video/{contentId}")
    fun addComment(@Path("userId") userId: Long, @Path("contentId") contentId: Long, @Body body: NewCommentBody): Observable<CommentInfo>

    /**
     * Deletes by comment id alone, without the content id used to add it.
     */
    @DELETE("/user/{userId}/comments/{commentId}")
    fun deleteComment(@Path("userId") userId: Long, @Path("commentId") commentId: Long): Observable<ResponseBody>

    /**
     * Keyed only by the user id.
     */
    @GET("/user/{userId}/badge/current")
    fun getCurrentBadgePremium(@Path("userId") userId: Long):
            Observable<BadgePremiumInfo>

    /**
     * GET and POST on the same purchase path: this GET returns the raw body, and
     * onPurchaseEventTheaterLive posts to it.
     */
    @GET("/user/{userId}/purchase/theater-live/{liveId}")
    fun getCanPurchaseEventTheaterLive(@Path("userId") userId: Long, @Path("liveId") liveId: Long): Observable<ResponseBody>

    /**
     * Sends the same POST to the same path as postTheaterLivePurchase.
     */
    @POST("/user/{userId}/purchase/theater-live/{liveId}")
    fun onPurchaseEventTheaterLive(@Path("userId") userId: Long, @Path("liveId") liveId: Long): Observable<ResponseBody>

    /**
     * The POST on the request path is parsed as TheaterLiveInfo, while the GET on that path in
     * getTheaterLiveStatInfo parses TheaterStatLiveInfo.
     */
    @POST("/user/{userId}/request/theater-live/{liveId}")
    fun getTheaterLiveInfo(@Path("userId") userId: Long, @Path("liveId") liveId: Long): Observable<TheaterLiveInfo>

    /**
     * The GET counterpart on the same request path.
     */
    @GET("/user/{userId}/request/theater-live/{liveId}")
    fun getTheaterLiveStatInfo(@Path("userId") userId: Long, @Path("liveId") liveId: Long): Observable<TheaterStatLiveInfo>

    /**
     * The path variable is liveId while the Kotlin parameter is contentId. The request is
     * identical to onPurchaseEventTheaterLive.
     */
    @POST("/user/{userId}/purchase/theater-live/{liveId}")
    fun postTheaterLivePurchase(@Path("userId") userId: Long, @Path("liveId") contentId: Long): Observable<ResponseBody>

    /**
     * The purchase path for theater playback, as opposed to theater live.
     */
    @POST("/user/{userId}/purchase/theater-playback/{contentId}")
    fun postTheaterPlaybackPurchase(@Path("userId") userId: Long, @Path("contentId") contentId: Long): Observable<ResponseBody>

    /**
     * getTheaterPlaybackLibraryAmount and getVideoLibraryAmount parse the same count type from
     * different paths.
     */
    @GET("/user/{userId}/theater-playback/library")
    fun getTheaterPlaybackLibraryAmount(@Path("userId") userId: Long): Observable<TheaterPlaybackLibraryCountInfo>

    /**
     * Offset paging with skip, then take.
     */
    @GET("/user/{userId}/theater-playback/library/list")
    fun getTheaterPlaybackLibrary(@Path("userId") userId: Long,
                                  @Query("skip") skip: Int,
                                  @Query("take") take: Int): Observable<List<TheaterPlaybackLibraryInfo>>

    /**
     * Same result type as the playback library count, read from the content path.
     */
    @GET("/user/{userId}/content/purchased")
    fun getVideoLibraryAmount(@Path("userId") userId: Long): Observable<TheaterPlaybackLibraryCountInfo>

    /**
     * Same element type and skip-then-take paging as getTheaterPlaybackLibrary.
     */
    @GET("/user/{userId}/content/purchased/list")
    fun getVideoCollectionList(@Path("userId") userId: Long,
                               @Query("skip") skip: Int,
                               @Query("take") take: Int): Observable<List<TheaterPlaybackLibraryInfo>>

    /**
     * Declares skip before take.
     */
    @GET("/user/{userId}/theater-playback/{contentId}/recommend")
    fun getTheaterPlaybackRecommendedVideo(@Path("userId") userId: Long,
                                           @Path("contentId") contentId: Long,
                                           @Query("skip") skip: Int,
                                           @Query("take") take: Int): Observable<List<TheaterRecommendedPlaybackInfo>>

    /**
     * Declares take before skip, the reverse of getTheaterPlaybackRecommendedVideo. Positional
     * arguments copied from that method swap page size and offset: (userId, id, 0, 10) here sends
     * take=0 and skip=10.
     */
    @GET("/user/{userId}/content/{contentId}/recommend")
    fun getRecommendedVideo(@Path("userId") userId: Long,
                                           @Path("contentId") contentId: Long,
                                           @Query("take") take: Int,
                                           @Query("skip") skip: Int): Observable<List<TheaterRecommendedPlaybackInfo>>

    /**
     * Emits a SignedVideoContent, the same type as onCheckMediaCanWatch and the video URL calls.
     */
    @GET("/user/{userId}/watch/theater-playback/{contentId}")
    fun getTheaterPlaybackWatch(@Path("userId") userId: Long,
                                @Path("contentId") contentId: Long): Observable<SignedVideoContent>

    // Redeem code
    @POST("/user/{userId}/redeem")
    fun redeemCode(@Path("userId") userId: Long, @Query("code") code: String): Observable<ResponseBody>

    /**
     * POST and GET on the same redeemnfc path parse the same GlobalRedeemCodeInfo. Only the method
     * differs.
     */
    @POST("/user/{userId}/redeemnfc")
    fun redeemNFC(@Path("userId") userId: Long, @Query("code") code: String): Observable<GlobalRedeemCodeInfo>

    /**
     * The GET counterpart of redeemNFC, with the code in the query string.
     */
    @GET("/user/{userId}/redeemnfc")
    fun verifyNFC(@Path("userId") userId: Long, @Query("code") code: String): Observable<GlobalRedeemCodeInfo>

    // Global Redeem Code
    @GET("/user/{userId}/redeemcode/history")
    fun getGlobalRedeemHistories(@Path("userId") userId: Long,
                                 @Query("skip") skip: Int,
                                 @Query("take") take: Int): Observable<List<GlobalRedeemHistory>>

    /**
     * Looks a history entry up by its code, not by a numeric id.
     */
    @GET("/user/{userId}/redeemcode/history/info")
    fun getGlobalRedeemHistoryDetail(@Path("userId") userId: Long,
                                     @Query("code") code: String): Observable<GlobalRedeemHistoryDetails>

    /**
     * The only eKYC call with no user id in its path.
     */
    @GET("/ekyc/token")
    fun getEkycToken(): Observable<EkycGetTokenResponseInfo>

    /**
     * Keyed only by the user id.
     */
    @GET("/ekyc/{userId}/status")
    fun getEkycStatus(@Path("userId") userId: Long): Observable<EkycGetStatusResponseInfo>

    /**
     * Emits the same EkycVerifyUserResponseInfo type as verifyEkyc.
     */
    @POST("/ekyc/{userId}/request")
    fun requestEkyc(@Path("userId") userId: Long, @Body data: EkycRequestBodyInfo): Observable<EkycVerifyUserResponseInfo>

    /**
     * A DELETE with no body.
     */
    @DELETE("/ekyc/{userId}/delete")
    fun deleteEkyc(@Path("userId") userId: Long): Observable<EkycDeleteUserResponseInfo>

    /**
     * Keyed only by the user id.
     */
    @GET("/ekyc/{userId}/consent/version")
    fun getConsentVersion(@Path("userId") userId: Long): Observable<EkycConsentVersionRespondInfo>

    /**
     * A POST with no body. Only the user id is sent.
     */
    @POST("/ekyc/{userId}/consent")
    fun postConsent(@Path("userId") userId: Long): Observable<EkycPostConsentResponseInfo>

    /**
     * The phone number travels as a query parameter, not in a body, so Retrofit percent-encodes it
     * into the URL.
     */
    @PUT("/user/{userId}/profile/phone")
    fun updateMobileNumber(@Path("userId") userId: Long, @Query("phone") phone: String): Observable<ResponseBody>

    /**
     * Posts the verification body and parses the same response type as requestEkyc.
     */
    @POST("/ekyc/{userId}/verify")
    fun verifyEkyc(@Path("userId") userId: Long, @Body data: EkycVerifyUserBodyInfo): Observable<EkycVerifyUserResponseInfo>

    /**
     * A PUT on the eKYC profile path, not the /user profile path that editUserProfile uses.
     */
    @PUT("/ekyc/{userId}/profile")
    fun putGenderProfile(@Path("userId") userId: Long, @Body body: UpdateGenderRequest): Observable<ResponseBody>

    /**
     * latestSeconds is sent as an Int query value. Media and theater playback keep separate paths
     * for it.
     */
    @POST("/user/{userId}/media/{contentId}/play")
    fun saveMediaPlayTime(@Path("userId") userId: Long,
                          @Path("contentId") contentId: Long,
                          @Query("latestSeconds") latestSeconds: Int): Observable<ResponseBody>

    /**
     * Same shape as saveMediaPlayTime, on the theater-playback path.
     */
    @POST("/user/{userId}/theater-playback/{contentId}/play")
    fun savePlaybackPlayTime(@Path("userId") userId: Long,
                             @Path("contentId") contentId: Long,
                             @Query("latestSeconds") latestSeconds: Int): Observable<ResponseBody>

    /**
     * A GET that emits SignedVideoContent. onPurchaseMedia posts to the matching purchase path.
     */
    @GET("/user/{userId}/watch/media/{contentId}")
    fun onCheckMediaCanWatch(@Path("userId") userId: Long, @Path("contentId") contentId: Long):
            Observable<SignedVideoContent>

    /**
     * A POST with no body, returning the raw reply.
     */
    @POST("/user/{userId}/purchase/media/{contentId}")
    fun onPurchaseMedia(@Path("userId") userId: Long, @Path("contentId") contentId: Long):
            Observable<ResponseBody>


    /**
     * Every gift method posts the same SendGiftInfo body. Only the path segment naming the target
     * kind and its id changes.
     */
    @POST("/user/{userId}/gifts/digital-studio/{contentId}")
    fun sendGiftDigitalStudio(@Path("userId") userId: Long,
                              @Path("contentId") contentId: Long,
                              @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * The target here is a member id, not a content id.
     */
    @POST("/user/{userId}/gifts/member/{memberId}")
    fun sendGift(@Path("userId") userId: Long,
                 @Path("memberId") memberId: Long,
                 @Body order: SendGiftInfo): Observable<ResponseBody>


    /**
     * The timeline target takes a content id.
     */
    @POST("/user/{userId}/gifts/timeline/{contentId}")
    fun sendGiftTimeline(@Path("userId") userId: Long,
                         @Path("contentId") contentId: Long,
                         @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * The theater target takes a content id.
     */
    @POST("/user/{userId}/gifts/theater/{contentId}")
    fun sendGiftTheater(@Path("userId") userId: Long,
                        @Path("contentId") contentId: Long,
                        @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * The mini-video target takes a content id.
     */
    @POST("/user/{userId}/gifts/mini-video/{contentId}")
    fun sendGiftMiniVideo(@Path("userId") userId: Long,
                          @Path("contentId") contentId: Long,
                          @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * The member-live target takes a content id.
     */
    @POST("/user/{userId}/gifts/member-live/{contentId}")
    fun sendGiftMemberLive(@Path("userId") userId: Long,
                           @Path("contentId") contentId: Long,
                           @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * The target is a comment id.
     */
    @POST("/user/{userId}/gifts/comment/{commentId}")
    fun sendGiftComment(@Path("userId") userId: Long,
                        @Path("commentId") commentId: Long,
                        @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * Posts to the batch-ranking path with a member id.
     */
    @POST("/user/{userId}/gifts/batch-ranking/{memberId}")
    fun sendGiftThankyou(@Path("userId") userId: Long,
                         @Path("memberId") memberId: Long,
                         @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * refCode is a String path segment and is percent-encoded. Unlike most gift calls, this one
     * parses a typed SendMeetingGiftThankYouResponse instead of returning the raw body.
     */
    @POST("/user/{userId}/gifts/meeting-you/{refCode}/thankyou")
    fun sendGiftMeetingThankYou(@Path("userId") userId: Long,
                                @Path("refCode") refCode: String,
                                @Body order: SendGiftInfo): Observable<SendMeetingGiftThankYouResponse>

    /**
     * Same refCode path as the thank-you call, ending in /lobby, with a raw reply.
     */
    @POST("/user/{userId}/gifts/meeting-you/{refCode}/lobby")
    fun sendGiftMeetingLobbyRoom(@Path("userId") userId: Long,
                                 @Path("refCode") refCode: String,
                                 @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * The campaign-result target takes a content id.
     */
    @POST("/user/{userId}/gifts/campaign-result/{contentId}")
    fun sendGiftCampaignResult(@Path("userId") userId: Long,
                               @Path("contentId") contentId: Long,
                               @Body order: SendGiftInfo): Observable<ResponseBody>

    /**
     * lastCommentId is nullable, and Retrofit drops a null query value, so such a request carries
     * only take. Otherwise both values are sent.
     */
    @GET("/user/{userId}/comments/content/{contentId}/member")
    fun getMemberComment(@Path("userId") userId: Long, @Path("contentId") contentId: Long,
                         @Query("take") take: Int, @Query("lastCommentId") lastCommentId: Long?): Observable<UserCommentInfo>

    /**
     * Takes no paging parameters.
     */
    @GET("/user/{userId}/comments/content/{contentId}/top100")
    fun getTopComment(@Path("userId") userId: Long, @Path("contentId") contentId: Long): Observable<UserCommentInfo>

    /**
     * Same take and lastCommentId scheme as getMemberComment.
     */
    @GET("/user/{userId}/comments/content/{contentId}/my")
    fun getMyComment(@Path("userId") userId: Long, @Path("contentId") contentId: Long,
                     @Query("take") take: Int, @Query("lastCommentId") lastCommentId: Long?): Observable<UserCommentInfo>

    /**
     * Same take and lastCommentId scheme, on the recently path.
     */
    @GET("/user/{userId}/comments/content/{contentId}/recently")
    fun getRecentlyComment(@Path("userId") userId: Long, @Path("contentId") contentId: Long,
                           @Query("take") take: Int, @Query("lastCommentId") lastCommentId: Long?): Observable<UserCommentInfo>

    /**
     * A PUT to the content's comment path, with the body serialized by the converter.
     */
    @PUT("/user/{userId}/comments/content/{contentId}")
    fun sendUserComment(@Path("userId") userId: Long,
                        @Path("contentId") contentId: Long,
                        @Body data: UserCommentBodyInfo):
            Observable<UserCommentResponseInfo>

    /**
     * Like and unlike use the member-timeline path. isLikeTimeline reads a separate like-status
     * path keyed by the same id.
     */
    @PUT("/user/{userId}/likes/member-timeline/{memberTimelineId}")
    fun likeTimeline(@Path("userId") userId: Long, @Path("memberTimelineId") memberTimelineId: Long): Observable<ResponseBody>

    /**
     * DELETE on the same path as likeTimeline.
     */
    @DELETE("/user/{userId}/likes/member-timeline/{memberTimelineId}")
    fun unlikeTimeline(@Path("userId") userId: Long, @Path("memberTimelineId") memberTimelineId: Long): Observable<ResponseBody>

    /**
     * The path variable is memberTimelineId while the Kotlin parameter is timelineId.
     */
    @GET("/user/{userId}/likes/like-status/{memberTimelineId}")
    fun isLikeTimeline(@Path("userId") userId: Long, @Path("memberTimelineId") timelineId: Long): Observable<LikeTimelineInfo>

    /**
     * A POST with no body that emits a DataPathInfo, the same shape as postGeneratedProfileUrl.
     */
    @POST("/user/{userId}/profile/cover/generateTempUrl")
    fun postGeneratedCoverUrl(@Path("userId") userId: Long): Observable<DataPathInfo>

    /**
     * Differs from postGeneratedCoverUrl only by the avatar path segment.
     */
    @POST("/user/{userId}/profile/avatar/generateTempUrl")
    fun postGeneratedProfileUrl(@Path("userId") userId: Long): Observable<DataPathInfo>

    // send notification
    @POST("/push-notification/message/send")
    fun sendNotification(@Body data: SendNotificationInfo):
            Observable<ResponseBody>

    /**
     * Each subscription kind has a status GET, a POST to subscribe and a DELETE to unsubscribe,
     * all on the same base path. Every one emits a Boolean built by the converter.
     */
    @GET("/user/{userId}/push-notification/subscribe/member/{memberId}/status")
    fun isSubscribeNotification(@Path("userId") userId: Long, @Path("memberId") memberId: Long):
            Observable<Boolean>

    /**
     * POST on the member path.
     */
    @POST("/user/{userId}/push-notification/subscribe/member/{memberId}")
    fun subscribeNotification(@Path("userId") userId: Long, @Path("memberId") memberId: Long):
            Observable<Boolean>

    /**
     * DELETE on the member path.
     */
    @DELETE("/user/{userId}/push-notification/subscribe/member/{memberId}")
    fun unSubscribeNotification(@Path("userId") userId: Long, @Path("memberId") memberId: Long):
            Observable<Boolean>

    /**
     * The member-live-all trio takes no member id.
     */
    @GET("/user/{userId}/push-notification/subscribe/member-live-all/status")
    fun isSubscribeMemberLive(@Path("userId") userId: Long):
            Observable<Boolean>

    /**
     * POST on member-live-all.
     */
    @POST("/user/{userId}/push-notification/subscribe/member-live-all")
    fun subScribeMeberLive(@Path("userId") userId: Long):
            Observable<Boolean>

    /**
     * DELETE on member-live-all.
     */
    @DELETE("/user/{userId}/push-notification/subscribe/member-live-all")
    fun unSubscribeMemberLive(@Path("userId") userId: Long):
            Observable<Boolean>

    /**
     * The theater-live trio also takes only the user id.
     */
    @GET("/user/{userId}/push-notification/subscribe/theater-live/status")
    fun isSubscribeTheaterLiveNotification(@Path("userId") userId: Long):
            Observable<Boolean>

    /**
     * POST on theater-live.
     */
    @POST("/user/{userId}/push-notification/subscribe/theater-live")
    fun onSubscribeTheaterLiveNotification(@Path("userId") userId: Long):
            Observable<Boolean>

    /**
     * DELETE on theater-live.
     */
    @DELETE("/user/{userId}/push-notification/subscribe/theater-live")
    fun onUnSubscribeTheaterLiveNotification(@Path("userId") userId: Long):
            Observable<Boolean>

    /**
     * Sends only the body. No user id is in the path.
     */
    @POST("/crossapp/request")
    fun crossAppRequest(@Body data: CrossAppRequestBodyInfo): Observable<CrossAppResponseBodyInfo>

    /**
     * Keyed by content id alone, with no user id.
     */
    @GET("/member-live/{contentId}")
    fun getLiveVideoByContentId(@Path("contentId") contentId: Long): Observable<VideoContentUrl>

    /**
     * Same shape as getLiveVideoByContentId, on the mini-video path.
     */
    @GET("/mini-video/{contentId}")
    fun getMiniVideoByContentId(@Path("contentId") contentId: Long): Observable<VideoContentUrl>

    // Timeline
    @GET("/user/{userId}/stats/timeline/{contentId}")
    fun getTimelineMyGiftStats(@Path("userId") userId: Long, @Path("contentId") contentId: Long): Observable<TimelineMyGiftStats>

    /**
     * The body carries the whole order, and the path carries only the user.
     */
    @POST("/user/{userId}/theater-ticket/order")
    fun orderTicket(
        @Path("userId") userId: Long,
        @Body data: TheaterTicketOrderRequestBody
    ): Observable<TheaterTicketOrderResponseBodyInfo>

    /**
     * type is a free String path segment that is percent-encoded, followed by skip-then-take
     * paging.
     */
    @GET("/user/{userId}/theater-ticket/booking/{type}")
    fun getBooking(
        @Path("userId") userId: Long,
        @Path("type") type: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Observable<List<TheaterTicketBookingResponseInfo>>

    /**
     * A POST with no body. The booking number travels in the query string.
     */
    @POST("/user/{userId}/theater-ticket/cancel")
    fun cancelTicket(
        @Path("userId") userId: Long,
        @Query("bookingNo") bookingNo: String
    ): Observable<ResponseBody>

    /**
     * Looks the booking up by the bookingNo query value and parses the same type that getBooking
     * lists.
     */
    @GET("/user/{userId}/theater-ticket/booking/detail")
    fun getBookingDetail(
        @Path("userId") userId: Long,
        @Query("bookingNo") bookingNo: String
    ): Observable<TheaterTicketBookingResponseInfo>

    /**
     * The checkout body and response types are separate from the order ones.
     */
    @POST("/user/{userId}/theater-ticket/checkout")
    fun checkOutTicket(
        @Path("userId") userId: Long,
        @Body data: TheaterTicketCheckoutBody
    ): Observable<TheaterTicketCheckoutResponseInfo>

    /**
     * Uses the same bookingNo query as getBookingDetail, on the ticket path.
     */
    @GET("/user/{userId}/theater-ticket/booking/ticket")
    fun getBookingTicket(
        @Path("userId") userId: Long,
        @Query("bookingNo") bookingNo: String
    ): Observable<TheaterTicketBookingTicketInfo>

    /**
     * The template is the whole relative URL with no leading slash, and encoded = true keeps the
     * slashes in fullUrl instead of escaping them to %2F. The result is resolved against the base
     * URL the way a link is. A relative value lands under the base URL's path, while an absolute
     * https URL replaces the base entirely.
     */
    @POST("{fullUrl}")
    fun requestPaymentVendor(
        @Path("fullUrl", encoded = true) fullUrl: String,
        @Body data: ShopPaymentRequestBodyInfo
    ): Observable<CoreShopPaymentInfo>

    /**
     * Keyed by content id only, with no user id.
     */
    @GET("/timeline-video/{contentId}")
    fun getTimelineVideoUrl(@Path("contentId") contentId: Long): Observable<SignedVideoContent>

    /**
     * Same path as getThankYouContentVideo, parsed as SignedVideoContent.
     */
    @GET("/batch-thankyou-video/{contentId}")
    fun getThankYouVideoUrl(@Path("contentId") contentId: Long): Observable<SignedVideoContent>

    /**
     * Sends the identical GET as getThankYouVideoUrl but parses ThankYouContentVideoInfo.
     */
    @GET("/batch-thankyou-video/{contentId}")
    fun getThankYouContentVideo(@Path("contentId") contentId: Long): Observable<ThankYouContentVideoInfo>

    /**
     * Same SignedVideoContent type as the other video URL calls.
     */
    @GET("/campaign-result-video/{contentId}")
    fun getTimelineCampaignResultVideoUrl(@Path("contentId") contentId: Long): Observable<SignedVideoContent>

    // Tax Invoice API
    @POST("/user/{userId}/tax-invoice/shop/request")
    fun taxInvoiceShopRequest(
        @Path("userId") userId: Long,
        @Body data: TaxInvoiceGetInfo
    ): Observable<ResponseBody>

    /**
     * A GET keyed only by the user id.
     */
    @GET("/user/{userId}/tax-invoice/request/info")
    fun taxInvoiceRequestInfo(
        @Path("userId") userId: Long
    ): Observable<TaxInvoiceRequestInfo>

    /**
     * Emits TaxInvoiceGetInfo, the type that the shop and performance request calls post as their
     * body.
     */
    @GET("/user/{userId}/tax-invoice/prepare/info")
    fun taxInvoicePrepareInfo(
        @Path("userId") userId: Long
    ): Observable<TaxInvoiceGetInfo>

    /**
     * Emits a TaxInvoicePurchaseHistoryInfo, the same type as purchaseTaxInvoiceHistory.
     */
    @POST("/user/{userId}/tax-invoice/request")
    fun taxInvoiceRequest(
        @Path("userId") userId: Long,
        @Body data: TaxInvoiceRequestBodyInfo
    ): Observable<TaxInvoicePurchaseHistoryInfo>

    /**
     * Offset paging with skip, then take.
     */
    @GET("/user/{userId}/tax-invoice/purchase")
    fun purchaseTaxInvoice(
        @Path("userId") userId: Long,
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Observable<List<TaxInvoicePurchaseInfo>>

    /**
     * Looks up one entry by a purchase history id from the purchaseTaxInvoice list.
     */
    @GET("/user/{userId}/tax-invoice/purchase/{purchaseHistoryId}/info")
    fun purchaseTaxInvoiceHistory(
        @Path("userId") userId: Long,
        @Path("purchaseHistoryId") purchaseHistoryId: Long
    ): Observable<TaxInvoicePurchaseHistoryInfo>

    /**
     * Same body type as taxInvoiceShopRequest, posted to the performance path.
     */
    @POST("/user/{userId}/tax-invoice/performance/request")
    fun taxInvoicePerformanceRequest(
        @Path("userId") userId: Long,
        @Body data: TaxInvoiceGetInfo
    ): Observable<ResponseBody>

    /**
     * The login and register calls carry no user id in their paths.
     */
    @POST("/auth/facebook")
    fun loginFacebook(@Body body: LoginFacebookBody): Observable<AuthenResponseInfo>

    /**
     * Same response type as loginFacebook.
     */
    @POST("/auth/email")
    fun loginWithEmail(@Body data: LoginInfo): Observable<AuthenResponseInfo>

    /**
     * The reply is parsed as RegisResponse, not as the AuthenResponseInfo that the login calls
     * return.
     */
    @POST("/accounts/register")
    fun register(@Body data: RegisterInfo): Observable<RegisResponse>

    /**
     * The request body is of the ForgotPasswordResponseInfo type.
     */
    @POST("/accounts/forgot")
    fun forgotPassword(@Body data: ForgotPasswordResponseInfo): Observable<ResponseBody>

    /**
     * Emits the same AutoSigninInfo type as getTheaterSignin.
     */
    @GET("/user/{userId}/shop/signin")
    fun onShopAutoSignIn(@Path("userId") userId: Long): Observable<AutoSigninInfo>

    /**
     * A rejected refresh arrives as an HttpException through onError, like every non-2xx reply
     * here, and never as a RefreshTokenInfo value.
     */
    @POST("/auth/refresh")
    fun refreshToken(@Body body: RefreshTokenBody): Observable<RefreshTokenInfo>

}
