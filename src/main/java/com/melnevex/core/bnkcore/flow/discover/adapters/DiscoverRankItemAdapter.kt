/*
 * Shows at most the top five entries of a members ranking list in a RecyclerView. Every row gets
 * the point icon passed in. The first row also shows the title and a divider, and rows one to
 * three show medal icons. Later rows show their rank as a number, and
 * DiscoverRankItemViewHolder.setInfo fills the rest.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ItemDiscoverRankBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverRankItemViewHolder
import com.melnevex.core.bnkcore.models.MembersStatsInfo

class DiscoverRankItemAdapter(
    var context: Context?,
    val pointRes: Int,
    private var itemList: List<MembersStatsInfo>?,
    private var title: String
) : RecyclerView.Adapter<DiscoverRankItemViewHolder>() {

    override fun onBindViewHolder(holder: DiscoverRankItemViewHolder, position: Int) {
        // Rows are recycled, so the title and divider are hidden or shown on every bind rather
        // than left over from an earlier row.
        if (position != 0) {
            holder.binding.textFive.visibility = View.GONE
            holder.binding.divider.visibility = View.GONE
        } else {
            holder.binding.textFive.visibility = View.VISIBLE
            holder.binding.divider.visibility = View.VISIBLE
            holder.binding.textFive.text = title
        }

        holder.binding.iconOne.setImageResource(pointRes)

        // These reset the row to the icon state before the when, since a recycled row may still
        // carry the number state set by setRankInfo.
        holder.binding.iconThree.visibility = View.VISIBLE
        holder.binding.textFour.visibility = View.GONE
        when (position) {
            0 -> {
                holder.binding.iconThree.setImageDrawable(ContextCompat.getDrawable(context!!, ResourceIdTable.rankFirstIcon))
            }
            1 -> {
                holder.binding.iconThree.setImageDrawable(ContextCompat.getDrawable(context!!, ResourceIdTable.rankSecondIcon))
            }
            2 -> {
                holder.binding.iconThree.setImageDrawable(ContextCompat.getDrawable(context!!, ResourceIdTable.rankThirdIcon))
            }
            else -> setRankInfo(holder.binding, position + 1)
        }

        holder.setInfo(itemList!![position], title)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverRankItemViewHolder {
        val binding = ItemDiscoverRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DiscoverRankItemViewHolder(binding)
    }

    /**
     * Caps the count at five: eight members give 5, three give 3, and a null list gives 0. The cap
     * also keeps position within itemList in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return if ((itemList?.size ?: 0) > 5) {
            5
        } else {
            itemList?.size ?: 0
        }
    }

    private fun setRankInfo(binding: ItemDiscoverRankBinding, rank: Int) {
        binding.iconThree.visibility = View.GONE
        binding.textFour.visibility = View.VISIBLE
        binding.textFour.text = rank.toString()
    }
}
