/*
 * Feeds a list of SpecialGiftItem into a RecyclerView, drawing each row with
 * SpecialGiftItemViewHolder and forwarding row taps to one registered listener. setItemList and
 * setOnClickListener supply the list and listener, and they must run before the view asks for
 * items or a row is tapped.
 */
package com.melnevex.core.bnkcore.flow.special_gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarItemBinding
import com.melnevex.core.bnkcore.flow.special_gift.item.SpecialGiftItem
import com.melnevex.core.bnkcore.flow.special_gift.view_holder.SpecialGiftItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener

class SpecialGiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var specialGiftList: List<SpecialGiftItem>? = null
    private var mOnClickSpecialItemListener : OnClickListener<SpecialGiftItem>? = null

    override fun getItemCount(): Int {
        // setItemList must have run before the RecyclerView asks for a count; an empty list gives
        // 0.
        return if (specialGiftList!!.isNotEmpty()) specialGiftList!!.size
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpecialGiftItemViewHolder).setInfo(specialGiftList!![position])
        holder.itemView.setOnClickListener {
            // The position captured at bind time picks which item is handed to the listener.
            mOnClickSpecialItemListener!!.onClick(specialGiftList!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpecialGiftItemViewHolder(AvatarItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    fun setItemList(specialGiftList: List<SpecialGiftItem>) {
        this.specialGiftList = specialGiftList
    }

    fun setOnClickListener(onClickListener: OnClickListener<SpecialGiftItem>) {
        this.mOnClickSpecialItemListener = onClickListener
    }


}
