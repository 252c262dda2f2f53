/*
 * Lists postal codes, held as Long values, in a RecyclerView with one PostalCodeItemBinding row
 * each. setItemList swaps in a whole new list and redraws all rows. onBindViewHolder hands the
 * number at each position straight to the holder.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostalCodeItemBinding
import com.melnevex.core.bnkcore.flow.manageaddress.viewholder.PostalCodeItemListViewHolder

class PostalCodeListAdapter : RecyclerView.Adapter<PostalCodeItemListViewHolder>() {

        private var mPostalCodeList: List<Long>? = null

        override fun getItemCount() = mPostalCodeList?.size ?: 0

        fun setItemList(itemList: List<Long>) {
            mPostalCodeList = itemList
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: PostalCodeItemListViewHolder, position: Int) {
            mPostalCodeList?.let {
                holder.setInfo(it[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostalCodeItemListViewHolder {
            // RecyclerView attaches the row itself, so attachToRoot is false. Passing the parent
            // still lets the row's layout parameters resolve.
            val binding = PostalCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostalCodeItemListViewHolder(binding)
        }
    }
