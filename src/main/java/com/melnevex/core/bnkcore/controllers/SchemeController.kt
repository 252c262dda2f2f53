/*
 * Turns an incoming Intent into one navigation call on a registered SchemeCallback. A caller sets
 * the callback and the Intent through the chaining setters, then calls excute. excute reads the
 * schemeLink string extra first and, only when that extra is absent, falls back to the authority
 * of the Intent's data URI. Each branch pulls an id out of the link, either by substring offsets
 * or from the last path segment, and passes it to a private helper; some helpers first post a
 * BadgeNotification on the default EventBus. Callback calls are null-safe, so with no callback set
 * any events are still posted but nothing opens.
 */
package com.melnevex.core.bnkcore.controllers

import android.content.Intent
import android.net.Uri
import com.melnevex.core.bnkcore.event.BadgeNotification
import org.greenrobot.eventbus.EventBus

class SchemeController {
    companion object {
        /**
         * Key of the Intent string extra that excute reads first; when it is present, the data URI
         * of the Intent is ignored.
         */
        const val FCM_PARAM_SCHEMELINK = "schemeLink"
        val SCHEME_MODEL = "scheme_model"


        /**
         * These item-type strings are matched with contains() anywhere in the link or path, and
         * several are also forwarded as the itemType argument of onOpenSingleTimeline.
         */
        val CONTENT_MEMBER_TIMELINE = "content-member-timeline"
        val CONTENT_MEMBER_BATCH_THANKYOU = "content-member-batch-thankyou"
        val CONTENT_MEMBER_LIVE_PLAYBACK = "content-member-live-playback"
        val SCHEDULE_MEMBER_LIVE = "schedule-member-live"
        /**
         * Matched as a substring of the schemeLink extra only; the host-based routing does not use
         * it.
         */
        val SCHEDULE_THEATER_LIVE = "theater-live"
        /**
         * Used both as a substring of the schemeLink extra and as an exact host name of the data
         * URI.
         */
        val SCHEDULE_THEATER_PLAYBACK = "theater-playback"
        /**
         * Compared as an exact host name in excute, not searched for inside the schemeLink extra.
         */
        val MEDIA_TYPE = "media"
        val CONTENT_MEMBER_CAMPAIGN_RESULT = "content-member-campaign-result"

        /**
         * contains(LOVED_TYPE) decides the loved case, while the id cut-off searches for "/loved",
         * so a link with "loved" but no "/loved" yields an empty loved id.
         */
        val LOVED_TYPE = "loved"

        /**
         * The trailing "/" of the types below serves two purposes: it narrows the contains()
         * match, and adding the type's length to its index lands exactly on the first character of
         * the id that follows.
         */
        val GREETING_TYPE = "greeting/"
        val MEETING_TYPE = "meeting-you/"
        val MY_TICKET_TYPE = "my-ticket"

        /**
         * "timeline/" and "thankyou/" are both 9 characters long, so adding TIMELINE_TYPE.length
         * after a "thankyou/" index still lands right after "thankyou/".
         */
        val TIMELINE_TYPE = "timeline/"
        val THANK_YOU_TYPE = "thankyou/"
        val PERFORMANCE_DETAIL = "performance-detail/"
        val BOOKING_DETAIL = "booking-detail/"


        /**
         * With its trailing "/", this does not match "performance-detail/", because the character
         * after "performance" there is "-".
         */
        val PERFORMANCE = "performance/"
    }

    /**
     *  Implement this Event.
     */
    interface SchemeCallback {
        //open any live from scheduId
        fun onOpenLiveSchedule(scheduelId: String, isOpenFromUrl: Boolean)

        //open any playback stream from id
        fun onOpenPlayback(id: String)

        //open single Timeline
        fun onOpenSingleTimeline(itemType: String, id: String, isOpenFromUrl: Boolean, commentId: String)

        //open booking detail
        fun onOpenBookingDetail(eventId: String)

        // open nfc screen
        fun onOpenNFC()

        // open theater live
        fun onOpenTheaterLive(theaterId: Long)

        // open theater playback
        fun onOpenTheaterPlayback(theaterId: Long)

        //Open TokenX Application
        fun onOpenTokenX()

        //Open Shop Lyra
        fun onOpenShop()

        //Open Performance List
        fun onOpenPerformance()

        //Open Performance Detail
        fun onOpenPerformanceDetail(eventId: String)

        //Open MyTicket Page
        fun onOpenMyTicket()

