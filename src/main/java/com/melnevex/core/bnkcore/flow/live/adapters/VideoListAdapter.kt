/*
 * A RecyclerView adapter with two fixed rows: row 0 is a recommended-media column titled
 * "Recommended Video", and row 1 holds a nested list of theater playback items. Callers pass
 * playback data through the setter methods. Each setter stores the new state and calls
 * notifyDataSetChanged, so both rows rebind. On rebind, TheaterPlaybackItemViewHolder builds a
 * fresh TheaterVideoListAdapter, picks a two-column grid when isTablet is true or a vertical list
 * otherwise, and hands it the stored list. An empty list shows a placeholder image instead.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIdTable

import app.ui.binding.PanelBinding

import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverRecommendMediaColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverViewHolder
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.utils.toPX

class VideoListAdapter(val isTablet: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var theaterLiveInfo: EventTheaterInfo? = null
    var theaterComingUpList: List<EventTheaterInfo> = emptyList()
    var theaterPlaybackList: ArrayList<TimelineRecommendMediaModel> = ArrayList()
    /**
     * This is nullable, and onBindViewHolder passes 0 in its place when it is null.
     */
    var theaterPlaybackLibraryCount: Int? = 0

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Row 0 maps to TYPE_RECOMMENDED and every other position maps to TYPE_NORMAL, so with
     * getItemCount fixed at 2 only row 1 reaches the playback branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_RECOMMENDED
            1 -> TYPE_NORMAL
            else -> TYPE_NORMAL
        }
    }

    /**
     * The else branch builds the same holder as TYPE_NORMAL, so an unknown view type still gets a
     * PanelBinding-backed holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_RECOMMENDED -> {
            val discoverRecommendMediaColumnItemView = DiscoverRecommendMediaColumnItemView(parent.context, false, false).apply {
                binding.titleText.text = "Recommended Video"
            }
            DiscoverViewHolder(discoverRecommendMediaColumnItemView)
        }
        TYPE_NORMAL -> {
            val binding = PanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TheaterPlaybackItemViewHolder(binding)
        }
        else -> {
            val binding = PanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TheaterPlaybackItemViewHolder(binding)
        }
    }

    /**
     * Dispatch is on the holder's view type rather than on position, which lines up because
     * getItemViewType maps each position to one type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_RECOMMENDED -> {
                (holder.itemView as? DiscoverRecommendMediaColumnItemView)?.setRecyclerViewAdapter()
            }
            TYPE_NORMAL -> {
                (holder as TheaterPlaybackItemViewHolder).bindTheaterPlaybackList(theaterPlaybackList, theaterPlaybackLibraryCount
                    ?: 0)
            }
        }
    }

    fun setPlaybackCount(amount: Int){
        this.theaterPlaybackLibraryCount = amount
        notifyDataSetChanged()
    }

    fun setItemTheaterPlayback(theaterPlaybackList: List<TimelineRecommendMediaModel>, amount: Int) {
        // Copying into a new ArrayList means later appends in addItemListTheaterPlayback change
        // only this adapter's list, not the caller's.
        this.theaterPlaybackList = ArrayList(theaterPlaybackList)
        theaterPlaybackLibraryCount = amount
        notifyDataSetChanged()
    }

    /**
     * Appends to the stored list instead of replacing it, and leaves the count unchanged.
     */
    fun addItemListTheaterPlayback(theaterPlaybackList: List<TimelineRecommendMediaModel>) {
        this.theaterPlaybackList.addAll(theaterPlaybackList)
        notifyDataSetChanged()
    }

    fun setTheaterPlaybackLibraryCount(libraryCount: Int) {
        theaterPlaybackLibraryCount = libraryCount
        notifyDataSetChanged()
    }

    inner class TheaterPlaybackItemViewHolder(val binding: PanelBinding) : RecyclerView.ViewHolder(binding.root) {
        private var theaterPlaybackListAdapter: TheaterVideoListAdapter? = null

        /**
         * This runs on every bind and creates a new TheaterVideoListAdapter each time, so nothing
         * from an earlier bind's nested adapter carries over.
         */
        fun bindTheaterPlaybackList(theaterPlaybackList: List<TimelineRecommendMediaModel>, amount: Int) {
            theaterPlaybackListAdapter = TheaterVideoListAdapter()

            itemView.apply {
                // A non-empty list shows the nested list and divider and hides the icon. Each
                // binding view is null-checked, so an absent view is skipped.
                if (theaterPlaybackList.isNotEmpty()) {
                    binding.recyclerView?.visibility = View.VISIBLE
                    binding.divider?.visibility = View.VISIBLE
                    binding.iconImage?.visibility = View.GONE

                    binding.recyclerView?.let { recyclerView ->
                        with(recyclerView) {
                            if (isTablet) {
                                layoutManager = GridLayoutManager(recyclerView.context, 2)
                                // Two-column grid: margins depend on the column of each item
                                addItemDecoration(object : RecyclerView.ItemDecoration() {
                                    override fun getItemOffsets(
                                        outRect: Rect,
                                        view: View,
                                        parent: RecyclerView,
                                        state: RecyclerView.State
                                    ) {
                                        super.getItemOffsets(outRect, view, parent, state)
                                        val position = parent.getChildAdapterPosition(view)
                                        // The cast relies on the GridLayoutManager set just above,
                                        // whose children carry GridLayoutManager.LayoutParams.
                                        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                                        // Even positions sit in the left column and odd positions
                                        // in the right. For example, position 0 gets 10 left and 5
                                        // right, and position 1 gets 5 left and 10 right, so the
                                        // inner gap is 5 + 5 = 10, matching the outer edges. Every
                                        // value goes through toPX first.
                                        if (position % 2 == 0) {
                                            layoutParams.leftMargin = 10.toPX(recyclerView.context).toInt()
                                            layoutParams.rightMargin = 5.toPX(recyclerView.context).toInt()
                                            layoutParams.topMargin = 5.toPX(recyclerView.context).toInt()
                                            layoutParams.bottomMargin = 5.toPX(recyclerView.context).toInt()

                                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                                        } else {
                                            layoutParams.leftMargin = 5.toPX(recyclerView.context).toInt()
                                            layoutParams.rightMargin = 10.toPX(recyclerView.context).toInt()
                                            layoutParams.topMargin = 5.toPX(recyclerView.context).toInt()
                                            layoutParams.bottomMargin = 5.toPX(recyclerView.context).toInt()

                                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        }

                                        // outRect is left as the superclass set it; the spacing
                                        // comes from writing the margins back onto the child's
                                        // layout params and requesting a new layout.
                                        view.layoutParams = layoutParams
                                        view.requestLayout()
                                        view.invalidate()
                                    }
                                })
                            } else {
                                layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                            }

                            adapter = theaterPlaybackListAdapter
                        }
                    }

                    theaterPlaybackListAdapter?.setItemList(theaterPlaybackList)
                } else {
                    // An empty list hides the list and divider and shows the ResourceIdTable
                    // placeholder drawable in the icon view.
                    binding.recyclerView?.visibility = View.GONE
                    binding.divider?.visibility = View.GONE
                    binding.iconImage?.visibility = View.VISIBLE
                    (binding.iconImage as AppCompatImageView?)?.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.emptyPlaybackPlaceholder))
                }
            }
        }
    }

    companion object {
        /**
         * These view-type codes are returned by getItemViewType and matched in both
         * onCreateViewHolder and onBindViewHolder.
         */
        val TYPE_RECOMMENDED = 1

        val TYPE_NORMAL = 2
    }
}
