/*
 * Shows one report topic as a text row and passes row clicks to a listener along with the topic
 * and its position. setInfo must run before any click, because the click handler force-unwraps
 * both stored values.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleTextRowBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.UserReportTopicInfo

class ChatReportViewHolder(val binding: SimpleTextRowBinding) : RecyclerView.ViewHolder(binding.rootView) {

    var mUserReportTopic: UserReportTopicInfo? = null
    var mPosition: Int? = null

    fun setInfo(userReportTopic: UserReportTopicInfo, position: Int, size: Int) {
        mUserReportTopic = userReportTopic
        mPosition = position
        binding.labelText.text = userReportTopic.topic

        // Only the last row hides its divider: with size 5, position 4 gets GONE.
        if (position != size - 1) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<UserReportTopicInfo>) {
        binding.rootView.setOnClickListener { listener.onClicked(mUserReportTopic!!, mPosition!!) }
    }
}
