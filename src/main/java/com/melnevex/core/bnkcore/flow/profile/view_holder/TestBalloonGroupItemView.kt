/*
 * Shows a group of balloon items as a vertical list inside one outer list row. notifyData is the
 * entry point: it sets the layout manager, installs a new adapter, hands it the list sorted by
 * imageId from highest to lowest, refreshes it, and then keeps that sorted list.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.profile.adapter.TestBalloonItemAdapter
import com.melnevex.core.bnkcore.models.BalloonItem
import app.ui.binding.ListWithTitleBinding

open class TestBalloonGroupItemView(val binding: ListWithTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    private var balloon: List<BalloonItem>? = null

    /**
     * Each read builds a new adapter from whatever list is stored at that moment; a null list
     * stays null.
     */
    val adapter: RecyclerView.Adapter<*>
        get() = TestBalloonItemAdapter(
            itemView.context,
            balloon?.sortedByDescending { it.imageId })

    fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }

    fun notifyData(listBalloon: List<BalloonItem>?) {
        initView()
        setRecyclerViewAdapter()
        (binding.recyclerView.adapter as? TestBalloonItemAdapter)?.let {
            it.balloonNinePatch = listBalloon?.sortedByDescending { it.imageId }
            it.notifyDataSetChanged()
        }
        // This is stored only after the adapter is filled, so the getter on the next notifyData
        // starts from this list.
        balloon = listBalloon?.sortedByDescending { it.imageId }
    }

    fun setRecyclerViewAdapter() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }
}
