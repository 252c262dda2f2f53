/*
 * Shows the exchangeable tickets in a RecyclerView. setItemList replaces the whole list and
 * redraws every row, and ChangeTicketViewHolder fills each row. Tapping a row posts a
 * ChangeableTicketClickEvent on the default EventBus for whichever subscriber handles the change.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemChangeTicketBinding
import com.melnevex.core.bnkcore.event.ChangeableTicketClickEvent
import com.melnevex.core.bnkcore.flow.ticket.view_holders.ChangeTicketViewHolder
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import org.greenrobot.eventbus.EventBus

class ChangeTicketAdapter : RecyclerView.Adapter<ChangeTicketViewHolder>() {
    /**
     * This is null until setItemList is first called, so until then getItemCount reports zero rows
     * and nothing is bound.
     */
    private var mListTicketAvailable: List<ExchangeTicketAvailableResponseInfo>? = null

    fun setItemList(listMemberStat: List<ExchangeTicketAvailableResponseInfo>) {
        this.mListTicketAvailable = listMemberStat
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mListTicketAvailable?.size ?: 0

    override fun onBindViewHolder(holder: ChangeTicketViewHolder, position: Int) {
        mListTicketAvailable?.get(position)?.also { info ->
            holder.setInfo(info)
        }
        // The click handler reads the list again at tap time, using the position captured when the
        // row was bound, rather than reusing the info passed to the holder.
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(
                mListTicketAvailable?.get(position)?.let { ChangeableTicketClickEvent(it) }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeTicketViewHolder {
        val binding = ItemChangeTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChangeTicketViewHolder(binding)
    }
}
