/*
 * Declares the Retrofit endpoints for a ticket wallet and its related groups: wallet and PIN,
 * inventory, QR display, history, transfers, order claims, token access, exchange, meetingyou and
 * greeting. Retrofit builds the implementation from the annotations. Each leading-slash path is
 * resolved against the host of the base URL, and any path the base URL carries is dropped. Every
 * method returns an RxJava Observable, so a request is sent only when the Observable is subscribed
 * to. @Path values are URL-encoded into the path and @Query values become query parameters.
 * ResponseBody results come back unparsed, and a non-2xx status reaches the subscriber as an
 * error.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.flow.ticket.models.ChangePinModel
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderModel
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoHistoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoTransferCommitItem
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.QRTicketModel
import com.melnevex.core.bnkcore.flow.ticket.models.ResetPinModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShowQRTicketItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketDetailModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketHistoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferCommitItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.flow.ticket.models.TransferCommitResultModel
import com.melnevex.core.bnkcore.flow.ticket.models.VerifyCodePinModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletInfoModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletPinModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletQRCode
import com.melnevex.core.bnkcore.models.exchange.ExchangeDataPostBodyInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeStatsResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketToTicketResponseInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingDialogInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingMyStatsInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemDialogBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseByIdInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemTypeInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemVideoBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTempUrlResponseInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketAvailableInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketByIdInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketMemberTypeInfo
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.MemberRounds
import com.melnevex.core.bnkcore.models.meetyou.MyStats
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemMeetYouRequest
import com.melnevex.core.bnkcore.models.meetyou.RedeemableMemberInfo
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXAccessRequestBodyInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXAccessResponseBodyInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXTermsPostResponseInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXTermsResponseInfo
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Arguments are positional, so callers must follow the declared order, even where the two paging
 * parameters swap places between groups.
 */
interface TicketAPIRetro {

    /**
     * ticket API
     */
    @GET("/wallet")
    fun getMyWalletInfo(): Observable<WalletInfoModel>

    /**
     * Uses the same path as getMyWalletInfo with DELETE; no model is parsed, so the caller gets
     * only the raw body or an error.
     */
    @DELETE("/wallet")
    fun deleteWallet(): Observable<ResponseBody>

    /**
     * walletCode is URL-encoded into the path, e.g. "A B" becomes /wallet/A%20B. The result has
     * the same model type as the caller's own wallet.
     */
    @GET("/wallet/{walletCode}")
    fun getWalletByWalletCode(@Path("walletCode") walletCode: String):
            Observable<WalletInfoModel>

    /**
     * The WalletPinModel is serialized as the request body by whatever converter the Retrofit
     * instance registers.
     */
    @POST("/wallet/create")
    fun onCreateWallet(@Body pin: WalletPinModel): Observable<WalletInfoModel>

    @PUT("/pin")
    fun putWalletPin(
        @Query("pin") pin: String,
        @Query("password") password: String
    ): Observable<ResponseBody>

    /**
     * No model is parsed, so whether a PIN exists has to be read from the raw body or the status.
     */
    @GET("/pin")
    fun checkWalletHasPin(): Observable<ResponseBody>

    /**
     * First of the two /pin/change paths; the confirm step takes a ChangePinModel instead of a
     * WalletPinModel.
     */
    @POST("/pin/change/verify")
    fun onVerifyOldPin(@Body pin: WalletPinModel): Observable<ResponseBody>

    @POST("/pin/change/confirm")
    fun onChangePin(@Body pin: ChangePinModel): Observable<ResponseBody>

    /**
     * Takes no body and starts the /pin/forgot, /pin/reset/verify, /pin/reset/confirm paths, whose
     * later steps carry a VerifyCodePinModel and then a ResetPinModel.
     */
    @POST("/pin/forgot")
    fun onForgotPin(): Observable<ResponseBody>

    @POST("/pin/reset/verify")
    fun onVerifyResetPin(@Body pinResetCode: VerifyCodePinModel): Observable<ResponseBody>

    @POST("/pin/reset/confirm")
    fun onResetPin(@Body pin: ResetPinModel): Observable<ResponseBody>

    @GET("/qr/wallet")
    fun getWalletQRCode(): Observable<WalletQRCode>

