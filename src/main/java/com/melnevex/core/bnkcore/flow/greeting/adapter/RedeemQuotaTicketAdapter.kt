/*
 * Lists GreetingAvailableRedeemTypeInfo options as single-choice rows built from
 * ImageTextItemBinding. The adapter tracks one selected position and passes it to each holder at
 * bind time so the holder can style itself. A click on another row re-binds the previous selection
 * and reports the clicked item to the optional listener.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import com.melnevex.core.bnkcore.flow.greeting.viewholder.RedeemQuotaTicketViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.greeting.GreetingAvailableRedeemTypeInfo

class RedeemQuotaTicketAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RedeemQuotaTicketViewHolder>() {
    private var infoList: List<GreetingAvailableRedeemTypeInfo>? = listOf()
    /**
     * Starts at -1, so no row is selected until the first click.
     */
    private var selectedPosition: Int? = -1
    private var onItemClickListener: OnItemClickListener<GreetingAvailableRedeemTypeInfo>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<GreetingAvailableRedeemTypeInfo>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return infoList!!.size
    }

    /**
     * Accepts null as well as a list, and always redraws every row.
     */
    fun setItem(availableRedeemType: List<GreetingAvailableRedeemTypeInfo>?) {
        infoList = availableRedeemType
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemQuotaTicketViewHolder {
        val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RedeemQuotaTicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RedeemQuotaTicketViewHolder, position: Int) {
        holder.setInfo(infoList!![position], selectedPosition)

        holder.itemView.setOnClickListener {
            holder.setTopicSelected()

            // Clicking the row that is already selected only calls setTopicSelected and does not
            // notify the listener again; any other row re-binds the old selection so it redraws as
            // unselected.
            if (selectedPosition == null || selectedPosition != position) {
                notifyItemChanged(selectedPosition!!)
                // Stores the holder's current adapter position, not the position captured when the
                // row was bound.
                selectedPosition = holder.adapterPosition
                onItemClickListener?.onClicked(infoList!![position], position)
            }
        }
    }
}
