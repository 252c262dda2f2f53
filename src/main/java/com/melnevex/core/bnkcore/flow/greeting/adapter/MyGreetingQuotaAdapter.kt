/*
 * Holds the greeting quota rows shown through MyGreetingQuotaViewHolder. The rows are either
 * replaced in full with setItem or extended at the end with addItem.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemMyGreetingQuotaBinding

import com.melnevex.core.bnkcore.flow.greeting.viewholder.MyGreetingQuotaViewHolder
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo

class MyGreetingQuotaAdapter(private val mContext: Context) :
    RecyclerView.Adapter<MyGreetingQuotaViewHolder>() {

    var infoList: List<GreetingMyInfo> = emptyList()

    fun addItem(infoList: Iterable<GreetingMyInfo>) {
        // Only the appended range is announced. With 10 rows and 5 new ones, pos is 10 and rows 10
        // to 14 are inserted; an empty batch notifies a range of 0.
        val pos = this.infoList.size
         this.infoList = this.infoList.plus(
            infoList)
        notifyItemRangeInserted(pos,this.infoList.size - pos)
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    fun setItem(infoList: List<GreetingMyInfo>) {
        // Assigning infoList directly skips notification, so rows on screen change only through
        // setItem or addItem.
        this.infoList = infoList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyGreetingQuotaViewHolder, position: Int) {
        holder.setInfo(infoList[position])
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MyGreetingQuotaViewHolder {

        return MyGreetingQuotaViewHolder(
            ItemMyGreetingQuotaBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }
}
