/*
 * Binds a gift product (Skus) to a tile with its price, name, background and an animation name
 * picked from a given list. Special and normal gifts differ in background, footer and badgeRow
 * visibility. Each branch sets all of these, so a recycled tile keeps nothing from its last item.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.LottieEmptyStateBinding
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.getColor

class InventoryDonateItemViewHolder(val binding: LottieEmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(productGiftItem: Skus, listAnimate: List<String>) {
        if (productGiftItem.isSpecial!!) {
            binding.title.setTextColor(getColor(ColorRes.coinPriceTextColor))
            binding.badgeRow.setBackgroundResource(ResourceIdTable.specialGiftBackground)
            binding.title.text = productGiftItem.coinPrice?.toNumberFormat()
            binding.footer.visibility = View.VISIBLE
            binding.footer.text = NumberUtils.getShortNumberFormatted(productGiftItem.quantity?.toFloat()
                    ?: 0f)
            // INVISIBLE keeps badgeRow's space in the layout. The normal branch hides footer with
            // GONE, which frees its space.
            binding.badgeRow.visibility = View.INVISIBLE
        } else {
            binding.title.setTextColor(getColor(ColorRes.coinPriceTextColor))
            binding.badgeRow.setBackgroundResource(ResourceIdTable.giftBackground)
            binding.title.text = productGiftItem.coinPrice?.toNumberFormat()
            binding.footer.visibility = View.GONE
            binding.badgeRow.visibility = View.VISIBLE
        }

        binding.badge.text = productGiftItem.name
        // The first entry of listAnimate that occurs as a substring of animationFileUrl wins, so
        // list order decides when several match. With no match or an empty list, this default
        // stays. Example: a url ending in gift-3.json, with gift-3.json in the list, picks
        // gift-3.json.
        var str = "gift-0.json"
        loop@ for (name in listAnimate) {
            if (productGiftItem.animationFileUrl!!.contains(name)) {
                str = name
                break@loop
            }
        }
        binding.animation.setAnimation(str)
    }
}
