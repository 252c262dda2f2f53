/*
 * Wraps the user-facing HTTP endpoints in plain methods: each method forwards its arguments to a
 * Retrofit proxy of RealUserAPIRetro and passes the outcome to an IRequestListener through the
 * call extension, returning the resulting Disposable where the signature exposes one.
 * initialService must run before any endpoint, because it creates that proxy in a lateinit field
 * that each endpoint with a body reads, and it also derives a device name from the profile and
 * build values. The base URL is picked per ServiceEnvironment mode, and buildRequest and
 * getRequestt add bearer-token, language and device headers read fresh from TokenManager, Settings
 * and Build on every request. Many endpoints take no user id and read the signed-in profile id
 * from UserManager at call time, sending -1 when no profile is loaded.
 */
package com.melnevex.core.bnkcore.services

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDonateOrder
import com.melnevex.core.bnkcore.flow.campaign.models.DonateCampaignWithPackageInfo
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.item.SubscriptionExpItem
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.flow.profile.models.OshiMember
import com.melnevex.core.bnkcore.flow.ranking.model.ThankYouContentVideoInfo
import com.melnevex.core.bnkcore.flow.ranking.model.UserRankDonate
import com.melnevex.core.bnkcore.flow.ranking.model.UserRankDonateStat
import com.melnevex.core.bnkcore.flow.schedule.models.PurchaseTheaterTicket
import com.melnevex.core.bnkcore.flow.schedule.models.TheaterVideo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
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
import com.melnevex.core.bnkcore.models.SendGiftResponse
import com.melnevex.core.bnkcore.models.SendNotificationInfo
import com.melnevex.core.bnkcore.models.SubscriptionInfo
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryCountInfo
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryInfo
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.models.UserDeviceInfo
import com.melnevex.core.bnkcore.models.UserEventInfo
import com.melnevex.core.bnkcore.models.UserGiftQuotaByIdInfo
import com.melnevex.core.bnkcore.models.UserGiftQuotaInfo
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.models.UserMembersRankInfo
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
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.Retrofit

/**
 * Inside member functions, context means the inherited BaseAPI member, because a constructor
 * parameter without val is visible only to initializers; mContext keeps the same object under its
 * own name.
 */
class RealUserAPI(context: Context) : BaseAPI(context) {
    /**
     * Same Context given to BaseAPI; it is read only in buildRequest, to reach the content
     * resolver for the Android ID lookup.
     */
    private val mContext: Context = context
    /**
     * Assigned in initialService. Any endpoint with a body that is called before that throws
     * UninitializedPropertyAccessException, since each one dereferences this field.
     */
    private lateinit var service: RealUserAPIRetro
    /**
     * Null until initialService runs, and still null afterwards on pre-S devices with no default
     * Bluetooth adapter. The profile form is display name, underscore, uppercased brand, space,
     * model: a profile named Ann on brand "google", model "Pixel 7" gives "Ann_GOOGLE Pixel 7".
     * With no profile loaded the string template prints null, giving "null_GOOGLE Pixel 7".
     */
    private var mDeviceName: String? = null
    /**
     * The proxy is created before the device name so that the early return below can never leave
     * service uninitialized. The profile is read at this moment, so a name built before sign-in
     * keeps the null display name until this method runs again.
     */
    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(RealUserAPIRetro::class.java)

