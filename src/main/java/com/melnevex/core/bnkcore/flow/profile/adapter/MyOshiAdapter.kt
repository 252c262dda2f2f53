/*
 * Shows a list of ActivitiesOshiMember rows, each bound by MyOshiItemViewHolder. setItemList
 * replaces the whole list and redraws all rows. The list starts empty, so the adapter shows
 * nothing until setItemList is called.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.flow.profile.view_holder.MyOshiItemViewHolder

import app.ui.binding.TwoLabelBinding

class MyOshiAdapter : RecyclerView.Adapter<MyOshiItemViewHolder>() {
    private var myOshiList: List<ActivitiesOshiMember>? = emptyList()
    fun setItemList(myOshiList: List<ActivitiesOshiMember>) {
        // Stores the caller's list reference, so later changes to that list show only after
        // another notify.
        this.myOshiList = myOshiList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return myOshiList!!.size
    }

    override fun onBindViewHolder(holder: MyOshiItemViewHolder, position: Int) {
        val info: ActivitiesOshiMember = myOshiList!![position]
        holder.setInfo(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOshiItemViewHolder {
        val binding: TwoLabelBinding = TwoLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyOshiItemViewHolder(binding)
    }
}
