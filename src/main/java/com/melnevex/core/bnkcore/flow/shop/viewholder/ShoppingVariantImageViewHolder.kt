/*
 * Binds one variant image tile with an out-of-stock badge and a selected or normal background. The
 * image URL is kept in the view's tag, so a rebind with the same URL does not load it again.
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

class ShoppingVariantImageViewHolder(val binding: DraweeImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ProductVariantsInfo?, mCurrentVariantPos: Int?) {
        val thumbnailImageUrl = info?.thumbnailImageUrl
        // A zero fade duration makes a newly set image appear at once instead of fading in.
        binding.photo.hierarchy.setFadeDuration(0)
        if (!thumbnailImageUrl.isNullOrEmpty()) {
            if (binding.photo.tag != thumbnailImageUrl) {
                binding.photo.tag = thumbnailImageUrl
                binding.photo.setResizeImageURI(thumbnailImageUrl)
            }
            binding.photo.visibility = View.VISIBLE
        } else {
            // Clearing the tag makes the next non-empty URL always load, even one this view showed
            // before.
            binding.photo.tag = null
            binding.photo.visibility = View.GONE
        }
        // Out of stock means a realQuantity of exactly 0, which shows the badge. A null info or
        // quantity counts as in stock and hides the badge.
        if (info?.realQuantity == 0) {
            binding.root.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantOutOfStock)
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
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
