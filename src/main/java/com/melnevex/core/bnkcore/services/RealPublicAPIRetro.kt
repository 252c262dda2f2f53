/*
 * Declares the read-only HTTP GET endpoints that the app's data layer calls, as a Retrofit
 * interface whose implementation Retrofit generates at runtime from the annotations. Each method
 * builds one request: @Path values are substituted into the braced URL segments, @Query values are
 * appended as name=value pairs in parameter order, and the JSON body is decoded into the declared
 * model type. The methods return RxJava 2 Observables, which are cold, so every subscription sends
 * a fresh request and nothing is shared or cached between calls. Methods typed Observable<T> emit
 * the decoded body and fail with an HttpException on a non-2xx status, while methods typed
 * Observable<Response<T>> emit the Response for any status and fail only on transport or decoding
 * errors. Because every path begins with a slash, Retrofit resolves it against the host of the
 * configured base URL and drops any path that base URL carries.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.flow.addcoin.model.PurchaseGifts
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignNewModel
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.ranking.model.RankingBatchInfo
import com.melnevex.core.bnkcore.flow.ranking.model.ThankYouContentInfo
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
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
import com.melnevex.core.bnkcore.models.payment.PaymentModelInfo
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

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No method has side effects on the client, so calls can run in any order; callers choose the
 * scheduler, because the Observable carries none of its own.
 */
interface RealPublicAPIRetro {
    /**
     * Returns the decoded body directly, so a server error reaches subscribers as onError and not
     * as a VersionInfo.
     */
    @GET("/version")
    fun version(): Observable<VersionInfo>

    @GET("/theme")
    fun getTheme(): Observable<ThemeInfo>

    /**
     * Wrapped in Response so the caller can read the status code and headers; on a non-2xx status,
     * body() is null and the error payload is available only through errorBody().
     */
    @GET("/discover")
    fun getDiscover(): Observable<Response<DiscoverSectionInfo>>

    /**
     * Uses the same Response wrapping as getDiscover, so a caller must check isSuccessful before
     * trusting the list.
     */
    @GET("/promotion")
    fun getPromotion(): Observable<Response<List<DiscoverPromotionListItem>>>

    @GET("/games")
    fun getGames(): Observable<Response<List<DiscoverGameListItem>>>

    /**
     * Both path values are written with Int.toString, so month 3 becomes the segment "3" with no
     * zero padding.
     */
    @GET("/events/{year}/{month}")
    fun getEvent(@Path("year") year: Int, @Path("month") month: Int): Observable<List<ScheduleEvent>>

    @GET("/event/{eventId}")
    fun getEventDetails(@Path("eventId") eventId: Long): Observable<ScheduleEvent>

    @GET("/theater")
    fun getEventTheater(): Observable<List<EventTheaterInfo>>

    /**
     * The key is sent as the dk query parameter, so the call produces
     * "/_debug/theater?dk=<debug_key>"; it returns the same model list as getEventTheater.
     */
    @GET("/_debug/theater")
    fun getEventTheaterDebug(@Query("dk") debug_key: String): Observable<List<EventTheaterInfo>>

    /**
     * The Long id fills the {id} segment, for example id 42 requests "/theater/42".
     */
    @GET("/theater/{id}")
    fun getEventTheaterInfo(@Path("id") id: Long): Observable<EventTheaterInfo>


    // Campaign
    @GET("/campaigns/running")
    fun getCampaign(@Query("skip") skip: Int,
                    @Query("take") take: Int): Observable<CampaignNewModel>

