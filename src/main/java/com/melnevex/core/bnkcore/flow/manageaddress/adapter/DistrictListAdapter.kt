/*
 * Shows a list of DistrictInfo items in a RecyclerView, one TextItemBinding row each. The caller
 * hands over the whole list through setItemList, which redraws every row. getItemCount reports
 * that list's size, and onBindViewHolder passes the item at each position to its holder.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextItemBinding
import com.melnevex.core.bnkcore.flow.manageaddress.viewholder.DistrictItemListViewHolder
import com.melnevex.core.bnkcore.models.address.DistrictInfo

class DistrictListAdapter : RecyclerView.Adapter<DistrictItemListViewHolder>() {

        /**
         * Null until setItemList is first called, so the list shows no rows before then.
         */
        private var mDistrictList: List<DistrictInfo>? = null

        override fun getItemCount() = mDistrictList?.size ?: 0

        fun setItemList(itemList: List<DistrictInfo>) {
            mDistrictList = itemList
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: DistrictItemListViewHolder, position: Int) {
            mDistrictList?.let {
                it[position]?.let { item ->
                    holder.setInfo(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictItemListViewHolder {
            val binding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DistrictItemListViewHolder(binding)
        }
    }
