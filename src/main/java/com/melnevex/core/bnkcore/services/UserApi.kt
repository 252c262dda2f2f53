/*
 * Wraps a Retrofit-generated UserAPIRetro client in callback-style methods for accounts, profiles,
 * notifications, follows, videos, gifts, campaigns and theater tickets. The Context goes to the
 * BaseAPI superclass, and this class gives it a base URL chosen from ServiceEnvironment and a hook
 * that builds the service from a Retrofit instance. Each public request method passes its
 * arguments unchanged to the matching UserAPIRetro method, hands the result to the call extension
 * with the caller's listener, and returns what call produces. The service field is the only state,
 * so initialService must have run before any request method is used.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context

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
import com.melnevex.core.bnkcore.interfaces.IRequestListener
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
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

import retrofit2.Retrofit

/**
 * The Context is only passed up to BaseAPI; nothing in this class reads it.
 */
class UserApi constructor(context: Context) : BaseAPI(context) {

    /**
     * Set only by initialService; because it is lateinit, calling any request method before that
     * throws UninitializedPropertyAccessException and sends nothing.
     */
    private lateinit var service: UserAPIRetro

    override fun initialService(retrofit: Retrofit) {
        // Retrofit builds the implementation from the annotations on UserAPIRetro, so the base URL
        // and converters come from the Retrofit instance passed in, not from this class.
        service = retrofit.create(UserAPIRetro::class.java)
    }

