/*
 * Shows lobby chat messages in a RecyclerView and styles the current user's messages apart from
 * everyone else's. Items come from the base adapter's items list and are cast to ChatModelInfo.
 * getItemViewType returns MY_MESSAGE when a message's userId matches the signed-in profile's id,
 * and onCreateViewHolder picks the layout from that type. The holder then binds the text: own
 * messages show just the message, while others are prefixed with the sender's name in bold.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutIds
import app.ui.binding.ItemLobbyChatMessageBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.share_component.adapters.BaseChatAdapter
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo

open class LobbyChatAdapter(val context: Context) : BaseChatAdapter<LobbyChatAdapter.LobbyChatViewHolder>() {
    private var pos: Int = 0
    private var lastPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must be a ChatModelInfo, or this cast throws.
        val message = items[position] as ChatModelInfo
        val user = UserManager.getInstance().profile
        // With no signed-in profile, every message gets the other-user type -1.
        return if (user != null && message.userId == user.id) {
            MY_MESSAGE
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: LobbyChatViewHolder, position: Int) {
        holder.setInfo(items[position] as ChatModelInfo)
        // pos holds the adapter position of the row that was bound most recently.
        pos = holder.adapterPosition
    }

    /**
     * Own messages and other users' messages inflate different layouts, but both are bound through
     * ItemLobbyChatMessageBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LobbyChatViewHolder {
        val holder: LobbyChatViewHolder
        holder = if (viewType == MY_MESSAGE) {
            LobbyChatViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.lobbyChatMyMessage, parent, false))
        } else {
            LobbyChatViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.lobbyChatMessage, parent, false))
        }
        return holder
    }

    class LobbyChatViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun setInfo(info: ChatModelInfo) {
            // The binding is rebuilt from itemView on each call, so both layouts must provide the
            // label view.
            val binding = ItemLobbyChatMessageBinding.bind(itemView)
            val user = UserManager.getInstance().profile
            if (user != null && info.userId == user.id) {
                binding.label.text = info.message
            } else {
                val ss = SpannableString(info.displayname + " : " + info.message)
                val boldSpan = StyleSpan(Typeface.BOLD)
                // For example, the name "Ann" and the message "hi" give "Ann : hi", with
                // characters 0 to 3 in bold.
                ss.setSpan(boldSpan, 0, info.displayname?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // make the sender's display name bold
                if (ss.contains("")) {
                    binding.label.text = ss
                }
            }
        }
    }

    companion object {
        const val MY_MESSAGE = 0
    }

}
