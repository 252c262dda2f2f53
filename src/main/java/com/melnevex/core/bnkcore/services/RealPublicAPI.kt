/*
 * Builds a client for the app's public REST service and gives each endpoint a method that takes an
 * IRequestListener. The base URL comes from the current ServiceEnvironment mode. getRequest takes
 * an interceptor chain and rebuilds the request with user-agent, bearer token, app code, app
 * version and th-TH language headers. Shop and performance paths also get an API key.
 * initialService must run before any endpoint method, because each one reads the lateinit service
 * field. Most endpoint methods pass their arguments to the matching RealPublicAPIRetro method,
 * hand that observable and the listener to the shared call extension, and return the Disposable.
 * downloadBalloons instead fetches files with its own OkHttp client on an io thread and reports a
 * single Boolean on the main thread.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context
import androidx.core.content.FileProvider
import app.res.SecondaryResIds
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.flow.addcoin.model.PurchaseGifts
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignNewModel
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.ranking.model.RankingBatchInfo
import com.melnevex.core.bnkcore.flow.ranking.model.ThankYouContentInfo
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import com.melnevex.core.bnkcore.flow.schedule.models.EventTheaterStatus
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.AdsAll
import com.melnevex.core.bnkcore.models.BaseDetailResponse
import com.melnevex.core.bnkcore.models.ContentRecommendInfo
import com.melnevex.core.bnkcore.models.ContentVideoStatsInfo
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.DebugHeaderListInfo
import com.melnevex.core.bnkcore.models.DebugTabbarListInfo
import com.melnevex.core.bnkcore.models.DiscoverSectionInfo
import com.melnevex.core.bnkcore.models.ElectionBannerInfo
import com.melnevex.core.bnkcore.models.FollowMemberInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MemberProfileStatsInfo
import com.melnevex.core.bnkcore.models.MemberRankStats
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.PublicUserProfileInfo
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.models.SpecialFansDayHistoryInfo
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingInfo
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.models.ThemeInfo
import com.melnevex.core.bnkcore.models.VersionInfo
import com.melnevex.core.bnkcore.models.address.ProvinceDistrictResponseInfo
import com.melnevex.core.bnkcore.models.address.SubDistrictInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignDetailInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignSortInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverGameListItem
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.meetyou.Banner
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertPerformanceInfo
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertPerformanceList
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertRoundInfo
import com.melnevex.core.bnkcore.models.profile.GenderTitleResponse
import com.melnevex.core.bnkcore.models.shop.ShopBrandInfo
import com.melnevex.core.bnkcore.models.shop.ShopProductGroupInfo
import com.melnevex.core.bnkcore.models.shop.ShopProductInfo
import com.melnevex.core.bnkcore.models.shop.ShopProductInfoV2
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopVariantInfo
import com.melnevex.core.bnkcore.models.shoppayment.ShopPaymentListResponseInfo
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineItemGiftStats
import com.melnevex.core.bnkcore.models.timeline.TimelineItemModel
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.share_component.models.ProductGift
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.call
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Implements the three BaseAPI overrides (base URL, request headers and proxy creation) and holds
 * one Retrofit proxy per instance. Every endpoint method returns its Disposable to the caller, who
 * then owns it and decides when to dispose it.
 */
class RealPublicAPI(context: Context) : BaseAPI(context) {

    /**
     * Only initialService assigns this field. Reading it earlier throws
     * UninitializedPropertyAccessException, and every endpoint method reads it.
     */
    private lateinit var service: RealPublicAPIRetro

