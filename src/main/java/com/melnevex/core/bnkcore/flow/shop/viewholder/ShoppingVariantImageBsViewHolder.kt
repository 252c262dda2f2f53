/*
 * Binds one variant card with an image, a title and a price line, styled by stock and selection.
 * The image loads only when its URL changes, which is tracked in the view's tag. An out-of-stock
 * variant replaces the price with an out-of-stock label, greys the texts and dims the image.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ImageCardBinding
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.requireContext

class ShoppingVariantImageBsViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: ProductVariantsInfo?, mCurrentVariantPos: Int?) {
        binding.subtitleText?.text = "${info?.price?.toShopNumberFormat()} THB"
        if (!info?.thumbnailImageUrl.isNullOrEmpty()) {
            // The tag holds the URL last loaded into this view, so rebinding the same variant
            // skips a reload.
            if (binding.imageView.tag != info?.thumbnailImageUrl) {
                binding.imageView.tag = info?.thumbnailImageUrl

                binding.imageView.setResizeImageURI(info?.thumbnailImageUrl)
            }
            binding.imageView.visibility = View.VISIBLE
        } else {
            // A null or empty URL hides the image view instead of loading nothing.
            binding.imageView.visibility = View.GONE
        }
        binding.titleText?.text = info?.variantTitle
        // Only a realQuantity of exactly 0 takes this branch; a null info or quantity is treated
        // as in stock.
        if (info?.realQuantity == 0) {
            binding.rootView.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantOutOfStock)
            binding.subtitleText?.text = "Out of stock"
            binding.subtitleText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.soldOutTextColor))
            binding.imageView.alpha = 0.5f
            binding.titleText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.soldOutTextColor))
        } else {
            // Price, colors and full opacity are all set back here, because the holder may last
            // have shown an out-of-stock variant.
            binding.subtitleText?.text = "${info?.price?.toShopNumberFormat()} THB"
            binding.subtitleText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.variantTextColor))
            binding.imageView.alpha = 1f
            binding.titleText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.variantTextColor))
            if (mCurrentVariantPos != null) {
                if (mCurrentVariantPos == adapterPosition)
                    binding.rootView.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantSelected)
                else binding.rootView.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)
            } else {
                binding.rootView.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bgVariantNormal)
            }
        }
    }
}