    /**
     * Both values become query parameters in declared order, e.g. getTicketInventory(20, 10)
     * requests /inventory?skip=20&take=10.
     */
    @GET("/inventory")
    fun getTicketInventory(@Query("skip") skip: Long, @Query("take") take: Long): Observable<List<TicketInventoryModel>>

    @POST("/qr/ticket")
    fun onOnlineTicket(@Body showQRTicketItem: ShowQRTicketItem): Observable<QRTicketModel>

    /**
     * Same body and result type as onOnlineTicket; only the /offline suffix differs.
     */
    @POST("/qr/ticket/offline")
    fun onOfflineTicket(@Body showQRTicketItem: ShowQRTicketItem): Observable<QRTicketModel>

    @GET("/history")
    fun getTicketHistory(@Query("skip") skip: Long, @Query("take") take: Long): Observable<List<TicketHistoryModel>>

    /**
     * Unlike getTicketHistory, skip and take are Int here rather than Long.
     */
    @GET("/history/photo")
    fun getPhotoHistory(@Query("skip") skip: Int, @Query("take") take: Int): Observable<List<PhotoHistoryModel>>

    /**
     * /transfer and /transfer/photo/verify both return TicketTransferModel. The matching commit
     * paths take their own commit item types and both return TransferCommitResultModel.
     */
    @POST("/transfer")
    fun onTicketTransfer(@Body ticketTransferItem: TicketTransferItem): Observable<TicketTransferModel>

    @POST("/transfer/photo/verify")
    fun onPhotoTransferVerify(@Body photoTransferItem: PhotoTransferItem): Observable<TicketTransferModel>

    @POST("/transfer/commit")
    fun onTicketTransferCommit(@Body ticketTransferCommit: TicketTransferCommitItem): Observable<TransferCommitResultModel>

    @POST("/transfer/photo/commit")
    fun onPhotoTransferCommit(@Body photoTransferCommit: PhotoTransferCommitItem): Observable<TransferCommitResultModel>

    @POST("/claim/v2/shopee")
    fun onClaimTicketShopee(@Body shopeeClaimOrderModel: ShopeeClaimOrderModel): Observable<List<ShopeeClaimOrderItemModel>>

    /**
     * Same path as onClaimTicketShopee but sent as a GET with no body, returning the same list
     * type.
     */
    @GET("/claim/v2/shopee")
    fun onClaimTicketShopeeMock(): Observable<List<ShopeeClaimOrderItemModel>>

    @POST("/claim/v2/iamshop")
    fun onClaimTicketIam(@Body shopeeClaimOrderModel: IamShopClaimOrderModel):
            Observable<List<IamShopClaimOrderItemModel>>

    /**
     * Same signature as onClaimTicketIam; only the extra trailing /v2 segment differs.
     */
    @POST("/claim/v2/iamshop/v2")
    fun onClaimTicketIamV2(@Body shopeeClaimOrderModel: IamShopClaimOrderModel):
            Observable<List<IamShopClaimOrderItemModel>>

    /**
     * The Long is written into the path as decimal text, e.g. 42 gives /inventory/42, a sub-path
     * of the inventory list.
     */
    @GET("/inventory/{ticketSkuId}")
    fun getTicketDetail(@Path("ticketSkuId") ticketSkuId: Long):
            Observable<TicketDetailModel>

    /**
     * TokenX
     */
    @POST("/token-x/access")
    fun accessTokenX(@Body request: TokenXAccessRequestBodyInfo): Observable<TokenXAccessResponseBodyInfo>

    /**
     * Sends no request body, unlike accessTokenX, yet returns the same response type.
     */
    @POST("/token-x/access/fast")
    fun accessTokenXFast(): Observable<TokenXAccessResponseBodyInfo>

    @GET("/token-x/terms")
    fun getTermsTokenX(): Observable<TokenXTermsResponseInfo>

    /**
     * versionNo is URL-encoded, so a value containing a slash is sent as %2F rather than as an
     * extra path segment.
     */
    @POST("/token-x/terms/{versionNo}")
    fun postTermsTokenX(@Path("versionNo") versionNo: String): Observable<TokenXTermsPostResponseInfo>

    /**
     * t travels as a query parameter on a DELETE, e.g. /token-x/logout?t=abc.
     */
    @DELETE("/token-x/logout")
    fun logoutTokenX(@Query("t") t: String): Observable<ResponseBody>

