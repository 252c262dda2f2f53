/*
 * Binds a product list row: its thumbnail, its title, its price text, and a subtitle label shown
 * only when the quantity is exactly zero.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemShoppingProductBinding
import com.melnevex.core.bnkcore.models.shop.ShopProductInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class ShoppingListItemViewHolder(val binding: ItemShoppingProductBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: ShopProductInfo?) {
        binding.avatarImage.setResizeImageURI(info?.thumbnailImageUrl)
        binding.nameText.text = info?.title

        // A null price, or a null info, shows the literal "0.00 THB" without calling the
        // formatter.
        if (info?.price == null) {
            binding.timeText.text = "0.00 THB"
        } else {
            binding.timeText.text = "${info?.price?.toShopNumberFormat()} THB"
        }

        // Only a quantity equal to 0 shows subtitleText. Any other number, a null quantity or a
        // null info hides it.
        if (info?.quantity == 0) {
            binding.subtitleText?.visible()
        } else {
            binding.subtitleText?.gone()
        }
    }
}
