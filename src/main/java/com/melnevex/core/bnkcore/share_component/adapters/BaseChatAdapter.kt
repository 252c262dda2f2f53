/*
 * Base adapter for chat messages: addMessage replaces the immutable items list with a new one, and
 * the item count is the size of that list.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo

abstract class BaseChatAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    var items = emptyList<ChatModelInfo>()

    /**
     * With reverseItem, the new message goes first, so [a, b] plus c gives [c, a, b]. Otherwise it
     * gives [a, b, c].
     */
    fun addMessage(chatModelInfo: ChatModelInfo, reverseItem: Boolean = false) {
        items = if (reverseItem) emptyList<ChatModelInfo>().plus(chatModelInfo).plus(items) else items + chatModelInfo
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
