/*
 * Binds one special gift to an avatar item row: the gift image, the coin amount with thousands
 * grouping, and a background and text colour chosen by gift type. Types 1 and 2 take their colours
 * from resource tables. Any other type falls back to the look captured when the holder was built.
 */
package com.melnevex.core.bnkcore.flow.special_gift.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.AvatarItemBinding
import com.melnevex.core.bnkcore.flow.special_gift.item.SpecialGiftItem
import java.text.DecimalFormat

class SpecialGiftItemViewHolder(val binding: AvatarItemBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, so a recycled holder that last showed type 1 or 2 can be
     * reset when it shows any other type.
     */
    private val defaultBackground = binding.infoLayout.background
    private val defaultTextColors = binding.nameText.textColors

    private fun setCurrencyFormat(coin: String) : String {
        // Parses the text as a Double and formats it without decimals, so "12500" becomes
        // "12,500". Text that does not parse throws NumberFormatException.
        val price = coin.toDouble()
        val formatter = DecimalFormat("#,###")
        return formatter.format(price)
    }

    fun setInfo(specialGiftItem: SpecialGiftItem) {
        binding.avatarImage.setImageResource(specialGiftItem.imageGift)
        binding.nameText.text = setCurrencyFormat(specialGiftItem.coinGift.toString())

        // Gift types other than 1 or 2 restore the background and text colour the view was
        // created with.
        when(specialGiftItem.giftType) {
            1, 2 -> {
                when(specialGiftItem.giftType) {
                    1 -> {
                        binding.infoLayout.setBackgroundResource(ResourceIdTable.specialGiftTypeOneBackground)
                        binding.nameText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.specialGiftTypeOneText))
                    }
                    2 -> {
                        binding.infoLayout.setBackgroundResource(ResourceIdTable.specialGiftTypeTwoBackground)
                        binding.nameText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.specialGiftTypeTwoText))
                    }
                }
            }
            else -> {
                binding.infoLayout.background = defaultBackground
                binding.nameText.setTextColor(defaultTextColors)
            }
        }
    }

}
