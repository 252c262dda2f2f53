/*
 * Shows purchasable gift items in a grid page and highlights one of them. Bound rows get a Lottie
 * animation, and the row at adapterPosition gets the selected background and plays its animation.
 * A tap passes the item, its index and the page index, set by setItemList, to the registered
 * listener. The caller changes adapterPosition and must trigger a rebind before the highlight
 * moves, because the highlight is applied only while binding.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.profile.view_holder.NormalDonateItemViewHolder
import com.melnevex.core.bnkcore.share_component.models.Skus
import app.ui.binding.LottieEmptyStateBinding
import app.res.ResourceIdTable

class NormalDonateAdapter : RecyclerView.Adapter<NormalDonateItemViewHolder>() {
    /**
     * The list is null until setItemList is called; until then getItemCount reports 0 rows.
     */
    private var giftList: List<Skus>? = null
    private var isSpecial: Boolean = false
    private var mOnClickGiftItemListener: OnItemClickListener<Skus>? = null
    private var pagerPosition: Int = 0
    private var view: View? = null
    private var categoryName = ""
    /**
     * adapterPosition is the index to highlight; -1 matches no row, so nothing is highlighted.
     */
    var adapterPosition = -1
    var selectPosition = -1
    var unselectedPosition = -1
    private var listAnimate: List<String> = emptyList()

    override fun getItemCount(): Int {
        return if (giftList != null) giftList!!.size else 0
    }

    override fun onBindViewHolder(holder: NormalDonateItemViewHolder, position: Int) {
        view = holder.itemView
        val viewHolder = LottieEmptyStateBinding.bind(holder.itemView)
        // A recycled row may still be playing from its previous item, so its animation is stopped
        // before rebinding.
        viewHolder.animation.cancelAnimation()
        listAnimate = listOf(
            "gift-1.json", "gift-2.json",
            "gift-3.json", "gift-4.json",
            "gift-5.json", "gift-6.json",
            "gift-7.json", "gift-8.json",
            "gift-9.json", "gift-10.json",
            "gift-11.json", "gift-12.json",
            "gift-13.json",
            )
        // The 13 animation file names go to the holder together with the item.
        holder.setInfo(giftList!![position], listAnimate)

        // Highlight and animate the selected gift
        if (position == adapterPosition) {
            viewHolder.content.setBackgroundResource(ResourceIdTable.bgGiftSelected)
            viewHolder.animation.playAnimation()
            unselectedPosition = position
        } else {
            viewHolder.content.setBackgroundResource(ResourceIdTable.bgGiftUnselected)
        }
        viewHolder.root.setOnClickListener {
            giftList?.let {
                // This reads the list current at tap time with the position captured at bind.
                // setOnClickListener must have been called first, or the !! throws.
                mOnClickGiftItemListener!!.onClicked(it[position], position, pagerPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalDonateItemViewHolder {
        return NormalDonateItemViewHolder(LottieEmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Passing null clears the grid. The page index is stored for later click callbacks.
     */
    fun setItemList(listNormalGift: List<Skus>?, pagerPosition: Int) {
        this.giftList = listNormalGift
        this.pagerPosition = pagerPosition
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnItemClickListener<Skus>) {
        this.mOnClickGiftItemListener = onClickListener
    }

    /**
     * T is contravariant, so a listener for a supertype of Skus can be registered.
     */
    interface OnItemClickListener<in T> {
        fun onClicked(item: T, position: Int, pagerPosition: Int)
    }

}
