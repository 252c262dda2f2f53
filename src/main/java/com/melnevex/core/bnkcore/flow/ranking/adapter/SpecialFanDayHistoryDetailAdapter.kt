/*
 * Shows one finished special fan day ranking as a list: row 0 is a winner header filled from the
 * whole ranking result, and each later row is a card for the ranking entry at the same index.
 * getItemViewType picks the row kind from the position alone, onCreateViewHolder inflates the
 * matching binding and holder for that kind, and onBindViewHolder casts the holder back and fills
 * it. Cards at positions 1 and 2 show place icons and the rest show a rank number, while the
 * follow and action buttons are hidden on every bind in this history view.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayHistoryDetailItemViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayHistoryDetailWinnerItemViewHolder
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.facebook.drawee.generic.RoundingParams
import app.res.ResourceIdTable
import app.ui.binding.CardDetailBinding
import app.ui.binding.ItemSpecialFanDayWinnerBinding

class SpecialFanDayHistoryDetailAdapter(val result: SpecialFansDayRankingList) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var TYPE_HEADER = 0
        private set
    val TYPE_ITEM: Int = 1

    private fun setBorderImage(holder: RecyclerView.ViewHolder, borderColor: Int, radius: Float, border: Float, view: SimpleDraweeView) {
        val color = ContextCompat.getColor(holder.itemView.context, borderColor)
        val builder = RoundingParams.fromCornersRadius(radius)
        builder.setBorder(color, border)
        builder.setRoundAsCircle(true)
        view.hierarchy.setRoundingParams(builder)
    }

    /**
     * The row count is the ranking list size, so the header takes the slot of entry 0 and that
     * entry is never bound as a card. A null ranking makes the !! throw, so the result must carry
     * a list before the adapter is attached.
     */
    override fun getItemCount(): Int = result.ranking?.size!!

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var binding: ItemSpecialFanDayWinnerBinding? = null
        var bindingCardItem: CardDetailBinding? = null
        if (holder.itemViewType == TYPE_HEADER) {
            // bind wraps the views already inflated in onCreateViewHolder. The cast on the next
            // line holds because onCreateViewHolder pairs TYPE_HEADER with the winner holder.
            binding = ItemSpecialFanDayWinnerBinding.bind(holder.itemView)
            (holder as SpecialFanDayHistoryDetailWinnerItemViewHolder).setInfoForHistoryDetail(result)
            holder.itemView?.let {
                binding.followButton?.visibility = View.GONE
            }
        } else if (holder.itemViewType == TYPE_ITEM) {
            // Item rows bind ranking[position], so position 4 shows ranking[4]. Position 0 never
            // reaches this branch because it is always the header.
            bindingCardItem = CardDetailBinding.bind(holder.itemView)
            (holder as SpecialFanDayHistoryDetailItemViewHolder).setInfoForHistoryDetail(result.ranking!![position])
            holder.itemView?.let {
                bindingCardItem.actionButton?.visibility = View.GONE
            }

            // Every branch sets both arrowImage and captionText visibility because RecyclerView
            // reuses holders. Without this, a holder first bound at position 1 would keep its
            // arrow when rebound at position 5.
            when (position) {
                1 -> {
                    holder.itemView?.let {
                        bindingCardItem.arrowImage?.visibility = View.VISIBLE
                        bindingCardItem.captionText?.visibility = View.GONE
                        bindingCardItem.arrowImage?.setImageResource(ResourceIdTable.secondPlaceIcon)
                        bindingCardItem.bottomLayout?.visibility = View.GONE
                    }
                }
                2 -> {
                    holder.itemView?.let {
                        bindingCardItem.arrowImage?.visibility = View.VISIBLE
                        bindingCardItem.captionText?.visibility = View.GONE
                        bindingCardItem.arrowImage?.setImageResource(ResourceIdTable.thirdPlaceIcon)
                        bindingCardItem.bottomLayout?.visibility = View.GONE
                    }
                }
                else -> {
                    holder.itemView?.let {
                        bindingCardItem.arrowImage?.visibility = View.GONE
                        bindingCardItem.captionText?.visibility = View.VISIBLE
                        // Shows a one-based rank, so position 3 gives "4".
                        bindingCardItem.captionText?.text = (position + 1).toString()
                        bindingCardItem.bottomLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * getItemViewType yields only TYPE_HEADER or TYPE_ITEM. Any other value falls back to the same
     * card layout as TYPE_ITEM.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemSpecialFanDayWinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialFanDayHistoryDetailWinnerItemViewHolder(binding)
            }
            TYPE_ITEM -> {
                val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialFanDayHistoryDetailItemViewHolder(binding)
            }
            else -> {
                val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialFanDayHistoryDetailItemViewHolder(binding)
            }
        }
    }

}
