/*
 * Binds one product variant into a RecyclerView row, showing its title and choosing the text
 * colour and row background from its stock count and from whether its row position matches the
 * selected one. The caller passes the selected position on each bind.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo
import com.melnevex.core.bnkcore.utils.extensions.requireContext

import app.res.ColorRes
import app.res.ResourceIdTable

import app.ui.binding.TitleRowBinding

class ShoppingVariantTextViewHolder(val binding: TitleRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ProductVariantsInfo?, mCurrentVariantPos: Int?) {

        binding.textTitle.text = info?.variantTitle

        // A null info yields null here, not 0, so it falls through to in-stock styling. An
        // out-of-stock row never gets the selected background, even when its position matches.
        if (info?.realQuantity == 0) {

            binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantOutOfStock)
            binding.textTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textOutOfStock))

        } else {

            // Every branch sets both the text colour and the background, so a recycled row never
            // keeps a previous variant's styling.
            binding.textTitle.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.textNormal))

            if (mCurrentVariantPos != null) {

                // Example: with mCurrentVariantPos 2, only the in-stock row at adapter position 2
                // gets the selected background.
                if (mCurrentVariantPos == adapterPosition) {
                    binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantSelected)

                } else {
                    binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)

                }

            } else {
                // A null position means nothing is selected, so every in-stock row is drawn
                // normal.
                binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)
            }
        }
    }


}
