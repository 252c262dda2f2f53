/*
 * Binds one variant shown as a text title, choosing its background and text color from stock and
 * selection. The selected variant is passed as an adapter position, with null meaning none is
 * selected.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.TitleRowBinding
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo
import com.melnevex.core.bnkcore.utils.extensions.requireContext

class ShoppingVariantBottomTextViewHolder(val binding: TitleRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ProductVariantsInfo?, mCurrentVariantPos: Int?) {
        binding.textTitle.text = info?.variantTitle
        // A realQuantity of exactly 0 gives the out-of-stock background and text color. A null
        // info or quantity is treated as in stock.
        if (info?.realQuantity == 0) {
            binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantOutOfStock)
            binding.textTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.outOfStockTextColor))
        } else {
            // The normal text color is set again because a recycled holder may still carry the
            // out-of-stock color.
            binding.textTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.variantTextColor))
            if (mCurrentVariantPos != null) {
                if (mCurrentVariantPos == adapterPosition)
                    binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantSelected)
                else binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)
            } else {
                binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)
            }

        }
    }
}
