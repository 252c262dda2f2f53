/*
 * Declares the Retrofit GET endpoints for schedule events, live and member videos, member profiles
 * and stats, campaigns, purchase catalogues and rankings. Each method returns an RxJava
 * Observable, so the Retrofit instance needs an RxJava call adapter, and the HTTP request is made
 * when the Observable is subscribed to. Most list endpoints take skip and take query parameters,
 * and several have a second form that adds a memberIdSet path segment after /members/. Paths that
 * begin with a slash resolve from the host root.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.flow.addcoin.model.PurchaseGifts
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignSortingTypeItem
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveModelInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import com.melnevex.core.bnkcore.flow.schedule.models.EventTheaterStatus
import com.melnevex.core.bnkcore.flow.schedule.models.LiveStudioVideo
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.models.BaseSegmentInfo
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.DiscoverSectionInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MemberProfileStatsInfo
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.models.campaign.CampaignDetailInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicAPIRetro {

    /**
     * year and month go into the path and skip and take into the query, so month 3, skip 0, take
     * 20 ends in .../month/3?skip=0&take=20.
     */
    @GET("/public-api/events/handshakes/year/{year}/month/{month}")
    fun getEventHandshakes(@Path("year") year: Int,
                           @Path("month") month: Int,
                           @Query("skip") skip: Int,
                           @Query("take") take: Int): Observable<MutableList<ScheduleEvent>>

    /**
     * memberIdSet is one String placed in a single path segment, and Retrofit URL-encodes it by
     * default, so the caller must build the whole set as one value.
     */
    @GET("/public-api/events/handshakes/year/{year}/month/{month}/members/{memberIdSet}")
    fun getEventHandshakesByMemberSet(@Path("year") year: Int,
                                      @Path("month") month: Int,
                                      @Path("memberIdSet") memberIdSet: String,
                                      @Query("skip") skip: Int,
                                      @Query("take") take: Int): Observable<MutableList<ScheduleEvent>>

    /**
     * Studios use the same month and paging shape as the handshake listing above.
     */
    @GET("/public-api/events/studios/year/{year}/month/{month}")
    fun getEventStudios(@Path("year") year: Int,
                        @Path("month") month: Int,
                        @Query("skip") skip: Int,
                        @Query("take") take: Int): Observable<MutableList<ScheduleEvent>>

    @GET("/public-api/events/studios/year/{year}/month/{month}/members/{memberIdSet}")
    fun getEventStudiosByMemberSet(@Path("year") year: Int,
                                   @Path("month") month: Int,
                                   @Path("memberIdSet") memberIdSet: String,
                                   @Query("skip") skip: Int,
                                   @Query("take") take: Int): Observable<MutableList<ScheduleEvent>>

    @GET("/public-api/events/theaters/year/{year}/month/{month}")
    fun getEventTheaters(@Path("year") year: Int,
                         @Path("month") month: Int,
                         @Query("skip") skip: Int,
                         @Query("take") take: Int): Observable<MutableList<ScheduleEvent>>

    @GET("/public-api/events/theaters/year/{year}/month/{month}/members/{memberIdSet}")
    fun getEventTheatersByMemberSet(@Path("year") year: Int,
                                    @Path("month") month: Int,
                                    @Path("memberIdSet") memberIdSet: String,
                                    @Query("skip") skip: Int,
                                    @Query("take") take: Int): Observable<MutableList<ScheduleEvent>>

    /**
     * Handshake and theater detail ids are Int, while the studio detail below takes Long ids.
     */
    @GET("/public-api/events/handshakes/{eventHandshakeId}")
    fun getEventHandshakeDetail(@Path("eventHandshakeId") eventHandshakeId: Int): Observable<ScheduleEvent>

    /**
     * Takes two ids in different places, eventStudioId in the path and studioEventId as a query,
     * so ids 5 and 7 give /public-api/events/studios/5?studioEventId=7.
     */
    @GET("/public-api/events/studios/{eventStudioId}")
    fun getEventStudioDetail(@Path("eventStudioId") eventStudioId: Long, @Query("studioEventId") studioEventId: Long): Observable<ScheduleEvent>

    @GET("/public-api/events/theaters/{theaterEventId}")
    fun getEventTheaterDetail(@Path("theaterEventId") theaterEventId: Int): Observable<ScheduleEvent>

    /**
     * Uses the same theaterEventId as the detail endpoint, with /products appended, and returns a
     * list of ticket items.
     */
    @GET("/public-api/events/theaters/{theaterEventId}/products")
    fun getTheaterTicket(@Path("theaterEventId") theaterEventId: Int): Observable<MutableList<TheaterTicketItem>>

    /**
     * Sits under /user-api rather than /public-api and puts the user id in the path next to the
     * theater event id.
     */
    @GET("/user-api/events/theaters/{theaterEventId}/users/{userId}/status")
    fun getEventTheaterStatus(@Path("theaterEventId") theaterEventId: Int, @Path("userId") userId: Long): Observable<EventTheaterStatus>

    /**
     * Takes no parameters and has no paging, so the whole upcoming list comes back in one
     * response.
     */
    @GET("/public-api/live/upcoming")
    fun getLiveUpcoming(): Observable<MutableList<ScheduleModelInfo>>

    /**
     * Paged with skip and take only, and has no per-member form, unlike getMemberPlayback below.
     */
    @GET("/public-api/live/playbacks")
    fun getLivePlayback(@Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<LiveVideoData>>

    @GET("/public-api/live/{liveId}")
    fun getLiveVideoById(@Path("liveId") liveId: Long): Observable<LiveModelInfo>

    @GET("/public-api/studio/{studioVideoId}")
    fun getStudioEventVideo(@Path("studioVideoId") studioVideoId: Long): Observable<LiveStudioVideo>

    /**
     * Returns all members in one unpaged list.
     */
    @GET("/public-api/members/all")
    fun getAllMember(): Observable<MutableList<MemberProfile>>

    /**
     * Looks up a single item; the paged list form is getAllMiniVideo just below.
     */
    @GET("/public-api/members/mini-video/{videoId}")
    fun getMiniVideoById(@Path("videoId") videoId: Long): Observable<LiveVideoData>

    @GET("/public-api/members/mini-video")
    fun getAllMiniVideo(@Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<LiveVideoData>>

    @GET("/public-api/members/{memberId}/playback")
    fun getMemberPlayback(@Path("memberId") memberId: Long, @Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<LiveVideoData>>

    /**
     * Profile, stats, video and playback share the /public-api/members/{memberId} prefix and
     * differ only by suffix.
     */
    @GET("/public-api/members/{memberId}/profile")
    fun getMemberProfile(@Path("memberId") memberId: Long): Observable<MemberProfile>

    @GET("/public-api/members/{memberId}/stats")
    fun getMemberStats(@Path("memberId") memberId: Long): Observable<MemberProfileStatsInfo>

    @GET("/public-api/members/{memberId}/video")
    fun getMemberVideo(@Path("memberId") memberId: Long, @Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<LiveVideoData>>

    @GET("/public-api/members/stats")
    fun getAllMembersStats(): Observable<CoreMembersStats>

    /**
     * The android path segment is fixed, so this always requests the android variant of the path.
     */
    @GET("/public-api/purchase/coins/android")
    fun getPurchaseCoins(): Observable<MutableList<PurchaseCoins>>

    /**
     * Each of the four campaign lists (nearend, nearsuccess, newest, popular) comes in a plain
     * form and a memberIdSet form with the same paging parameters.
     */
    @GET("/public-api/campaigns/nearend")
    fun getCampaignNearEnd(@Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    @GET("/public-api/campaigns/nearend/members/{memberIdSet}")
    fun getCampaignNearEndByMemberSet(@Path("memberIdSet") memberIdSet: String, @Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    @GET("/public-api/campaigns/nearsuccess")
    fun getCampaignNearSuccess(@Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    @GET("/public-api/campaigns/nearsuccess/members/{memberIdSet}")
    fun getCampaignNearSuccessByMemberSet(@Path("memberIdSet") memberIdSet: String, @Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    @GET("/public-api/campaigns/newest")
    fun getCampaignNewest(@Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    @GET("/public-api/campaigns/newest/members/{memberIdSet}")
    fun getCampaignNewestByMemberSet(@Path("memberIdSet") memberIdSet: String, @Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    @GET("/public-api/campaigns/popular")
    fun getCampaignPopular(@Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    @GET("/public-api/campaigns/popular/members/{memberIdSet}")
    fun getCampaignPopularByMemberSet(@Path("memberIdSet") memberIdSet: String, @Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CampaignMainItemInfo>>

    /**
     * The detail call takes an Int campaign id, while moredetails and backers/byrank take Long ids
     * in the same path position.
     */
    @GET("/public-api/campaigns/{campaignId}")
    fun getCampaignById(@Path("campaignId") campaignId: Int): Observable<CampaignDetailInfo>

    @GET("/public-api/campaigns/{campaignId}/moredetails")
    fun getCampaignMoreInfo(@Path("campaignId") campaignId: Long): Observable<BaseSegmentInfo>

    /**
     * Takes no parameters and returns a read-only List rather than the MutableList used elsewhere.
     */
    @GET("/public-api/page/campaign/sortingtype")
    fun getCampaignSortingType(): Observable<List<CampaignSortingTypeItem>>

    @GET("/public-api/page/discovery")
    fun getDiscover(): Observable<DiscoverSectionInfo>

    /**
     * Comments are paged with skip and take under the same video id that getMiniVideoById uses.
     */
    @GET("/public-api/members/mini-video/{videoId}/comments")
    fun getMiniVideoComments(@Path("videoId") videoId: Long, @Query("skip") skip: Int, @Query("take") take: Int): Observable<MutableList<CommentInfo>>

    @GET("/public-api/purchase/gifts")
    fun getPurchaseGifts(): Observable<MutableList<PurchaseGifts>>

    /**
     * The path starts at /campaign/ with no /public-api prefix.
     */
    @GET("/campaign/{campaignId}/backers/byrank")
    fun getCampaignRank(@Path("campaignId") campaignId: Long): Observable<MutableList<MembersStatsInfo>>

    /**
     * Has no leading slash, so Retrofit resolves it against the base URL's path rather than the
     * host root; the two give the same URL only when the base URL has no path.
     */
    @GET("public-api/members/{memberId}/fans/toprank")
    fun getMemberFansTopRank(@Path("memberId") memberId: Long): Observable<MutableList<MembersStatsInfo>>

    /**
     * Takes no parameters and returns a single ranking object rather than a list.
     */
    @GET("/public-api/batch/current")
    fun getSpecialFansDayRanking(): Observable<SpecialFansDayRankingList>
}