        //Open My Greeting Page
        fun onOpenMyGreeting(redeemId: Long)

        //Open My Meeting Page
        fun onOpenMyMeeting(refId: String)

        //Open Manage Address
        fun onOpenManageAddress()

        //Open 2FA page
        fun onOpen2fa()

        //Open Member Profile
        fun onOpenMemberProfile(id: String)

        //Open Campaign
        fun onOpenCampaignDetail(campaignId: Long)

        //Open Media Detail
        fun onOpenMedia(mediaId: Long)

    }

    /**
     * Only one callback is held at a time; every helper calls it with ?., so until setCallback
     * runs, excute opens nothing.
     */
    private var callback: SchemeCallback? = null

    /**
     * Use this as Callback.
     */
    fun setCallback(callback: SchemeCallback): SchemeController {
        // Replaces any earlier callback. Returning this lets setCallback, setScheme and excute be
        // chained on one instance.
        this.callback = callback
        return this
    }

    /**
     * Use this to tell what scheme comes
     */
    private var uri: Intent? = null

    /**
     * The badge event is posted before the callback runs. isOpenFromUrl is always true on this
     * path, whether the id came from the extra or from the data URI.
     */
    private fun onOpenLive(scheduelId: String) {
        EventBus.getDefault().post(BadgeNotification(true, "member-live"))
        this.callback?.onOpenLiveSchedule(scheduelId, true)
    }

    private fun onOpenPlayback(id: String) {
        this.callback?.onOpenPlayback(id)
    }

    /**
     * isOpenFromUrl is fixed to true here. commentId holds the last path segment in the loved
     * cases and is "" otherwise.
     */
    private fun onOpenSingleTimeline(itemType: String, id: String, commentId: String) {
        this.callback?.onOpenSingleTimeline(itemType, id, true, commentId)
    }

    private fun onOpenTheaterLive(theaterId: Long) {
        this.callback?.onOpenTheaterLive(theaterId)
    }

    /**
     * Posts the theater id as text, for example 12 becomes "12", then opens the playback.
     */
    private fun onOpenTheaterPlayback(theaterId: Long) {
        EventBus.getDefault().post(BadgeNotification(true, theaterId.toString()))

        this.callback?.onOpenTheaterPlayback(theaterId)
    }

    private fun onOpenTokenX() {
        this.callback?.onOpenTokenX()
    }

    private fun onOpenBookingDetail(eventId: String) {
        this.callback?.onOpenBookingDetail(eventId)
    }

    private fun onOpenNFC() {
        this.callback?.onOpenNFC()
    }

    private fun onOpenShop() {
        this.callback?.onOpenShop()
    }

    private fun onOpenPerformance() {
        this.callback?.onOpenPerformance()
    }

    private fun onOpenPerformanceDetail(eventId: String) {
        this.callback?.onOpenPerformanceDetail(eventId)
    }

    /**
     * The full schemeLink string is sent with the badge event. The callback itself receives no
     * argument.
     */
    private fun onOpenMyTicket(schemeLink: String) {
        EventBus.getDefault().post(BadgeNotification(true, schemeLink))

        this.callback?.onOpenMyTicket()
    }

    /**
     * Greeting and meeting both post a badge event with an empty string before the callback runs.
     */
    private fun onOpenMyGreeting(redeemId: Long) {
        EventBus.getDefault().post(BadgeNotification(true, ""))

        this.callback?.onOpenMyGreeting(redeemId)
    }

    private fun onOpenMyMeeting(refId: String) {
        EventBus.getDefault().post(BadgeNotification(true, ""))

        this.callback?.onOpenMyMeeting(refId)
    }

    private fun onOpenManageAddress() {
        this.callback?.onOpenManageAddress()
    }

    private fun onOpen2fa() {
        this.callback?.onOpen2fa()
    }

    private fun onOpenMemberProfile(id: String) {
        this.callback?.onOpenMemberProfile(id)
    }

    private fun onOpenCampaignDetail(campaignId: Long) {
        this.callback?.onOpenCampaignDetail(campaignId)
    }

    private fun onOpenMedia(mediaId: Long) {
        this.callback?.onOpenMedia(mediaId)
    }

    /**
     * A null Intent is accepted. excute then sees no extra and an empty host, matches no case and
     * does nothing.
     */
    fun setScheme(uri: Intent?): SchemeController {
        this.uri = uri
        return this
    }

