/*
 * Shows the user's saved addresses, as UserAddressInfo items, in a RecyclerView with one
 * TextActionBinding row per entry. setItemList replaces the whole list and redraws every row.
 * getItemCount follows the list's size, and each bound row gets its item through setInfo.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextActionBinding
import com.melnevex.core.bnkcore.flow.manageaddress.viewholder.ManageAddressItemViewHolder
import com.melnevex.core.bnkcore.models.address.UserAddressInfo

class ManageAddressListAdapter : RecyclerView.Adapter<ManageAddressItemViewHolder>() {

    private var mAddressList: List<UserAddressInfo>? = null

    override fun getItemCount() = mAddressList?.size ?: 0

    fun setItemList(itemList: List<UserAddressInfo>) {
        // Keeps the given list reference itself; later changes made to that list show up only
        // after another notify call.
        mAddressList = itemList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ManageAddressItemViewHolder, position: Int) {
        mAddressList?.let {
            it[position]?.let { item ->
                holder.setInfo(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageAddressItemViewHolder {
        val binding = TextActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ManageAddressItemViewHolder(binding)
    }
}
