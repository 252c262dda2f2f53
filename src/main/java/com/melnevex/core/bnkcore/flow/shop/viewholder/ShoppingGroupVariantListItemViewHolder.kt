/*
 * Binds one variant row in a product group: its image, its title, a sold-out indicator pair, a
 * single price or a price range, and limited and pre-order badges. Every visibility is set in both
 * branches, so a reused holder carries nothing over.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingProductBinding
import com.melnevex.core.bnkcore.models.shop.variants.ShopVariantInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormat

class ShoppingGroupVariantListItemViewHolder(val binding: ItemShoppingProductBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: ShopVariantInfo?) {
        binding.avatarImage.setResizeImageURI(info?.thumbnailImageUrl)
        binding.nameText.text = info?.title

        // A sold-out variant shows subtitleText and profileView together. A null info or a missing
        // flag hides both.
        if (info?.isSoldout == true) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.profileView.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.profileView.visibility = View.GONE
        }

        // Equal min and max prices give one formatted figure with THB. Otherwise, for example min
        // 100 and max 250 give both formatted values joined by " - ". With a null info both sides
        // are null and equal, so the single-price branch runs.
        if (info?.minPrice == info?.maxPrice) {
            binding.timeText.text = "${info?.maxPrice?.toShopNumberFormat()} THB"
        } else {
            binding.timeText.text =
                "${info?.minPrice?.toShopNumberFormat()} - ${info?.maxPrice?.toShopNumberFormat()} THB"
        }


        // Null info or a missing isLimited flag counts as false and hides the badge, as
        // does preOrder below.
        if (info?.isLimited == true) {
            binding.badgeImage.visibility = View.VISIBLE
        } else {
            binding.badgeImage.visibility = View.GONE
        }

        if (info?.preOrder == true) {
            binding.statusImage.visibility = View.VISIBLE
        } else {
            binding.statusImage.visibility = View.GONE
        }

    }
}
