/*
 * Shows product variants as image rows, marks the current one, and lets only in-stock variants be
 * picked. Setting the list redraws every row, but moving the current index rebinds only the old
 * row and the new one. Rows whose realQuantity is above zero post a VariantSelectedEvent with
 * their index on the default EventBus. All other rows are disabled and ignore taps.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DraweeImageItemBinding

import com.melnevex.core.bnkcore.event.VariantSelectedEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingVariantImageViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo

import org.greenrobot.eventbus.EventBus

class ShoppingVariantImageAdapter : RecyclerView.Adapter<ShoppingVariantImageViewHolder>() {
    private var mVariants: List<ProductVariantsInfo>? = null
    private var mCurrentVariantPos: Int? = null
    override fun getItemCount(): Int {
        return if (mVariants == null) 0 else mVariants!!.size
    }

    /**
     * Moving from index 2 to 5 rebinds only rows 2 and 5. On the first call there is no earlier
     * index, so only the new row is rebound.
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

    override fun onBindViewHolder(holder: ShoppingVariantImageViewHolder, position: Int) {
        holder.setInfo(mVariants?.get(position), mCurrentVariantPos)

        if (mVariants?.get(position)!!.realQuantity > 0) {
            holder.itemView.isEnabled = true
            holder.itemView.setOnClickListener {
                EventBus.getDefault().post(VariantSelectedEvent(position))
            }
        } else {
            // Holders are recycled, so a listener left over from an in-stock row must be cleared
            // here as well as disabling the view.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isEnabled = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingVariantImageViewHolder {

        val binding = DraweeImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingVariantImageViewHolder(binding)
    }
}
