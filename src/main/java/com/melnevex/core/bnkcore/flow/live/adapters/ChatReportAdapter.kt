/*
 * Lists report topics in a RecyclerView; the caller supplies the list and the click listener, and
 * each bind hands ChatReportViewHolder the topic, its position and the list size.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.live.viewholders.ChatReportViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import app.ui.binding.SimpleTextRowBinding

class ChatReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var userTopicList: List<UserReportTopicInfo> = emptyList()
    private var listener: OnItemClickListener<UserReportTopicInfo>? = null

    override fun getItemCount(): Int {
        return userTopicList.size
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {
        val aHolder = holder as ChatReportViewHolder
        aHolder.setInfo(userTopicList[position], position , userTopicList.size)
        // The listener is asserted non-null, so setOnitemClickListener must be called before any
        // row is bound.
        aHolder.setOnItemClickListener(listener!!)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = SimpleTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatReportViewHolder(binding)
    }

    fun setItemList(campaignSupportList: List<UserReportTopicInfo>) {
        // Only the list reference is swapped and no change is notified, so the caller must refresh
        // the view after calling this.
        this.userTopicList = campaignSupportList
    }

    fun setOnitemClickListener(listener: OnItemClickListener<UserReportTopicInfo>) {
        this.listener = listener
    }
}
