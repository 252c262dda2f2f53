/*
 * A custom view that shows a vertical, non-nested-scrolling list of NotificationInfo rows inside a
 * profile-list layout, with the body hidden, the divider removed and the footer tinted. Calls must
 * run in order: initView creates the binding, setRecyclerViewAdapter builds a
 * NotificationItemAdapter from the current notificationList and click listener, and notifyData
 * later passes a replaced notificationList to that adapter and redraws it.
 */
package com.melnevex.core.bnkcore.flow.notification.view_holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.ProfileListBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.BaseDiscoverItemView
import com.melnevex.core.bnkcore.flow.notification.adapter.NotificationItemAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.NotificationInfo

open class NotificationGroupItemView(context: Context?, var notificationList: List<NotificationInfo>, private var onItemClickListener: OnItemClickListener<NotificationInfo>?) : BaseDiscoverItemView(context) {

    /**
     * Assigned only in initView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileListBinding

    private fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return NotificationItemAdapter(context, notificationList, onItemClickListener)
    }

    fun initView() {
        binding = ProfileListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // INVISIBLE hides the body but keeps its space in the layout, unlike the divider, which
        // GONE removes entirely.
        binding.bodyLayout.visibility = View.INVISIBLE
        binding.divider.visibility = View.GONE
        binding.footerLayout.setBackgroundColor(ContextCompat.getColor(context, ColorRes.notification_footer_background))
    }

    fun notifyData() {
        // The safe cast yields null when no adapter is set yet, so notifyData does nothing before
        // setRecyclerViewAdapter.
        val adapter = binding.listView.adapter as? NotificationItemAdapter
        adapter?.apply {
            // The qualified this is needed because, inside apply, the bare name refers to the
            // adapter's own property.
            notificationList = this@NotificationGroupItemView.notificationList
            notifyDataSetChanged()
        }
    }

    fun setRecyclerViewAdapter() {
        binding.listView.adapter = getAdapter()
        binding.listView.isNestedScrollingEnabled = false
    }

    /**
     * Left empty, so see-more clicks get no handler here.
     */
    override fun initialSeeMoreClick(listener: View.OnClickListener) {

    }
}
