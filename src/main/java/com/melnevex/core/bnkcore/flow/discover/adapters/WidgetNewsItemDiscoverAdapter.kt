/*
 * Supplies DraweeCaptionBinding rows to a RecyclerView without any backing list; onBindViewHolder
 * leaves each holder as it was inflated.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DraweeCaptionBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetNewsItemDiscoverViewHolder

class WidgetNewsItemDiscoverAdapter : RecyclerView.Adapter<WidgetNewsItemDiscoverViewHolder>() {
    override fun getItemCount(): Int {
        // The count is a fixed 8, so the list always asks for eight rows whatever else changes.
        return 8
    }

    override fun onBindViewHolder(holder: WidgetNewsItemDiscoverViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetNewsItemDiscoverViewHolder {
        return  WidgetNewsItemDiscoverViewHolder(DraweeCaptionBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
