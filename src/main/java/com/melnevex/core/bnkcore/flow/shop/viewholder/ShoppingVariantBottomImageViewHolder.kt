/*
 * Binds one variant thumbnail: loads its image and chooses an out-of-stock, selected or normal
 * background. The selected variant is passed as an adapter position, and null means none is
 * selected.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.DraweeImageItemBinding
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.requireContext

class ShoppingVariantBottomImageViewHolder(val binding: DraweeImageItemBinding) : RecyclerView.ViewHolder(binding.root) {


    fun setInfo(info: ProductVariantsInfo?, mCurrentVariantPos: Int?) {
        binding.photo.setResizeImageURI(info?.thumbnailImageUrl)
        // Only a realQuantity of exactly 0 counts as out of stock, which also hides the badge. A
        // null info or quantity takes the in-stock branch.
        if (info?.realQuantity == 0) {
            binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantOutOfStock)
            binding.badge.visibility = View.GONE
        } else {
            binding.badge.visibility = View.VISIBLE
            if (mCurrentVariantPos != null) {
                // For example, with mCurrentVariantPos 2, only the holder at adapter position 2
                // gets the selected background.
                if (mCurrentVariantPos == adapterPosition)
                    binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantSelected)
                else binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)
            } else {
                binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)
            }

        }
    }
}
