/*
 * Binds one payment option row. It shows the option's image and title, and picks a selected or
 * normal badge background by comparing this holder's adapter position with the selected position
 * passed in, so rows must be rebound when the selection changes.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.view_holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIdTable
import app.ui.binding.ItemPaymentOptionBinding

import com.melnevex.core.bnkcore.models.shoppayment.ShopPaymentListResponseInfo
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI

class TheatersAndConcertsPaymentOptionViewHolder(val binding: ItemPaymentOptionBinding) : RecyclerView.ViewHolder(binding.root) {

    private var mInfo: ShopPaymentListResponseInfo? = null

    /**
     * pos is the selected position, not this row's own: setInfo(x, 2) gives the selected
     * background on the holder at position 2 and the normal one at position 0.
     */
    fun setInfo(infos: ShopPaymentListResponseInfo, pos: Int) {
        mInfo = infos
        binding.photoImage.setResizeSmallImageURI(infos.imageFileUrl)
        binding.captionText.text = mInfo!!.title

        // Highlight the row whose position matches the selected one
        val checked = if (adapterPosition == pos) {
            ContextCompat.getDrawable(itemView.context, ResourceIdTable.bgPaymentOptionSelected)
        } else {
            ContextCompat.getDrawable(itemView.context, ResourceIdTable.bgPaymentOptionNormal)
        }

        // Both branches assign a background, so a recycled holder never keeps a stale selected
        // look.
        binding.badgeImage.background = checked
    }
}