    /**
     * Picks the base URL by environment mode: DEV gives SERVICE_DEV, PROD gives
     * SERVICE_PRODUCTION, and any other mode falls back to the development URL, so only an
     * explicit PROD setting reaches production.
     */
    override fun getServiceUrl(): String =
        when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> UserAPIRetro.SERVICE_DEV
            ServiceEnvironment.Mode.PROD -> UserAPIRetro.SERVICE_PRODUCTION
            else -> UserAPIRetro.SERVICE_DEV
        }

    /**
     * Sends one donation request with userId, campaignId, packageId and times in that order.
     * Swapping two of the Long ids still compiles but targets the wrong records. times is not
     * checked here, so zero or negative counts reach the service as given.
     */
    fun donateCampaign(
        userId: Long,
        campaignId: Long,
        packageId: Long,
        times: Int,
        listener: IRequestListener<CampaignDoante>
    ): Disposable {
        return service.donateCampaign(
            userId,
            campaignId,
            packageId,
            times
        ).call(listener)
    }

    /**
     * Expression body, so its return type is whatever call returns rather than a declared
     * Disposable. The service method it calls is named getUserCampaign, in the singular.
     */
    fun getUserCampaigns(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ) = service.getUserCampaign(userId, skip, take).call(listener)

    /**
     * Paged read: skip and take are passed on untouched, so skip 20 and take 10 go out as 20 and
     * 10 with no bounds check here. This method and the other notification methods take an Int
     * user id while most methods take Long, so callers holding a Long id must convert it.
     */
    fun getUserNotification(
        userId: Int,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<NotificationItemInfo>>
    ): Disposable {
        return service.getUserNotification(userId, skip, take).call(listener)
    }

    /**
     * Maps onto the service method markNotificationId; the Boolean given to the listener is the
     * service's own result, not anything computed here.
     */
    fun markUserNotificationById(
        userId: Int,
        notificationId: Int,
        listener: IRequestListener<Boolean>
    ): Disposable {
        return service.markNotificationId(userId, notificationId).call(listener)
    }

    /**
     * Marks all of the user's notifications in one request, where markUserNotificationById targets
     * a single id.
     */
    fun markUserNotificationAll(userId: Int, listener: IRequestListener<Boolean>): Disposable {
        return service.markNotificationAll(userId).call(listener)
    }

    fun getCampaignSortingType(listener: IRequestListener<List<CampaignSortingTypeItem>>): Disposable {
        return service.getCampaignSortingType().call(listener)
    }

    fun getUserEvents(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<UserEventInfo>>
    ): Disposable {
        return service.getUserEvents(userId, skip, take).call(listener)
    }

    /**
     * The whole UserProfileInfo is sent. The listener receives the profile the service returns,
     * not the value object passed in.
     */
    fun editUserProfile(userId: Int, value: UserProfileInfo, listener: IRequestListener<UserProfileInfo>): Disposable {
        return service.editUserProfile(userId, value).call(listener)
    }

    fun getUserMembersRank(userId: Long, listener: IRequestListener<List<UserMembersRankInfo>>): Disposable {
        return service.getUserMembersRank(userId).call(listener)
    }

    /**
     * The listener receives the raw ResponseBody, so the caller must parse the generated URL out
     * of it; postGeneratedCoverUrl works the same way.
     */
    fun postGeneratedProfileUrl(userId: Long, listener: IRequestListener<ResponseBody>): Disposable {
        return service.postGeneratedProfileUrl(userId).call(listener)
    }

    fun postGeneratedCoverUrl(userId: Long, listener: IRequestListener<ResponseBody>): Disposable {
        return service.postGeneratedCoverUrl(userId).call(listener)
    }

    /**
     * Passes on to service.addComment; message is sent as given, including an empty string.
     */
    fun addMiniVideoComment(userId: Long,
                            videoId: Long,
                            message: String,
                            listener: IRequestListener<CommentInfo>): Disposable =
        service.addComment(userId, videoId, message).call(listener)

    /**
     * Despite the is-prefix, this reports a PurchaseTheaterTicket object through the listener, not
     * a Boolean. theaterEventId and productId are Int while userId is Long.
     */
    fun isPurchaseTheaterTicket(
        userId: Long,
        theaterEventId: Int,
        productId: Int,
        listener: IRequestListener<PurchaseTheaterTicket>
    ): Disposable {
        return service.isPurchaseTheaterTicket(userId, theaterEventId, productId).call(listener)
    }

    /**
     * getIsFollow, putFollow and putUnfollow share the same shape: an Int user id, a Long member
     * id and a Boolean result.
     */
    fun getIsFollow(userId: Int, memberId: Long, listener: IRequestListener<Boolean>): Disposable {
        return service.getIsFollow(userId, memberId).call(listener)
    }

    fun putFollow(userId: Int, memberId: Long, listener: IRequestListener<Boolean>): Disposable {
        return service.putFollow(userId, memberId).call(listener)
    }

    fun putUnfollow(userId: Int, memberId: Long, listener: IRequestListener<Boolean>): Disposable {
        return service.putUnfollow(userId, memberId).call(listener)
    }

    fun getUserProfile(userId: Int, listener: IRequestListener<UserProfileInfo>): Disposable {
        return service.getUserProfile(userId).call(listener)
    }

    fun getUserStats(userId: Int, listener: IRequestListener<UserProfileStats>): Disposable {
        return service.getUserStats(userId).call(listener)
    }

    /**
     * The six strings are passed by position, so their order here must match the parameters of
     * UserAPIRetro.loginFacebook. None is checked for emptiness before sending.
     */
    fun loginFacebook(
        accountId: String,
        accessToken: String,
        refreshToken: String,
        email: String,
        displayName: String,
        imageUrl: String,
        listener: IRequestListener<AuthenResponseInfo>
    ): Disposable {
        return service.loginFacebook(
            accountId,
            accessToken,
            refreshToken,
            email,
            displayName,
            imageUrl
        ).call(listener)
    }

    fun getUserRank(userId: Long, listener: IRequestListener<CoreStats>): Disposable {
        return service.getUserRank(userId).call(listener)
    }

    /**
     * Email and password go to the service unchanged; this class does no hashing or validation on
     * them.
     */
    fun loginWithEmail(
        email: String,
        password: String,
        listener: IRequestListener<AuthenResponseInfo>
    ): Disposable {
        return service.loginWithEmail(email, password).call(listener)
    }

    fun userRegister(
        registerInfo: RegisterInfo,
        listener: IRequestListener<AuthenResponseInfo>
    ): Disposable {
        return service.register(registerInfo).call(listener)
    }

    /**
     * Takes an Int user id with the refresh token and reports a RefreshTokenInfo; storing the new
     * tokens is left to the listener.
     */
    fun refreshToken(
        userId: Int,
        refreshToken: String,
        listener: IRequestListener<RefreshTokenInfo>
    ): Disposable {
        return service.refreshToken(userId, refreshToken).call(listener)
    }

    /**
     * Despite its name, fcmToken is a whole NotificationRegisterBody. unregisterNoti sends the
     * same body type without any user id.
     */
    fun registerNoti(
        userId: Long,
        fcmToken: NotificationRegisterBody,
        listener: IRequestListener<Boolean>
    ): Disposable {
        return service.registerNoti(userId, fcmToken).call(listener)
    }

    fun unregisterNoti(
        fcmToken: NotificationRegisterBody,
        listener: IRequestListener<Boolean>
    ): Disposable {
        return service.unregisterNoti(fcmToken).call(listener)
    }

    /**
     * getUserLikedVideos takes Int skip and take while getLikeVideos takes Long. They call
     * different service methods even though both report a List<LiveVideoData>.
     */
    fun getUserLikedVideos(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return service.getUserLikedVideos(userId, skip, take).call(listener)
    }

    /**
     * sendGift, setGiftToVideo and sendGiftToMember take the same four kinds of values and report
     * a SendGiftResponse. Each calls its own service method, so choosing among them decides which
     * service method gets the request.
     */
    fun sendGift(userId: Long, giftId: Long, memberId: Long, times: Int, listener: IRequestListener<SendGiftResponse>): Disposable {
        return service.sendGift(userId, giftId, memberId, times).call(listener)
    }

    fun likeVideo(userId: Long, videoId: Long, listener: IRequestListener<Boolean>): Disposable {
        return service.likeVideo(userId, videoId).call(listener)
    }

    fun isLikeVideo(userId: Long, videoId: Long, listener: IRequestListener<Boolean>): Disposable {
        return service.isLikeVideo(userId, videoId).call(listener)
    }

    fun unLikeVideo(userId: Long, videoId: Long, listener: IRequestListener<Boolean>): Disposable {
        return service.unLikeVideo(userId, videoId).call(listener)
    }

    fun getSubscriptionExp(userId: Long, listener: IRequestListener<SubscriptionExpItem>): Disposable {
        return service.getSubscriptionExp(userId).call(listener)
    }

    /**
     * Paging here uses Long skip and take, wider than the Int used by most paged methods.
     */
    fun getTransactionHistory(userId: Long, skip: Long, take: Long, listener: IRequestListener<List<TransactionHistory>>): Disposable {
        return service.getTransactionHistory(userId, skip, take).call(listener)
    }

    fun getLikeVideos(userId: Long, skip: Long, take: Long, listener: IRequestListener<List<LiveVideoData>>): Disposable {
        return service.getLikeVideos(userId, skip, take).call(listener)
    }

    fun getUserRankInDonate(userId: Long, memberId: Long, listener: IRequestListener<UserRankDonateStat>): Disposable {
        return service.getUserRankInDonate(userId, memberId).call(listener)
    }

    fun getCampaignUserRank(userId: Long, campaignId: Long, listener: IRequestListener<UserRankDonate>): Disposable {
        return service.getCampaignUserRank(userId, campaignId).call(listener)
    }

    fun setGiftToVideo(userId: Long, giftId: Long, videoId: Long, times: Int, listener: IRequestListener<SendGiftResponse>): Disposable {
        return service.setGiftToVideo(userId, giftId, videoId, times).call(listener)
    }

    fun sendGiftToMember(userId: Long, giftId: Long, memberId: Long, times: Int, listener: IRequestListener<SendGiftResponse>): Disposable {
        return service.sendGiftToMember(userId, giftId, memberId, times).call(listener)
    }

    /**
     * theaterVideoId is a String, unlike the numeric ids elsewhere, and is passed on unchanged.
     */
    fun getTheaterVideo(userId :Long,theaterVideoId: String,listener: IRequestListener<TheaterVideo>):Disposable{
        return service.getTheaterVideo(userId,theaterVideoId).call(listener)
    }

}
