/*
 * Binds one gift tile from a Skus item: price text, a background chosen by the special flag, an
 * optional quantity footer, the gift name, and an animation picked from listAnimate by substring
 * match on animationFileUrl.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.LottieEmptyStateBinding
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.toNumberFormat

class NormalDonateItemViewHolder(val binding: LottieEmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(productGiftItem: Skus, listAnimate: List<String>) {
        // Reset first so a recycled tile starts with no footer and a visible badge row.
        binding.footer.visibility = View.GONE
        binding.badgeRow.visibility = View.VISIBLE
        // isSpecial!! throws when the flag is null.
        if (productGiftItem.isSpecial!!) {
            binding.title.setTextColor(getColor(ColorRes.gift_price_text))
            binding.badgeRow.setBackgroundResource(ResourceIdTable.bg_gift_special)
            binding.title.text = productGiftItem.coinPrice?.toNumberFormat()
            // animationFileUrl!! throws when null. Special gifts whose URL contains music or
            // campaign show the short-formatted quantity and make the badge row INVISIBLE, which
            // keeps its layout space.
            if (productGiftItem.animationFileUrl!!.contains("music") || productGiftItem.animationFileUrl!!.contains("campaign")) {
                binding.footer.visibility = View.VISIBLE
                binding.footer.text = NumberUtils.getShortNumberFormatted(productGiftItem.quantity!!.toFloat())
                binding.badgeRow.visibility = View.INVISIBLE
            }
        } else {
            // Both branches use the same price color; only the background differs.
            binding.title.setTextColor(getColor(ColorRes.gift_price_text))
            binding.badgeRow.setBackgroundResource(ResourceIdTable.bg_gift_normal)
            binding.title.text = productGiftItem.coinPrice?.toNumberFormat()
        }
        binding.badge.text = productGiftItem.name
        // Plays the first listAnimate entry found inside the URL, so list order decides ties. With
        // no match, the view is cleared of any animation it already had.
        val itemAnimation = listAnimate.firstOrNull { productGiftItem.animationFileUrl!!.contains(it) }
        if (itemAnimation != null) {
            binding.animation.setAnimation(itemAnimation)
        } else {
            binding.animation.cancelAnimation()
            binding.animation.setImageDrawable(null)
        }
    }
}
