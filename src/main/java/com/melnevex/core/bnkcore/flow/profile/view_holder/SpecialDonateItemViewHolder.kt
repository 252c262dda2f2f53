/*
 * Binds a Skus gift product into a card with a title, a coin-price badge, an optional footer
 * showing the quantity in short form, and an animation. The animation is chosen by matching
 * animationFileUrl against hard-coded file-name lists. Special items use one list and a yellow
 * badge background, and outside PROD mode they show a number parsed from the URL in a caption.
 * Other items use a second list and a different background. A special item with zero coin price
 * shows the quantity footer instead of the badge and may take its animation from a third list. An
 * unmatched URL falls back to gift-0.json.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.models.Skus
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.LottieEmptyStateBinding
import res.R

class SpecialDonateItemViewHolder(val binding: LottieEmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(productGiftItem: Skus) {
        // Holds the chosen name between the special-path steps, so the zero-price step can fall
        // back to whatever the first match picked.
        var animationFile = "gift-0.json"
        // Every bind resets these defaults first, because the branches below only flip them in
        // some cases.
        binding.footer.visibility = View.GONE
        binding.badgeRow.visibility = View.VISIBLE

        // A null isSpecial throws here, so every Skus bound must carry the flag.
        if (productGiftItem.isSpecial!!) {
            // Matching is a substring test on the URL in list order, and the first hit wins. For
            // example, a URL ending in s-gift-60.json skips s-gift-6.json, because a 0 follows the
            // 6, and matches s-gift-60.json.
            val dataFilterProd: MutableList<String> = mutableListOf(
                "s-gift-4.json",
                "s-gift-6.json",
                "s-gift-15.json",
                "s-gift-25.json",
                "s-gift-53.json",
                "s-gift-54.json",
                "s-gift-56.json",
                "s-gift-57.json",
                "s-gift-58.json",
                "s-gift-59.json",
                "s-gift-60.json",
                "s-gift-61.json",
                "s-gift-62.json",
                "s-gift-63.json",
                "s-gift-65.json",
                "s-gift-66.json",
                "s-gift-67.json",
                "s-gift-68.json",
                "s-gift-69.json",
                "s-gift-70.json",
                "s-gift-71.json",
                "s-gift-72.json",
                "s-gift-73.json",
                "s-gift-74.json",
                "s-gift-75.json",
                "s-gift-78.json",
                "s-gift-79.json",
                "s-gift-80.json",
                "s-gift-81.json",
                "s-gift-82.json",
                "s-gift-83.json",
                "s-gift-84.json",
                "s-gift-86.json",
                "s-gift-87.json",
                "s-gift-88.json",
                "s-gift-89.json",
                "s-gift-91.json",
                "s-gift-92.json",
                "s-gift-94.json",
                "s-gift-95.json",
                "s-gift-96.json",
                "s-gift-103.json",
                "s-gift-104.json",
                "s-gift-105.json",
                "s-gift-106.json",
                "s-gift-107.json",
                "s-gift-108.json",
                "s-gift-109.json",
                "s-gift-110.json",
                "s-gift-111.json",
                "s-gift-112.json",
                "s-gift-113.json",
                "s-gift-114.json",
                "s-gift-115.json",
                "s-gift-116.json",
                "s-gift-117.json",
                "s-gift-118.json",
                "s-gift-119.json",
                "s-gift-120.json",
                "s-gift-122.json",
                "s-gift-123.json",
                "s-gift-124.json",
                "s-gift-125.json",
                "s-gift-126.json",
                "s-gift-127.json",
                "s-gift-128.json",
                "s-gift-129.json",
                "s-gift-130.json",
                "s-gift-131.json",
                "s-gift-132.json",
                "s-gift-133.json",
                "s-gift-134.json",
                "s-gift-135.json",
                "s-gift-136.json",
                "s-gift-137.json",
                "s-gift-138.json",
                "s-gift-139.json",
                "s-gift-140.json",
                "s-gift-142.json",
                "s-gift-143.json",
                "s-gift-144.json",
                "s-gift-145.json",
                "s-gift-146.json",
                "s-gift-147.json",
                "s-gift-148.json",
                "s-gift-149.json",
                "s-gift-150.json",
                "s-gift-151.json",
                "s-gift-152.json",
                "s-gift-153.json",
                "s-gift-154.json",
                "s-gift-155.json",
                "s-gift-156.json",
                "s-gift-157.json"
            )

            // Outside PROD mode the caption shows the URL's last dash-separated piece cut at its
            // first dot. For example, s-gift-60.json splits into s, gift and 60.json, giving 60. A
            // null URL leaves the caption text null.
            if (ServiceEnvironment.getInstance().mode != ServiceEnvironment.Mode.PROD) {
                binding.container?.visible()
                val animFileArray = productGiftItem.animationFileUrl?.split("-")
                val animFileArrayDotJson = animFileArray?.get(animFileArray.size - 1)?.split(".")
                binding.caption?.text = animFileArrayDotJson?.get(0)
            } else {
                binding.container?.gone()
            }

            binding.badge.setTextColor(getColor(R.color.gift_price_text))
            binding.badgeRow.setBackgroundResource( R.drawable.bg_round_ffd440)
            binding.badge.text = productGiftItem.coinPrice?.toNumberFormat()
            // also copies the picked name into animationFile. A null URL never matches, because
            // contains gives null and not true.
            binding.animation.setAnimation(
                (dataFilterProd.firstOrNull { productGiftItem.animationFileUrl?.contains(it) == true } ?: "gift-0.json").also { animationFile = it })

            // Zero-priced special items swap the price badge for the quantity footer. INVISIBLE
            // keeps the badge row's space in the layout, where GONE would drop it. quantity must
            // be non-null here.
            if (productGiftItem.coinPrice == 0L) {
                val dataFilterStaging: MutableList<String> = mutableListOf(
                    "music-gift-1.json",
                    "music-gift-2.json",
                    "music-gift-3.json",
                    "campaign-gift-2.json",
                    "campaign-gift-3.json",
                    "campaign-gift-4.json",
                    "campaign-gift-5.json",
                    "campaign-gift-6.json",
                    "campaign-gift-7.json",
                    "campaign-gift-8.json",
                    "campaign-gift-9.json",
                    "campaign-gift-10.json",
                    "ttt-gift.json",
                    "premium-gift-1.json",
                    "premium-gift-2.json",
                    "christmas-2019-gift.json",
                    "valentine-2020-gift.json",
                    "valentine-2021-gift.json",
                    "halloween-2021-gift.json",
                    "halloween-2022-gift.json",
                    "valentine-2022-gift.json",
                    "songkran-2020-gift.json",
                    "songkran-2021-gift.json",
                    "chinese-newyear-2022-gift.json",
                    "newyear-2023-gift.json",
                    "newyear-2024-gift.json",
                    "christmas-2022-gift.json",
                    "milkday-2022-gift.json",
                    "scout-2022-gift.json",
                    "science-2022-gift.json",
                    "tokenx-bronze-gift.json",
                    "tokenx-silver-gift.json",
                    "tokenx-gold-gift.json",
                    "tokenx-newcoming-gift.json",
                    "backpack-gift-01.json",
                    "newyear-2021-gift.json",
                    "christmas-2021-gift.json",
                    "newyear-2022-gift.json",
                    "rose-2025.json",
                    "angpao-2025.json",
                    "halloween-cat.json",
                    "hugpuppy-2025.json",
                    "songkran-2025.json",
                    "babyturtle-2025.json",
                    "sushi-bunsai.json",
                    "santa-2025.json",
                    "loy-kratong-fest-2025.json",
                    "fried-chicken.json",
                    "sciday-2025.json"
                )
                binding.footer.visibility = View.VISIBLE
                binding.footer.text = NumberUtils.getShortNumberFormatted(productGiftItem.quantity!!.toFloat())
                binding.badgeRow.visibility = View.INVISIBLE
                // If no entry matches, animationFile still holds the animation chosen above,
                // so an s-gift file that had matched is kept.
                animationFile = dataFilterStaging.firstOrNull { productGiftItem.animationFileUrl?.contains(it) == true } ?: animationFile
                // Calling setAnimation again replaces the animation set above.
                binding.animation.setAnimation(animationFile)
            }

            // An empty or null URL gets the same footer-for-badge swap whatever the price. Its
            // animation is already gift-0.json, since no entry matched.
            if (productGiftItem.animationFileUrl == "" || productGiftItem.animationFileUrl == null) {
                binding.footer.visibility = View.VISIBLE
                binding.footer.text = NumberUtils.getShortNumberFormatted(productGiftItem.quantity!!.toFloat())
                binding.badgeRow.visibility = View.INVISIBLE
            }
        } else {
            // Non-special items hide the caption container in every mode.
            binding.container?.gone()
            val dataFilterProd: MutableList<String> = mutableListOf(
                "gift-1.json",
                "gift-2.json",
                "gift-3.json",
                "gift-4.json",
                "gift-5.json",
                "gift-6.json",
                "gift-7.json",
                "gift-8.json",
                "gift-9.json",
                "gift-10.json",
                "gift-11.json",
                "gift-12.json",
                "gift-13.json",
                "rose-2025.json",
                "angpao-2025.json",
                "halloween-cat.json",
                "hugpuppy-2025.json",
                "songkran-2025.json",
                "babyturtle-2025.json",
                "sushi-bunsai.json",
                "santa-2025.json",
                "loy-kratong-fest-2025.json",
                "fried-chicken.json",
                "sciday-2025.json"
            )
            binding.badge.setTextColor(getColor(R.color.gift_price_text))
            binding.badgeRow.setBackgroundResource( R.drawable.bg_round_dmo)
            binding.badge.text = productGiftItem.coinPrice?.toNumberFormat()
            // Unlike the special path, this match needs a non-null animationFileUrl, because a
            // null one throws on the !!.
            animationFile =
                dataFilterProd.firstOrNull { productGiftItem.animationFileUrl!!.contains(it) } ?: "gift-0.json"
            binding.animation.setAnimation(animationFile)
        }
        // The title is set on both paths, after the animation is chosen.
        binding.title.text = productGiftItem.name
    }
}
