/*
 * Lists the notifications inside one group, binding each NotificationInfo through a
 * NotificationItemViewHolder built on an inflated PhotoItemBinding. A tap switches the row to the
 * read background, sets isRead on the item in place and passes the item and its position to the
 * click listener. The listener comes from the constructor or from the setter.
 */
package com.melnevex.core.bnkcore.flow.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.PhotoItemBinding
import com.melnevex.core.bnkcore.flow.notification.view_holder.NotificationItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.NotificationInfo

class NotificationItemAdapter(context: Context,  var notificationList:List<NotificationInfo>,
                                       onItemClickListener: OnItemClickListener<NotificationInfo>?)
    : RecyclerView.Adapter<NotificationItemViewHolder>(){
    private var onItemClickListener: OnItemClickListener<NotificationInfo>? = onItemClickListener
    private var mContext:Context? = context

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<NotificationInfo>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    override fun onBindViewHolder(holder: NotificationItemViewHolder, position: Int) {
        holder.setInfo(notificationList[position])
        // The click lambda captures the position from this bind, so the tap acts on that index of
        // notificationList.
        holder.itemView.setOnClickListener {
            holder.binding.container.setBackgroundResource(ResourceIdTable.readNotificationBackground)
            notificationList[position].isRead = true
            // A listener is required before any tap: with none set, the !! throws a
            // NullPointerException after the item is already marked read.
            onItemClickListener!!.onClicked(notificationList[position],position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationItemViewHolder {
        val binding = PhotoItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return NotificationItemViewHolder(binding)
    }

}
