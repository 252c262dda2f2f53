/*
 * Shows product variants as text rows built from TitleRowBinding and hands the current variant
 * index to every holder so each row can mark itself. Setting the list or moving the current index
 * redraws all rows. A tap on any row posts a VariantSelectedEvent with that row's index on the
 * default EventBus, whatever the variant's stock.
 */
package com.melnevex.core.bnkcore.flow.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TitleRowBinding

import com.melnevex.core.bnkcore.event.VariantSelectedEvent
import com.melnevex.core.bnkcore.flow.shop.viewholder.ShoppingVariantTextViewHolder
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo

import org.greenrobot.eventbus.EventBus

class ShoppingVariantTextAdapter : RecyclerView.Adapter<ShoppingVariantTextViewHolder>() {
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

    override fun onBindViewHolder(holder: ShoppingVariantTextViewHolder, position: Int) {
        // The holder gets the shared current index, which may be null, and compares it with its
        // own row.
        holder.setInfo(mVariants?.get(position), mCurrentVariantPos)
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(VariantSelectedEvent(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingVariantTextViewHolder {

        val binding = TitleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingVariantTextViewHolder(binding)
    }
}
