/*
 * Lists upcoming live entries and, on a tap outside an emulator, opens
 * ScheduleTheaterAndStudioLiveActivity for the tapped entry. The static isScheduleStudio flag is
 * set to true before the launch. The entry is handed over as a ScheduleEvent parcel made by
 * converting the UpComingLiveInfo through JSON.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemWidgetScheduleDiscoverBinding
import com.google.gson.Gson
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetScheduleItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterAndStudioLiveActivity
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.models.UpComingLiveInfo
import com.melnevex.core.bnkcore.utils.getActivity

class WidgetScheduleItemDiscoverAdapter constructor(var widgetUpComingInfo: List<UpComingLiveInfo> = emptyList()) : RecyclerView.Adapter<WidgetScheduleItemDiscoverViewHolder>() {
    override fun getItemCount(): Int {
        return widgetUpComingInfo.size
    }

    override fun onBindViewHolder(holder: WidgetScheduleItemDiscoverViewHolder, position: Int) {
        holder.setInfo(widgetUpComingInfo[position])
        holder.itemView.setOnClickListener {
            // A holder no longer tied to a position reports NO_POSITION, which would be an invalid
            // index into widgetUpComingInfo below.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // When UserManager reports an emulator, the tap does nothing.
            if (!UserManager.getInstance().isEmulator) {
                ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = true
                holder.itemView.getActivity()?.let {
                    activity ->
                    val bundle = Bundle()
                    // Gson writes the entry to JSON and reads it back as ScheduleEvent, so fields
                    // carry over by matching name; ScheduleEvent fields with no matching name are
                    // not filled from the entry.
                    bundle.putParcelable(ScheduleTheaterAndStudioLiveActivity.INFO, Gson().fromJson(Gson().toJson(widgetUpComingInfo[holder.adapterPosition]), ScheduleEvent::class.java))
                    val intent = Intent(activity, ScheduleTheaterAndStudioLiveActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetScheduleItemDiscoverViewHolder {
        return WidgetScheduleItemDiscoverViewHolder(ItemWidgetScheduleDiscoverBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
