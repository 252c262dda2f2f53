/*
 * Feeds a RecyclerView of avatar rows from a list of member profiles. Each holder gets its profile
 * plus the adapter-wide oshiMemberId and oshiDay, so the holder can compare each member against
 * them.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarRowBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetMemberItemDiscoverViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile

class WidgetMemberItemDiscoverAdapter constructor(var widgetMemberInfo: List<MemberProfile>?, var oshiDay: String?, var oshiMemberId: Long) : RecyclerView.Adapter<WidgetMemberItemDiscoverViewHolder>() {
    override fun getItemCount(): Int {
        // widgetMemberInfo must be non-null whenever the list lays out; a null list throws here
        // and in onBindViewHolder.
        return widgetMemberInfo!!.size
    }

    override fun onBindViewHolder(holder: WidgetMemberItemDiscoverViewHolder, position: Int) {
        holder.setInfo(widgetMemberInfo!![position], oshiMemberId, oshiDay);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetMemberItemDiscoverViewHolder {
        return WidgetMemberItemDiscoverViewHolder(AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
