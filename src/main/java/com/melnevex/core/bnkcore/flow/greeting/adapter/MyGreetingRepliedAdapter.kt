/*
 * Shows GreetingMyInfo entries in a RecyclerView, inflating an ItemMyGreetingRepliedBinding row
 * for each and handing the entry at that position to MyGreetingRepliedViewHolder.setInfo. setItem
 * replaces the whole list and redraws everything, while addItem appends and announces only the new
 * range; assigning infoList directly notifies nothing.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMyGreetingRepliedBinding
import com.melnevex.core.bnkcore.flow.greeting.viewholder.MyGreetingRepliedViewHolder
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo

class MyGreetingRepliedAdapter(private val mContext: Context) :
    RecyclerView.Adapter<MyGreetingRepliedViewHolder>() {
    var infoList: List<GreetingMyInfo> = listOf()

    fun setItem(infoList: List<GreetingMyInfo>) {
        this.infoList = infoList
        notifyDataSetChanged()
    }

    fun addItem(infoList: Iterable<GreetingMyInfo>) {
        // The old size must be read before appending: with 5 items plus 3 new ones, the range
        // inserted starts at 5 with a count of 8 - 5 = 3.
        val size = this.infoList.size
        this.infoList += infoList
        notifyItemRangeInserted(size, this.infoList.size - size)
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyGreetingRepliedViewHolder {
        val binding = ItemMyGreetingRepliedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyGreetingRepliedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyGreetingRepliedViewHolder, position: Int) {
        holder.setInfo(infoList[position])
    }

}
