/*
 * Creates RecyclerView rows from SimpleLinearBinding and wraps each one in
 * UserWatchLiveItemViewHolder.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleLinearBinding
import com.melnevex.core.bnkcore.flow.live.models.UserWatchLiveItem
import com.melnevex.core.bnkcore.flow.live.viewholders.UserWatchLiveItemViewHolder

class UserWatchLiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var userList: List<UserWatchLiveItem> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Every view type gets the same holder. attachToParent is false because RecyclerView adds the
     * row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            SimpleLinearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserWatchLiveItemViewHolder(binding)
    }

    /**
     * The count is a constant, not the size of userList.
     */
    override fun getItemCount() = 10

}
