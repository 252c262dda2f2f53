/*
 * Shows one row per day label, with a click on a row posting an event to open that day's daily
 * screen. A row is clickable only if its position is at or before the first "Today" entry. For
 * example, with [Mon, Tue, Today, Thu] the index is 2, so positions 0 to 2 are clickable. With no
 * "Today" entry, indexOf returns -1 and no row is clickable.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OpenSpecialFansDayDailyActivity
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetItemDiscoverSpecialFansDayTaggingViewHolder
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import app.ui.binding.WidgetItemDiscoverSpecialFansDayTaggingBinding
import org.greenrobot.eventbus.EventBus

class WidgetItemDiscoverSpecialFansDayTaggingAdapter(val specialFansDayRankingList: ArrayList<String>,
                                                     val dailyFormat: ArrayList<String>)
    : RecyclerView.Adapter<WidgetItemDiscoverSpecialFansDayTaggingViewHolder>() {
    private var mUserId: Long = 0

    init {
        mUserId = UserManager.getInstance().profile?.id ?: 0
    }

    override fun getItemCount(): Int = specialFansDayRankingList.size

    override fun onBindViewHolder(viewHolder: WidgetItemDiscoverSpecialFansDayTaggingViewHolder, position: Int) {
        if (position == 6)
            // Only the row at position 6 hides its divider. Every other position shows it.
            viewHolder.binding.divider.visibility = View.GONE
        else
            viewHolder.binding.divider.visibility = View.VISIBLE

        viewHolder.setInfo(specialFansDayRankingList, position)
        // Only days up to and including today can be opened.
        if (specialFansDayRankingList.indexOf("Today") >= position) {
            viewHolder.binding.footerLayout.setOnClickListener { view ->
                val bounceAnimationController = BounceAnimationController()
                // Posting is passed to playAnimation as its callback. dailyFormat must have an
                // entry at every clickable position, or the lookup throws.
                bounceAnimationController.playAnimation(view!!, 0.7f, 0, 250) {
                    EventBus.getDefault().post(OpenSpecialFansDayDailyActivity(dailyFormat[position]))
                }
            }
        } else {
            // Recycled holders keep their old listeners, so a holder reused for a later day must
            // have its listener cleared here.
            viewHolder.binding.footerLayout.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WidgetItemDiscoverSpecialFansDayTaggingViewHolder {
        val binding = WidgetItemDiscoverSpecialFansDayTaggingBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return WidgetItemDiscoverSpecialFansDayTaggingViewHolder(binding)
    }
}
