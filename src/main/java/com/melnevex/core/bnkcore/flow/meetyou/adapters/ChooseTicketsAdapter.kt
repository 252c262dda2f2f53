/*
 * Lists tickets as cards in a RecyclerView and diffs updates through DiffUtil. Each row shows the
 * ticket's image, name and quantity text. Tapping a row passes its ticket to the block given to
 * setOnTicketSelected. clear submits a null list, which empties the adapter.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CardPairBinding

import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.utils.graphic.loadImage

class ChooseTicketsAdapter : ListAdapter<TicketInfo, ChooseTicketsAdapter.ViewHolder>(TicketDiffCallback()) {

    class TicketDiffCallback : DiffUtil.ItemCallback<TicketInfo>() {
        /**
         * A row is identified by SKU, event date and event period together. For example, the same
         * SKU on two dates gives two separate items.
         */
        override fun areItemsTheSame(oldItem: TicketInfo, newItem: TicketInfo): Boolean = oldItem.ticketSkuId == newItem.ticketSkuId
                && oldItem.eventDate == newItem.eventDate
                && oldItem.eventPeriod == newItem.eventPeriod

        override fun areContentsTheSame(oldItem: TicketInfo, newItem: TicketInfo): Boolean {
            return oldItem == newItem
        }
    }

    fun setOnTicketSelected(block: (TicketInfo) -> Unit) {
        this.onItemClick = block;
    }

    fun clear() {
        submitList(null);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick);
    }

    /**
     * Read at bind time, so a block set later reaches only rows bound after that.
     */
    private var onItemClick: ((TicketInfo) -> Unit)? = null;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder.create(parent);

    class ViewHolder(val binding: CardPairBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: TicketInfo?, onItemClick: ((TicketInfo) -> Unit)? = null) {
            binding.avatarView?.loadImage(data?.imageUrl, ImageView.ScaleType.CENTER_CROP, true);
            // Null data blanks both texts, so a recycled card keeps no text from its previous
            // ticket.
            binding.subtitleView?.text = data?.name ?: "";
            binding.titleView.text = data?.ticketQuantity() ?: "";

            binding.innerLayout.setOnClickListener {
                // Null data or a missing block still attaches a listener, but a tap then does
                // nothing.
                if (data != null && onItemClick != null) {
                    onItemClick.invoke(data);
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {

                val inflater = LayoutInflater.from(parent.context);
                val binding: CardPairBinding = CardPairBinding.inflate(inflater, parent, false)

                return ViewHolder(binding);
            }
        }
    };
}
