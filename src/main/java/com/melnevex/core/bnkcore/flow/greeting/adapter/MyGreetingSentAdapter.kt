/*
 * Shows GreetingMyInfo entries in a RecyclerView, inflating a DraweeProfileBinding row for each
 * and passing the entry at that position to MyGreetingSentViewHolder.setInfo. setItem swaps the
 * list and redraws all rows, while addItem appends and notifies only the inserted range; assigning
 * infoList directly sends no notification.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DraweeProfileBinding
import com.melnevex.core.bnkcore.flow.greeting.viewholder.MyGreetingSentViewHolder
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo

class MyGreetingSentAdapter(private val mContext: Context) : RecyclerView.Adapter<MyGreetingSentViewHolder>() {
    var infoList: List<GreetingMyInfo> = listOf()

    fun setItem(infoList: List<GreetingMyInfo>) {
        this.infoList = infoList
        notifyDataSetChanged()
    }

    fun addItem(infoList: Iterable<GreetingMyInfo>) {
        // The size is captured before the append so the inserted range starts at the old end: 2
        // existing items plus 4 new ones notifies positions 2 to 5.
        val size = this.infoList.size
        this.infoList += infoList
        notifyItemRangeInserted(size, this.infoList.size - size)
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyGreetingSentViewHolder {
        val binding = DraweeProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyGreetingSentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyGreetingSentViewHolder, position: Int) {
        holder.setInfo(infoList[position])
    }
}