    /**
     * Exchange
     */
    @POST("/exchange")
    fun exchange(@Body data: ExchangeDataPostBodyInfo): Observable<ResponseBody>

    @GET("/exchange/stats")
    fun exchangeStats(): Observable<ExchangeStatsResponseInfo>

    @GET("/exchange/ticket/available")
    fun exchangeTicketAvailable(): Observable<List<ExchangeTicketAvailableResponseInfo>>

    /**
     * Both ids are Strings here, while the meetingyou and greeting groups use Long ids, e.g. "1"
     * and "2" give /exchange/ticket/1/to/2.
     */
    @GET("/exchange/ticket/{fromTicketSkuId}/to/{toTicketSkuId}")
    fun exchangeTicket(
        @Path("fromTicketSkuId") fromTicketSkuId: String,
        @Path("toTicketSkuId") toTicketSkuId: String
    ): Observable<ExchangeTicketToTicketResponseInfo>

    /**
     * The id is followed by a trailing /list segment, and the result is a list, not a single item.
     */
    @GET("/exchange/ticket/{ticketSkuId}/list")
    fun exchangeTicketListById(@Path("ticketSkuId") ticketSkuId: String): Observable<List<ExchangeTicketResponseInfo>>

    /**
     * MeetYou
     */
    @GET("/meetingyou/ticket/available")
    fun meetYouTicketAvailable(): Observable<List<TicketInfo>>

    @GET("/meetingyou/ticket/{ticketId}/event/members")
    fun meetYouRedeemableMemberList(@Path("ticketId") ticketId: Long): Observable<List<RedeemableMemberInfo>>

    @GET("/meetingyou/ticket/{ticketId}/event/info")
    fun meetYouEventInfo(@Path("ticketId") ticketId: Long): Observable<EventInfo>

    /**
     * The last-minute variant is keyed by member id instead of ticket id, but returns the same
     * EventInfo type as meetYouEventInfo.
     */
    @GET("/meetingyou/lastminute/member/{memberId}/event/info")
    fun meetYouLastMinuteEventInfo(@Path("memberId") memberId: Long): Observable<EventInfo>

    /**
     * Both ids fill the path in declared order, e.g. ticketId 5 and memberId 9 give
     * /meetingyou/ticket/5/event/member/9.
     */
    @GET("/meetingyou/ticket/{ticketId}/event/member/{memberId}")
    fun meetYouMemberRounds(
        @Path("ticketId") ticketId: Long,
        @Path("memberId") memberId: Long
    ): Observable<MemberRounds>

    /**
     * Takes no id, unlike meetYouRedeemableMemberList, and yields the same element type.
     */
    @GET("/meetingyou/lastminute/members")
    fun meetYouLastMinuteRedeemableMemberList(): Observable<List<RedeemableMemberInfo>>

    @GET("/meetingyou/lastminute/member/{memberId}/ticket/available")
    fun meetYouLastMinuteTicketAvailable(@Path("memberId") memberId: Long): Observable<List<TicketInfo>>

    /**
     * Returns the same MemberRounds type as meetYouMemberRounds but needs only the member id.
     */
    @GET("/meetingyou/lastminute/member/{memberId}")
    fun meetYouLastMinuteMemberRounds(@Path("memberId") memberId: Long): Observable<MemberRounds>

    @POST("/meetingyou/redeem")
    fun meetYouRedeem(@Body body: RedeemMeetYouRequest): Observable<RedeemInfo>

    /**
     * refCode is a String path segment and is URL-encoded. The result has the same RedeemInfo type
     * as meetYouRedeem returns.
     */
    @GET("/meetingyou/my/redeem/{refCode}")
    fun meetYouMyMeetingDetail(@Path("refCode") refCode: String): Observable<RedeemInfo>

    @GET("/meetingyou/my/stats")
    fun meetYouMyStats(): Observable<MyStats>

    /**
     * Declared take then skip, the reverse of getTicketInventory; take is Int and skip is Long,
     * e.g. (10, 30) requests ?take=10&skip=30.
     */
    @GET("/meetingyou/my/schedule")
    fun meetYouMyMeetingSchedule(
        @Query("take") take: Int,
        @Query("skip") skip: Long
    ): Observable<List<RedeemInfo>>

