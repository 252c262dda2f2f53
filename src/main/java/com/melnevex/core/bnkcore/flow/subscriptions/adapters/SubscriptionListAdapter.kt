/*
 * Shows a list of SubscriptionInfo rows in a RecyclerView. setTheaterList stores the list and
 * redraws every row, onCreateViewHolder inflates a TripleTextBinding row for each new holder, and
 * onBindViewHolder passes the item at each position to that holder's setInfo.
 */
package com.melnevex.core.bnkcore.flow.subscriptions.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TripleTextBinding
import com.melnevex.core.bnkcore.flow.subscriptions.viewholders.SubscriptionListItemViewHolder
import com.melnevex.core.bnkcore.models.SubscriptionInfo

class SubscriptionListAdapter : RecyclerView.Adapter<SubscriptionListItemViewHolder>() {

    /**
     * Stays null until setTheaterList is first called. Until then getItemCount reports 0, so
     * RecyclerView never binds a position against the null list.
     */
    private var mListInfo: List<SubscriptionInfo>? = null

    override fun getItemCount(): Int {
        return mListInfo?.size ?: 0
    }

    fun setTheaterList(listInfo: List<SubscriptionInfo>) {
        mListInfo = listInfo
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubscriptionListItemViewHolder, position: Int) {
        holder.setInfo(mListInfo!![position])
        holder.itemView.setOnClickListener {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionListItemViewHolder {
        val binding = TripleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubscriptionListItemViewHolder(binding)
    }

}
