/*
 * Shows product variants as image cards built from ImageCardBinding and marks the current one.
 * Setting the list redraws every card, but moving the current index rebinds only the old card and
 * the new one. A card can be tapped only when its variant is non-null with realQuantity above
 * zero. A tap then posts a VariantSelectedEvent with its index on the default EventBus. The view's
 * enabled state is never changed here.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ImageCardBinding

import com.melnevex.core.bnkcore.event.VariantSelectedEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingVariantImageBsViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo

import org.greenrobot.eventbus.EventBus

class ShoppingVariantImageBsAdapter : RecyclerView.Adapter<ShoppingVariantImageBsViewHolder>() {
    private var mVariants: List<ProductVariantsInfo>? = null
    private var mCurrentVariantPos: Int? = null
    override fun getItemCount(): Int {
        return if (mVariants == null) 0 else mVariants!!.size
    }

    /**
     * Moving from 0 to 3 rebinds only rows 0 and 3. When there is no earlier index, only the new
     * row is rebound.
     */
    fun setCurrentVariantPos(pos: Int) {
        val prevVariantPos = mCurrentVariantPos
        mCurrentVariantPos = pos
        if (prevVariantPos != null) {
            notifyItemChanged(prevVariantPos)
        }
        notifyItemChanged(pos)
    }

    fun setItemList(itemList: List<ProductVariantsInfo>?) {
        mVariants = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingVariantImageBsViewHolder, position: Int) {
        holder.setInfo(mVariants?.get(position), mCurrentVariantPos)
        val variants = mVariants
        if (variants != null) {
            val info: ProductVariantsInfo? = variants[position]
            if (info != null && info.realQuantity > 0) {
                holder.itemView.setOnClickListener {
                    EventBus.getDefault().post(VariantSelectedEvent(position))
                }
            } else {
                // A recycled holder may still hold a listener from an in-stock variant, so
                // out-of-stock or null entries clear it.
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingVariantImageBsViewHolder {
        val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingVariantImageBsViewHolder(binding)
    }
}