    /**
     * Each listing endpoint in this group pages with skip and take; getCampaignAll(20, 10)
     * requests "/campaigns/all?skip=20&take=10".
     */
    @GET("/campaigns/all")
    fun getCampaignAll(@Query("skip") skip: Int,
                       @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    /**
     * This endpoint has the same query shape and element type as getCampaignAll; only the path
     * segment differs.
     */
    @GET("/campaigns/nearend")
    fun getCampaignNearEnd(@Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    @GET("/campaigns/nearsuccess")
    fun getCampaignNearSuccess(@Query("skip") skip: Int,
                               @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    @GET("/campaigns/popular")
    fun getCampaignPopular(@Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    @GET("/campaigns/newest")
    fun getCampaignNewest(@Query("skip") skip: Int,
                          @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    @GET("/campaigns/ended")
    fun getCampaignEnd(@Query("skip") skip: Int,
                       @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    /**
     * The detail, details and ranking calls below all key on the same Long campaignId, so they can
     * be combined for one screen.
     */
    @GET("/campaign/{campaignId}")
    fun getCampaignById(@Path("campaignId") campaignId : Long): Observable<CampaignDetailInfo>

    /**
     * Returns BaseDetailResponse rather than CampaignDetailInfo, so this payload is decoded
     * separately from getCampaignById.
     */
    @GET("/campaign/{campaignId}/details")
    fun getCampaignMoreInfo(@Path("campaignId") campaignId : Long): Observable<BaseDetailResponse>

    /**
     * Decodes into the same MembersStatsInfo list used by the member and user rank endpoints, so
     * the same rendering code can handle all of them.
     */
    @GET("/campaign/{campaignId}/backers/byrank")
    fun getCampaignRank(@Path("campaignId") campaignId : Long): Observable<List<MembersStatsInfo>>

    //filter campaign by members
    @GET("/campaigns/popular/members/{memberIdSet}")
    fun getCampaignPopularByMemberSet(@Path("memberIdSet") memberIdSet: String,
                                      @Query("skip") skip: Int,
                                      @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    /**
     * memberIdSet is a single caller-built String placed into one path segment; Retrofit
     * URL-encodes it, so a "/" inside it is sent as %2F and does not add a segment.
     */
    @GET("/campaigns/nearsuccess/members/{memberIdSet}")
    fun getCampaignNearSuccessByMemberSet(@Path("memberIdSet") memberIdSet: String,
                                          @Query("skip") skip: Int,
                                          @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    @GET("/campaigns/nearend/members/{memberIdSet}")
    fun getCampaignNearEndByMemberSet(@Path("memberIdSet") memberIdSet: String,
                                      @Query("skip") skip: Int,
                                      @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    @GET("/campaigns/newest/members/{memberIdSet}")
    fun getCampaignNewestByMemberSet(@Path("memberIdSet") memberIdSet: String,
                                     @Query("skip") skip: Int,
                                     @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>

    /**
     * This call completes the per-member variants of popular, nearsuccess, nearend, newest and
     * ended; the unfiltered getCampaignAll has no per-member counterpart here.
     */
    @GET("/campaigns/ended/members/{memberIdSet}")
    fun getCampaignEndByMemberSet(@Path("memberIdSet") memberIdSet: String,
                                  @Query("skip") skip: Int,
                                  @Query("take") take: Int): Observable<List<CampaignMainItemInfo>>


    //campaign sort
    @GET("/campaigns/sort")
    fun getCampaignSort(): Observable<List<CampaignSortInfo>>


    /**
     * Pages by cursor rather than by skip, so getCommentList(7, 20, 0) requests
     * "/comment/content/7?take=20&lastCommentId=0". The cursor is an Int although the content id
     * is a Long.
     */
    @GET("/comment/content/{contentId}")
    fun getCommentList(@Path("contentId") contentId: Long,
                       @Query("take") take: Int,
                       @Query("lastCommentId") lastCommentId: Int): Observable<List<CommentViewModel>>

    /**
     * commentIdList is passed through as one query value, so the caller must already have joined
     * the ids into the format the server accepts.
     */
    @GET("/comment/content/{contentId}/multiple")
    fun getCommentMultipleList(@Path("contentId") contentId: Long,
                               @Query("commentIdList") commentIdList: String): Observable<List<CommentViewModel>>

    //theater show playback
    @GET("/theater/playback")
    fun getTheaterPlaybackList(@Query("skip") skip: Int,
                              @Query("take") take: Int): Observable<List<TheaterPlaybackInfo>>

    //theater show playback
    @GET("/theater/playback/{contentId}")
    fun getTheaterPlaybackByContentId(@Path("contentId") contentId: Long): Observable<TheaterPlaybackContentInfo>


//Ads
    @GET("/ads")
    fun getAds(): Observable<AdsAll>

    @GET("/banner/election")
    fun getElectionBanner(): Observable<List<ElectionBannerInfo>>

    /**
     * This call requests the same URL as getMeetYouBannerList("meeting-you") below; both overloads
     * resolve to /banner/{segment}.
     */
    @GET("/banner/meeting-you")
    fun getMeetYouBannerList(): Observable<List<Banner>>

    /**
     * Overloads the no-argument version; Kotlin picks the overload by argument count, and the
     * String is encoded into the single {bannerType} segment.
     */
    @GET("/banner/{bannerType}")
    fun getMeetYouBannerList(@Path("bannerType") bannerType: String): Observable<List<Banner>>

    /**
     * Fixed-path banner list, decoded into the same Banner type as the two calls above.
     */
    @GET("/banner/meeting-you-last-minute-full")
    fun getMeetYouBannerListLastMinute(): Observable<List<Banner>>


    @GET("/members/stats")
    fun getAllMembersStats(): Observable<CoreMembersStats>

    /**
     * Response-wrapped like the discover calls, so the status code stays available to the caller.
     */
    @GET("/products/gift")
    fun getProductGift(): Observable<Response<ProductGift>>

    /**
     * Decodes Skus directly without a Response wrapper, so a non-2xx status surfaces as onError.
     */
    @GET("/products/gift/section/timeline-feed")
    fun getNineCookiesGift(): Observable<Skus>

    @GET("/products/music")
    fun getProductMusic(): Observable<Response<List<MusicAlbumInfo>>>

    /**
     * Digital-studio listing pages with skip and take, and each item can be fetched again by id
     * with the next method.
     */
    @GET("/content/digital-studio/videos")
    fun getDigitalStudioVideos(@Query("skip") skip: Int, @Query("take") take: Int): Observable<List<LiveVideoData>>

    @GET("/content/digital-studio/video/{videoId}")
    fun getDigitalStudioVideosById(@Path("videoId") videoId: Long): Observable<LiveVideoData>

    @GET("/content/digital-studio/video/{contentId}/comments")
    fun getDigitalstudioComments(@Path("contentId") contentId: Long,
                                 @Query("skip") skip: Int,
                                 @Query("take") take: Int): Observable<List<CommentInfo>>

    /**
     * Unlike getMiniVideoStats and getLiveVideoStats, this stats call also sends skip and take.
     */
    @GET("/content/digital-studio/video/{videoContentId}/stats")
    fun getDigitalStudioStats(@Path("videoContentId") videoContentId: Long, @Query("skip") skip: Int, @Query("take") take: Int): Observable<ContentVideoStatsInfo>

    @GET("/content/mini-video/videos")
    fun getAllMiniVideo(@Query("skip") skip: Int, @Query("take") take: Int): Observable<List<LiveVideoData>>

    @GET("/content/mini-video/video/{videoId}")
    fun getMiniVideoById(@Path("videoId") videoId: Long): Observable<LiveVideoData>

    @GET("/content/mini-video/video/{contentId}/comments")
    fun getMiniVideoComments(@Path("contentId") videoId: Long,
                             @Query("skip") skip: Int,
                             @Query("take") take: Int): Observable<List<CommentInfo>>

    @GET("/content/mini-video/video/{videoContentId}/stats")
    fun getMiniVideoStats(@Path("videoContentId") videoContentId: Long): Observable<ContentVideoStatsInfo>

    /**
     * The four member rank calls differ only in the "today" and "summary" path suffixes; all
     * decode into the same list type.
     */
    @GET("/member/{memberId}/fans/toprank/today")
    fun getMembersFansTopRankToday(@Path("memberId") memberId: Long): Observable<List<MembersStatsInfo>>

    @GET("/member/{memberId}/fans/toprank/today/summary")
    fun getMembersFansTopRankTodaySummary(@Path("memberId") memberId: Long): Observable<List<MembersStatsInfo>>


    @GET("/member/{memberId}/fans/toprank")
    fun getMemberFansTopRank(@Path("memberId") memberId: Long): Observable<List<MembersStatsInfo>>

    @GET("/member/{memberId}/fans/toprank/summary")
    fun getMemberFansTopRankSummary(@Path("memberId") memberId: Long): Observable<List<MembersStatsInfo>>

    @GET("/member/{memberId}/stats")
    fun getMemberStats(@Path("memberId") memberId: Long): Observable<MemberProfileStatsInfo>

    @GET("/member/{memberId}/profile")
    fun getMemberProfile(@Path("memberId") memberId: Long): Observable<MemberProfile>

    @GET("/users/all/toprank")
    fun getAllTopRank(): Observable<List<MembersStatsInfo>>

    @GET("/users/all/toprank/today")
    fun getAllTopRankToday(): Observable<List<MembersStatsInfo>>

    /**
     * Declared as MutableList, so a caller may sort or filter the decoded list in place.
     */
    @GET("/members/all")
    fun getAllMembers(): Observable<MutableList<MemberProfile>>

    /**
     * The all-members rank calls decode into MemberRankStats, not the MembersStatsInfo used by the
     * single-member variants.
     */
    @GET("/members/all/fans/toprank/today")
    fun getAllMembersFansTopRankToday(): Observable<List<MemberRankStats>>

    @GET("/members/all/fans/toprank/today/summary")
    fun getAllMembersFansTopRankTodaySummary(): Observable<List<MemberRankStats>>

    @GET("/members/all/fans/toprank")
    fun getAllMembersFansTopRank(): Observable<List<MemberRankStats>>

    @GET("/members/all/fans/toprank/summary")
    fun getAllMembersFansTopRankSummary(): Observable<List<MemberRankStats>>

    @GET("/schedules/member-live")
    fun getMemberLiveSchedule(): Observable<List<ScheduleModelInfo>>

    /**
     * Member-scoped content: memberId fills the path, and skip and take follow as query parameters
     * in that order.
     */
    @GET("/member/{memberId}/member-lives")
    fun getMemberLiveVideo(@Path("memberId") memberId: Long,
                           @Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<LiveVideoData>>

    @GET("/member/{memberId}/mini-videos")
    fun getMemberMiniVideo(@Path("memberId") memberId: Long,
                           @Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<LiveVideoData>>

    @GET("/content/member-live/videos")
    fun getLivePlayback(@Query("skip") skip: Int,
                        @Query("take") take: Int): Observable<List<LiveVideoData>>

    @GET("/content/member-live/video/{videoId}")
    fun getLivePlaybackById(@Path("videoId") videoId: Long): Observable<LiveVideoData>

    @GET("/content/member-live/video/{videoContentId}/stats")
    fun getLiveVideoStats(@Path("videoContentId") videoContentId: Long): Observable<ContentVideoStatsInfo>

    /**
     * Two path ids are filled in declaration order, for example memberId 5 and contentId 9 produce
     * "/member/5/member-live/9/recommend?skip=0&take=10" when skip is 0 and take is 10.
     */
    @GET("/member/{memberId}/member-live/{contentId}/recommend")
    fun getMemberCatchupRecommend(@Path("memberId") memberId: Long, @Path("contentId") contentId: Long, @Query("skip") skip: Int,
                                  @Query("take") take: Int): Observable<List<LiveVideoData>>


    @GET("/media")
    fun getRecommendMedia(@Query("skip") take: Int, @Query("take") skip: Int): Observable<List<TimelineRecommendMediaModel>>

    /**
     * The app value is sent as a query parameter; the per-member variant below adds the member id
     * as a path segment.
     */
    @GET("/products/gift/section/member-live-chat")
    fun getGiftFloatMessageLiveChat(@Query("app") app: String): Observable<List<GiftFloatMessageLiveInfo>>

    @GET("/products/gift/section/member-live-chat/{memberId}") // target member id
    fun getGiftFloatMessageLiveChatById(@Path("memberId") memberId: Long,  @Query("app") app: String): Observable<List<GiftFloatMessageLiveInfo>>

    @GET("/user/{userId}/profile")
    fun getUserProfile(@Path("userId") userId: Long): Observable<PublicUserProfileInfo>

    @GET("/user/{userId}/follows/members")
    fun getUserMemeberFollow(@Path("userId") userId : Long): Observable<List<FollowMemberInfo>>

    /**
     * Coin products are also filtered by the app query value, so different app strings can return
     * different lists.
     */
    @GET("/products/coin")
    fun getProductCoin(@Query("app") app: String): Observable<List<PurchaseCoins>>

    @GET("/user/{userId}/liked/videos")
    fun getUserLikedVideos(@Path("userId") userId: Long,
                                @Query("skip") skip: Int,
                                @Query("take") take: Int): Observable<List<LiveVideoData>>

    /**
     * The two debug listing calls below take the same dk query parameter as getEventTheaterDebug.
     */
    @GET("/_debug/tabbar")
    fun getDebugFooterList(@Query("dk") dk: String): Observable<List<DebugTabbarListInfo>>

    @GET("/_debug/champ-banner")
    fun getDebugHeaderList(@Query("dk") dk: String): Observable<List<DebugHeaderListInfo>>

    /**
     * getShopPaymentList requests this same path but decodes a different model; the caller's
     * choice of method decides which type the JSON is mapped into.
     */
    @GET("/payment/list")
    fun getPaymentList(): Observable<List<PaymentModelInfo>>

    @GET("/addressinfo/province-district")
    fun getProvinceDistrict(): Observable<List<ProvinceDistrictResponseInfo>>

    /**
     * districtId comes from a ProvinceDistrictResponseInfo entry, so this call runs after
     * getProvinceDistrict in the address picker flow.
     */
    @GET("/addressinfo/province-district/{districtId}/sub-district")
    fun getSubDistrict(@Path("districtId") districtId: Long): Observable<List<SubDistrictInfo>>

    @GET("/shop/brand")
    fun getBrandList(): Observable<ShopBrandInfo>

    /**
     * Shares its path with getShopProductGroupAll; this one also sends the brand value, producing
     * "?skip=0&take=20&brand=<brand>" when skip is 0 and take is 20.
     */
    @GET("/shop/product/group")
    fun getShopProductGroup(@Query("skip") skip: Int,
                            @Query("take") take: Int,
                            @Query("brand") brand: String): Observable<List<ShopProductGroupInfo>>

    /**
     * The same path without the brand parameter, so no brand key appears in the query string.
     */
    @GET("/shop/product/group")
    fun getShopProductGroupAll(@Query("skip") skip: Int,
                               @Query("take") take: Int): Observable<List<ShopProductGroupInfo>>

    /**
     * The debug mirror of getShopProductGroup, with dk sent first and the other parameters in the
     * same order.
     */
    @GET("/_debug/product/group")
    fun getShopProductGroupDebug(@Query("dk") dk: String,
                                 @Query("skip") skip: Int,
                                 @Query("take") take: Int,
                                 @Query("brand") brand: String): Observable<List<ShopProductGroupInfo>>

    /**
     * The debug mirror of getShopProductGroupAll, again without brand.
     */
    @GET("/_debug/product/group")
    fun getShopProductGroupDebugAll(@Query("dk") dk: String,
                                    @Query("skip") skip: Int,
                                    @Query("take") take: Int): Observable<List<ShopProductGroupInfo>>

    /**
     * groupId comes from a ShopProductGroupInfo entry, and the result is one ShopProductInfoV2
     * object rather than a list.
     */
    @GET("/shop/product/list/v2")
    fun getShopProductListV2(@Query("groupId") groupId: Long,
                             @Query("skip") skip: Int,
                             @Query("take") take: Int): Observable<ShopProductInfoV2>

    /**
     * The debug mirror of getShopProductListV2, which adds dk ahead of the same three query
     * parameters.
     */
    @GET("/_debug/product/list/v2")
    fun getShopProductListV2Debug(@Query("dk") dk: String,
                                  @Query("groupId") groupId: Long,
                                  @Query("skip") skip: Int,
                                  @Query("take") take: Int): Observable<ShopProductInfoV2>

    @GET("/shop/product/list")
    fun getShopProductList(@Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<List<ShopProductInfo>>

    /**
     * Requires a brand and pages with skip and take; each element decodes as a ShopVariantInfo.
     */
    @GET("/shop/product/list/variant")
    fun getShopProductVariantList(@Query("brand") brand: String,
                                  @Query("skip") skip: Int,
                                  @Query("take") take: Int): Observable<List<ShopVariantInfo>>
    /**
     * getShopProductById and the detail call below key on the same productId but decode different
     * models.
     */
    @GET("/shop/product/{productId}")
    fun getShopProductById(@Path("productId") productId: Long): Observable<ShopProductInfo>

    @GET("/shop/product/detail/{productId}")
    fun getShopProductVariantDetail(@Path("productId") productId: Long): Observable<ShopProductDetailInfo>

    /**
     * Same URL as getPaymentList; only the decoded element type differs.
     */
    @GET("/payment/list")
    fun getShopPaymentList(): Observable<List<ShopPaymentListResponseInfo>>

    @GET("/media/{contentId}")
    fun getMediaInfo(@Path("contentId") contentId: Long): Observable<TimelineRecommendMediaModel>

    /**
     * Retrofit omits a null query value, so getOnlyTimeline(3, null, 20) requests
     * "/timeline/only/member/3?amount=20". Passing a lastId adds last_id before amount.
     */
    @GET("/timeline/only/member/{memberId}")
    fun getOnlyTimeline(@Path("memberId") memberId: Long, @Query("last_id") lastId: Long?, @Query("amount") amount: Long): Observable<TimelineItemModel>

    /**
     * memberId is a String here, unlike the Long in getOnlyTimeline, and its query order is amount
     * and then last_id.
     */
    @GET("/timeline/multi/member/{memberId}")
    fun getTimelineFeedById(@Path("memberId") memberId: String, @Query("amount") amount: Long, @Query("last_id") lastId: Long?): Observable<TimelineItemModel>

    /**
     * Uses the same cursor rule: a null lastId sends only amount, and a non-null one sends both
     * keys.
     */
    @GET("/timeline/all")
    fun getAllTimelineFeed(@Query("amount") amount: Long, @Query("last_id") lastId: Long?): Observable<TimelineItemModel>

    /**
     * Both segments are encoded separately, so itemType cannot add path levels; the result is a
     * single TimelineFeeds object.
     */
    @GET("/timeline/{itemType}/{itemId}")
    fun getTimelineItem(@Path("itemType") itemType: String, @Path("itemId") itemId: Long): Observable<TimelineFeeds>

    @GET("/schedules/member-live/{scheduleId}")
    fun getWaitingForLiveSchedule(@Path("scheduleId") scheduleId: String?): Observable<ScheduleModelInfo>

    /**
     * Uses the same scheduleId as getWaitingForLiveSchedule and returns the chat history for it as
     * ChatModelInfo items.
     */
    @GET("/schedules/member-live/{scheduleId}/chat")
    fun getLiveChatHistory(@Path("scheduleId") scheduleId: String): Observable<List<ChatModelInfo>>

    /** A theater's ticket products (days and monthly packages). */
    @GET("/public-api/events/theaters/{theaterEventId}/products")
    fun getTheaterTicket(@Path("theaterEventId") theaterEventId: Int): Observable<List<TheaterTicketItem>>

    /**
     * Like the info call below, it keys on the timeline contentId and returns a ranked gift list
     * for that item.
     */
    @GET("/timeline/{contentId}/rank/gifts")
    fun getTimelineGiftStats(@Path("contentId") contentId: Long): Observable<List<TimelineItemGiftStats>>

    @GET("/timeline/{contentId}/info/v2")
    fun getDiscoverTimelineGift(@Path("contentId") contentId: Long): Observable<TimelineContentDataModel>

    /**
     * The Kotlin name batch binds to {batchId}, as in getHistoryRanking below.
     */
    @GET("/content/batch-thankyou/content/{batchId}")
    fun getThankYouContent(@Path("batchId") batch: Long): Observable<ThankYouContentInfo>

    /**
     * Returns the same SpecialFansDayRankingList type as getHistoryRanking, so current and
     * historical rankings can share one renderer.
     */
    @GET("/batch/current")
    fun getSpecialFansDayRanking(): Observable<SpecialFansDayRankingList>

    /**
     * Response-wrapped, so an error status reaches the caller as a Response with a null body and
     * not as onError.
     */
    @GET("/batch")
    fun getSpecialFansDayHistory(): Observable<Response<List<SpecialFansDayHistoryInfo>>>

    /**
     * The date String is inserted as a path segment without any formatting, so the caller must
     * supply it in the server's expected form.
     */
    @GET("/batch/ranking/{date}")
    fun getSpecialFansDayByDate(@Path("date") date : String): Observable<List<SpecialFansDayRankingInfo>>

    @GET("/batch/{batchId}")
    fun getHistoryRanking(@Path("batchId") batch: Long): Observable<SpecialFansDayRankingList>

    /**
     * Decodes into RankingBatchInfo, a different shape from the ranking lists above.
     */
    @GET("/batch/latest")
    fun getSpecialFanDayWinner(): Observable<RankingBatchInfo>

    // Theater Show
    @GET("/content/theater/videos")
    fun getTheaterVideos(@Query("skip") skip: Int, @Query("take") take: Int): Observable<List<LiveVideoData>>

    /**
     * The listing and by-id calls use the theater path segment, while the comments and stats calls
     * below use theater-show.
     */
    @GET("/content/theater/video/{videoId}")
    fun getTheaterVideosById(@Path("videoId") videoId: Long): Observable<LiveVideoData>

    /**
     * It pages with skip and take and decodes the same CommentInfo type as the digital-studio and
     * mini-video comment calls.
     */
    @GET("/content/theater-show/video/{contentId}/comments")
    fun getTheaterComments(@Path("contentId") contentId: Long,
                             @Query("skip") skip: Int,
                             @Query("take") take: Int): Observable<List<CommentInfo>>

    /**
     * Like getDigitalStudioStats, this stats call sends skip and take along with the id.
     */
    @GET("/content/theater-show/video/{videoContentId}/stats")
    fun getTheaterVideoStats(@Path("videoContentId") videoContentId: Long, @Query("skip") skip: Int, @Query("take") take: Int): Observable<ContentVideoStatsInfo>


    @GET("/content/purchasable/recommend")
    fun getContentRecommend(): Observable<List<ContentRecommendInfo>>

    /**
     * It returns a single list wrapper object, and the event and round ids it contains feed the
     * two lookups below.
     */
    @GET("/performance/list")
    fun getPerformanceList(): Observable<TheaterAndConcertPerformanceList>

    /**
     * eventId fills the path and the result is one performance with its details, decoded as
     * TheaterAndConcertPerformanceInfo.
     */
    @GET("/performance/{eventId}")
    fun getPerformanceByEventId(@Path("eventId") eventId: Long): Observable<TheaterAndConcertPerformanceInfo>

    /**
     * roundId selects a single round and is decoded separately from the performance.
     */
    @GET("/performance/round/{roundId}")
    fun getPerformanceByRoundId(@Path("roundId") roundId: Long): Observable<TheaterAndConcertRoundInfo>
    /**
     * The leading slash makes this path resolve against the root of the base URL's host.
     */
    @GET("/api/purchase/gifts")
    fun getPurchaseGifts():Observable<List<PurchaseGifts>>

    /**
     * genderId is sent as a query parameter, and the server returns the matching titles as a list.
     */
    @GET("/users/profile/title")
    fun getGenderTitle(@Query("genderId") genderId: Int): Observable<List<GenderTitleResponse>>

}
