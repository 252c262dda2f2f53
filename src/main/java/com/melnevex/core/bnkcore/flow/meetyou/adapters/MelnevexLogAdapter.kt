/*
 * Shows a list of SignalR log entries, one stats row each, and each row is filled by the view
 * holder's setInfo.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatsBinding
import com.melnevex.core.bnkcore.flow.meetyou.viewholder.MelnevexLogViewHolder
import com.melnevex.core.bnkcore.models.signalr.SignalRLogInfo

class MelnevexLogAdapter : RecyclerView.Adapter<MelnevexLogViewHolder>() {

    private var signalRList: List<SignalRLogInfo> = emptyList()

    override fun getItemCount(): Int {
        return signalRList.size
    }

    fun setItemList(list: List<SignalRLogInfo>) {
        // Keeps the passed list itself rather than a copy, and redraws every row because no
        // per-item change is computed.
        this.signalRList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MelnevexLogViewHolder, position: Int) {
        val info = signalRList[position]
        holder.setInfo(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MelnevexLogViewHolder {
        // Rows are inflated unattached to the parent, because RecyclerView attaches them itself.
        val binding = StatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MelnevexLogViewHolder(binding)
    }
}
