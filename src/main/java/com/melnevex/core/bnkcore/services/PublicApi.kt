/*
 * Wraps a Retrofit service interface so callers can fetch discover content, coin and gift
 * packages, campaigns, member profiles and stats, live, mini and studio videos, and studio,
 * handshake and theater events. The base class asks for the base URL through getServiceUrl and
 * hands over a Retrofit instance through initialService, which builds the service. Each public
 * method takes a request from that service and passes it with the caller's listener to the call
 * extension. It then returns the Disposable that call gives back. No method keeps state of its own
 * beyond the service.
 */
package com.melnevex.core.bnkcore.services

import android.content.Context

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
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BaseSegmentInfo
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.DiscoverSectionInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MemberProfileStatsInfo
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.models.campaign.CampaignDetailInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.utils.extensions.call

import io.reactivex.disposables.Disposable

import retrofit2.Retrofit

/**
 * The context goes straight to BaseAPI and is not kept by this class.
 */
class PublicApi(context: Context) : BaseAPI(context) {
    /**
     * Set only in initialService; any request method run before that throws
     * UninitializedPropertyAccessException, because every method reads this field.
     */
    private lateinit var service: PublicAPIRetro

    /**
     * Used as the base URL for the Retrofit instance that reaches initialService.
     */
    override fun getServiceUrl(): String {
        // The DEV, UAT and fallback branches return the same string, so the environment mode does
        // not change the result; changing one host means editing its branch only.
        return when (ServiceEnvironment.getInstance().mode) {
            ServiceEnvironment.Mode.DEV -> "http://api-mockup.dev.app.example"
            ServiceEnvironment.Mode.UAT -> "http://api-mockup.dev.app.example"
            else -> "http://api-mockup.dev.app.example"
        }
    }

    /**
     * Retrofit builds a proxy that implements the annotated interface, so each service method
     * returns a request object without sending anything until call subscribes to it.
     */
    override fun initialService(retrofit: Retrofit) {
        service = retrofit.create(PublicAPIRetro::class.java)
    }

    /**
     * This is the pattern for every method below: the service builds the request, call attaches
     * the listener, and the Disposable goes back to the caller to hold or dispose.
     */
    fun getDiscover(listener: IRequestListener<DiscoverSectionInfo?>): Disposable {
        return call(service.getDiscover(), listener)
    }

    /**
     * The list and its entries are both nullable in the listener type, so a listener must handle a
     * null list as well as null items.
     */
    fun getPurchaseCoins(listener: IRequestListener<List<PurchaseCoins?>?>): Disposable {
        return call(service.getPurchaseCoins(), listener)
    }

    fun getPurchaseGifts(listener: IRequestListener<List<PurchaseGifts?>?>): Disposable {
        return call(service.getPurchaseGifts(), listener)
    }

    /**
     * The campaign id is an Int here but a Long in getCampaignRank and getCampaignMoreInfo, so
     * callers may need to convert between them.
     */
    fun getCampaignById(
        campaignId: Int,
        listener: IRequestListener<CampaignDetailInfo?>
    ): Disposable {
        return call(service.getCampaignById(campaignId), listener)
    }

