/*
 * Generic ListAdapter that builds holders through the given factory and diffs items with
 * MyDiffCallback. Binding hands each item and the click listener to the holder's setInfo, and
 * whole-row taps go to the listener's onItemClick with that item.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.share_component.interfaces.ItemUI
import com.melnevex.core.bnkcore.share_component.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.MyDiffCallback

class MyListAdapter<TData, TViewHolder : RecyclerView.ViewHolder> (
        val viewHolderFactory: (ViewGroup, viewType: Int) -> TViewHolder)
    : ListAdapter<TData, TViewHolder>(MyDiffCallback<TData>())
        where TViewHolder : ItemUI<TData> {

    private var mOnClickItemListener: OnItemClickListener<TData>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TViewHolder {
        return viewHolderFactory.invoke(parent, viewType)
    }

    override fun onBindViewHolder(holder: TViewHolder, position: Int) {
        val mCurrentItem = getItem(position)
        // setInfo is skipped while no listener is set, so set the listener before items are bound.
        mOnClickItemListener?.let {
            holder.setInfo(mCurrentItem, it)
        }
        // The item is captured at bind time; a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener { v ->
            mOnClickItemListener?.onItemClick(v, mCurrentItem)
        }
    }

    fun setOnClickListener(onClickListener: OnItemClickListener<TData>) {
        this.mOnClickItemListener = onClickListener
    }
}