    /**
     * Makes at most one navigation call per run. It can be called again with the same stored
     * Intent, and doing so repeats both the call and any badge event.
     */
    fun excute() {
        val schemeLink = uri?.getStringExtra(FCM_PARAM_SCHEMELINK)
        // authority is the host part of the data URI, including any user info or port; for example
        // "shop:80" would not match "shop". A missing Intent or data URI gives "", which matches
        // no host case.
        val host = uri?.data?.authority ?: ""

        if (schemeLink != null) {
            // The first matching case wins, so order matters. For example, a link that contains
            // both "meeting-you/" and "greeting/" is handled as a meeting.
            when {
                schemeLink.contains(MEETING_TYPE) -> {
                    // The ref id runs from just after "meeting-you/" up to the status suffix.
                    // Example: "x/meeting-you/abc123/confirmed" gives start 2+12=14 and end 20, so
                    // refId is "abc123". When none of confirmed, finalcall or moved appears, the
                    // link must contain "/disconnected" after the id; otherwise indexOf returns -1
                    // and substring throws.
                    val refId = if (schemeLink.contains("confirmed")) schemeLink.substring(
                        schemeLink.indexOf(MEETING_TYPE) + MEETING_TYPE.length,
                        schemeLink.indexOf("/confirmed")
                    ) else if (schemeLink.contains("finalcall")) schemeLink.substring(
                        schemeLink.indexOf(MEETING_TYPE) + MEETING_TYPE.length,
                        schemeLink.indexOf("/finalcall")
                    ) else if (schemeLink.contains("moved")) schemeLink.substring(
                        schemeLink.indexOf(MEETING_TYPE) + MEETING_TYPE.length,
                        schemeLink.indexOf("/moved")
                    ) else schemeLink.substring(
                        schemeLink.indexOf(MEETING_TYPE) + MEETING_TYPE.length,
                        schemeLink.indexOf("/disconnected")
                    )
                    onOpenMyMeeting(refId)
                }

                schemeLink.contains(GREETING_TYPE) -> {
                    // Example: "greeting/42/replied" gives start 0+9=9 and end 11, so redeemId is
                    // 42. The link needs "/replied" or "/rejected" after a numeric id, or
                    // substring or toLong throws, since nothing here catches.
                    val redeemId = if (schemeLink.contains("replied")) schemeLink.substring(
                        schemeLink.indexOf(GREETING_TYPE) + GREETING_TYPE.length,
                        schemeLink.indexOf("/replied")
                    ).toLong() else schemeLink.substring(
                        schemeLink.indexOf(GREETING_TYPE) + GREETING_TYPE.length,
                        schemeLink.indexOf("/rejected")
                    ).toLong()
                    onOpenMyGreeting(redeemId)
                }

                schemeLink.contains(MY_TICKET_TYPE) -> {
                    // The whole link, not an extracted id, goes to onOpenMyTicket.
                    onOpenMyTicket(schemeLink)
                }

                schemeLink.contains(PERFORMANCE) -> {
                    onOpenPerformance()
                }

                schemeLink.contains(CONTENT_MEMBER_TIMELINE) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    // For a link ending ".../timeline/55/loved/77", id is "77"; without a loved
                    // suffix, the last segment is the item id itself.
                    val id = uri.lastPathSegment ?: ""
                    val idLoved = try {
                        // When "timeline/" is absent, indexOf gives -1 and startIndex becomes 8.
                        // That cut, or a missing "/loved", can throw, and the catch below then
                        // turns idLoved into "".
                        val startIndex = schemeLink.indexOf(TIMELINE_TYPE) + TIMELINE_TYPE.length
                        if (startIndex < schemeLink.length) {
                            schemeLink.substring(startIndex, schemeLink.indexOf("/${LOVED_TYPE}"))
                        } else ""
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        ""
                    }


                    // Example: ".../timeline/55/loved/77" opens item "55" with comment id "77";
                    // without "loved" it opens item "77" with no comment id.
                    if (schemeLink.contains(LOVED_TYPE)) {
                        onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, idLoved, id)
                    } else {
                        onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, id, "")
                    }
                }

                schemeLink.contains(CONTENT_MEMBER_BATCH_THANKYOU) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    val id = uri.lastPathSegment ?: ""
                    val idLoved = try {
                        // Same scheme as the timeline case, but the loved id is cut from after
                        // "thankyou/", for example ".../thankyou/9/loved/3" opens item "9" with
                        // comment id "3".
                        val startIndex = schemeLink.indexOf(THANK_YOU_TYPE) + TIMELINE_TYPE.length
                        if (startIndex < schemeLink.length) {
                            schemeLink.substring(startIndex, schemeLink.indexOf("/${LOVED_TYPE}"))
                        } else ""
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        ""
                    }


