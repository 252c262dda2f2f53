/*
 * Wraps the client's API calls for theater schedule events, tickets, status and live video, and
 * turns each listener outcome into a (Boolean, value) callback. Every method passes an anonymous
 * IRequestListener to ClientService.getInstance(), then reports the result through the caller's
 * lambda. The lambda fires from onComplete with true, or from onError with false and an empty or
 * default-constructed value. Cached bodies and token expiry go to the listener defaults and never
 * reach the lambda here. The class keeps no request state, so calls are independent and may run in
 * any order.
 */
package com.melnevex.core.bnkcore.flow.schedule.managers

import android.content.Context
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem
import com.melnevex.core.bnkcore.flow.schedule.models.EventTheaterStatus
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.TheaterLiveInfo

public class TheatersManager(context: Context) {
    private val context = context

    /**
     * Widens the Int id to Long because getEventDetails takes a Long.
     */
    public fun onLoadEventTheaterDetail(theaterEventId: Int, callback: (Boolean, ScheduleEvent) -> Unit) {
        ClientService.getInstance().realPublicApi.getEventDetails(theaterEventId.toLong(), object : IRequestListener<ScheduleEvent> {
            // Only calls super, so a cached body is not passed to the callback; the callback runs
            // later from onComplete or onError.
            override fun onCachingBody(body: ScheduleEvent) {
                super.onCachingBody(body)
            }

            override fun onComplete(data: ScheduleEvent) {
                callback.invoke(true, data)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // On failure the caller gets a fresh ScheduleEvent(), so it has to check the flag
                // before reading fields.
                callback.invoke(false, ScheduleEvent())
            }

            // Token expiry falls to the listener's default handling, and the callback is not
            // invoked on this path.
            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }
        })
    }

    public fun onLoadEventTheaters(year: Int, month: Int, skip: Int, take: Int, callback: (Boolean, List<ScheduleEvent>) -> Unit) {
        // The request sends only year and month, so the whole month is fetched and narrowed on the
        // client.
        ClientService.getInstance().realPublicApi.getEvent(year, month, object : IRequestListener<List<ScheduleEvent>> {
            override fun onCachingBody(body: List<ScheduleEvent>) {
                super.onCachingBody(body)
            }

            override fun onComplete(data: List<ScheduleEvent>) {

                // An empty response is reported as failure (false). If a non-empty response holds
                // no theater events, the result is success with an empty list. For example, 3
                // events with 1 of type "theater" give (true, [that event]), while 2 non-theater
                // events give (true, []).
                if( !data.isNullOrEmpty() ) {

                    val eventDatasList = arrayListOf<ScheduleEvent>()
                    for( i in data.indices ) {
                        // Exact, case-sensitive match, so a type such as "Theater" is dropped.
                        if( data[i].type == "theater" ) {
                            eventDatasList.add(data[i])
                        }
                    }
                    callback.invoke( true, eventDatasList)
                } else {
                    callback.invoke(false, emptyList())
                }

            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }
        })
    }

    public fun onLoadEventTheatersByMemberSet(year: Int, month: Int, memberIdSet: String, skip: Int, take: Int, callback: (Boolean, List<ScheduleEvent>) -> Unit) {
        // Sends the same request and applies the same theater filter as onLoadEventTheaters, so
        // the success and failure rules match; memberIdSet does not reach the request.
        ClientService.getInstance().realPublicApi.getEvent(year, month, object : IRequestListener<List<ScheduleEvent>> {
            override fun onCachingBody(body: List<ScheduleEvent>) {
                super.onCachingBody(body)
            }

            override fun onComplete(data: List<ScheduleEvent>) {

                if( !data.isNullOrEmpty() ) {
                    val eventDatasList = arrayListOf<ScheduleEvent>()
                    for( i in data.indices ) {
                        if( data[i].type == "theater" ) {
                            eventDatasList.add(data[i])
                        }
                    }
                    callback.invoke( true, eventDatasList)
                } else {
                    callback.invoke(false, emptyList())
                }

            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }
        })
    }

    public fun onLoadTheaterStatus(theaterEventId: Int, userId: Long, callback: (Boolean, EventTheaterStatus) -> Unit) {
        // The user id is passed through unchecked; on error the caller gets a default
        // EventTheaterStatus().
        ClientService.getInstance().realPublicApi.getEventTheaterStatus(theaterEventId, userId, object : IRequestListener<EventTheaterStatus> {
            override fun onCachingBody(body: EventTheaterStatus) {
                super.onCachingBody(body)
            }

            override fun onComplete(data: EventTheaterStatus) {
                callback.invoke(true, data)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, EventTheaterStatus())
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }
        })
    }

    fun onLoadTheaterTicket(theaterEventId: Int, callback: (Boolean, List<TheaterTicketItem>) -> Unit) {
        ClientService.getInstance().realPublicApi.getTheaterTicket( theaterEventId, object : IRequestListener<List<TheaterTicketItem>> {
            override fun onCachingBody(body: List<TheaterTicketItem>) {
                super.onCachingBody(body)
            }

            override fun onComplete(data: List<TheaterTicketItem>) {
                // Unlike the event-list methods, an empty ticket list here still counts as success
                // (true).
                callback.invoke(true, data)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }
        })
    }

    fun onLoadTheaterVideo( liveId: Long, callback: (Boolean, TheaterLiveInfo) -> Unit) {
        // Uses realUserAPI, not realPublicApi. When no profile is loaded, the user id sent is 0.
        ClientService.getInstance().realUserAPI.getTheaterLiveInfo(
                UserManager.getInstance().profile?.id ?: 0,
                liveId, object : IRequestListener<TheaterLiveInfo> {
            override fun onCachingBody(body: TheaterLiveInfo) {
                super.onCachingBody(body)
            }

            override fun onComplete(data: TheaterLiveInfo) {
                callback.invoke(true, data)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // On error the callback gets a default TheaterLiveInfo; the flag is the only
                // failure signal.
                callback.invoke(false, TheaterLiveInfo())
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }
        })
    }

}
