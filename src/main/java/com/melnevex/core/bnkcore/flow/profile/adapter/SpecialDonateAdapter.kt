/*
 * Lays out Skus gift items in a RecyclerView with LottieEmptyStateBinding rows, highlighting at
 * most one preselected row and reporting taps with both row and pager positions. setItemList
 * supplies the items, the pager page and a default category. Callers set adapterPosition and
 * categoryType on the public fields, and onBindViewHolder compares them with that default category
 * to choose the highlight. Taps go to the listener given by setOnClickListener.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.LottieEmptyStateBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.SpecialDonateItemViewHolder
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.share_component.models.Skus

class SpecialDonateAdapter : RecyclerView.Adapter<SpecialDonateItemViewHolder>() {
    private var userGiftList: List<UserGiftsInfo>? = emptyList()
    private var giftList: List<Skus>? = null
    private var mOnClickGiftItemListener: OnItemClickListener<Skus>? = null
    private var isSpecial = false
    private var categoryName: String = ""
    /**
     * Row index to highlight; -1 matches no row, so nothing is highlighted until a caller sets it.
     */
    var adapterPosition = -1
    var categoryType = ""
    var selectPosition = -1

    private var pagerPosition = 0

    private var defautCat: String? = null
    var unselectedPosition = -1
    private var listAnimate: List<String> = emptyList()

    override fun getItemCount(): Int {
        return if (giftList != null)
            giftList!!.size
        else 0

    }

    fun setItemList(giftList: List<Skus>, pagerPosition: Int, cat: String) {
        this.giftList = giftList
        this.pagerPosition = pagerPosition
        this.defautCat = cat
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnItemClickListener<Skus>) {
        mOnClickGiftItemListener = onClickListener
    }

    override fun onBindViewHolder(holder: SpecialDonateItemViewHolder, position: Int) {
        val binding = LottieEmptyStateBinding.bind(holder.itemView)
        // Stops any animation still running on a recycled view before the row is rebound, so only
        // the highlighted row animates.
        binding.animation.cancelAnimation()
        val skuId = giftList!![position]
        holder.setInfo(skuId)

        // Highlight the preselected item of the default category
        if (position == adapterPosition && categoryType == defautCat) {
            // Example: adapterPosition 2 with categoryType and defautCat both "gold" gives row 2
            // the selected background and plays its animation; every other row, or any other
            // category, takes the unselected background.
            binding.content.setBackgroundResource(ResourceIdTable.selectedBackground)
            binding.animation.playAnimation()
            // Records which row currently carries the highlight so callers can read it back.
            unselectedPosition = position
        } else {
            binding.content.setBackgroundResource(ResourceIdTable.unselectedBackground)

        }


        binding.root.setOnClickListener {
            // Uses the position captured at bind time; a tap before setOnClickListener has been
            // called throws on the !!.
            mOnClickGiftItemListener!!.onClicked(giftList!![position], position, pagerPosition)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SpecialDonateItemViewHolder {
        val binding = LottieEmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SpecialDonateItemViewHolder(binding)
    }

    /**
     * In this adapter t is the tapped Skus, position its row and pagerPosition the value last
     * passed to setItemList.
     */
    interface OnItemClickListener<T> {
        fun onClicked(t: T, position: Int, pagerPosition: Int)
    }


}
