/*
 * Shows discover widget items in a list and, when one is tapped, opens either a waiting-for-live
 * screen or a playback screen. The isLiveStreaming flag is fixed when the adapter is built, so
 * every row in one adapter takes the same branch. onCreateViewHolder inflates each row, and
 * onBindViewHolder fills the row and attaches the click handler. In the live branch,
 * loadWaitingForLive fetches a schedule first and then starts the screen from its callback.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionLiveListItem
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.getActivity
import com.melnevex.core.bnkcore.utils.getLastSection
import app.ui.binding.ItemDiscoverWidgetBinding
import io.reactivex.disposables.Disposable

class WidgetItemDiscoverAdapter(var widgetLiveInfo: List<DiscoverSectionLiveListItem> = emptyList(),
                                val isLiveStreaming: Boolean)
    : RecyclerView.Adapter<WidgetItemDiscoverViewHolder>() {

    override fun getItemCount(): Int {
        return widgetLiveInfo.size
    }

    override fun onBindViewHolder(holder: WidgetItemDiscoverViewHolder, position: Int) {
        holder.setInfo(widgetLiveInfo[position])
        holder.itemView.setOnClickListener {
            it?.getActivity()?.let { activity ->
                if (isLiveStreaming) {
                    loadWaitingForLive(widgetLiveInfo[position].linkUrl?.replace("bnk48.app://member-live/", "") ?: "") { isLive, scheduleInfo ->
                        val mBundle = Bundle()
                        mBundle.putParcelable(WaitingForLiveActivity.KEY_SCHEDULE_INFO, scheduleInfo)
                        mBundle.putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, isLive)
                        val intent = Intent(activity, WaitingForLiveActivity::class.java)
                        intent.putExtras(mBundle)
                        activity.startActivity(intent)
                    }
                } else {
                    // Every mapped element is built from the tapped item's link, not from obj. The
                    // id is getLastSection's result parsed with toLong, which throws if that text
                    // is not numeric. A null link gives 0.
                    val list = widgetLiveInfo.map { obj: DiscoverSectionLiveListItem? ->
                        LiveVideoData(id = widgetLiveInfo[position].linkUrl?.getLastSection()?.toLong() ?: 0L)
                    }
                    // Taking element 0 cannot fail, because the list has one entry per item and a
                    // bound row means at least one item exists.
                    val playbackInfo = ArrayList(list)[0]
                    val mBundle = Bundle()
                    // These extras ask for an auto-started video that is not mini and not in
                    // stand-alone mode.
                    mBundle.putParcelable("key_playback_info", playbackInfo)
                    mBundle.putBoolean("key_is_mini_video", false)
                    mBundle.putBoolean("key_is_stand_alone_mode", false)
                    mBundle.putBoolean("key_is_auto_start", true)
                    val intent = Intent(activity, PlaybackActivity::class.java)
                    intent.putExtras(mBundle)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): WidgetItemDiscoverViewHolder {
        val binding = ItemDiscoverWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WidgetItemDiscoverViewHolder(binding)
    }

    /**
     * The listener turns the request result into callback(true, schedule) on success and
     * callback(false, null) on error. The returned Disposable is handed back to the caller.
     */
    private fun loadWaitingForLive(scheduleId: String, callback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable {
        return ClientService.getInstance()
                .realPublicApi
                .getWaitingForLiveSchedule(
                        scheduleId, object : IRequestListener<ScheduleModelInfo> {
                    override fun onComplete(result: ScheduleModelInfo) {
                        callback.invoke(true, result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false, null)
                    }
                }
                )
    }
}
