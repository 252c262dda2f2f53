/*
 * Shows product variants as image rows and hands the current variant index to every holder so each
 * row can mark itself. Setting the list or the current index redraws all rows. A tap on any row
 * posts a VariantSelectedEvent with that row's index on the default EventBus, and the adapter does
 * not move the current index itself.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DraweeImageItemBinding

import com.melnevex.core.bnkcore.event.VariantSelectedEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingVariantBottomImageViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo

import org.greenrobot.eventbus.EventBus

class ShoppingVariantBottomImageAdapter : RecyclerView.Adapter<ShoppingVariantBottomImageViewHolder>() {
    private var mVariants: List<ProductVariantsInfo>? = null
    private var mCurrentVariantPos: Int? = null
    override fun getItemCount(): Int {
        return if (mVariants == null) 0 else mVariants!!.size
    }

    fun setCurrentVariantPos(pos: Int) {
        mCurrentVariantPos = pos
        notifyDataSetChanged()
    }

    fun setItemList(itemList: List<ProductVariantsInfo>?) {
        mVariants = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShoppingVariantBottomImageViewHolder, position: Int) {
        // mVariants cannot be null here because getItemCount returns 0 while it is null. A null
        // current index is passed to the holder as it is.
        holder.setInfo(mVariants?.get(position), mCurrentVariantPos)
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(VariantSelectedEvent(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingVariantBottomImageViewHolder {

        val binding = DraweeImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingVariantBottomImageViewHolder(binding)
    }
}