    /**
     * Same paging shape and element type as meetYouMyMeetingSchedule.
     */
    @GET("/meetingyou/my/history")
    fun meetYouMyMeetingHistory(
        @Query("take") take: Int,
        @Query("skip") skip: Long
    ): Observable<List<RedeemInfo>>

    /**
     * Greeting
     */

    @GET("/greeting/ticket/available")
    fun greetingTicketAvailable(): Observable<List<GreetingTicketAvailableInfo>>

    @GET("/greeting/ticket/redeem-type/{redeemTypeId}")
    fun greetingRedeemTypeById(@Path("redeemTypeId") redeemTypeId: Long): Observable<GreetingRedeemTypeInfo>

    /**
     * Both ids fill the path in declared order, e.g. ticketId 3 and memberId 7 give
     * /greeting/ticket/3/member/7.
     */
    @GET("/greeting/ticket/{ticketId}/member/{memberId}")
    fun greetingTicketByTicketAndMemberId(
        @Path("ticketId") ticketId: Long,
        @Path("memberId") memberId: Long
    ): Observable<GreetingTicketMemberTypeInfo>

    @GET("/greeting/ticket/{ticketId}")
    fun greetingTicketById(@Path("ticketId") ticketId: Long): Observable<GreetingTicketByIdInfo>

    @POST("/greeting/redeem")
    fun greetingRedeem(@Body redeemBody: GreetingRedeemBodyInfo): Observable<GreetingRedeemResponseInfo>

    @GET("/greeting/redeem/{redeemId}/info")
    fun greetingRedeemInfo(@Path("redeemId") redeemId: Long): Observable<GreetingMyInfo>

    /**
     * GET on the same path that greetingRedeemDialog POSTs to; it returns GreetingDialogInfo
     * rather than GreetingMyInfo.
     */
    @GET("/greeting/redeem/{redeemId}/dialog")
    fun greetingRedeemScripDialog(@Path("redeemId") redeemId: Long): Observable<GreetingDialogInfo>

    /**
     * The redeemId goes in the path and the dialog content in the body. The response has the same
     * GreetingMyInfo type as greetingRedeemInfo.
     */
    @POST("/greeting/redeem/{redeemId}/dialog")
    fun greetingRedeemDialog(
        @Path("redeemId") redeemId: Long,
        @Body redeemBody: GreetingRedeemDialogBodyInfo
    ): Observable<GreetingMyInfo>

    @GET("/greeting/redeem/{redeemId}/response")
    fun greetingRedeemResponse(@Path("redeemId") redeemId: Long): Observable<GreetingRedeemResponseByIdInfo>

    /**
     * Same path-plus-body shape and result type as greetingRedeemDialog, with a video body
     * instead.
     */
    @POST("/greeting/redeem/{redeemId}/video")
    fun greetingRedeemVideo(
        @Path("redeemId") redeemId: Long,
        @Body redeemBody: GreetingRedeemVideoBodyInfo
    ): Observable<GreetingMyInfo>

    /**
     * A POST with no body; its result type is shared with the thumbnail call below.
     */
    @POST("/greeting/redeem/{redeemId}/video/tempurl")
    fun greetingRedeemVideoTempUrl(@Path("redeemId") redeemId: Long): Observable<GreetingTempUrlResponseInfo>

    @POST("/greeting/redeem/{redeemId}/thumbnail/tempurl")
    fun greetingRedeemThumbnailTempUrl(@Path("redeemId") redeemId: Long): Observable<GreetingTempUrlResponseInfo>

    @GET("/greeting/my/stats")
    fun greetingMyStats(): Observable<GreetingMyStatsInfo>

    /**
     * Paged take then skip like the meetingyou lists, e.g. (20, 0) requests ?take=20&skip=0.
     */
    @GET("/greeting/my/sent")
    fun greetingMySent(
        @Query("take") take: Int,
        @Query("skip") skip: Long
    ): Observable<List<GreetingMyInfo>>

    /**
     * Same paging and element type as greetingMySent; only the path differs.
     */
    @GET("/greeting/my/quota")
    fun greetingMyQuota(
        @Query("take") take: Int,
        @Query("skip") skip: Long
    ): Observable<List<GreetingMyInfo>>

    /**
     * Same paging and element type as greetingMySent and greetingMyQuota.
     */
    @GET("/greeting/my/replied")
    fun greetingMyReplied(
        @Query("take") take: Int,
        @Query("skip") skip: Long
    ): Observable<List<GreetingMyInfo>>

}
