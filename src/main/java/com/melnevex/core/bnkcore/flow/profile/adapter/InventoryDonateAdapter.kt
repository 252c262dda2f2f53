/*
 * Shows a page of gift items (Skus) with Lottie animations, highlights one selected row and
 * reports clicks together with the index of the pager page the list belongs to. setItemList sets
 * the items and the page index, and setOnClickListener registers the callback. Callers mark the
 * selection by setting adapterPosition and then refreshing. During binding each holder gets its
 * item plus a fixed list of animation file names, and only the selected row plays its animation.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIdTable
import app.ui.binding.LottieEmptyStateBinding

import com.melnevex.core.bnkcore.flow.profile.view_holder.InventoryDonateItemViewHolder
import com.melnevex.core.bnkcore.share_component.models.Skus

class InventoryDonateAdapter :
    RecyclerView.Adapter<InventoryDonateItemViewHolder>() {

    private var giftList: List<Skus>? = null
    /**
     * Page index passed back unchanged in every click callback, so one listener can serve several
     * pages.
     */
    private var pagerPosition = 0
    private var categoryName = ""
    private var isSpecial: Boolean = false
    private var view: View? = null
    /**
     * Index of the row to show as selected; -1 matches no row, so nothing is highlighted.
     */
    var adapterPosition = -1
    var selectPosition = -1
    /**
     * Set during binding to the index of the last selected row drawn.
     */
    var unselectedPosition = -1
    private var mOnClickGiftItemListener: OnItemClickListener<Skus>? = null
    private var listAnimate: List<String> = emptyList()

    interface OnItemClickListener<T> {
        fun onClicked(t: T, position: Int, pagerPosition: Int)
    }

    override fun onBindViewHolder(holder: InventoryDonateItemViewHolder, position: Int) {

        // Stops any animation left over from the row this reused holder showed before, so only the
        // selected row ends up playing.
        val binding = LottieEmptyStateBinding.bind(holder.itemView)
        view = holder.itemView
        binding.animation.cancelAnimation()
        listAnimate = listOf(
            "music-gift-1.json", "music-gift-2.json", "music-gift-3.json",
            "campaign-gift-2.json", "campaign-gift-3.json", "campaign-gift-4.json",
            "campaign-gift-5.json", "campaign-gift-6.json", "campaign-gift-7.json",
            "campaign-gift-8.json", "campaign-gift-9.json", "campaign-gift-10.json",
            "ttt-gift.json", "premium-gift-1.json", "premium-gift-2.json",
            "christmas-2019-gift.json", "valentine-2020-gift.json", "valentine-2021-gift.json",
            "valentine-2022-gift.json", "tokenx-bronze-gift.json", "tokenx-silver-gift.json",
            "tokenx-gold-gift.json", "tokenx-newcoming-gift.json", "milkday-2022-gift.json",
            "halloween-2021-gift.json", "halloween-2022-gift.json", "scout-2022-gift.json",
            "science-2022-gift.json", "songkran-2020-gift.json", "songkran-2021-gift.json",
            "chinese-newyear-2022-gift.json", "backpack-gift-01.json", "newyear-2021-gift.json",
            "christmas-2021-gift.json", "newyear-2022-gift.json", "newyear-2023-gift.json",
            "newyear-2024-gift.json", "christmas-2022-gift.json"
        )
        // giftList is non-null here because getItemCount returns 0 while it is null, so no bind
        // happens.
        holder.setInfo(giftList!![position], listAnimate)
        // Only the row at adapterPosition gets the selected background and plays its animation.
        // Every other row is set back to unselected, because holders are reused.
        if (position == adapterPosition) {
            binding.content.setBackgroundResource(ResourceIdTable.bgItemSelected)
            binding.animation.playAnimation()
            unselectedPosition = position
        } else {
            binding.content.setBackgroundResource(ResourceIdTable.bgItemUnselected)
        }
        // The click captures the position from this bind and needs setOnClickListener to have been
        // called first.
        binding.root.setOnClickListener {
            if (giftList != null) {
                mOnClickGiftItemListener!!.onClicked(giftList!![position], position, pagerPosition)
            }
        }
    }

    override fun getItemCount(): Int = if (giftList != null) giftList!!.size else 0

    /**
     * A null or empty list leaves zero rows.
     */
    fun setItemList(listNormalGift: List<Skus>?, pagerPosition: Int) {
        this.giftList = listNormalGift
        this.pagerPosition = pagerPosition
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnItemClickListener<Skus>) {
        this.mOnClickGiftItemListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryDonateItemViewHolder {
        val binding =
            LottieEmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InventoryDonateItemViewHolder(binding)
    }
}