    /**
     * Joins the httpStat prefix with the host resource for the current mode. For example, in UAT
     * mode the result is httpStat followed by public_service_url_uat. The when is used as an
     * expression, so it must cover every Mode value. Adding a mode means adding a branch here.
     */
    override fun getServiceUrl(): String {
        return when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> ServiceEnvironment.instance.httpStat + context.getString(
                SecondaryResIds.public_service_url_dev
            )

            ServiceEnvironment.Mode.UAT -> ServiceEnvironment.instance.httpStat + context.getString(
                SecondaryResIds.public_service_url_uat
            )

            ServiceEnvironment.Mode.PROD -> ServiceEnvironment.instance.httpStat + context.getString(
                SecondaryResIds.public_service_url_prod
            )
        }
    }

    /**
     * OkHttp's addHeader appends rather than replaces. If the incoming request already carries one
     * of these headers, it goes out with two values.
     */
    override fun getRequest(chain: Interceptor.Chain): Request {
        val request = chain.request()
        // The URL is copied unchanged and set back on the builder, so the request keeps its
        // original address.
        val url = request.url.newBuilder().build()
        val builder = request.newBuilder()
            .addHeader(BaseAPI.USER_AGENT, AppInfoUtils.instance.USER_AGENT)
            .addHeader(BaseAPI.AUTHORIZATION, "Bearer " + TokenManager.instance.accessToken)
            .addHeader("BNK48-AppCode", AppInfoUtils.instance.APP_CODE)
            .addHeader("BNK48-AppVersion", AppInfoUtils.instance.VERSION_NAME)
            .addHeader(BaseAPI.ACCEPT_LANGUAGE, "th-TH")
            .url(url)
        // The check is a substring match on the encoded path. /api/shop/items and
        // /v2/performance/list both get the key, and so does any other path that merely contains
        // /shop, such as /shopping.
        val path = request.url.encodedPath
        // shop and performance endpoints also need the public API key
        if (path.contains("/shop") || path.contains("/performance")) {
            builder.addHeader("X-API-Key", getPublicApiKey())
        }
        return builder.build()
    }

    /**
     * Picks a key string from the mode at the moment of each request. Switching ServiceEnvironment
     * mode at runtime changes the key sent on the next shop or performance call.
     */
    private fun getPublicApiKey(): String {
        return when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.DEV -> "YOUR_DEV_PUBLIC_API_KEY"
            ServiceEnvironment.Mode.UAT -> "YOUR_PUBLIC_API_KEY"
            ServiceEnvironment.Mode.PROD -> "YOUR_PUBLIC_API_KEY"
        }
    }

    /**
     * Must run before any endpoint method. The headers and base URL come from whatever Retrofit is
     * passed in, not from this method.
     */
    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(RealPublicAPIRetro::class.java)
    }

    /**
     * amount and the nullable lastId go to the service unchanged, so a null lastId reaches it as
     * null. The listener gets one TimelineItemModel for the whole page.
     */
    fun getAllTimelineFeed(
        amount: Long,
        lastId: Long?,
        listener: IRequestListener<TimelineItemModel>
    ): Disposable {
        return call(service.getAllTimelineFeed(amount, lastId), listener)
    }

    /**
     * Fetches a single timeline entry identified by both itemType and itemId. Neither value is
     * checked here.
     */
    fun getTimelineItem(
        itemType: String,
        itemId: Long,
        listener: IRequestListener<TimelineFeeds>
    ): Disposable {
        return call(service.getTimelineItem(itemType, itemId), listener)
    }

    fun getDiscoverTimelineGift(
        contentId: Long,
        listener: IRequestListener<TimelineContentDataModel>
    ): Disposable {
        return call(service.getDiscoverTimelineGift(contentId), listener)
    }

    /**
     * skip and take are forwarded without bounds checks, so negative or zero values reach the
     * server as given.
     */
    fun getRecommendMedia(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TimelineRecommendMediaModel>>
    ): Disposable {
        return call(service.getRecommendMedia(skip, take), listener)
    }

    fun getMediaInfo(
        contentId: Long,
        listener: IRequestListener<TimelineRecommendMediaModel>
    ): Disposable {
        return call(service.getMediaInfo(contentId), listener)
    }

    /**
     * The service receives contentId, take and lastCommemtId in the same order as this signature.
     */
    fun getCommentList(
        contentId: Long,
        take: Int,
        lastCommemtId: Int,
        listener: IRequestListener<List<CommentViewModel>>
    ): Disposable {
        return call(service.getCommentList(contentId, take, lastCommemtId), listener)
    }

    /**
     * The ids travel as one String built by the caller. This method neither splits nor validates
     * it, so its format must already match what the service expects.
     */
    fun getCommentMultipleList(
        contentId: Long,
        commentIdList: String,
        listener: IRequestListener<List<CommentViewModel>>
    ): Disposable {
        return call(service.getCommentMultipleList(contentId, commentIdList), listener)
    }

    fun getTimelineGiftStats(
        contentId: Long,
        listener: IRequestListener<List<TimelineItemGiftStats>>
    ): Disposable {
        return call(service.getTimelineGiftStats(contentId), listener)
    }

    /**
     * Arguments keep their order here: memberId, lastId, amount. Compare getTimelineFeedById,
     * which reorders them.
     */
    fun getOnlyTimelineItem(
        memberId: Long,
        lastId: Long?,
        amount: Long,
        listener: IRequestListener<TimelineItemModel>
    ): Disposable {
        return call(service.getOnlyTimeline(memberId, lastId, amount), listener)
    }

    /**
     * The signature takes amount, lastId, memberId, but the service is called with memberId,
     * amount, lastId. memberId is a String here, while getOnlyTimelineItem takes a Long.
     */
    fun getTimelineFeedById(
        amount: Long,
        lastId: Long?,
        memberId: String,
        listener: IRequestListener<TimelineItemModel>
    ): Disposable {
        return call(service.getTimelineFeedById(memberId, amount, lastId), listener)
    }


    /**
     * The app code is read from AppInfoUtils rather than taken from the caller, so the list always
     * matches the running app.
     */
    fun getGiftFloatMessageLiveChat(listener: IRequestListener<List<GiftFloatMessageLiveInfo>>): Disposable {
        return call(
            service.getGiftFloatMessageLiveChat(
                AppInfoUtils.instance.APP_CODE),
            listener)
    }

    /**
     * Same as getGiftFloatMessageLiveChat, narrowed to one member. memberId goes first and the app
     * code second.
     */
    fun getGiftFloatMessageLiveChatById(
        memberId: Long,
        listener: IRequestListener<List<GiftFloatMessageLiveInfo>>
    ): Disposable {
        return call(
            service.getGiftFloatMessageLiveChatById(
                memberId,
                AppInfoUtils.instance.APP_CODE
            ),
            listener
        )
    }

    /**
     * Saves each balloon's animation file into directory and emits true only if every entry was
     * either skipped for a blank URL or written. Example: three balloons, one with a blank URL and
     * two that download with bodies, give store 3 and true. If one of those bodies were null,
     * store would be 2 and the result false.
     */
    fun downloadBalloons(
        context: Context,
        directory: File,
        balloonList: List<GiftFloatMessageLiveInfo>,
        listener: IRequestListener<Boolean>
    ): Disposable {
        // Runs on Schedulers.io() and delivers to the main thread, wrapping the listener in
        // RxSubscriber for the Boolean and RxThrowable for errors. That is why the synchronous
        // execute below is allowed.
        return Observable.create<Boolean> { emitter ->
            // counts balloons that were skipped or saved to the directory
            var store = 0
            for (model in balloonList) {
                // A blank URL counts as done without any request. A list of only blank URLs
                // therefore yields true, and an empty list does too, since 0 equals size 0.
                if (model.animationFileUrl.isBlank()) {
                    store++
                    continue
                }
                try {
                    val request = Request.Builder()
                        .url(model.animationFileUrl)
                        .build()
                    // Each balloon gets a fresh client with 30-second connect, read and write
                    // timeouts. This client is not the Retrofit one, so the headers from
                    // getRequest are not added.
                    val client = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build()
                    // Runs the call synchronously and records it with Firebase Performance. The
                    // Response must be closed, which the finally below does.
                    val download = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    try {
                        // The file name depends only on the id, so id 42 becomes
                        // directory/balloon_42. FileOutputStream truncates an existing file, so
                        // downloading the same id again overwrites it.
                        val copyFile =
                            File(directory.toString() + "/" + "balloon_" + model.id)
                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the paths configured for the APPLICATION_ID.provider authority. The
                        // Throwable catch then reports it, so directory must be one of those
                        // paths.
                        FileProvider.getUriForFile(
                            context,
                            AppInfoUtils.instance.APPLICATION_ID + ".provider",
                            copyFile
                        )
                        // store rises only after a non-null body has been fully copied. use closes
                        // both streams even if copyTo throws.
                        download.body?.byteStream()?.use { input ->
                            FileOutputStream(copyFile).use { output ->
                                input.copyTo(output)
                                store++
                            }
                        }
                    } finally {
                        // Closing in finally releases the connection even when creating or writing
                        // the file fails.
                        download.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                } catch (e: HttpException) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    emitter.tryOnError(e)
                }
            }
            // Compares the count against the list size: equal gives true, anything less gives
            // false.
            if (store == balloonList.size) {
                emitter.onNext(true)
            } else {
                emitter.onNext(false)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(
                RxSubscriber(listener),
                RxThrowable(listener)
            )
    }

    /**
     * Most methods from here down follow one pattern: forward the arguments, let call subscribe
     * the listener, and return the Disposable.
     */
    fun getTheme(listener: IRequestListener<ThemeInfo>): Disposable {
        return call(service.getTheme(), listener)
    }

    fun getContentRecommend(listener: IRequestListener<List<ContentRecommendInfo>>): Disposable {
        return call(service.getContentRecommend(), listener)
    }

    /**
     * Takes no arguments and returns the full province and district list. getSubDistrict then
     * narrows to one districtId.
     */
    fun getProvinceDistrict(listener: IRequestListener<List<ProvinceDistrictResponseInfo>>): Disposable {
        return call(service.getProvinceDistrict(), listener)
    }

    fun getSubDistrict(
        districtId: Long,
        listener: IRequestListener<List<SubDistrictInfo>>
    ): Disposable {
        return call(service.getSubDistrict(districtId), listener)
    }

    /**
     * Named differently from the service method getGenderTitle. genderId is forwarded without
     * checks.
     */
    fun getGender(genderId: Int, listener: IRequestListener<List<GenderTitleResponse>>): Disposable {
        return call(service.getGenderTitle(genderId), listener)
    }

    fun getAds(listener: IRequestListener<AdsAll>): Disposable {
        return call(service.getAds(), listener)
    }

    /**
     * Six sort orders (newest, popular, near success, near end, ended, all) each call their own
     * service endpoint with the same skip and take pair. None of them filters by member.
     */
    fun getCampaignNewest(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignNewest(skip, take), listener)
    }

    fun getCampaignPopular(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignPopular(skip, take), listener)
    }

    fun getCampaignNearSuccess(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignNearSuccess(skip, take), listener)
    }

    fun getCampaignNearEnd(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignNearEnd(skip, take), listener)
    }

    fun getCampaignEnd(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignEnd(skip, take), listener)
    }

    fun getCampaignAll(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignAll(skip, take), listener)
    }

    /**
     * memberIdSet is a single String passed through as is, so joining the ids is the caller's job.
     * There are five ByMemberSet variants and no member-set form of getCampaignAll.
     */
    fun getCampaignNewestByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignNewestByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignPopularByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignPopularByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignNearSuccessByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignNearSuccessByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignNearEndByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignNearEndByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignEndByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo>>
    ): Disposable {
        return call(service.getCampaignEndByMemberSet(memberIdSet, skip, take), listener)
    }

    /**
     * Returns MembersStatsInfo entries for the campaign whose id is passed as mCampaignId.
     */
    fun getCampaignRank(
        mCampaignId: Long,
        listener: IRequestListener<List<MembersStatsInfo>>
    ): Disposable {
        return call(service.getCampaignRank(mCampaignId), listener)
    }

    fun getCampaignSort(listener: IRequestListener<List<CampaignSortInfo>>): Disposable {
        return call(service.getCampaignSort(), listener)
    }

    /**
     * The user profile, liked videos and followed members all take the same userId. Only the
     * liked-videos list is paged, through skip and take.
     */
    fun getUserProfile(
        userId: Long,
        listener: IRequestListener<PublicUserProfileInfo>
    ): Disposable {
        return call(service.getUserProfile(userId), listener)
    }

    fun getUserLikedVideos(
        userId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(service.getUserLikedVideos(userId, skip, take), listener)
    }

    fun getUserMemeberFollow(
        userId: Long,
        listener: IRequestListener<List<FollowMemberInfo>>
    ): Disposable {
        return call(service.getUserMemeberFollow(userId), listener)
    }

    fun getNineCookiesGift(listener: IRequestListener<Skus>): Disposable {
        return call(service.getNineCookiesGift(), listener)
    }

    /**
     * Unlike the sorted campaign lists, this returns a single CampaignNewModel rather than a list.
     */
    fun getCampaign(
        skip: Int,
        take: Int,
        listener: IRequestListener<CampaignNewModel>
    ): Disposable {
        return call(service.getCampaign(skip, take), listener)
    }

    /**
     * getCampaignMoreInfo and getCampaignById both key on campaignId but return different types:
     * BaseDetailResponse and CampaignDetailInfo.
     */
    fun getCampaignMoreInfo(
        campaignId: Long,
        listener: IRequestListener<BaseDetailResponse>
    ): Disposable {
        return call(service.getCampaignMoreInfo(campaignId), listener)
    }

    fun getCampaignById(
        campaignId: Long,
        listener: IRequestListener<CampaignDetailInfo>
    ): Disposable {
        return call(service.getCampaignById(campaignId), listener)
    }

    fun getSpecialFanDayWinner(listener: IRequestListener<RankingBatchInfo>): Disposable {
        return call(service.getSpecialFanDayWinner(), listener)
    }

    /**
     * Overall member stats. The two top-rank methods below differ only in the endpoint, all-time
     * or today.
     */
    fun getAllMembersStats(listener: IRequestListener<CoreMembersStats>): Disposable {
        return call(service.getAllMembersStats(), listener)
    }

    fun getAllTopRank(listener: IRequestListener<List<MembersStatsInfo>>): Disposable {
        return call(service.getAllTopRank(), listener)
    }

    fun getAllTopRankToday(listener: IRequestListener<List<MembersStatsInfo>>): Disposable {
        return call(service.getAllTopRankToday(), listener)
    }

    fun version(listener: IRequestListener<VersionInfo>): Disposable {
        return call(service.version(), listener)
    }

    fun getMemberStats(
        memberId: Long,
        listener: IRequestListener<MemberProfileStatsInfo>
    ): Disposable {
        return call(service.getMemberStats(memberId), listener)
    }

    /**
     * The listener receives the Retrofit Response itself, not only its body, so it can read the
     * status code and headers. getPromotion, getGames, getSpecialFansDayHistory, getProductGift
     * and getProductMusic work the same way.
     */
    fun getDiscover(listener: IRequestListener<Response<DiscoverSectionInfo>>): Disposable {
        return call(service.getDiscover(), listener)
    }

    /**
     * year and month are forwarded as given. No conversion between zero-based and one-based month
     * numbering happens here.
     */
    fun getEvent(
        year: Int,
        month: Int,
        listener: IRequestListener<List<ScheduleEvent>>
    ): Disposable {
        return call(service.getEvent(year, month), listener)
    }

    /**
     * The nullable scheduleId is passed to the service without a null check.
     */
    fun getWaitingForLiveSchedule(
        scheduleId: String?,
        listener: IRequestListener<ScheduleModelInfo>
    ): Disposable {
        return call(service.getWaitingForLiveSchedule(scheduleId), listener)
    }

    /**
     * The chat messages that the schedule's live room already holds, oldest first.
     */
    fun getLiveChatHistory(
        scheduleId: String,
        listener: IRequestListener<List<ChatModelInfo>>
    ): Disposable {
        return call(service.getLiveChatHistory(scheduleId), listener)
    }

    /**
     * getRequest adds the X-API-Key header to any of these calls whose service path contains
     * /shop.
     */
    fun getShopProductList(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ShopProductInfo>>
    ): Disposable {
        return call(service.getShopProductList(skip, take), listener)
    }

    fun getShopProductById(
        productId: Long,
        listener: IRequestListener<ShopProductInfo>
    ): Disposable {
        return call(service.getShopProductById(productId), listener)
    }

    fun getPurchaseGifts(listener: IRequestListener<List<PurchaseGifts>>): Disposable {
        return call(service.getPurchaseGifts(), listener)
    }

    /**
     * The paged list and the single video share LiveVideoData, so one video model serves both.
     */
    fun getLivePlayback(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(service.getLivePlayback(skip, take), listener)
    }

    fun getLivePlaybackById(videoId: Long, listener: IRequestListener<LiveVideoData>): Disposable {
        return call(service.getLivePlaybackById(videoId), listener)
    }

    /**
     * Calls the service method named getLiveVideoStats, not a playback-named one.
     */
    fun getLivePlaybackStats(
        videoId: Long,
        listener: IRequestListener<ContentVideoStatsInfo>
    ): Disposable {
        return call(
            service.getLiveVideoStats(videoId),
            listener
        )
    }

    fun getMiniVideoStats(
        videoId: Long,
        listener: IRequestListener<ContentVideoStatsInfo>
    ): Disposable {
        return call(service.getMiniVideoStats(videoId), listener)
    }

    /**
     * Mini video comments take skip and take from the caller, unlike the digital studio and
     * theater comment methods below.
     */
    fun getMiniVideoComments(
        videoId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CommentInfo>>
    ): Disposable {
        return call(service.getMiniVideoComments(videoId, skip, take), listener)
    }

    fun getMiniVideoById(videoId: Long, listener: IRequestListener<LiveVideoData>): Disposable {
        return call(service.getMiniVideoById(videoId), listener)
    }

    /**
     * The member mini and live video lists page with skip and take and differ only in endpoint.
     */
    fun getMemberMiniVideo(
        memberId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(service.getMemberMiniVideo(memberId, skip, take), listener)
    }

    fun getMemberLiveVideo(
        memberId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(service.getMemberLiveVideo(memberId, skip, take), listener)
    }

    fun getDigitalStudioVideos(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(service.getDigitalStudioVideos(skip, take), listener)
    }

    fun getDigitalStudioVideosById(
        videoId: Long,
        listener: IRequestListener<LiveVideoData>
    ): Disposable {
        return call(service.getDigitalStudioVideosById(videoId), listener)
    }

    /**
     * Unlike getMiniVideoStats, the stats call also passes skip and take.
     */
    fun getDigitalStudioStats(
        videoContentId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<ContentVideoStatsInfo>
    ): Disposable {
        return call(service.getDigitalStudioStats(videoContentId, skip, take), listener)
    }

    /**
     * Always requests skip 0 and take 100, so callers only ever see that first window of comments.
     */
    fun getDigitalStudioComments(
        id: Long,
        listener: IRequestListener<List<CommentInfo>>
    ): Disposable {
        return call(service.getDigitalstudioComments(id, 0, 100), listener)
    }

    /**
     * Theater videos mirror the digital studio methods: a paged list, a single video, and stats
     * with skip and take.
     */
    fun getTheaterVideos(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(service.getTheaterVideos(skip, take), listener)
    }

    fun getTheaterVideosById(videoId: Long, listener: IRequestListener<LiveVideoData>): Disposable {
        return call(service.getTheaterVideosById(videoId), listener)
    }

    fun getTheaterVideoStats(
        videoContentId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<ContentVideoStatsInfo>
    ): Disposable {
        return call(service.getTheaterVideoStats(videoContentId, skip, take), listener)
    }

    /**
     * Same fixed window as getDigitalStudioComments: skip 0, take 100.
     */
    fun getTheaterComments(id: Long, listener: IRequestListener<List<CommentInfo>>): Disposable {
        return call(service.getTheaterComments(id, 0, 100), listener)
    }

    fun getMemberLiveSchedule(listener: IRequestListener<List<ScheduleModelInfo>>): Disposable {
        return call(service.getMemberLiveSchedule(), listener)
    }

    /**
     * Pages with pageIndex and pageSize rather than the skip and take pair the other video lists
     * use. Both values are forwarded unchanged.
     */
    fun getAllMiniVideo(
        pageIndex: Int,
        pageSize: Int,
        requestListener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(service.getAllMiniVideo(pageIndex, pageSize), requestListener)
    }

    /**
     * Calls the service method getShopProductVariantList. brand is sent as given, with no special
     * handling of All here.
     */
    fun getShopProductGroupVariant(
        brand: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ShopVariantInfo>>
    ): Disposable {
        return call(service.getShopProductVariantList(brand, skip, take), listener)
    }

    fun getShopProductVariantDetail(
        productId: Long,
        listener: IRequestListener<ShopProductDetailInfo>
    ): Disposable {
        return call(service.getShopProductVariantDetail(productId), listener)
    }

    /**
     * Only the exact, case-sensitive string All switches to the endpoint without a brand. Any
     * other value, including all in lower case, is sent as the brand filter, in the last service
     * argument.
     */
    fun getShopProductGroup(
        brand: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ShopProductGroupInfo>>
    ): Disposable {
        return if (brand == "All") {
            call(service.getShopProductGroupAll(skip, take), listener)
        } else {
            call(service.getShopProductGroup(skip, take, brand), listener)
        }
    }

    /**
     * Same All rule as getShopProductGroup. dk goes first to the service in both branches.
     */
    fun getShopProductGroupDebug(
        brand: String,
        dk: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ShopProductGroupInfo>>
    ): Disposable {
        return if (brand == "All") {
            call(service.getShopProductGroupDebugAll(dk, skip, take), listener)
        } else {
            call(service.getShopProductGroupDebug(dk, skip, take, brand), listener)
        }
    }

    fun getBrandList(listener: IRequestListener<ShopBrandInfo>): Disposable {
        return call(service.getBrandList(), listener)
    }

    /**
     * appCode comes from the caller here, while the gift float methods read it from AppInfoUtils.
     */
    fun getProductCoin(
        appCode: String,
        listener: IRequestListener<List<PurchaseCoins>>
    ): Disposable {
        return call(service.getProductCoin(appCode), listener)
    }

    /**
     * These four all-member rankings (overall, summary, today, today summary) return
     * MemberRankStats. The per-member versions further down return MembersStatsInfo instead.
     */
    fun getAllMembersFansTopRank(listener: IRequestListener<List<MemberRankStats>>): Disposable {
        return call(service.getAllMembersFansTopRank(), listener)
    }

    fun getAllMembersFansTopRankSummary(listener: IRequestListener<List<MemberRankStats>>): Disposable {
        return call(service.getAllMembersFansTopRankSummary(), listener)
    }

    fun getAllMembersFansTopRankTodaySummary(listener: IRequestListener<List<MemberRankStats>>): Disposable {
        return call(service.getAllMembersFansTopRankTodaySummary(), listener)
    }

    fun getAllMembersFansTopRankToday(listener: IRequestListener<List<MemberRankStats>>): Disposable {
        return call(service.getAllMembersFansTopRankToday(), listener)
    }

    //get Discover
    fun getPromotion(listener: IRequestListener<Response<List<DiscoverPromotionListItem>>>): Disposable {
        return call(service.getPromotion(), listener)
    }

    fun getGames(listener: IRequestListener<Response<List<DiscoverGameListItem>>>): Disposable {
        return call(service.getGames(), listener)
    }

    //event Theater

    fun getEventTheaterList(listener: IRequestListener<List<EventTheaterInfo>>): Disposable {
        return call(service.getEventTheater(), listener)
    }

    fun getEventTheaterInfoById(id: Long, listener: IRequestListener<EventTheaterInfo>): Disposable {
        return call(service.getEventTheaterInfo(id), listener)
    }

    fun getEventTheaterStatus(
        theaterEventId: Int,
        userId: Long,
        listener: IRequestListener<EventTheaterStatus>
    ) {
        // no request is made here
    }

    /**
     * The theater's ticket products; the listener gets them or the error.
     */
    fun getTheaterTicket(theaterEventId: Int, listener: IRequestListener<List<TheaterTicketItem>>) {
        call(service.getTheaterTicket(theaterEventId), listener)
    }

    /**
     * Paged theater playbacks. getTheaterPlaybackByContentId then returns one entry's content.
     */
    fun getTheaterPlaybackList(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<TheaterPlaybackInfo>>
    ): Disposable {
        return call(service.getTheaterPlaybackList(skip, take), listener)
    }

    fun getTheaterPlaybackByContentId(
        contentId: Long,
        listener: IRequestListener<TheaterPlaybackContentInfo>
    ): Disposable {
        return call(service.getTheaterPlaybackByContentId(contentId), listener)
    }

    /**
     * Four per-member rankings keyed by memberId: overall, summary, today and today summary.
     */
    fun getMemberFansTopRank(memberId: Long, listener: IRequestListener<List<MembersStatsInfo>>): Disposable {
        return call(service.getMemberFansTopRank(memberId), listener)
    }

    fun getMemberFansTopRankSummary(memberId: Long, listener: IRequestListener<List<MembersStatsInfo>>): Disposable {
        return call(service.getMemberFansTopRankSummary(memberId), listener)
    }

    fun getMembersFansTopRankToday(memberId: Long, listener: IRequestListener<List<MembersStatsInfo>>): Disposable {
        return call(service.getMembersFansTopRankToday(memberId), listener)
    }

    fun getMembersFansTopRankTodaySummary(memberId: Long, listener: IRequestListener<List<MembersStatsInfo>>): Disposable {
        return call(service.getMembersFansTopRankTodaySummary(memberId), listener)
    }

    /**
     * batchId selects one past ranking. getThankYouContent takes the same kind of id.
     */
    fun getHistoryRanking(batchId: Long, listener: IRequestListener<SpecialFansDayRankingList>): Disposable {
        return call(service.getHistoryRanking(batchId), listener)
    }

    /**
     * mkey is chosen by mode on every call: DEV gets one literal and every other mode the other.
     * getDebugFooterList and getDebugEventTheaterList repeat the same choice, so a change here
     * must be copied to both.
     */
    fun getDebugHeaderList(listener: IRequestListener<List<DebugHeaderListInfo>>): Disposable {
        val mkey = if (ServiceEnvironment.instance.mode == ServiceEnvironment.Mode.DEV)
            "foo1234567890"
        else
            "YOUR_DEBUG_KEY"
        return call(service.getDebugHeaderList(mkey), listener)
    }

    fun getDebugFooterList(listener: IRequestListener<List<DebugTabbarListInfo>>): Disposable {
        val mkey = if (ServiceEnvironment.instance.mode == ServiceEnvironment.Mode.DEV)
            "foo1234567890"
        else
            "YOUR_DEBUG_KEY"
        return call(service.getDebugFooterList(mkey), listener)
    }

    fun getDebugEventTheaterList(listener: IRequestListener<List<EventTheaterInfo>>): Disposable {
        val mkey = if (ServiceEnvironment.instance.mode == ServiceEnvironment.Mode.DEV)
            "foo1234567890"
        else
            "YOUR_DEBUG_KEY"
        return call(service.getEventTheaterDebug(mkey), listener)
    }

    /**
     * The current ranking, the ranking for a date, and the history list each have their own
     * endpoint.
     */
    fun getSpecialFansDayRanking(listener: IRequestListener<SpecialFansDayRankingList>): Disposable {
        return call(service.getSpecialFansDayRanking(), listener)
    }

    /**
     * dateString is forwarded unparsed, so its format must already be what the service expects.
     */
    fun getSpecialFansDayByDate(dateString: String, listener: IRequestListener<List<SpecialFansDayRankingInfo>>): Disposable {
        return call(service.getSpecialFansDayByDate(dateString), listener);
    }

    fun getSpecialFansDayHistory(listener: IRequestListener<Response<List<SpecialFansDayHistoryInfo>>>): Disposable {
        return call(service.getSpecialFansDayHistory(), listener)
    }

    fun getThankYouContent(batchId: Long, listener: IRequestListener<ThankYouContentInfo>): Disposable {
        return call(service.getThankYouContent(batchId), listener);
    }

    /**
     * groupId goes first and the skip and take pair follows. The whole page arrives as one
     * ShopProductInfoV2.
     */
    fun getShopProductListV2(groupId: Long, skip: Int, take: Int, listener: IRequestListener<ShopProductInfoV2>) : Disposable {
        return call(service.getShopProductListV2(groupId, skip, take), listener)
    }

    /**
     * dk is placed before groupId, as in getShopProductGroupDebug.
     */
    fun getShopProductListV2Debug(dk: String, groupId: Long, skip: Int, take: Int, listener: IRequestListener<ShopProductInfoV2>) : Disposable {
        return call(service.getShopProductListV2Debug(dk, groupId, skip, take), listener)
    }

    fun getAllMembers(listener: IRequestListener<List<MemberProfile>>): Disposable {
        return call(service.getAllMembers(), listener)
    }

    /**
     * Gets one MemberProfile by memberId. getAllMembers returns the full list.
     */
    fun getMemberProfile(memberId: Long, listener: IRequestListener<MemberProfile>): Disposable {
        return call(service.getMemberProfile(memberId), listener)
    }

    fun getShopPaymentList(listener: IRequestListener<List<ShopPaymentListResponseInfo>>): Disposable {
        return call(service.getShopPaymentList(), listener)
    }

    fun getProductGift(listener: IRequestListener<Response<ProductGift>>): Disposable {
        return call(service.getProductGift(), listener)
    }

    fun getProductMusic(listener: IRequestListener<Response<List<MusicAlbumInfo>>>): Disposable {
        return call(service.getProductMusic(), listener)
    }

    /**
     * getRequest adds the X-API-Key header to any of these performance calls whose service path
     * contains /performance.
     */
    fun getPerformanceList(listener: IRequestListener<TheaterAndConcertPerformanceList>): Disposable {
        return call(service.getPerformanceList(), listener)
    }

    fun getPerformanceByEventId(
        eventId: Long,
        listener: IRequestListener<TheaterAndConcertPerformanceInfo>
    ): Disposable {
        return call(service.getPerformanceByEventId(eventId), listener)
    }

    /**
     * A round is looked up by roundId alone. getPerformanceByEventId gives the event-level view.
     */
    fun getPerformanceByRoundId(
        roundId: Long,
        listener: IRequestListener<TheaterAndConcertRoundInfo>
    ): Disposable {
        return call(service.getPerformanceByRoundId(roundId), listener)
    }

    fun getElectionBanner(listener: IRequestListener<List<ElectionBannerInfo>>): Disposable {
        return call(service.getElectionBanner(), listener)
    }

    fun getEventDetails(eventId: Long, listener: IRequestListener<ScheduleEvent>): Disposable {
        return call(service.getEventDetails(eventId), listener)
    }

    /**
     * Two overloads: this one passes bannerType on to the service, and the one below calls the
     * service's no-argument form. Kotlin picks between them at compile time by argument count.
     */
    fun getMeetYouBannerList(bannerType: String,listener: IRequestListener<List<Banner>>): Disposable {
        return call(service.getMeetYouBannerList(bannerType), listener)
    }

    fun getMeetYouBannerList(listener: IRequestListener<List<Banner>>): Disposable {
        return call(service.getMeetYouBannerList(), listener)
    }

    /**
     * Has its own endpoint and takes no filter argument.
     */
    fun getMeetYouBannerListLastMinute(listener: IRequestListener<List<Banner>>): Disposable {
        return call(service.getMeetYouBannerListLastMinute(), listener)
    }

    /**
     * memberId, contentId, skip and take are forwarded in that order without checks.
     */
    fun getMemberCatchupRecommend(
        memberId: Long,
        contentId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData>>
    ): Disposable {
        return call(
            service.getMemberCatchupRecommend(
                memberId,
                contentId,
                skip,
                take,
            ), listener
        )
    }


}
