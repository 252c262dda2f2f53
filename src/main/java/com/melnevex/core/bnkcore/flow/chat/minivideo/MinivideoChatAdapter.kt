/*
 * Binds chat rows that show an avatar, a name, the message text and a relative time. A tap on a
 * row posts an event on EventBus carrying that row's data.
 */
package com.melnevex.core.bnkcore.flow.chat.minivideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostItemBinding
import com.melnevex.core.bnkcore.event.OpenUserProfileLive
import com.melnevex.core.bnkcore.share_component.adapters.BaseChatAdapter
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

open class MinivideoChatAdapter : BaseChatAdapter<MinivideoChatAdapter.ChatViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // Each item is cast to ChatModelInfo, so the list may hold only that type.
        holder.setInfo(items[position] as ChatModelInfo)
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound, because the row
            // may have moved since binding. NO_POSITION means the row is no longer in the adapter,
            // so the tap is ignored.
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            EventBus.getDefault().post(OpenUserProfileLive(items[clickedPosition] as ChatModelInfo))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatViewHolder {
        val binding = PostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatViewHolder(binding)
    }

    class ChatViewHolder(val binding: PostItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setInfo(info: ChatModelInfo) {
            binding.avatarView.setResizeImageURI(info.imageUrl ?: "")
            binding.titleText.text = info.displayname
            binding.bodyText.text = info.message
            (info.date?.takeIf { it.isNotEmpty() })?.let {
                binding.timeText.setReferenceTime(info.date?.toLocalDate()?.millis
                    ?: DateTime.now().millis)
            } ?: kotlin.run {
                binding.timeText.setReferenceTime(DateTime.now().millis)
            }
        }
    }
}