    /**
     * skip and take reach the service unchanged, with no range check here, so zero or negative
     * values are sent as given.
     */
    fun getCampaignNearEnd(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignNearEnd(skip, take), listener)
    }

    /**
     * memberIdSet is forwarded as one String; any joining of several member ids must be done by
     * the caller.
     */
    fun getCampaignNearEndByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignNearEndByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignNearSuccess(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignNearSuccess(skip, take), listener)
    }

    fun getCampaignNearSuccessByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignNearSuccessByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignNewest(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignNewest(skip, take), listener)
    }

    fun getCampaignNewestByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignNewestByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignPopular(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignPopular(skip, take), listener)
    }

    fun getCampaignPopularByMemberSet(
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CampaignMainItemInfo?>?>
    ): Disposable {
        return call(service.getCampaignPopularByMemberSet(memberIdSet, skip, take), listener)
    }

    fun getCampaignSortingType(listener: IRequestListener<List<CampaignSortingTypeItem?>?>): Disposable {
        return call(service.getCampaignSortingType(), listener)
    }

    fun getAllMembersStats(listener: IRequestListener<CoreMembersStats?>): Disposable {
        return call(service.getAllMembersStats(), listener)
    }

    fun getAllMember(listener: IRequestListener<List<MemberProfile?>?>): Disposable {
        return call(service.getAllMember(), listener)
    }

    /**
     * Member ids are Long throughout, unlike the Int ids used for campaigns, handshakes and
     * theater events.
     */
    fun getMemberProfile(memberId: Long, listener: IRequestListener<MemberProfile?>): Disposable {
        return call(service.getMemberProfile(memberId), listener)
    }

    /**
     * Calls the service method getMemberPlayback, so the public name differs from the service
     * name.
     */
    fun getMemberProfilePlayback(
        memberId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData?>?>
    ): Disposable {
        return call(service.getMemberPlayback(memberId, skip, take), listener)
    }

    fun getMemberProfileVideo(
        memberId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData?>?>
    ): Disposable {
        return call(service.getMemberVideo(memberId, skip, take), listener)
    }

    fun getMemberProfileStats(
        memberId: Long,
        listener: IRequestListener<MemberProfileStatsInfo?>
    ): Disposable {
        return call(service.getMemberStats(memberId), listener)
    }

    /**
     * Calls the service method getMemberFansTopRank and returns the same MembersStatsInfo list
     * type as getCampaignRank.
     */
    fun getMemberFansRank(
        memberId: Long,
        listener: IRequestListener<List<MembersStatsInfo?>?>
    ): Disposable {
        return call(service.getMemberFansTopRank(memberId), listener)
    }

    /**
     * Takes a Long campaign id, while getCampaignById takes an Int.
     */
    fun getCampaignRank(
        campaignId: Long,
        listener: IRequestListener<List<MembersStatsInfo?>?>
    ): Disposable {
        return call(service.getCampaignRank(campaignId), listener)
    }

    /**
     * Delivers a single BaseSegmentInfo, not a list.
     */
    fun getCampaignMoreInfo(
        campaignId: Long,
        listener: IRequestListener<BaseSegmentInfo?>
    ): Disposable {
        return call(service.getCampaignMoreInfo(campaignId), listener)
    }

    fun getLivePlayback(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData?>?>
    ): Disposable {
        return call(service.getLivePlayback(skip, take), listener)
    }

    /**
     * Takes no paging arguments, unlike getLivePlayback, so the whole upcoming list comes in one
     * response.
     */
    fun getLiveUpcoming(listener: IRequestListener<List<ScheduleModelInfo?>?>): Disposable {
        return call(service.getLiveUpcoming(), listener)
    }

    fun getLiveVideoById(liveId: Long, listener: IRequestListener<LiveModelInfo?>): Disposable {
        return call(service.getLiveVideoById(liveId), listener)
    }

    //Event Studio
    fun getEventStudios(
        year: Int,
        month: Int,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ScheduleEvent?>?>
    ): Disposable {
        // year and month go to the service in front of skip and take, in that order; swapping the
        // arguments would still compile because all four are Ints.
        return call(service.getEventStudios(year,month,skip, take), listener)
    }

    fun getEventStudiosByMemberSet(
        year: Int, month: Int,
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ScheduleEvent?>?>
    ): Disposable {
        return call(service.getEventStudiosByMemberSet(year, month,memberIdSet, skip, take), listener)
    }

    fun getEventStudioDetail(
        eventStudioId: Long,
        listener: IRequestListener<ScheduleEvent?>
    ): Disposable {
        // The same eventStudioId is passed as both arguments of the service method.
        return call(service.getEventStudioDetail(eventStudioId,eventStudioId), listener)
    }

    // Event Handshake
    fun getEventHandshakes(
        year: Int, month: Int, skip: Int,
        take: Int,
        listener: IRequestListener<List<ScheduleEvent?>?>
    ): Disposable {
        return call(service.getEventHandshakes(year,month,skip, take), listener)
    }

    fun getEventHandshakesByMemberSet(
        year: Int, month: Int,
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ScheduleEvent?>?>
    ): Disposable {
        return call(service.getEventHandshakesByMemberSet(year, month,memberIdSet, skip, take), listener)
    }

    fun getEventHandshakeDetail(
        eventHandshakeId: Int,
        listener: IRequestListener<ScheduleEvent?>
    ): Disposable {
        // Handshake and theater detail ids are Int, while the studio detail id is a Long.
        return call(service.getEventHandshakeDetail(eventHandshakeId), listener)
    }

    // Event Theater

    fun getEventTheaters(
        year: Int, month: Int,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ScheduleEvent?>?>
    ): Disposable {
        return call(service.getEventTheaters(year,month,skip, take), listener)
    }

    fun getEventTheatersByMemberSet(
        year: Int, month: Int,
        memberIdSet: String,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<ScheduleEvent?>?>
    ): Disposable {
        return call(service.getEventTheatersByMemberSet(year, month, memberIdSet, skip, take), listener)
    }

    fun getEventTheaterDetail(
        theaterEventId: Int,
        listener: IRequestListener<ScheduleEvent?>
    ): Disposable {
        return call(service.getEventTheaterDetail(theaterEventId), listener)
    }

    fun getEventStudioVideo(
        studioId: Long,
        listener: IRequestListener<LiveStudioVideo?>
    ): Disposable {
        // Calls the service method getStudioEventVideo with a Long id and delivers one
        // LiveStudioVideo.
        return call(service.getStudioEventVideo(studioId), listener)
    }

    fun getEventTheaterStatus(
        theaterEventId: Int,
        userId: Long,
        listener: IRequestListener<EventTheaterStatus?>
    ): Disposable {
        // The status request carries both the Int theater event id and the Long user id, in that
        // order.
        return call(service.getEventTheaterStatus(theaterEventId,userId), listener)
    }

    // Theater Ticket
    fun getTheaterTicket(
        theaterEventId: Int,
        listener: IRequestListener<List<TheaterTicketItem?>?>
    ): Disposable {
        // Uses the same Int theater event id as getEventTheaterDetail and getEventTheaterStatus.
        return call(service.getTheaterTicket(theaterEventId), listener)
    }

    //Mini Video
    fun getAllMiniVideo(
        skip: Int,
        take: Int,
        listener: IRequestListener<List<LiveVideoData?>?>
    ): Disposable {
        // Mini videos arrive as LiveVideoData, the same type used for live and member playback
        // lists.
        return call(service.getAllMiniVideo(skip, take), listener)
    }

    fun getMiniVideoById(
        videoId: Long,
        listener: IRequestListener<LiveVideoData?>
    ): Disposable {
        return call(service.getMiniVideoById(videoId), listener)
    }

    fun getMiniVideoComments(
        videoId: Long,
        skip: Int,
        take: Int,
        listener: IRequestListener<List<CommentInfo?>?>
    ): Disposable {
        // Comments are paged by skip and take for one Long video id, and the listener may receive
        // a null list or null entries.
        return call(service.getMiniVideoComments(videoId,skip, take), listener)
    }

}
