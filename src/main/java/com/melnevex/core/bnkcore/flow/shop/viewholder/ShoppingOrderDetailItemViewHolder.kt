/*
 * Binds one line of a placed order from an OrderItemInfo: its thumbnail, title, price with THB,
 * quantity prefixed by X, optional variant title, and pre-order and limited icons. setInfo stores
 * the item in mInfo first, and each later step reads it from there. Every visibility is set in
 * both branches, so recycled holders keep no leftover state.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingOrderProductBinding
import com.melnevex.core.bnkcore.models.shop.OrderItemInfo
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2

class ShoppingOrderDetailItemViewHolder(val binding: ItemShoppingOrderProductBinding) : RecyclerView.ViewHolder(binding.rootView) {

    private var mInfo: OrderItemInfo? = null

    fun setInfo(infos: OrderItemInfo) {
        mInfo = infos
        mInfo?.let {
            binding.coverImage?.setResizeSmallImageURI(it.thumbnailImageUrl)
            binding.subtitleText?.text = mInfo!!.title
            // The order item's own price is formatted with toShopNumberFormatV2. The quantity line
            // turns, for example, quantity 3 into "X3".
            binding.dateText?.text = "${mInfo!!.price?.toShopNumberFormatV2()} THB"
            binding.titleText?.text = "X${mInfo!!.quantity}"
        }

        // variantTitle is shown only when hasVaraint is true. Otherwise countText is gone,
        // including when the flag is null.
        if (mInfo?.hasVaraint == true) {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = mInfo?.variantTitle
        } else {
            binding.countText.visibility = View.GONE
        }

        if (mInfo?.isPreOrder == true) {
            binding.iconTwo.visibility = View.VISIBLE
        } else {
            binding.iconTwo.visibility = View.GONE
        }

        if (mInfo?.isLimited == true) {
            binding.iconOne.visibility = View.VISIBLE
        } else {
            binding.iconOne.visibility = View.GONE
        }

    }
}
