/*
 * Holds a linear layout binding for a watching-user row. setInfo binds nothing from the item, so
 * the row shows only what the layout defines.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleLinearBinding
import com.melnevex.core.bnkcore.flow.live.models.UserWatchLiveItem

class UserWatchLiveItemViewHolder(val binding: SimpleLinearBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(userWatchLiveItem: UserWatchLiveItem) {

    }
}
