/*
 * Shows notifications as two fixed rows of an outer list: position 0 is the "New" group and
 * position 1 the "Earlier" group. Each row is a NotificationGroupItemView wrapped in a
 * DiscoverViewHolder. onCreateViewHolder builds the group view with the list and click listener
 * held at that moment, then sets its heading. onBindViewHolder reassigns the current new or
 * earlier list, hides the group when that list is empty and asks the view to refresh. A listener
 * set after the rows exist is not passed to group views already created.
 */
package com.melnevex.core.bnkcore.flow.notification.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverViewHolder
import com.melnevex.core.bnkcore.flow.notification.view_holder.NotificationGroupItemView
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.NotificationInfo

class NotificationAdapter(var context: Context, var new:List<NotificationInfo> = emptyList(),
var earlier:List<NotificationInfo> = emptyList())
    : RecyclerView.Adapter<DiscoverViewHolder>()
{
    companion object{
        const val TYPE_NEW:Int=0
        const val TYPE_EARLIER:Int=1
    }
    private var onItemClickListener: OnItemClickListener<NotificationInfo>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<NotificationInfo>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: DiscoverViewHolder, position: Int) {
        // Match-parent width, wrap-content height and zero margins are applied on every bind,
        // replacing whatever layout params the group layout had before.
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        param.setMargins(0, 0, 0, 0)
        if(holder.itemViewType == TYPE_NEW){
            (holder.itemView as NotificationGroupItemView).apply {
                notificationList = new
                // An empty list collapses the group with GONE instead of removing the row, so the
                // item count stays at two.
                if(new.isEmpty()){
                    binding.itemLayout.visibility = View.GONE
                }else{
                    binding.itemLayout.visibility = View.VISIBLE
                }
                binding.itemLayout.layoutParams = param
            }
        }else{
            (holder.itemView as NotificationGroupItemView).apply {
                notificationList = earlier
                if(earlier.isEmpty()){
                    binding.itemLayout.visibility = View.GONE
                }else{
                    binding.itemLayout.visibility = View.VISIBLE
                }
                binding.itemLayout.layoutParams = param
            }
        }
        (holder.itemView as NotificationGroupItemView).notifyData()
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolder {
        return when (viewType) {
            TYPE_NEW -> {
                DiscoverViewHolder(NotificationGroupItemView(parent.context,new,onItemClickListener).apply {
                    initView()
                    setRecyclerViewAdapter()
                    // A "New" heading is set here once at creation; binding never changes it.
                    binding.titleText.text = "New"
                })
            }
            TYPE_EARLIER -> {
                val view = NotificationGroupItemView(parent.context,earlier,onItemClickListener).apply {
                    initView()
                    setRecyclerViewAdapter()
                    binding.titleText.text = "Earlier"
                }
               DiscoverViewHolder(view)
            }
            else -> {
                DiscoverViewHolder(View(parent.context))
            }
        }
    }

    override fun getItemCount(): Int {
        // There are always two group rows, even when both lists are empty.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // Any position other than 0 maps to TYPE_EARLIER; with two items, position 1 is the
        // Earlier group.
        return if(position == 0) TYPE_NEW else TYPE_EARLIER
    }


}
