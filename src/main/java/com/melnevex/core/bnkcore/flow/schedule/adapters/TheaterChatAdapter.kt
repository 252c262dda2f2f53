/*
 * Renders chat messages for the theater screen, one text row per item taken from the base
 * adapter's items. Each row shows the display name in bold, then " : " and the message. Tapping a
 * row posts OpenUserProfileLive with that message's info on the default EventBus. setOrientation
 * stores the full-screen flag and redraws every row so the holders can read it.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.TextLinearBinding
import com.melnevex.core.bnkcore.event.OpenUserProfileLive
import com.melnevex.core.bnkcore.share_component.adapters.BaseChatAdapter
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import org.greenrobot.eventbus.EventBus

open class TheaterChatAdapter : BaseChatAdapter<TheaterChatAdapter.ChatViewHolder>() {
    /**
     * Null until setOrientation is called; binding treats null as not full screen.
     */
    private var isFullScreen: Boolean? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Redraws all rows because the flag is passed to each holder only at bind time.
     */
    fun setOrientation(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val itemPost = items[position]
        holder.setInfo(itemPost, isFullScreen ?: false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val binding = TextLinearBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChatViewHolder(binding)
    }

    class ChatViewHolder(val binding: TextLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds the row text. The bold span runs from 0 to the display name's length, so for name
         * "Ann" and message "hi" the text "Ann : hi" is bold over "Ann". A null name gives a
         * zero-length span.
         */
        fun setInfo(info: ChatModelInfo, isFullScreen: Boolean) {
            itemView?.apply {
                val spannable = SpannableString(info.displayname + " : " + info.message)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    info.displayname?.length ?: 0,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.text.text = spannable
                if (isFullScreen) {
                    binding.container?.setBackgroundResource(ResourceIdTable.bgChat)
                } else {
                    binding.container?.setBackgroundResource(ResourceIdTable.bgChat)
                }
                // Binding replaces the listener, so a recycled row posts the info of the message
                // it now shows.
                setOnClickListener {
                    EventBus.getDefault().post(OpenUserProfileLive(info))
                }
            }

        }
    }

}