        // From Android S onward the Bluetooth adapter is never consulted and the name always comes
        // from profile and build values. uppercase uses the default locale, so under a Turkish
        // locale a lowercase i in the brand becomes a dotted capital İ.
        mDeviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            // getDefaultAdapter returns null on hardware without Bluetooth; the elvis return then
            // leaves initialService with mDeviceName still null, while service is already set.
            val bleAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
            // Without BLUETOOTH granted, this falls back to the same profile-plus-build
            // string used on S and above. Only when the permission is granted is the adapter's own
            // name used.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH
                ) != PackageManager.PERMISSION_GRANTED
            ) "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}" else bleAdapter.name
        }
    }

    /**
     * Copies the chain's current request and adds user-agent, app-code, bearer and fixed th-TH
     * language headers. The access token is read at call time, so a token replaced in TokenManager
     * applies to the next request. OkHttp's addHeader appends rather than replaces, so a request
     * that already carries one of these names ends up with two values for it.
     */
    private fun getRequestt(chain: Interceptor.Chain): Request {
        val original = chain.request()
        val request: Request
        val originalUrl = original.url
        // newBuilder().build() with no changes yields an equal URL, so the url(url) call below
        // keeps the original target.
        val url = originalUrl.newBuilder().build()
        val requestBuilder = original.newBuilder()
            .addHeader(USER_AGENT, AppInfoUtils.getInstance().USER_AGENT)
            .addHeader("BNK48-AppCode", AppInfoUtils.getInstance().APP_CODE)
            .addHeader(AUTHORIZATION, "Bearer " + TokenManager.getInstance().accessToken)
            .addHeader(ACCEPT_LANGUAGE, "th-TH")
            .url(url)

        request = requestBuilder.build()
        return request

    }

    /**
     * Concatenates the environment's httpStat prefix with a per-mode string resource. The when is
     * used as a value and has no else branch, so it compiles only while it covers every Mode;
     * adding a mode forces a new branch here. The mode is read on every call, not cached.
     */
    override fun getServiceUrl(): String {

        return when (ServiceEnvironment.getInstance().mode) {
            // DEV maps to the resource named for staging; there is no separate dev resource in
            // this method.
            ServiceEnvironment.Mode.DEV -> {
                ServiceEnvironment.getInstance().httpStat + context.getString(R.string.part_dev_service_user_staging)
            }
            ServiceEnvironment.Mode.UAT -> {
                ServiceEnvironment.getInstance().httpStat + context.getString(R.string.part_dev_service_user_uat)
            }
            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.getInstance().httpStat + context.getString(
                R.string.part_dev_service_user
            )

        }
    }

    /**
     * Adds per-request headers on top of whatever the BaseAPI builder returns. The token is read
     * once. When it is null, the elvis branch returns early with device id, language and model
     * headers but no Authorization. The model header differs between branches: without a token the
     * brand is uppercased, with one it is sent as is, e.g. "SAMSUNG SM-A515F" versus "samsung
     * SM-A515F".
     */
    override fun buildRequest(builder: Request.Builder): Request.Builder {
        // ANDROID_ID is looked up from Settings.Secure on each request rather than stored in a
        // field.
        val token = TokenManager.getInstance().accessToken ?: return super.buildRequest(builder)
            .addHeader(
                "BNK48-Device-Id",
                Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
            )
            .addHeader(
                ACCEPT_LANGUAGE,
                "th-TH"
            ).addHeader(
                "BNK48-Device-Model",
                Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
            )

        // Authorization comes first here, followed by the same device id and th-TH language
        // headers as the no-token branch, so the language header is fixed whatever the device
        // locale.
        return super.buildRequest(builder)
            .addHeader(
                AUTHORIZATION,
                "Bearer $token"
            )
            .addHeader(
                "BNK48-Device-Id",
                Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
            ).addHeader(
                ACCEPT_LANGUAGE,
                "th-TH"
            ).addHeader(
                "BNK48-Device-Model",
                Build.BRAND + " " + Build.MODEL
            )
    }

    /**
     * The Disposable returned by call is dropped and the method returns Unit, so a caller has no
     * handle to cancel this request.
     */
    fun getSubscriptionExp(
        id: Long,
        iRequestListener: IRequestListener<SubscriptionExpItem>
    ) {
        service.getSubscriptionExp(id).call(iRequestListener)
    }

    fun getCampaignUserRank(
        mockUserId: Long,
        mCampaignId: Long,
        iRequestListener: IRequestListener<UserRankDonate>
    ) {
    }

    fun getTheaterVideo(
        userId: Long,
        theaterVideoId: String,
        iRequestListener: IRequestListener<TheaterVideo>
    ) {
    }

    fun getUserRankInDonate(
        mockUserId: Long,
        toLong: Long,
        iRequestListener: IRequestListener<UserRankDonateStat>
    ) {
    }

    fun sendGiftToMember(
        userId: Long,
        id: Long,
        id1: Long,
        mDonateAmount: Int,
        iRequestListener: IRequestListener<SendGiftResponse>
    ) {
    }

    /**
     * As in getSubscriptionExp, the Disposable is discarded; mockUserId, eventId and id are
     * forwarded in that order without checks.
     */
    fun isPurchaseTheaterTicket(
        mockUserId: Long,
        eventId: Int,
        id: Int,
        iRequestListener: IRequestListener<PurchaseTheaterTicket>
    ) {
        service.isPurchaseTheaterTicket(mockUserId, eventId, id).call(iRequestListener)
    }

    fun getUserEvents(
        userId: Long,
        skip: Int,
        take: Int,
        iRequestListener: IRequestListener<List<UserEventInfo>>
    ) {
    }

    fun getUserMembersRank(
        userId: Long,
        listener: IRequestListener<List<UserMembersRankInfo>>
    ) {
    }

    /**
     * Skips the call extension and subscribes directly: the request runs on the IO scheduler and
     * the listener runs on the Android main thread. The response value is ignored, and the
     * listener only learns true on success or false for any error the stream signals. Disposing
     * the returned handle before completion stops either callback.
     */
    fun putFollow(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable {
        // subscribeOn picks where the request executes; observeOn moves both callbacks to the main
        // thread so the listener may touch views.
        return service.putFollow(userId, memberId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onComplete(true)
            }, {
                // Errors are turned into false here, so callers cannot tell a network failure from
                // a rejected request.
                listener.onComplete(false)
            })
    }

    /**
     * Mirrors putFollow against the unfollow proxy method, with the same threading and the same
     * true-or-false result.
     */
    fun putUnfollow(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable {
        return service.putUnfollow(userId, memberId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.onComplete(true)
            }, {
                listener.onComplete(false)
            })
    }

    /**
     * Posts the LoginInfo as given and hands AuthenResponseInfo to the listener; nothing in this
     * method writes the returned credentials into TokenManager, so the caller must store them
     * before authenticated calls will carry a token.
     */
    fun loginWithEmail(
        data: LoginInfo,
        listener: IRequestListener<AuthenResponseInfo>
    ): Disposable {
        return service.loginWithEmail(data).call(listener)
    }

    /**
     * Forwards to the proxy method loginFacebook; as with email login, any returned credentials
     * are left to the listener to persist.
     */
    fun loginWithFacebook(
        body: LoginFacebookBody,
        listener: IRequestListener<AuthenResponseInfo>
    ): Disposable {
        return service.loginFacebook(body).call(listener)
    }

    /**
     * Registration reply is typed as RegisResponse; no token handling happens in this method.
     */
    fun register(
        data: RegisterInfo,
        listener: IRequestListener<RegisResponse>
    ): Disposable =
        service.register(data).call(listener)

    /**
     * The request body type is ForgotPasswordResponseInfo, and the reply reaches the listener as
     * an unparsed ResponseBody.
     */
    fun forgotPassword(
        data: ForgotPasswordResponseInfo,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.forgotPassword(data).call(listener)

    /**
     * Wraps the bare string in RefreshTokenBody. The new RefreshTokenInfo goes to the listener and
     * is not written back to TokenManager here, so later requests keep the old access token until
     * the caller stores the new one.
     */
    fun refreshToken(
        refreshToken: String,
        listener: IRequestListener<RefreshTokenInfo>
    ): Disposable =
        service.refreshToken(RefreshTokenBody(refreshToken)).call(listener)

    /**
     * Fetches the profile for an explicit user id; it does not update UserManager, which other
     * methods read for their ids.
     */
    fun getUserProfile(
        userId: Long,
        listener: IRequestListener<UserProfileInfo>
    ): Disposable =
        service.getUserProfile(userId).call(listener)

    /**
     * Sends the edit body for the given user id and returns the raw reply body.
     */
    fun editUserProfile(
        userId: Long,
        data: EditUserProfileInfo,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.editUserProfile(userId, data).call(listener)

    /**
     * Returns the list of followed members for the given user id.
     */
    fun getFollowMembers(
        userId: Long,
        listener: IRequestListener<List<FollowMemberInfo>>
    ): Disposable =
        service.getFollowMembers(userId).call(listener)

    /**
     * Single ActivitiesOshiMember result, whereas getActivitiesOshiMember below returns a list of
     * the same type.
     */
    fun getOshiMember(
        userId: Long,
        listener: IRequestListener<ActivitiesOshiMember>
    ): Disposable =
        service.getOshiMember(userId).call(listener)

    fun getActivitiesOshiMember(
        userId: Long,
        listener: IRequestListener<List<ActivitiesOshiMember>>
    ): Disposable =
        service.getActivitiesOshiMember(userId).call(listener)

    /**
     * Builds an OshiMember with only memberId set; any other fields keep the defaults of its
     * no-argument constructor.
     */
    fun isOshiMember(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.isOshiMember(
            userId,
            OshiMember().apply { this.memberId = memberId }
        ).call(listener)

    /**
     * Parameter order here is take then skip, which is also the order passed to the proxy; most
     * other paged methods in this class put skip first.
     */
    fun getTheaterBox(
        userId: Long,
        take: Int,
        skip: Int,
        listener: IRequestListener<List<TheaterBoxInfo>>
    ): Disposable =
        service.getTheaterBox(userId, take, skip).call(listener)

    /**
     * lastCommentId may be null and is forwarded unchanged together with take; the three comment
     * feeds below share this same argument shape.
     */
    fun getRecentlyComment(
        userId: Long,
        contentId: Long,
        take: Int, lastCommentId: Long?,
        listener: IRequestListener<UserCommentInfo>
    ): Disposable =
        service.getRecentlyComment(userId, contentId, take, lastCommentId).call(listener)

    /**
     * Unlike the other comment feeds, it takes no take or lastCommentId, only the user and content
     * ids.
     */
    fun getTopComment(
        userId: Long,
        contentId: Long,
        listener: IRequestListener<UserCommentInfo>
    ): Disposable =
        service.getTopComment(userId, contentId).call(listener)

    fun getMyComment(
        userId: Long,
        contentId: Long,
        take: Int, lastCommentId: Long?,
        listener: IRequestListener<UserCommentInfo>
    ): Disposable =
        service.getMyComment(userId, contentId, take, lastCommentId).call(listener)

    fun getMemberComment(
        userId: Long,
        contentId: Long,
        take: Int, lastCommentId: Long?,
        listener: IRequestListener<UserCommentInfo>
    ): Disposable =
        service.getMemberComment(userId, contentId, take, lastCommentId).call(listener)

    /**
     * Both this and getIsFollow return IsFollowInfo for the same user and member pair but call
     * different proxy methods, so pick the one whose endpoint the screen relies on.
     */
    fun getIsFollowByHead(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<IsFollowInfo>
    ): Disposable =
        service.getIsFollowByHead(userId, memberId).call(listener)

    /**
     * Registration needs the user id; unregisterNotification below sends only the body.
     */
    fun registerNotification(
        userId: Long,
        data: NotificationRegisterBody,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.registerNotification(userId, data).call(listener)

    fun unregisterNotification(
        data: NotificationRegisterBody,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.unregisterNotification(data).call(listener)

    /**
     * Paging arguments are named offSet and limit here instead of skip and take, and are forwarded
     * in that order.
     */
    fun getNotification(
        userId: Long,
        offSet: Int,
        limit: Int,
        requestListener: IRequestListener<List<NotificationInfo>>
    ): Disposable =
        service.getNotification(userId, offSet, limit).call(requestListener)

    /**
     * Marks one notification and returns the updated NotificationInfo.
     */
    fun putReadNotification(
        userId: Long,
        notificationId: Long,
        listener: IRequestListener<NotificationInfo>
    ): Disposable =
        service.putReadNotification(userId, notificationId).call(listener)

    /**
     * Marks all notifications for the user; the reply is read as a Boolean.
     */
    fun putAllNotification(
        userId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.putAllNotification(userId).call(listener)

    /**
     * Same ReportUserInfo type is reused by reportComment further down.
     */
    fun reportUser(
        data: ReportUserInfo,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.reportUser(data).call(listener)

    /**
     * Sends the problem report and returns the raw reply body.
     */
    fun reportProblem(
        req: ReportProblemInfo,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.reportProblem(req).call(listener)

    /**
     * Takes no user id; the DataPathInfo from the reply goes straight to the listener.
     */
    fun getReportProblemImageUrl(listener: IRequestListener<DataPathInfo>): Disposable =
        service.getReportProblemImageUrl().call(listener)

    /**
     * Reads the signed-in profile id at call time; with no profile loaded the request is sent for
     * user id -1 instead of failing locally. The other methods using this elvis behave the same
     * way.
     */
    fun getUserAddress(listener: IRequestListener<List<UserAddressInfo>>): Disposable =
        service.getUserAddress(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Adds an address for the current profile id, or -1 without a profile, and returns the stored
     * UserAddressInfo.
     */
    fun addAddress(
        data: AddUserAddressInfo,
        listener: IRequestListener<UserAddressInfo>
    ): Disposable =
        service.addAddress(UserManager.INSTANCE.profile?.id ?: -1, data).call(listener)

    /**
     * addressId selects the entry; the user part again falls back to -1.
     */
    fun deleteAddress(
        addressId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.deleteAddress(UserManager.INSTANCE.profile?.id ?: -1, addressId).call(listener)

    /**
     * Passes user id, addressId and the full replacement body, in that order.
     */
    fun editAddress(
        addressId: Long,
        data: AddUserAddressInfo,
        listener: IRequestListener<UserAddressInfo>
    ): Disposable =
        service.editAddress(UserManager.INSTANCE.profile?.id ?: -1, addressId, data).call(listener)

    /**
     * Named for rank but the proxy result is CoreStats.
     */
    fun getUserRank(userId: Long, listener: IRequestListener<CoreStats>): Disposable =
        service.getUserRank(userId).call(listener)

    fun getRewardPoints(
        userId: Long,
        listener: IRequestListener<RewardPointsInfo>
    ): Disposable =
        service.getRewardPoints(userId).call(listener)

    /**
     * Maps to the plural proxy method getUserGifts.
     */
    fun getUserGift(
        userId: Long,
        listener: IRequestListener<List<UserGiftsInfo>>
    ): Disposable =
        service.getUserGifts(userId).call(listener)

    /**
     * Paged with skip before take, both forwarded without range checks.
     */
    fun getUserTransaction(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<UserTransactionInfo>>
    ): Disposable =
        service.getUserTransaction(userId, skip, take).call(listener)


    /// vote senbatsu

    fun voteSenbatsu(
        userId: Long,
        memberId: Long,
        voteCode: String,
        listener: IRequestListener<VoteSenbatsuResponseInfo>
    ): Disposable =
        service.voteSenbatsu(userId, memberId, voteCode).call(listener)

    /**
     * Subscription trio: subscribe, unsubscribe and check, each keyed by user and member id and
     * each reporting a Boolean.
     */
    fun subScribeNotification(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.subscribeNotification(userId, memberId).call(listener)

    fun unSubscribeNotification(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.unSubscribeNotification(userId, memberId).call(listener)

    fun isSubscribeNotification(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.isSubscribeNotification(userId, memberId).call(listener)

    /**
     * Returns one participation record for a campaign, while getUserCampaign below pages a list of
     * the same type.
     */
    fun getSupportedCampaignInfo(
        userId: Long,
        campaignId: Long,
        listener: IRequestListener<CampaignParticipatedItemInfo>
    ): Disposable =
        service.getSupportedCampaignInfo(userId, campaignId).call(listener)


    fun getUserCampaign(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignParticipatedItemInfo>>
    ): Disposable =
        service.getUserCampaign(userId, skip, take).call(listener)

    /**
     * Keyed by user and campaign id; the rank object arrives as CampaignTopSupporterMyRank.
     */
    fun getCampaignTopSupporterMyRank(
        userId: Long,
        campaignId: Long,
        listener: IRequestListener<CampaignTopSupporterMyRank>
    ): Disposable =
        service.getCampaignTopSupporterMyRank(userId, campaignId).call(listener)

    /**
     * quantity goes into a new CampaignDonateOrder body while packageId is a separate argument; a
     * call with package 15 and quantity 2 sends 15 beside a body holding quantity 2.
     */
    fun donateCampaignWithPackage(
        userId: Long,
        packageId: Long,
        quantity: Long,
        listener: IRequestListener<DonateCampaignWithPackageInfo>
    ): Disposable =
        service.donateCampaignWithPackage(
            userId,
            packageId,
            CampaignDonateOrder().apply { this.quantity = quantity }
        ).call(listener)

    /**
     * gatewayUrl is forwarded exactly as given as the first proxy argument, next to the payment
     * body.
     */
    fun requestPaymentVendor(
        gatewayUrl: String,
        body: ShopPaymentRequestBodyInfo,
        listener: IRequestListener<CoreShopPaymentInfo>
    ): Disposable =
        service.requestPaymentVendor(gatewayUrl, body).call(listener)

    /**
     * skip then take, same as most paged calls here.
     */
    fun getUserLikedVideos(
        userId: Long, skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable =
        service.getUserLikedVideos(userId, skip, take).call(listener)

    /**
     * No state in this class ties this check to onPurchaseEventTheaterLive; a caller wanting both
     * must chain them.
     */
    fun getCanPurchaseEventTheaterLive(
        userId: Long,
        liveId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.getCanPurchaseEventTheaterLive(userId, liveId).call(listener)

    fun onPurchaseEventTheaterLive(
        userId: Long,
        liveId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.onPurchaseEventTheaterLive(userId, liveId).call(listener)

    /**
     * Wraps the proxy method onCheckMediaCanWatch; the reply is a SignedVideoContent.
     */
    fun onCheckCanWatchMedia(
        userId: Long,
        contentId: Long,
        listener: IRequestListener<SignedVideoContent>
    ): Disposable =
        service.onCheckMediaCanWatch(userId, contentId).call(listener)

    /**
     * Purchase reply is returned as a raw body.
     */
    fun onPurchaseMedia(
        userId: Long,
        contentId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.onPurchaseMedia(userId, contentId).call(listener)

    /**
     * Takes the user id and a LogoutDeviceBody naming what to log out.
     */
    fun logoutDevice(
        userId: Long, data: LogoutDeviceBody, listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.logoutDevice(userId, data).call(listener)


    /**
     * Needs only the content id; no user id is sent.
     */
    fun getLiveVideoByContentId(
        contentId: Long,
        listener: IRequestListener<VideoContentUrl>
    ): Disposable =
        service.getLiveVideoByContentId(contentId).call(listener)

    fun getIsFollow(
        userId: Long,
        memberId: Long,
        listener: IRequestListener<IsFollowInfo>
    ): Disposable =
        service.getIsFollow(userId, memberId).call(listener)

    /**
     * Shop calls from here on use the current profile id, with the same -1 fallback when no
     * profile is loaded.
     */
    fun getShippingFee(
        body: ShopShippingFeeBodyInfo,
        listener: IRequestListener<ShopShippingFeeResponseInfo>
    ): Disposable =
        service.getShippingFee(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * Validates a ShopValidateBodyList and returns the matching response list.
     */
    fun cartValidate(
        body: ShopValidateBodyList,
        listener: IRequestListener<ShopValidateResponseList>
    ): Disposable =
        service.cartValidate(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * The four order-creation methods send the same body type and differ only in which proxy
     * method they call.
     */
    fun createOrder(
        body: ShopCreateOrderBodyInfo,
        listener: IRequestListener<ShopCreateOrderResponseInfo>
    ): Disposable =
        service.createOrder(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * V2 proxy variant of createOrder.
     */
    fun createOrderV2(
        body: ShopCreateOrderBodyInfo,
        listener: IRequestListener<ShopCreateOrderResponseInfo>
    ): Disposable =
        service.createOrderV2(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * Forwards dk between the user id and the body without change.
     */
    fun createOrderV2Debug(
        dk: String,
        body: ShopCreateOrderBodyInfo,
        listener: IRequestListener<ShopCreateOrderResponseInfo>
    ): Disposable =
        service.createOrderV2Debug(UserManager.INSTANCE.profile?.id ?: -1, dk, body).call(listener)

    /**
     * V3 proxy variant of createOrder.
     */
    fun createOrderV3(
        body: ShopCreateOrderBodyInfo,
        listener: IRequestListener<ShopCreateOrderResponseInfo>
    ): Disposable =
        service.createOrderV3(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * The listener receives the payment status as a plain String.
     */
    fun getOrderPaymentStatus(
        orderId: Long,
        listener: IRequestListener<String>
    ): Disposable =
        service.getOrderPaymentStatus(UserManager.INSTANCE.profile?.id ?: -1, orderId).call(listener)

    /**
     * Removes the Facebook link for the given user id.
     */
    fun deleteUserLinkFacebook(
        userId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.deleteUserLinkFacebook(userId).call(listener)

    /**
     * facebookAppId is sent with the user id when reading the current link.
     */
    fun getUserLinkFacebook(
        userId: Long,
        facebookAppId: String,
        listener: IRequestListener<FacebookLinkResponseInfo>
    ): Disposable =
        service.getUserLinkFacebook(userId, facebookAppId).call(listener)

    /**
     * Posts FacebookLinkPostInfo and returns the resulting link info.
     */
    fun postUserLinkFacebook(
        userId: Long,
        data: FacebookLinkPostInfo,
        listener: IRequestListener<FacebookLinkResponseInfo>
    ): Disposable =
        service.postUserLinkFacebook(userId, data).call(listener)

    /**
     * Takes only the app id, no user id.
     */
    fun getFacebookLinkParameters(
        facebookAppId: String,
        listener: IRequestListener<FacebookLinkScopeResponseInfo>
    ): Disposable =
        service.getFacebookLinkParameters(facebookAppId).call(listener)

    /**
     * Subscription package for the given user id.
     */
    fun getSubscriptionPackage(
        userId: Long,
        listener: IRequestListener<SubscriptionInfo>
    ): Disposable =
        service.getSubscriptionPackage(userId).call(listener)

    /**
     * Current premium badge for the given user id.
     */
    fun getCurrentBadgePremium(
        userId: Long,
        listener: IRequestListener<BadgePremiumInfo>
    ): Disposable =
        service.getCurrentBadgePremium(userId).call(listener)

    /**
     * Live-subscription trio keyed only by user id; each reports a Boolean.
     */
    fun isSubscribeMemberLive(
        userId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.isSubscribeMemberLive(userId).call(listener)

    /**
     * The proxy method is spelled subScribeMeberLive.
     */
    fun subscribeMemberLive(
        userId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.subScribeMeberLive(userId).call(listener)

    /**
     * Counterpart of subscribeMemberLive.
     */
    fun unSubscribeMemberLive(
        userId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.unSubscribeMemberLive(userId).call(listener)

    /**
     * Returns a DataPathInfo for the cover image; the profile variant below has the same shape.
     */
    fun postGeneratedCoverUrl(
        userId: Long,
        listener: IRequestListener<DataPathInfo>
    ): Disposable =
        service.postGeneratedCoverUrl(userId).call(listener)

    /**
     * Same shape as postGeneratedCoverUrl, for the profile image.
     */
    fun postGeneratedProfileUrl(
        userId: Long,
        listener: IRequestListener<DataPathInfo>
    ): Disposable =
        service.postGeneratedProfileUrl(userId).call(listener)


    /**
     * Each sendGift variant below builds SendGiftInfo the same way: sku id, quantity and the sku's
     * coinPrice as price per unit. No total is computed here: three units of a 10-coin sku send
     * quantity 3 and pricePerUnit 10, not 30.
     */
    fun sendGift(
        userId: Long,
        memberId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.sendGift(
            userId,
            memberId,
            SendGiftInfo().apply {
                giftSkuId = productGift.id
                // this is required: inside apply, a bare quantity resolves to the function
                // parameter before the receiver's property, so quantity = quantity would try to
                // assign the parameter.
                this.quantity = quantity
                // Price comes from the Skus object given by the caller, so a stale Skus sends a
                // stale price.
                pricePerUnit = productGift.coinPrice
            }
        ).call(listener)

    /**
     * Same body as sendGift, aimed at the campaign-result proxy method.
     */
    fun sendGiftCampaignResult(
        userId: Long,
        memberId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.sendGiftCampaignResult(
            userId,
            memberId,
            SendGiftInfo().apply {
                giftSkuId = productGift.id
                this.quantity = quantity
                pricePerUnit = productGift.coinPrice
            }
        ).call(listener)

    /**
     * Targets a comment id instead of a member id.
     */
    fun sendGiftComment(
        userId: Long,
        commentId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable = service.sendGiftComment(
        userId,
        commentId, SendGiftInfo().apply {
            giftSkuId = productGift.id
            this.quantity = quantity
            pricePerUnit = productGift.coinPrice
        }
    ).call(listener)

    /**
     * Thank-you variant keyed by member id.
     */
    fun sendGiftThankyou(
        userId: Long,
        memberId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable = service.sendGiftThankyou(
        userId,
        memberId, SendGiftInfo().apply {
            giftSkuId = productGift.id
            this.quantity = quantity
            pricePerUnit = productGift.coinPrice
        }
    ).call(listener)

    /**
     * Keyed by a refCode string and, unlike most gift calls, returns a typed
     * SendMeetingGiftThankYouResponse.
     */
    fun sendGiftMeetingThankYou(
        userId: Long,
        refCode: String,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<SendMeetingGiftThankYouResponse>,
    ): Disposable = service.sendGiftMeetingThankYou(
        userId,
        refCode, SendGiftInfo().apply {
            giftSkuId = productGift.id
            this.quantity = quantity
            pricePerUnit = productGift.coinPrice
        }
    ).call(listener)

    /**
     * Same refCode key as the meeting thank-you call, but the reply is a raw body.
     */
    fun sendGiftMeetingLobbyRoom(
        userId: Long,
        refCode: String,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>,
    ): Disposable = service.sendGiftMeetingLobbyRoom(
        userId,
        refCode, SendGiftInfo().apply {
            giftSkuId = productGift.id
            this.quantity = quantity
            pricePerUnit = productGift.coinPrice
        }
    ).call(listener)


    /**
     * Timeline variant keyed by member id.
     */
    fun sendGiftTimeline(
        userId: Long,
        memberId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.sendGiftTimeline(
            userId,
            memberId, SendGiftInfo().apply {
                giftSkuId = productGift.id
                this.quantity = quantity
                pricePerUnit = productGift.coinPrice
            }
        ).call(listener)

    /**
     * Member-live variant keyed by content id.
     */
    fun sendGiftMemberLive(
        userId: Long,
        contentId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.sendGiftMemberLive(
            userId,

            contentId, SendGiftInfo().apply {
                giftSkuId = productGift.id
                this.quantity = quantity
                pricePerUnit = productGift.coinPrice
            }
        ).call(listener)

    /**
     * Mini-video variant keyed by content id.
     */
    fun sendGiftMiniVideo(
        userId: Long,
        contentId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.sendGiftMiniVideo(
            userId,
            contentId, SendGiftInfo().apply {
                giftSkuId = productGift.id
                this.quantity = quantity
                pricePerUnit = productGift.coinPrice
            }
        ).call(listener)

    /**
     * Theater variant keyed by content id.
     */
    fun sendGiftTheater(
        userId: Long,
        contentId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.sendGiftTheater(
            userId,
            contentId, SendGiftInfo().apply {
                giftSkuId = productGift.id
                this.quantity = quantity
                pricePerUnit = productGift.coinPrice
            }
        ).call(listener)

    /**
     * Digital-studio variant keyed by content id.
     */
    fun sendGiftDigitalStudio(
        userId: Long,
        contentId: Long,
        productGift: Skus,
        quantity: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable = service.sendGiftDigitalStudio(
        userId,
        contentId, SendGiftInfo().apply {
            giftSkuId = productGift.id
            this.quantity = quantity
            pricePerUnit = productGift.coinPrice
        }
    ).call(listener)

    /**
     * Sends a code for the user and returns a list of MusicAlbumInfo.
     */
    fun checkVerification(
        userId: Long,
        code: String,
        listener: IRequestListener<List<MusicAlbumInfo>>
    ): Disposable =
        service.checkVerification(userId, code).call(listener)

    /**
     * The only eKYC call here that takes no user id.
     */
    fun getEkycToken(listener: IRequestListener<EkycGetTokenResponseInfo>): Disposable =
        service.getEkycToken().call(listener)

    /**
     * eKYC calls below use the current profile id with the -1 fallback.
     */
    fun getEkycStatus(listener: IRequestListener<EkycGetStatusResponseInfo>): Disposable =
        service.getEkycStatus(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Verification body goes with the profile id.
     */
    fun verifyEkyc(
        body: EkycVerifyUserBodyInfo,
        listener: IRequestListener<EkycVerifyUserResponseInfo>
    ): Disposable =
        service.verifyEkyc(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * Deletes eKYC data for the current profile.
     */
    fun deleteEkyc(listener: IRequestListener<EkycDeleteUserResponseInfo>): Disposable =
        service.deleteEkyc(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Reads the consent version for the current profile.
     */
    fun getConsentVersion(listener: IRequestListener<EkycConsentVersionRespondInfo>): Disposable =
        service.getConsentVersion(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Posts consent with no body, only the profile id.
     */
    fun postConsent(listener: IRequestListener<EkycPostConsentResponseInfo>): Disposable =
        service.postConsent(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Request reply shares the EkycVerifyUserResponseInfo type with verifyEkyc.
     */
    fun requestEkyc(
        body: EkycRequestBodyInfo,
        listener: IRequestListener<EkycVerifyUserResponseInfo>
    ): Disposable = service.requestEkyc(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * Unlike the eKYC calls, the user id is an explicit argument.
     */
    fun putGenderProfile(
        userId: Long,
        body: UpdateGenderRequest,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.putGenderProfile(userId, body).call(listener)

    /**
     * Neither report-topic call takes arguments; both return lists of UserReportTopicInfo.
     */
    fun getReportTopic(listener: IRequestListener<List<UserReportTopicInfo>>): Disposable =
        service.getReportTopic().call(listener)

    fun getCommentReportTopic(listener: IRequestListener<List<UserReportTopicInfo>>): Disposable =
        service.getCommentReportTopic().call(listener)


    /**
     * refCode and invNo are forwarded in that order after the profile id.
     */
    fun putOrderInvoice(
        refCode: String,
        invNo: String,
        listener: IRequestListener<ShopCreateOrderResponseInfo>
    ): Disposable =
        service.putOrderInvoice(UserManager.INSTANCE.profile?.id ?: -1, refCode, invNo).call(listener)

    /**
     * Lists devices for an explicit user id.
     */
    fun getUserDevices(
        userId: Long,
        listener: IRequestListener<List<DeviceInfo>>
    ): Disposable =
        service.getUserDevices(userId).call(listener)

    /**
     * Posts one UserDeviceInfo for the user.
     */
    fun postUserDevice(
        userId: Long,
        data: UserDeviceInfo,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.postUserDevice(userId, data).call(listener)

    /**
     * Raw reply body; the global redeem calls further down return typed info instead.
     */
    fun redeemCode(
        userId: Long,
        code: String,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.redeemCode(userId,code).call(listener)

    /**
     * latestSeconds is an Int number of seconds; savePlaybackPlayTime at the end has the same
     * shape for playback content.
     */
    fun saveMediaPlayTime(
        userId: Long,
        contentId: Long,
        latestSeconds: Int,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.saveMediaPlayTime(userId,contentId,latestSeconds).call(listener)

    /**
     * Wraps the proxy method getLikeMemberLives.
     */
    fun getLikesMemberLives(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable =
        service.getLikeMemberLives(userId,skip,take).call(listener)

    /**
     * The like check returns a raw body, while like and unlike below report Boolean.
     */
    fun isLikeMemberLive(
        userId: Long,
        videoId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.isLikeMemberLive(userId,videoId).call(listener)

    /**
     * Boolean result of liking a member live.
     */
    fun likeMemberLive(
        userId: Long,
        videoId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.likeMemberLive(userId,videoId).call(listener)

    /**
     * Boolean result of unliking a member live.
     */
    fun unLikeMemberLive(
        userId: Long,
        videoId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.unLikeMemberLive(userId,videoId).call(listener)

    /**
     * Order list for the current profile, paged skip then take.
     */
    fun getOrderList(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ShopOrderListResponseInfo>>
    ): Disposable =
        service.getOrderList(UserManager.INSTANCE.profile?.id ?: -1, skip,take).call(listener)

    /**
     * Invoice looked up by refCode for the current profile.
     */
    fun getOrderInvoice(
        refCode: String,
        listener: IRequestListener<ShopOrderInvoiceResponseInfo>
    ): Disposable =
        service.getOrderInvoice(UserManager.INSTANCE.profile?.id ?: -1, refCode).call(listener)

    /**
     * Commit body only; no user id is added.
     */
    fun commitPayment(
        body: ShopCommitPaymentBodyInfo,
        listener: IRequestListener<ShopCommitPaymentResponseInfo>
    ): Disposable =
        service.commitPayment(body).call(listener)

    /**
     * The profile id is narrowed with toInt, which keeps only the low 32 bits: 2147483648 becomes
     * -2147483648. A missing profile still yields -1.
     */
    fun getOrderById(
        orderId: String,
        listener: IRequestListener<ShopOrderDetailResponseInfo>,
    ): Disposable =
        service.getOrderById(UserManager.INSTANCE.profile?.id?.toInt() ?: -1, orderId).call(listener)

    /**
     * Reuses ReportUserInfo as the body for comment reports.
     */
    fun reportComment(
        data: ReportUserInfo,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.reportComment(data).call(listener)

    /**
     * Clears the oshi member for the given user id.
     */
    fun unOshiMember(
        userId: Long, listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.unOshiMember(userId).call(listener)

    /**
     * Account-deletion calls use the current profile id with the -1 fallback.
     */
    fun deleteAccount(
        body: DeleteAccountSuccessRequestInfo,
        listener: IRequestListener<DeleteAccountSuccessResponseInfo>
    ): Disposable =
        service.deleteAccount(
            UserManager.INSTANCE.profile?.id ?: -1, body
        ).call(listener)

    /**
     * Returns the list of deletion reasons.
     */
    fun getAccountDeletionReason(listener: IRequestListener<List<DeleteAccountReasonResponseInfo>>): Disposable =
        service.getAccountDeletionReason(
            UserManager.INSTANCE.profile?.id ?: -1
        ).call(listener)

    /**
     * Returns the list of acknowledgements.
     */
    fun getAccountDeletionAcknowledge(listener: IRequestListener<List<DeleteAccountAcknowledgeResponseInfo>>): Disposable =
        service.getAccountDeletionAcknowledge(
            UserManager.INSTANCE.profile?.id ?: -1
        ).call(listener)

    /**
     * Theater-live notification trio keyed by user id; each reports a Boolean.
     */
    fun isSubscribeTheaterLiveNotification(
        userId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.isSubscribeTheaterLiveNotification(userId).call(listener)

    fun onUnSubscribeTheaterLiveNotification(
        userId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.onUnSubscribeTheaterLiveNotification(userId).call(listener)

    fun onSubscribeTheaterLiveNotification(
        userId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.onSubscribeTheaterLiveNotification(userId).call(listener)

    fun getRecommendedVideo(
        userId: Long,
        contentId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TheaterRecommendedPlaybackInfo>>
    ): Disposable =
        service.getRecommendedVideo(userId, contentId,take,skip).call(listener)

    /**
     * The TaxInvoiceGetInfo returned here is the same type the two request methods below take as
     * input.
     */
    fun taxInvoicePrepareInfo(listener: IRequestListener<TaxInvoiceGetInfo>): Disposable =
        service.taxInvoicePrepareInfo(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Performance tax-invoice request for the current profile.
     */
    fun taxInvoicePerformanceRequest(
        data: TaxInvoiceGetInfo,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.taxInvoicePerformanceRequest(UserManager.INSTANCE.profile?.id ?: -1, data).call(listener)

    /**
     * Shop tax-invoice request for the current profile.
     */
    fun taxInvoiceShopRequest(
        data: TaxInvoiceGetInfo,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.taxInvoiceShopRequest(UserManager.INSTANCE.profile?.id ?: -1, data).call(listener)

    /**
     * NFC photo history, paged skip then take.
     */
    fun getNFCPhotoHistory(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<NFCPhotoInfo>>
    ): Disposable =
        service.getNFCPhotoHistory(UserManager.INSTANCE.profile?.id ?: -1, skip, take).call(listener)

    /**
     * verifyNFC and redeemNFC send the same code and return the same type through different proxy
     * methods.
     */
    fun verifyNFC(
        code: String,
        listener: IRequestListener<GlobalRedeemCodeInfo>
    ): Disposable =
        service.verifyNFC(UserManager.INSTANCE.profile?.id ?: -1,code).call(listener)

    fun redeemNFC(
        code: String,
        listener: IRequestListener<GlobalRedeemCodeInfo>
    ): Disposable =
        service.redeemNFC(UserManager.INSTANCE.profile?.id ?: -1,code).call(listener)

    /**
     * Band list for the current profile.
     */
    fun getPhotoBand(listener: IRequestListener<List<PhotoCollectionInfo>>): Disposable =
        service.getPhotoBand(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Band string is forwarded as given.
     */
    fun getPhotoBandMember(
        band: String,
        listener: IRequestListener<List<PhotoCollectionInfo>>
    ): Disposable =
        service.getPhotoBandMember(UserManager.INSTANCE.profile?.id ?: -1,band).call(listener)

    /**
     * Proxy argument order differs from this signature: skip and take come right after the user
     * id, then band, member, sorting and phototype. band and member may be null and are forwarded
     * unchanged.
     */
    fun getPhotoList(
        band: String?,
        member: String?,
        sorting: String,
        phototype: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<PhotoCollectionListInfo>
    ): Disposable =
        service.getPhotoList(UserManager.INSTANCE.profile?.id ?: -1,skip, take, band, member, sorting, phototype).call(listener)

    /**
     * Photo id is an Int, unlike most ids here.
     */
    fun getPhotoView(
        photoid: Int,
        listener: IRequestListener<PhotoInfo>
    ): Disposable =
        service.getPhotoView(UserManager.INSTANCE.profile?.id ?: -1,photoid).call(listener)

    /**
     * Redeem history, paged skip then take.
     */
    fun getPhotoRedeemHistory(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<PhotoInfo>>
    ): Disposable =
        service.getPhotoRedeemHistory(UserManager.INSTANCE.profile?.id ?: -1,skip,take).call(listener)

    /**
     * Purchase list for tax invoices, paged skip then take.
     */
    fun purchaseTaxInvoice(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TaxInvoicePurchaseInfo>>
    ): Disposable =
        service.purchaseTaxInvoice(UserManager.INSTANCE.profile?.id ?: -1,skip,take).call(listener)

    /**
     * History entry looked up by purchaseHistoryId.
     */
    fun purchaseTaxInvoiceHistory(
        purchaseHistoryId: Long,
        listener: IRequestListener<TaxInvoicePurchaseHistoryInfo>
    ): Disposable =
        service.purchaseTaxInvoiceHistory(UserManager.INSTANCE.profile?.id ?: -1, purchaseHistoryId).call(listener)

    /**
     * Request body goes with the current profile id.
     */
    fun taxInvoiceRequest(
        data: TaxInvoiceRequestBodyInfo,
        listener: IRequestListener<TaxInvoicePurchaseHistoryInfo>
    ): Disposable =
        service.taxInvoiceRequest(UserManager.INSTANCE.profile?.id ?: -1, data).call(listener)

    fun taxInvoiceRequestInfo(
        purchaseHistoryId: Long,
        listener: IRequestListener<TaxInvoiceRequestInfo>
    ): Disposable =
        service.taxInvoiceRequestInfo(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * The 2FA calls below each send one standalone request; nothing in this class enforces their
     * order.
     */
    fun getSecurityStatus(listener: IRequestListener<SecurityStatusResponseInfo>): Disposable =
        service.getSecurityStatus(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * ref string is forwarded after the profile id.
     */
    fun sendEmailOTPAccountDeletion(
        ref: String,
        listener: IRequestListener<SendEmailOTPResponseInfo>
    ): Disposable =
        service.sendEmailOTPAccountDeletion(UserManager.INSTANCE.profile?.id ?: -1, ref).call(listener)

    /**
     * OTP email for 2FA setup.
     */
    fun sendEmailOTP2FASetup(listener: IRequestListener<SendEmailOTPResponseInfo>): Disposable =
        service.sendEmailOTP2FASetup(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Starts 2FA setup and returns Initial2FASetupResponseInfo.
     */
    fun initial2FASetup(listener: IRequestListener<Initial2FASetupResponseInfo>): Disposable =
        service.initial2FASetup(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Confirms setup and returns the updated security status.
     */
    fun confirm2FASetup(
        body: Confirm2FASetupBodyInfo,
        listener: IRequestListener<SecurityStatusResponseInfo>
    ): Disposable =
        service.confirm2FASetup(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * First OTP email of the reset path.
     */
    fun sendFirstOTPEmail2FAReset(listener: IRequestListener<SendOTPEmailResponseInfo>): Disposable =
        service.sendFirstOTPEmail2FAReset(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Verifies the first OTP body.
     */
    fun verifyFirstOTPEmail2FAReset(
        body: VerifyFirstOTPEmailBodyInfo,
        listener: IRequestListener<VerifyFirstOTPEmailResponseInfo>
    ): Disposable =
        service.verifyFirstOTPEmail2FAReset(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * Second OTP email of the reset path.
     */
    fun sendSecondOTPEmail2FAReset(listener: IRequestListener<SendOTPEmailResponseInfo>): Disposable =
        service.sendSecondOTPEmail2FAReset(UserManager.INSTANCE.profile?.id ?: -1).call(listener)

    /**
     * Confirms the reset and returns the updated security status.
     */
    fun confirm2FAReset(
        body: Confirm2FAResetBodyInfo,
        listener: IRequestListener<SecurityStatusResponseInfo>
    ): Disposable =
        service.confirm2FAReset(UserManager.INSTANCE.profile?.id ?: -1, body).call(listener)

    /**
     * rootCommentId is forwarded as the comment to delete.
     */
    fun deleteComment(
        userId: Long,
        rootCommentId: Long,
        requestListener: IRequestListener<ResponseBody>
    ): Disposable =
        service.deleteComment(userId, rootCommentId).call(requestListener)

    /**
     * Posts a user comment on a content id and returns UserCommentResponseInfo.
     */
    fun sendUserComment(
        userId: Long,
        contentId: Long,
        data: UserCommentBodyInfo,
        listener: IRequestListener<UserCommentResponseInfo>
    ): Disposable =
        service.sendUserComment(userId, contentId, data).call(listener)

    /**
     * The phone string is forwarded unformatted after the profile id.
     */
    fun updateMobileNumber(
        phone: String,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.updateMobileNumber(UserManager.INSTANCE.profile?.id ?: -1, phone).call(listener)

    /**
     * Wraps the proxy method getNotificationSoundList, sending the version string beside the user
     * id.
     */
    fun getLiveNotificationSoundList(
        userId: Long,
        version: String,
        listener: IRequestListener<NotificationSoundList>
    ): Disposable =
        service.getNotificationSoundList(
            userId, version
        ).call(listener)

    /**
     * Playback purchase keyed by content id.
     */
    fun postTheaterPlaybackPurchase(
        userId: Long,
        contentId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.postTheaterPlaybackPurchase(userId, contentId).call(listener)

    /**
     * Live purchase keyed by live id.
     */
    fun postTheaterLivePurchase(
        userId: Long,
        liveId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.postTheaterLivePurchase(userId, liveId).call(listener)

    /**
     * The three signed-URL calls here take only a content id.
     */
    fun getTimelineVideoUrl(
        contentId: Long,
        listener: IRequestListener<SignedVideoContent>
    ): Disposable =
        service.getTimelineVideoUrl(contentId).call(listener)

    fun getThankYouVideoUrl(
        contentId: Long,
        listener: IRequestListener<SignedVideoContent>
    ): Disposable =
        service.getThankYouVideoUrl(contentId).call(listener)

    fun getTimelineCampaignResultVideoUrl(
        contentId: Long,
        listener: IRequestListener<SignedVideoContent>
    ): Disposable =
        service.getTimelineCampaignResultVideoUrl(contentId).call(listener)

    /**
     * Gift stats for one timeline content item.
     */
    fun getTimelineMyGiftStats(
        userId: Long,
        contentId: Long,
        listener: IRequestListener<TimelineMyGiftStats>
    ): Disposable =
        service.getTimelineMyGiftStats(userId, contentId).call(listener)

    /**
     * Same count type as getVideoLibraryAmount below, through a different proxy method.
     */
    fun getTheaterPlaybackLibraryAmount(
        userId: Long,
        listener: IRequestListener<TheaterPlaybackLibraryCountInfo>
    ): Disposable =
        service.getTheaterPlaybackLibraryAmount(userId).call(listener)

    /**
     * Ticket booking calls use the current profile id with the -1 fallback.
     */
    fun orderTicket(
        data: TheaterTicketOrderRequestBody,
        listener: IRequestListener<TheaterTicketOrderResponseBodyInfo>
    ): Disposable =
        service.orderTicket(UserManager.INSTANCE.profile?.id ?: -1, data).call(listener)

    /**
     * Booking detail by booking number.
     */
    fun getBookingDetail(
        bookingNo: String,
        listener: IRequestListener<TheaterTicketBookingResponseInfo>
    ): Disposable =
        service.getBookingDetail(UserManager.INSTANCE.profile?.id ?: -1, bookingNo).call(listener)

    /**
     * Ticket for a booking number.
     */
    fun getBookingTicket(
        bookingNo: String,
        listener: IRequestListener<TheaterTicketBookingTicketInfo>
    ): Disposable =
        service.getBookingTicket(UserManager.INSTANCE.profile?.id ?: -1, bookingNo).call(listener)

    /**
     * type string, then skip and take, forwarded after the profile id.
     */
    fun getBooking(
        type: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TheaterTicketBookingResponseInfo>>
    ): Disposable =
        service.getBooking(UserManager.INSTANCE.profile?.id ?: -1,type, skip, take).call(listener)

    /**
     * Needs only the content id.
     */
    fun getThankYouContentVideo(
        contentId: Long,
        listener: IRequestListener<ThankYouContentVideoInfo>
    ): Disposable =
        service.getThankYouContentVideo(contentId).call(listener)

    /**
     * Same count type as getTheaterPlaybackLibraryAmount.
     */
    fun getVideoLibraryAmount(
        userId: Long,
        listener: IRequestListener<TheaterPlaybackLibraryCountInfo>
    ): Disposable =
        service.getVideoLibraryAmount(userId).call(listener)

    /**
     * Sends SendNotificationInfo with no user id.
     */
    fun sendNotification(
        data: SendNotificationInfo,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.sendNotification(data).call(listener)

    /**
     * The listener gets a retrofit2.Response, so it can read the status code and headers as well
     * as the album list.
     */
    fun getUserMusic(userId: Long, listener: IRequestListener<retrofit2.Response<List<MusicAlbumInfo>>>): Disposable {
        return service.getUserMusic(userId).call(listener)
    }

    /**
     * The message string is wrapped in NewCommentBody for the proxy method addComment.
     */
    fun addMiniVideoComment(
        userId: Long,
        contentId: Long,
        message: String,
        listener: IRequestListener<CommentInfo>
    ): Disposable =
        service.addComment(userId,contentId, NewCommentBody(message)).call(listener)

    /**
     * postGlobalRedeemCode and getGlobalRedeemCode send the same user id and code and return the
     * same type.
     */
    fun postGlobalRedeemCode(
        userId: Long,
        code: String,
        listener: IRequestListener<GlobalRedeemCodeInfo>
    ): Disposable =
        service.postGlobalRedeemCode(userId,code).call(listener)

    fun getGlobalRedeemCode(userId: Long,code: String,listener: IRequestListener<GlobalRedeemCodeInfo>): Disposable =
        service.getGlobalRedeemCode(userId,code).call(listener)

    /**
     * Redeem history, paged skip then take.
     */
    fun getGlobalRedeemHistories(userId: Long, skip: Int, take: Int, listener: IRequestListener<List<GlobalRedeemHistory>>): Disposable =
        service.getGlobalRedeemHistories(userId,skip,take).call(listener)

    /**
     * Details for one redeemed code.
     */
    fun getGlobalRedeemHistoryDetail(userId: Long, code: String, listener: IRequestListener<GlobalRedeemHistoryDetails>): Disposable =
        service.getGlobalRedeemHistoryDetail(userId,code).call(listener)

    /**
     * Checkout body goes with the current profile id.
     */
    fun checkOutTicket(
        data: TheaterTicketCheckoutBody,
        listener: IRequestListener<TheaterTicketCheckoutResponseInfo>
    ): Disposable =
        service.checkOutTicket(
            UserManager.INSTANCE.profile?.id ?: -1,
            data
        ).call(listener)

    /**
     * Wraps the proxy method verifyFounder.
     */
    fun onVerifyFounder(userId: Long, listener: IRequestListener<ResponseBody>): Disposable =
        service.verifyFounder(userId).call(listener)

    /**
     * Shop sign-in info for the user.
     */
    fun onShopAutoSignIn(userId: Long, listener: IRequestListener<AutoSigninInfo>): Disposable =
        service.onShopAutoSignIn(userId).call(listener)

    /**
     * Theater sign-in, keyed by theater id.
     */
    fun getTheaterSignin(
        userId: Long,
        theaterId: Long, listener: IRequestListener<AutoSigninInfo>
    ): Disposable =
        service.getTheaterSignin(userId, theaterId).call(listener)

    /**
     * Live info for a user and live id.
     */
    fun getTheaterLiveInfo(
        userId: Long,
        liveId: Long, listener: IRequestListener<TheaterLiveInfo>
    ): Disposable =
        service.getTheaterLiveInfo(userId,liveId).call(listener)

    /**
     * Stats for the same user and live id pair.
     */
    fun getTheaterLiveStatInfo(
        userId: Long,
        liveId: Long,
        listener: IRequestListener<TheaterStatLiveInfo>
    ): Disposable =
        service.getTheaterLiveStatInfo(userId,liveId).call(listener)

    /**
     * Same result type as getVideoCollectionList, through a different proxy method.
     */
    fun getTheaterPlaybackLibrary(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TheaterPlaybackLibraryInfo>>
    ): Disposable =
        service.getTheaterPlaybackLibrary(userId, skip, take).call(listener)

    fun getVideoCollectionList(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TheaterPlaybackLibraryInfo>>,
    ): Disposable {
        return service.getVideoCollectionList(userId, skip, take).call(listener)
    }

    /**
     * Signed playback URL for the user and content id.
     */
    fun getTheaterPlaybackWatch(
        userId: Long,
        contentId: Long,
        listener: IRequestListener<SignedVideoContent>
    ): Disposable =
        service.getTheaterPlaybackWatch(userId,contentId).call(listener)

    /**
     * Forwards skip before take to the proxy.
     */
    fun getTheaterPlaybackRecommendedVideo(
        userId: Long,
        contentId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TheaterRecommendedPlaybackInfo>>
    ): Disposable =
        service.getTheaterPlaybackRecommendedVideo(userId, contentId,skip,take).call(listener)

    /**
     * Mini-video URL by content id only.
     */
    fun getMiniVideoByContentId(
        contentId: Long,
        listener: IRequestListener<VideoContentUrl>
    ): Disposable =
        service.getMiniVideoByContentId(contentId).call(listener)

    /**
     * Liked mini-videos, paged skip then take.
     */
    fun getLikeMiniVideos(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<VideoInfo>>
    ): Disposable =
        service.getLikeMiniVideos(userId,skip,take).call(listener)

    /**
     * The like check returns a raw body; like and unlike below report Boolean.
     */
    fun isLikeMiniVideo(
        userId: Long,
        videoId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.isLikeMiniVideo(userId,videoId).call(listener)

    fun likeMiniVideo(
        userId: Long,
        videoId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.likeMiniVideo(userId,videoId).call(listener)

    fun unLikeMiniVideo(
        userId: Long,
        videoId: Long,
        listener: IRequestListener<Boolean>
    ): Disposable =
        service.unLikeMiniVideo(userId,videoId).call(listener)

    /**
     * Gift quotas, paged skip then take.
     */
    fun getUserGiftsQuota(userId: Long, skip: Int, take: Int, listener: IRequestListener<List<UserGiftQuotaInfo>>): Disposable {
        return service.getUserGiftsQuota(userId,skip,take).call(listener)
    }

    /**
     * A single quota by id.
     */
    fun getUserGiftsQuotaById(userId: Long, quotaId: Long, listener: IRequestListener<UserGiftQuotaByIdInfo>): Disposable {
        return service.getUserGiftsQuotaById(userId, quotaId).call(listener)
    }

    /**
     * Cancels a booking for the current profile.
     */
    fun cancelTicket(bookingNo: String, listener: IRequestListener<ResponseBody>): Disposable {
        return service.cancelTicket(
            UserManager.INSTANCE.profile?.id ?: -1,
            bookingNo
        ).call(listener)
    }

    /**
     * Body is built from the refresh token's toString; for a null value Kotlin's toString yields
     * the text null.
     */
    fun crossAppRequest(listener: IRequestListener<CrossAppResponseBodyInfo>): Disposable {
        return service.crossAppRequest(
            CrossAppRequestBodyInfo(
            TokenManager.getInstance().refreshToken.toString())
        ).call(listener)
    }

    /**
     * Like getUserMusic, the listener receives a retrofit2.Response wrapper.
     */
    fun getPlayMusic(userId: Long,musicSkuId: Long, listener: IRequestListener<retrofit2.Response<PlayMusicInfo>>): Disposable {
        return service.getPlayMusic(userId,musicSkuId).call(listener)
    }

    /**
     * like and unlike return raw bodies; isLikeTimeline returns LikeTimelineInfo.
     */
    fun likeTimeline(
        userId: Long,
        memberTimelineId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.likeTimeline(userId,memberTimelineId).call(listener)

    fun unLikeTimeline(
        userId: Long,
        memberTimelineId: Long,
        listener: IRequestListener<ResponseBody>
    ): Disposable =
        service.unlikeTimeline(userId,memberTimelineId).call(listener)

    fun isLikeTimeline(
        userId: Long,
        memberTimelineId: Long,
        listener: IRequestListener<LikeTimelineInfo>
    ): Disposable =
        service.isLikeTimeline(userId,memberTimelineId).call(listener)

    /**
     * Playback counterpart of saveMediaPlayTime, with latestSeconds as an Int.
     */
    fun savePlaybackPlayTime(
        userId: Long,
        contentId: Long,
        latestSeconds: Int,
        listener: IRequestListener<ResponseBody>,
    ): Disposable {
        return service.savePlaybackPlayTime(
            userId,
            contentId,
            latestSeconds
        ).call(listener)
    }
}