                    if (schemeLink.contains(LOVED_TYPE)) {
                        onOpenSingleTimeline(CONTENT_MEMBER_BATCH_THANKYOU, idLoved, id)
                    } else {
                        onOpenSingleTimeline(CONTENT_MEMBER_BATCH_THANKYOU, id, "")
                    }
                }

                // A detail link without a last segment still calls through, passing an empty event
                // id.
                schemeLink.contains(PERFORMANCE_DETAIL) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    val eventId = uri.lastPathSegment
                    onOpenPerformanceDetail(eventId ?: "")
                }

                schemeLink.contains(BOOKING_DETAIL) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    val eventId = uri.lastPathSegment
                    onOpenBookingDetail(eventId ?: "")
                }

                // Live playback and member live schedules are opened as single timeline items, not
                // through onOpenPlayback or onOpenLiveSchedule.
                schemeLink.contains(CONTENT_MEMBER_LIVE_PLAYBACK) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    val id = uri.lastPathSegment
                    onOpenSingleTimeline(CONTENT_MEMBER_LIVE_PLAYBACK, id ?: "", "")
                }

                schemeLink.contains(SCHEDULE_MEMBER_LIVE) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    val id = uri.lastPathSegment
                    onOpenSingleTimeline(SCHEDULE_MEMBER_LIVE, id ?: "", "")
                }

                schemeLink.contains(SCHEDULE_THEATER_LIVE) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    val id = uri.lastPathSegment
                    // The last segment must be numeric: toLong on "" or on text throws
                    // NumberFormatException, and this branch does not catch it.
                    onOpenTheaterLive((id ?: "").toLong())
                }

                schemeLink.contains(SCHEDULE_THEATER_PLAYBACK) -> {
                    //case click itemType-id/
                    val uri = Uri.parse(schemeLink)
                    val id = uri.lastPathSegment
                    onOpenTheaterPlayback((id ?: "").toLong())

                }

                else -> {
                    // Any other link is treated as a member live schedule id. A link with no path
                    // segment, for which lastPathSegment is null, opens nothing.
                    val uri = Uri.parse(schemeLink)
                    val id = uri.lastPathSegment
                    if (id != null) {
                        //case click itemType-id/
                        onOpenLive(id)
                    }
                }
            }
        } else {
            // Host names are compared exactly; an unlisted host opens nothing.
            when (host) {
                "member-live" -> {
                    val id = this.uri?.data?.lastPathSegment ?: ""
                    onOpenLive(id)
                }

                "member-playback" -> {
                    val id = this.uri?.data?.lastPathSegment ?: ""
                    onOpenPlayback(id)
                }

                "token-x" -> {
                    // Only a last segment equal to "open" launches TokenX; any other value is
                    // ignored.
                    val method = this.uri?.data?.lastPathSegment ?: ""
                    if (method == "open") {
                        onOpenTokenX()
                    }
                }

                "shop" -> {
                    onOpenShop()
                }

                "nfc" -> {
                    onOpenNFC()
                }

                "performance" -> {
                    onOpenPerformance()
                }

                "performance-detail" -> {
                    val eventId = this.uri?.data?.lastPathSegment ?: ""
                    onOpenPerformanceDetail(eventId)
                }

                "booking-detail" -> {
                    val eventId = this.uri?.data?.lastPathSegment ?: ""
                    onOpenBookingDetail(eventId)
                }

                "settings" -> {
                    // Only the last segments "2fa" and "address" open a page; any other settings
                    // segment does nothing.
                    val eventId = this.uri?.data?.lastPathSegment ?: ""
                    when (eventId) {
                        "2fa" -> {
                            onOpen2fa()
                        }

                        "address" -> {
                            onOpenManageAddress()
                        }
                    }
                }

                "member" -> {
                    // "member" and "member-profile" hosts lead to the same member profile call,
                    // and an empty last segment is passed on as "".
                    val id = this.uri?.data?.lastPathSegment ?: ""
                    onOpenMemberProfile(id)
                }

                "member-profile" -> {
                    val id = this.uri?.data?.lastPathSegment ?: ""
                    onOpenMemberProfile(id)
                }

                "campaign" -> {
                    val campaignId = this.uri?.data?.lastPathSegment ?: ""
                    // An empty or non-numeric last segment opens nothing.
                    campaignId.toLongOrNull()?.let { onOpenCampaignDetail(it) }
                }

                MEDIA_TYPE -> {
                    val mediaId = this.uri?.data?.lastPathSegment ?: ""
                    // An empty or non-numeric last segment opens nothing.
                    mediaId.toLongOrNull()?.let { onOpenMedia(it) }
                }

                SCHEDULE_THEATER_PLAYBACK -> {
                    val theaterId = this.uri?.data?.lastPathSegment ?: ""
                    // Unlike campaign and media, this host needs a numeric last segment, because
                    // toLong throws on "" or on text.
                    onOpenTheaterPlayback(theaterId.toLong())
                }

                "main-site.example" -> {
                    //Open with web deeplink
                    val path = this.uri?.data?.path ?: ""
                    // Web links are routed by substrings of the whole path, in order. The timeline
                    // case comes first, and "member-live" and "member-playback" precede "member",
                    // because "content-member-timeline", "member-live" and "member-playback" all
                    // contain "member".
                    when {
                        path.contains(CONTENT_MEMBER_TIMELINE) -> {
                            //case click itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            val idLoved = try {
                                // Same loved-id cut as in the schemeLink branch, applied to the
                                // path only. Any failed cut leaves idLoved as "".
                                val startIndex = path.indexOf(TIMELINE_TYPE) + TIMELINE_TYPE.length
                                if (startIndex < path.length) {
                                    path.substring(
                                        startIndex,
                                        path.indexOf("/${LOVED_TYPE}")
                                    )
                                } else ""
                            } catch (throwable: Throwable) {
                                throwable.printStackTrace()
                                ""
                            }
                            if (path.contains(LOVED_TYPE)) {
                                onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, idLoved, id)
                            } else {
                                onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, id, "")
                            }
                        }

                        // For a path like "/member-live/7", this opens live schedule "7" and posts
                        // the member-live badge event.
                        path.contains("member-live") -> {
                            //member-live/itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenLive(id)
                        }

                        path.contains("member-playback") -> {
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenPlayback(id)
                        }

                        path.contains("token-x") -> {
                            // As with the token-x host, only a final segment equal to "open"
                            // launches TokenX.
                            val method = this.uri?.data?.lastPathSegment ?: ""
                            if (method == "open") {
                                onOpenTokenX()
                            }
                        }

                        path.contains("shop") -> {
                            onOpenShop()
                        }

                        path.contains("nfc") -> {
                            onOpenNFC()
                        }

                        path.contains("settings") -> {
                            val eventId = this.uri?.data?.lastPathSegment ?: ""
                            when (eventId) {
                                "2fa" -> {
                                    onOpen2fa()
                                }

                                "address" -> {
                                    onOpenManageAddress()
                                }
                            }
                        }

                        // "member-profile" also contains "member", so both of the last two cases
                        // lead to the same profile call with the last segment.
                        path.contains("member-profile") -> {
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenMemberProfile(id)
                        }

                        path.contains("member") -> {
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenMemberProfile(id)
                        }
                    }
                }

                "test-site.example", "preview-site.example" -> {
                    //Open with development web deeplink
                    val path = this.uri?.data?.path ?: ""
                    // Uses the same ordered substring matching as the main web host, so a path
                    // that matches several cases is handled by the first one.
                    when {
                        path.contains(CONTENT_MEMBER_TIMELINE) -> {
                            //case click itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            val idLoved = try {
                                // Example: "/content-member-timeline/timeline/55/loved/77" gives
                                // idLoved "55" and id "77".
                                val startIndex = path.indexOf(TIMELINE_TYPE) + TIMELINE_TYPE.length
                                if (startIndex < path.length) {
                                    path.substring(
                                        startIndex,
                                        path.indexOf("/${LOVED_TYPE}")
                                    )
                                } else ""
                            } catch (throwable: Throwable) {
                                throwable.printStackTrace()
                                ""
                            }
                            if (path.contains(LOVED_TYPE)) {
                                onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, idLoved, id)
                            } else {
                                onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, id, "")
                            }
                        }

                        // "member-live" must stay ahead of "member", which would also match this
                        // path.
                        path.contains("member-live") -> {
                            //member-live/itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenLive(id)
                        }

                        path.contains("member-playback") -> {
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenPlayback(id)
                        }

                        path.contains("token-x") -> {
                            val method = this.uri?.data?.lastPathSegment ?: ""
                            if (method == "open") {
                                onOpenTokenX()
                            }
                        }

                        path.contains("shop") -> {
                            onOpenShop()
                        }

                        path.contains("nfc") -> {
                            onOpenNFC()
                        }

                        // Only "2fa" and "address" as the last segment open a page.
                        path.contains("settings") -> {
                            val eventId = this.uri?.data?.lastPathSegment ?: ""
                            when (eventId) {
                                "2fa" -> {
                                    onOpen2fa()
                                }

                                "address" -> {
                                    onOpenManageAddress()
                                }
                            }
                        }

                        path.contains("nfc") -> {
                            onOpenNFC()
                        }

                        path.contains("member-profile") -> {
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenMemberProfile(id)
                        }

                        // Any path containing "member" that reaches this point opens the profile
                        // for its last segment.
                        path.contains("member") -> {
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenMemberProfile(id)
                        }
                    }
                }

                "timeline" -> {
                    //Open with timeline/itemType-id/ deeplink
                    val path = this.uri?.data?.path ?: ""
                    // Searching from index 1 skips the leading "/", so this finds the "/" after
                    // the first path segment, or -1 when there is only one segment.
                    val startIndex = path.indexOf("/", 1)
                    // methodType is the path up to its second "/", or the whole path when there is
                    // no second "/".
                    val methodType = if (startIndex >= 0) path.substring(0, startIndex) else path
                    // Example: for "/content-member-timeline/timeline/55", methodType is
                    // "/content-member-timeline". Only the first segment picks the case, whereas
                    // the id cuts below still search the whole path.
                    when {
                        methodType.contains(CONTENT_MEMBER_TIMELINE) -> {
                            //case click itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            val idLoved = try {
                                // Cuts between "timeline/" and "/loved" in the full path. A
                                // missing marker makes substring throw, and the catch then yields
                                // "".
                                val startIndex = path.indexOf(TIMELINE_TYPE) + TIMELINE_TYPE.length
                                if (startIndex < path.length) {
                                    path.substring(
                                        startIndex,
                                        path.indexOf("/${LOVED_TYPE}")
                                    )
                                } else ""
                            } catch (throwable: Throwable) {
                                throwable.printStackTrace()
                                ""
                            }
                            if (path.contains(LOVED_TYPE)) {
                                onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, idLoved, id)
                            } else {
                                onOpenSingleTimeline(CONTENT_MEMBER_TIMELINE, id, "")
                            }
                        }

                        methodType.contains(CONTENT_MEMBER_BATCH_THANKYOU) -> {
                            //case click itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            val idLoved = try {
                                // Starts after "thankyou/"; this works because it has the same
                                // 9-character length as "timeline/".
                                val startIndex = path.indexOf(THANK_YOU_TYPE) + TIMELINE_TYPE.length
                                if (startIndex < path.length) {
                                    path.substring(
                                        startIndex,
                                        path.indexOf("/${LOVED_TYPE}")
                                    )
                                } else ""
                            } catch (throwable: Throwable) {
                                throwable.printStackTrace()
                                ""
                            }
                            if (path.contains(LOVED_TYPE)) {
                                onOpenSingleTimeline(CONTENT_MEMBER_BATCH_THANKYOU, idLoved, id)
                            } else {
                                onOpenSingleTimeline(CONTENT_MEMBER_BATCH_THANKYOU, id, "")
                            }
                        }

                        methodType.contains(CONTENT_MEMBER_LIVE_PLAYBACK) -> {
                            //case click itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            // Live playback, member live schedule and campaign result each pass
                            // the last segment as the item id, with no comment id.
                            onOpenSingleTimeline(CONTENT_MEMBER_LIVE_PLAYBACK, id, "")
                        }

                        methodType.contains(SCHEDULE_MEMBER_LIVE) -> {
                            //case click itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenSingleTimeline(SCHEDULE_MEMBER_LIVE, id, "")
                        }

                        // Campaign results are handled only for this host; the schemeLink extra
                        // has no campaign-result case.
                        methodType.contains(CONTENT_MEMBER_CAMPAIGN_RESULT) -> {
                            //case click itemType-id/
                            val id = this.uri?.data?.lastPathSegment ?: ""
                            onOpenSingleTimeline(CONTENT_MEMBER_CAMPAIGN_RESULT, id, "")
                        }

                    }
                }
            }
        }
    }

}
