/*
 * Fetches schedule events from the public API held by ClientService and passes them to a Kotlin
 * callback as a success flag plus the data. Each method starts one asynchronous request and turns
 * the listener's onError or onComplete into a callback call. The two list methods keep only events
 * whose type equals "handshake". An empty response is reported as failure, while a non-empty
 * response with no handshakes is reported as success with an empty list.
 */
package com.melnevex.core.bnkcore.flow.schedule.managers

import android.content.Context

import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService

class HandshakesManager(private val context: Context) {


    /**
     * On error the callback gets false with a blank ScheduleEvent.
     */
    fun onLoadEventHandshakeDetail(eventHandshakeId: Long, callback: (Boolean, ScheduleEvent) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getEventDetails(eventHandshakeId, object : IRequestListener<ScheduleEvent> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, ScheduleEvent())
            }

            override fun onComplete(result: ScheduleEvent) {
                callback.invoke(true, result)
            }
        })
    }

    fun onLoadEventHandshakes(year: Int, month: Int, callback: (Boolean, List<ScheduleEvent>) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getEvent(year, month, object : IRequestListener<List<ScheduleEvent>> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onComplete(result: List<ScheduleEvent>) {
                // An empty server result counts as failure. A non-empty result counts as success
                // even if filtering leaves nothing; for example, two "concert" events give (true,
                // []).
                if (result.isNotEmpty()) {
                    // Keep only the handshake events
                    val collect = ArrayList<ScheduleEvent>()
                    for (item in result) {
                        if (item.type == "handshake") {
                            collect.add(item)
                        }
                    }
                    callback.invoke(true, collect)
                } else {
                    callback.invoke(false, emptyList())
                }
            }
        })
    }

    /**
     * The request sends only year and month; only the events typed "handshake" are passed on.
     */
    fun onLoadEventHandshakesByMemberSet(year: Int, month: Int, memberIdSet: String, skip: Int, take: Int, callback: (Boolean, List<ScheduleEvent>) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getEvent(year, month,  object : IRequestListener<List<ScheduleEvent>> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, emptyList())
            }

            override fun onComplete(result: List<ScheduleEvent>) {
                if (result.isNotEmpty())
                    // Gives the same outcome as onLoadEventHandshakes, built with filter instead
                    // of a manual loop.
                    callback.invoke(true, result.filter { it.type == "handshake" })
                else
                    callback.invoke(false, emptyList())
            }
        })
    }
}
