/*
 * Lists SignalRLogInfo entries in a plain RecyclerView adapter. Each row is inflated from
 * StatsBinding and filled by SignalRLogViewHolder.setInfo. The whole list is swapped through
 * setItemList.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatsBinding
import com.melnevex.core.bnkcore.flow.meetyou.viewholder.SignalRLogViewHolder
import com.melnevex.core.bnkcore.models.signalr.SignalRLogInfo

class SignalRLogAdapter :
    RecyclerView.Adapter<SignalRLogViewHolder>() {

    private var signalRList: List<SignalRLogInfo> = emptyList()

    override fun getItemCount(): Int {
        return signalRList.size
    }

    override fun onBindViewHolder(
        holder: SignalRLogViewHolder,
        position: Int
    ) {
        holder.setInfo(signalRList[position])
    }

    /**
     * Keeps the given list as it is and redraws every row with no diffing. Changes made to that
     * list later only show after the next notify.
     */
    fun setItemList(list: List<SignalRLogInfo>) {
        this.signalRList = list
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SignalRLogViewHolder {
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        val binding = StatsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SignalRLogViewHolder(binding)
    }
}
