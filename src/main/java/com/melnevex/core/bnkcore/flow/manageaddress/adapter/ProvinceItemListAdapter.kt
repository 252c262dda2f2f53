/*
 * Shows ProvinceDistrictResponseInfo entries in a RecyclerView, one TitledRowBinding row per
 * entry. The list is replaced as a whole through setItemList, which triggers a full redraw.
 * getItemCount falls back to zero while no list has been set.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitledRowBinding
import com.melnevex.core.bnkcore.flow.manageaddress.viewholder.ProvinceItemListViewHolder
import com.melnevex.core.bnkcore.models.address.ProvinceDistrictResponseInfo

class ProvinceItemListAdapter : RecyclerView.Adapter<ProvinceItemListViewHolder>() {

        private var mProvinceDistrictList: List<ProvinceDistrictResponseInfo>? = null

        override fun getItemCount() = mProvinceDistrictList?.size ?: 0

        fun setItemList(itemList: List<ProvinceDistrictResponseInfo>) {
            mProvinceDistrictList = itemList
            notifyDataSetChanged()
        }

        /**
         * RecyclerView only asks for positions from 0 to getItemCount() - 1, so indexing the
         * stored list stays in range whenever it is non-null.
         */
        override fun onBindViewHolder(holder: ProvinceItemListViewHolder, position: Int) {
            mProvinceDistrictList?.let {
                it[position]?.let { item ->
                    holder.setInfo(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceItemListViewHolder {
            val binding = TitledRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProvinceItemListViewHolder(binding)
        }
    }
