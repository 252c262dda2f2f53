/*
 * Shows SubDistrictInfo entries in a RecyclerView with one LabelRowBinding row each. setItemList
 * replaces the list and calls notifyDataSetChanged, so every visible row is rebound.
 * onBindViewHolder forwards the item at the row's position to setInfo.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelRowBinding
import com.melnevex.core.bnkcore.flow.manageaddress.viewholder.SubDistrictItemListViewHolder
import com.melnevex.core.bnkcore.models.address.SubDistrictInfo

class SubDistrictListAdapter : RecyclerView.Adapter<SubDistrictItemListViewHolder>() {

        private var mSubDistrictList: List<SubDistrictInfo>? = null

        override fun getItemCount() = mSubDistrictList?.size ?: 0

        /**
         * There are no per-item change events: even a one-item change redraws all rows, and an
         * empty list leaves zero rows.
         */
        fun setItemList(itemList: List<SubDistrictInfo>) {
            mSubDistrictList = itemList
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: SubDistrictItemListViewHolder, position: Int) {
            mSubDistrictList?.let {
                it[position]?.let { item ->
                    holder.setInfo(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubDistrictItemListViewHolder {
            val binding = LabelRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubDistrictItemListViewHolder(binding)
        }
    }
