/*
 * Shows a news column with no section data: the base view is built with a null section, and its
 * list gets a WidgetNewsItemDiscoverAdapter created without arguments.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetNewsItemDiscoverAdapter

class DiscoverNewsColumnItemView(context: Context?) : DiscoverColumnItemView(context, null) {
    init {
        initView()
        setRecyclerViewAdapter()
    }

    private fun setRecyclerViewAdapter() {
        binding.listView.adapter = getAdapter()
    }

    fun getAdapter(): RecyclerView.Adapter<*> {
        return WidgetNewsItemDiscoverAdapter()
    }

    override fun initialSeeMoreClick(listener: View.OnClickListener) {}
}
