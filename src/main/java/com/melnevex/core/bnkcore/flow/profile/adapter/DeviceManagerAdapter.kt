/*
 * Shows DeviceInfo entries in a RecyclerView, each inflated from ItemDeviceManagerBinding and
 * filled by DeviceManagerViewHolder.setInfo. Rows appear only after setItemList is called, since
 * the backing list starts empty.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemDeviceManagerBinding

import com.melnevex.core.bnkcore.flow.profile.view_holder.DeviceManagerViewHolder
import com.melnevex.core.bnkcore.models.DeviceInfo

class DeviceManagerAdapter :
    RecyclerView.Adapter<DeviceManagerViewHolder>() {

    private var blockedUserList: List<DeviceInfo> = emptyList()
    override fun onBindViewHolder(holder: DeviceManagerViewHolder, position: Int) {
        holder.setInfo(blockedUserList[position])
    }

    override fun getItemCount(): Int = blockedUserList.size

    /**
     * Swaps in the new list by reference and refreshes all rows at once rather than computing
     * item-level changes.
     */
    fun setItemList(blockedUserList: List<DeviceInfo>) {
        this.blockedUserList = blockedUserList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceManagerViewHolder {
        val binding = ItemDeviceManagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceManagerViewHolder(binding)
    }
}
