/*
 * Binds one payment-option row: a small image, a title, and a background that marks whether this
 * row is the selected option. The caller gives the selected option as the position pos.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ItemPaymentOptionBinding
import com.melnevex.core.bnkcore.models.shoppayment.ShopPaymentListResponseInfo
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI

class ShoppingPaymentOptionViewHolder(val binding: ItemPaymentOptionBinding) : RecyclerView.ViewHolder(binding.root) {

    private var mInfo: ShopPaymentListResponseInfo? = null

    fun setInfo(infos: ShopPaymentListResponseInfo, pos: Int) {
        mInfo = infos
        mInfo?.let {
            binding.photoImage?.setResizeSmallImageURI(it.imageFileUrl)
            binding.captionText?.text = mInfo!!.title
            // Every non-matching row is reset to the normal background, so a recycled holder keeps
            // no stale highlight.
            if (adapterPosition == pos) {
                binding.badgeImage?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bgPaymentSelected)
            } else {
                binding.badgeImage?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bgPaymentNormal)
            }
        }
    }
}
