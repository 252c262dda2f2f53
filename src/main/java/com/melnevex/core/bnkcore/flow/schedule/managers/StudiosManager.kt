/*
 * Fetches schedule events, event details, comments and studio video data through the public API of
 * the ClientService singleton and hands each result to a Kotlin callback. Each method starts one
 * request and returns at once. The outcome arrives later through an IRequestListener, whose
 * onComplete or onError becomes a Boolean flag plus data. The two event-list methods filter the
 * same way, keeping only events whose type is "studio". The methods share no state with each
 * other, so they can be called in any order.
 */
package com.melnevex.core.bnkcore.flow.schedule.managers

import android.content.Context
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService

/**
 * Keeps the context given at construction, while the methods below reach the API through
 * ClientService.getInstance() rather than through a field.
 */
class StudiosManager(private val context: Context) {

    /**
     * Requests every event for the given year and month, then reports only the studio ones to the
     * callback.
     */
    fun onLoadEventStudios(year: Int, month: Int, skip: Int, take: Int, callback: (Boolean, List<ScheduleEvent>) -> Unit) {
        ClientService
                .getInstance()
                .realPublicApi
                .getEvent(year,month,object : IRequestListener<List<ScheduleEvent>> {
                    override fun onComplete(result: List<ScheduleEvent>) {
                        // An empty response is reported as failure, but a non-empty one counts as
                        // success even when filtering leaves nothing. For example, two events of
                        // another type give (true, empty list).
                        if (result.isNotEmpty()) {
                            val tempList = ArrayList<ScheduleEvent>()
                            for (item in result) {
                                // The match is exact and case-sensitive, so a type of "Studio"
                                // would be dropped.
                                if (item.type == "studio") {
                                    tempList.add(item)
                                }
                            }
                            callback.invoke(true,tempList)
                        } else {
                            callback.invoke(false,emptyList())
                        }
                    }

                    // A request error reaches the caller exactly like an empty response, so the
                    // flag and list alone cannot tell the two apart.
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false,emptyList())
                    }

                })
    }

    /**
     * Issues the same month-wide request and applies the same studio filter as onLoadEventStudios,
     * so it yields the same list for the same year and month.
     */
    fun onLoadEventStudiosByMemberSet(year: Int,
                                      month: Int,
                                      memberIdSet: String,
                                      skip: Int,
                                      take: Int,
                                      callback: (Boolean, List<ScheduleEvent>) -> Unit) {
        ClientService
                .getInstance()
                .realPublicApi
                .getEvent(year,month,object : IRequestListener<List<ScheduleEvent>> {
                    override fun onComplete(result: List<ScheduleEvent>) {
                        if (result.isNotEmpty()) {
                            val tempList = ArrayList<ScheduleEvent>()
                            for (item in result) {
                                if (item.type == "studio") {
                                    tempList.add(item)
                                }
                            }
                            callback.invoke(true,tempList)
                        } else {
                            callback.invoke(false,emptyList())
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false,emptyList())
                    }

                })
    }

    /**
     * Requests a single event by id, and on success the callback receives that event with true.
     */
    fun onLoadEventStudioDetail(eventStudioId: Int, callback: (Boolean, ScheduleEvent) -> Unit) {
        ClientService
                .getInstance()
                .realPublicApi
                .getEventDetails(eventStudioId.toLong(),object : IRequestListener<ScheduleEvent> {
                    override fun onComplete(result: ScheduleEvent) {
                        callback.invoke(true,result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {

                    }
                })

    }

    /**
     * Passes the API's comment list through unchanged on success, with no filtering or length
     * check.
     */
    fun onLoadStudioComments(id: Long, callback: (Boolean, List<CommentInfo>) -> Unit) {
        ClientService
                .getInstance()
                .realPublicApi
                .getDigitalStudioComments(id,object : IRequestListener<List<CommentInfo>> {
                    override fun onComplete(result: List<CommentInfo>) {
                        callback.invoke(true,result)
                    }

                    // On error the callback gets false with an empty list, never null.
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false,emptyList())
                    }

                })
    }

    /**
     * Requests one studio video by id and forwards it with true on success.
     */
    fun onLoadStudioVideo(studioVideoId: Long, callback: (Boolean, LiveVideoData) -> Unit) {
        ClientService
                .getInstance()
                .realPublicApi
                .getDigitalStudioVideosById(studioVideoId,object : IRequestListener<LiveVideoData> {
                    override fun onComplete(result: LiveVideoData) {
                        callback.invoke(true,result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {

                    }
                })
    }

    /**
     * Follows the same pattern as onLoadStudioComments but against the theater comment endpoint,
     * including false with an empty list on error.
     */
    fun onLoadTheaterComments(id: Long, callback: (Boolean, List<CommentInfo>) -> Unit) {
        ClientService
                .getInstance()
                .realPublicApi
                .getTheaterComments(id,object : IRequestListener<List<CommentInfo>> {
                    override fun onComplete(result: List<CommentInfo>) {
                        callback.invoke(true,result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false,emptyList())
                    }

                })
    }


}
