/*
 * Binds one checkout product row from a ShopProductDetailInfo: a thumbnail, a price, a title, an
 * "X" quantity, a variant label and two badge icons. setInfo stores the item in mInfo, and every
 * later step reads it from there. Each view is written on every call, so a reused holder shows
 * only the newest item.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingOrderProductBinding
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2

class ShoppingCheckOutViewHolder(val binding: ItemShoppingOrderProductBinding) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Holds the item last passed to setInfo, and only setInfo reads it.
     */
    private var mInfo: ShopProductDetailInfo? = null

    fun setInfo(infos: ShopProductDetailInfo) {
        mInfo = infos
        mInfo?.let {
            // The variant thumbnail is used only when hasVariations is true and that URL is
            // non-empty. For example, a variant with a blank thumbnail falls back to the product
            // thumbnail.
            val url = if (it.hasVariations == true && !mInfo?.currentVariant?.thumbnailImageUrl.isNullOrEmpty()) {
                mInfo?.currentVariant?.thumbnailImageUrl
            } else {
                mInfo?.thumbnailImageUrl
            }

            binding.coverImage?.setResizeSmallImageURI(url)
            // The price depends on hasVariations alone, not on the URL test. Variant products show
            // currentVariant.price and others show maxPrice. A null price prints as the text null
            // inside the template.
            binding.dateText?.text = if (mInfo?.hasVariations == true) {
                "${mInfo?.currentVariant?.price?.toShopNumberFormatV2()} THB"
            } else {
                "${mInfo?.maxPrice?.toShopNumberFormatV2()} THB"
            }
            binding.subtitleText?.text = mInfo!!.title
            binding.titleText?.text = "X${mInfo!!.cartQuantity}"

        }

        // Visibility is set in both branches, here and below, so a recycled holder never keeps a
        // label or badge from an earlier item.
        if (mInfo?.hasVariations == true) {
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = mInfo?.currentVariant?.variantTitle
        } else {
            binding.countText.visibility = View.GONE
        }

        if (mInfo?.preOrder == true) {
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
