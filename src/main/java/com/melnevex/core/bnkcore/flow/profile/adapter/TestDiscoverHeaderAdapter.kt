/*
 * Shows DebugHeaderListInfo entries as BannerLayoutBinding rows, each bound through
 * TestDiscoverViewHolder.setInfo; setItemList replaces the list and redraws every row.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerLayoutBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.TestDiscoverViewHolder
import com.melnevex.core.bnkcore.models.DebugHeaderListInfo

class TestDiscoverHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mHeaderList: List<DebugHeaderListInfo>? = null

    /**
     * Zero rows until setItemList supplies a list.
     */
    override fun getItemCount(): Int {
        return if (mHeaderList != null) mHeaderList!!.size else 0
    }

    /**
     * The cast holds because onCreateViewHolder returns no other holder type, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TestDiscoverViewHolder).setInfo(mHeaderList!![position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = BannerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TestDiscoverViewHolder(binding)
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up on the next bind.
     */
    fun setItemList(itemList: List<DebugHeaderListInfo>) {
        mHeaderList = itemList
        notifyDataSetChanged()
    }
}
