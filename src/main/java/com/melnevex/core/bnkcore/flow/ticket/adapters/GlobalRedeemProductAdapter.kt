/*
 * Lists redeemable products through ListAdapter and a DiffUtil callback, so only changed rows
 * rebind after a new list is submitted. Each holder loads the product image center-cropped with a
 * placeholder. It then fills the title, the amount badge and an expiry subtitle.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ItemGlobalRedeemProductBinding
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemProductInfo
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.graphic.loadImage

class GlobalRedeemProductAdapter : ListAdapter<GlobalRedeemProductInfo, GlobalRedeemProductAdapter.GlobalRedeemProductViewHolder>(RedeemProductDiffCallback()) {

    override fun onBindViewHolder(holder: GlobalRedeemProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlobalRedeemProductViewHolder {
        val binding = ItemGlobalRedeemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GlobalRedeemProductViewHolder(binding)
    }

    class GlobalRedeemProductViewHolder (val binding: ItemGlobalRedeemProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: GlobalRedeemProductInfo?) {
            binding.iconImage?.loadImage(
                data?.imageFileUrl, ImageView.ScaleType.CENTER_CROP, true, ResourceIdTable.img_placeholder
            )
            binding.titleText?.also {
                it.text = data?.title ?: ""
            }

            val subtitleText = binding.subtitleText
            // The expiry is read once and drives both the subtitle's visibility and its text. A
            // null result, for example when data itself is null, hides the subtitle and clears it.
            val expireDay = data?.expireDate()

            binding.badgeText?.also {
                it.text = data?.amount() ?: ""
            }

            subtitleText?.setVisible(expireDay != null)
            subtitleText?.text = expireDay ?: ""
        }
    }

    class RedeemProductDiffCallback : DiffUtil.ItemCallback<GlobalRedeemProductInfo>() {
        override fun areContentsTheSame(oldItem: GlobalRedeemProductInfo, newItem: GlobalRedeemProductInfo) = oldItem == newItem

        /**
         * Identity is the title, the image URL and expireInDay together. Changing any of these
         * makes DiffUtil treat the row as removed and a new one inserted. Changes to other fields
         * go through areContentsTheSame instead.
         */
        override fun areItemsTheSame(oldItem: GlobalRedeemProductInfo, newItem: GlobalRedeemProductInfo) =
            oldItem.title == newItem.title && oldItem.imageFileUrl == newItem.imageFileUrl && oldItem.expireInDay == newItem.expireInDay

    }
}
