/*
 * Shows product variants as text rows built from TitleRowBinding and hands the current variant
 * index to every holder so each row can mark itself. Setting the list or the current index redraws
 * all rows. A tap on any row posts a VariantSelectedEvent with that row's index on the default
 * EventBus, with no stock check.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TitleRowBinding

import com.melnevex.core.bnkcore.event.VariantSelectedEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingVariantBottomTextViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo

import org.greenrobot.eventbus.EventBus

class ShoppingVariantBottomTextAdapter : RecyclerView.Adapter<ShoppingVariantBottomTextViewHolder>() {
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

    override fun onBindViewHolder(holder: ShoppingVariantBottomTextViewHolder, position: Int) {
        // A bind only happens when mVariants is non-null, because the count is 0 otherwise. The
        // current index may be null when it reaches the holder.
        holder.setInfo(mVariants?.get(position), mCurrentVariantPos)
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(VariantSelectedEvent(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingVariantBottomTextViewHolder {

        val binding = TitleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingVariantBottomTextViewHolder(binding)
    }
}
