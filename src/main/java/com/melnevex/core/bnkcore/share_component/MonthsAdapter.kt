package com.melnevex.core.bnkcore.share_component

import androidx.recyclerview.widget.RecyclerView

/** An adapter over a list of texts (month names); subclasses make and bind the rows. */
abstract class MonthsAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private val items = ArrayList<String>()

    fun addAll(list: Collection<String>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): String = items[position]

    override fun getItemCount(): Int = items.size
}
