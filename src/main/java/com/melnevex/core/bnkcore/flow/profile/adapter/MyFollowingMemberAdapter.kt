/*
 * Shows a list of FollowMemberInfo rows and passes every row the same display type, set by
 * setType. setType does not notify the adapter, so a new type appears only in rows bound after the
 * change, for example after the next setItemList.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.profile.view_holder.MyFollowingMemberItemViewHolder
import com.melnevex.core.bnkcore.models.FollowMemberInfo

import app.ui.binding.ItemMyFollowingMemberBinding

class MyFollowingMemberAdapter : RecyclerView.Adapter<MyFollowingMemberItemViewHolder>() {
    private var memberList: List<FollowMemberInfo>? = emptyList()
    private var mType: Int? = 0
    fun setItemList(memberList: List<FollowMemberInfo>) {
        this.memberList = memberList
        notifyDataSetChanged()
    }

    fun setType(type: Int) {
        mType = type
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (memberList != null) memberList!!.size else 0
    }

    override fun onBindViewHolder(holder: MyFollowingMemberItemViewHolder, position: Int) {
        val info: FollowMemberInfo = memberList!![position]
        // mType starts at 0 and setType takes a non-null Int, so the value 2 is used only if mType
        // is null.
        holder.setInfo(info, mType ?: 2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyFollowingMemberItemViewHolder {
        val binding: ItemMyFollowingMemberBinding = ItemMyFollowingMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyFollowingMemberItemViewHolder(binding)
    }
}
