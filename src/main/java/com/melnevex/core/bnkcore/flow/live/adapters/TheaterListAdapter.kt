/*
 * Builds a vertical list of up to three theater sections from event and playback data that callers
 * push in: a live banner pager, an upcoming section and a playback section. Callers fill the
 * section data through setItemList, setItemTheaterPlayback, addItemListTheaterPlayback and the
 * count setters. Each of these replaces or appends state and then calls notifyDataSetChanged to
 * redraw every row. getItemCount and getItemViewType both derive the layout from the same three
 * fields, so the sections always appear in the order live, upcoming, playback. Each view holder
 * builds a fresh child adapter on every bind and feeds it the current lists.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.flow.live.activities.TheaterBoxActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyPlaybackLibraryActivity
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.BannerPagerBinding
import app.ui.binding.ItemTheaterSectionBinding
import app.res.ResourceIdTable

/**
 * isTablet is read by the playback holder to choose between a two-column grid and a single
 * vertical list.
 */
class TheaterListAdapter constructor(
    val isTablet: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced with a new instance each time a live row is bound, so it holds the pager adapter
     * from the most recent bind.
     */
    var mTheaterListAdapter: TheaterListItemAdapter? = null

    /**
     * Null means there is no live section at all, while a non-null empty list still creates the
     * live row with its pager hidden. setItemList always assigns a non-null list here, so after
     * its first call the live row is always present.
     */
    var theaterLiveInfo: List<EventTheaterInfo>? = null
    /**
     * Only an empty upcoming list removes its row.
     */
    var theaterComingUpList: List<EventTheaterInfo> = emptyList()
    /**
     * Appended to by addItemListTheaterPlayback and replaced with a copy by
     * setItemTheaterPlayback.
     */
    var theaterPlaybackList: java.util.ArrayList<TheaterPlaybackInfo> = java.util.ArrayList()
    /**
     * Shown as the library count in the playback row; a null value is bound as 0.
     */
    var theaterPlaybackLibraryCount: Int? = 0

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        val TYPE_THEATER_LIVE = 1
        val TYPE_COMING_UP = 2
        val TYPE_PLAY_BACK = 3
    }

    /**
     * Maps a row index to a section by skipping absent sections in the fixed order live, upcoming,
     * playback. For example, with live null and two upcoming events, position 0 is TYPE_COMING_UP
     * and position 1 is TYPE_PLAY_BACK. With both live and upcoming present, position 2 is
     * playback, and positions past 2 give -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                if (theaterLiveInfo != null) {
                    TYPE_THEATER_LIVE
                } else {
                    if (theaterComingUpList.isNotEmpty()) {
                        TYPE_COMING_UP
                    } else {
                        TYPE_PLAY_BACK
                    }
                }
            }
            1 -> {
                if (theaterLiveInfo != null) {
                    if (theaterComingUpList.isNotEmpty()) {
                        TYPE_COMING_UP
                    } else {
                        TYPE_PLAY_BACK
                    }
                } else {
                    TYPE_PLAY_BACK
                }
            }
            2 -> TYPE_PLAY_BACK
            else -> -1
        }
    }

    /**
     * Counts one row per present section. The playback row is added when playback items exist or
     * when any earlier row exists, so it follows a live or upcoming row even with no playback
     * items. For instance, live set to an empty list with no upcoming and no playback gives 2 rows
     * (live, playback). With nothing set, the count is 0.
     */
    override fun getItemCount(): Int {
        var amount = 0
        if (theaterLiveInfo != null) amount += 1
        if (theaterComingUpList.isNotEmpty()) amount += 1
        if (theaterPlaybackList.isNotEmpty() || amount >= 1) amount += 1
        return amount
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every branch of the when below assigns this, so the lateinit value is always set before
        // it is returned.
        lateinit var viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            TYPE_THEATER_LIVE -> {
                viewHolder = TheaterLiveItemViewHolder(
                    BannerPagerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_COMING_UP -> {
                viewHolder = TheaterComingUpItemViewHolder(
                    ItemTheaterSectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_PLAY_BACK -> {
                viewHolder = TheaterPlaybackItemViewHolder(
                    ItemTheaterSectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any unrecognized view type, such as the -1 from getItemViewType, falls back to
                // an upcoming-style holder.
                viewHolder = TheaterComingUpItemViewHolder(
                    ItemTheaterSectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatches on the holder's own view type, so each cast matches the holder
        // onCreateViewHolder built for that type; holders of any other type are left unbound.
        when (holder.itemViewType) {
            TYPE_THEATER_LIVE -> {
                (holder as TheaterLiveItemViewHolder).bindTheaterLive(theaterLiveInfo)
            }
            TYPE_COMING_UP -> {
                (holder as TheaterComingUpItemViewHolder).bindTheaterComingUpList(theaterComingUpList)
            }
            TYPE_PLAY_BACK -> {
                (holder as TheaterPlaybackItemViewHolder).bindTheaterPlaybackList(theaterPlaybackList, theaterPlaybackLibraryCount ?: 0)
            }
        }
    }

    /**
     * Appends to the existing playback list rather than replacing it, then redraws all rows.
     */
    fun addItemListTheaterPlayback(theaterPlaybackList: List<TheaterPlaybackInfo>) {
        this.theaterPlaybackList.addAll(theaterPlaybackList)
        notifyDataSetChanged()
    }

    /**
     * Splits one event list by isLive: true goes to the live list, false to the upcoming list, and
     * events whose isLive is null land in neither. Example: three events with isLive true, false
     * and null give one live event and one upcoming event.
     */
    fun setItemList(theaterComingUpList: List<EventTheaterInfo>) {
        val liveList = java.util.ArrayList<EventTheaterInfo>()
        theaterComingUpList.forEach {
            if (it.isLive == true) {
                liveList.add(it)
            }
        }
        theaterLiveInfo = liveList

        val comingUpList = java.util.ArrayList<EventTheaterInfo>()
        theaterComingUpList.forEach {
            if (it.isLive == false) {
                comingUpList.add(it)
            }
        }
        this.theaterComingUpList = comingUpList

        notifyDataSetChanged()
    }

    fun setItemTheaterPlayback(theaterPlaybackList: List<TheaterPlaybackInfo>, amount: Int) {
        // The ArrayList constructor copies the given list, so later appends through
        // addItemListTheaterPlayback do not touch the caller's list.
        this.theaterPlaybackList = java.util.ArrayList(theaterPlaybackList)
        theaterPlaybackLibraryCount = amount
        notifyDataSetChanged()
    }

    /**
     * Updates only the library count shown in the playback row and redraws every row;
     * setTheaterPlaybackLibraryCount below does the same.
     */
    fun setPlaybackCount(amount: Int) {
        theaterPlaybackLibraryCount = amount
        notifyDataSetChanged()
    }

    fun setTheaterPlaybackLibraryCount(libraryCount: Int) {
        theaterPlaybackLibraryCount = libraryCount
        notifyDataSetChanged()
    }

    // ****************************************************************************************************
    // TheaterLiveItemViewHolder
    // ****************************************************************************************************

    inner class TheaterLiveItemViewHolder constructor(
        val binding: BannerPagerBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Hides the pager only when the list is non-null and empty; a null list leaves it visible.
         * Each bind creates a new TheaterListItemAdapter, attaches it to the pager and stores it
         * in mTheaterListAdapter.
         */
        fun bindTheaterLive(theaterLiveInfo: List<EventTheaterInfo>?) {
            if (theaterLiveInfo != null && theaterLiveInfo.isEmpty()) {
                binding.viewPager.gone()
            } else {
                binding.viewPager.visible()
            }

            mTheaterListAdapter = TheaterListItemAdapter(itemView.context, theaterLiveInfo, true)

            this.binding.let { viewBinding ->
                viewBinding.titleText?.let {
                    // The title shows the live event count in parentheses, e.g. "Live (3)" for
                    // three events.
                    it.text = "Live (${theaterLiveInfo?.size}"+")"
                }
                viewBinding.viewPager?.let {
                    it.K()
                }
            }
            binding.viewPager?.let {
                it.adapter = mTheaterListAdapter
            }

            // The indicator count is read from the pager after the new adapter is attached, and a
            // missing pager gives 0.
            binding.pageIndicator?.count = binding.viewPager?.indicatorCount ?: 0
            // Keeps the page indicator's selected position in step with the page the pager lands
            // on.
            binding.viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    binding.pageIndicator?.setSelection(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // nothing
                }
            })
        }
    }

    // ****************************************************************************************************
    // TheaterPlaybackItemViewHolder
    // ****************************************************************************************************

    inner class TheaterPlaybackItemViewHolder constructor(
        val binding: ItemTheaterSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Recreated on each bind and attached to RecyclerView1 only when there are playback items.
         */
        private var theaterPlaybackListAdapter: TheaterPlaybackListAdapter? = null

        /**
         * The footer opens the playback library screen and the empty layout opens
         * TheaterBoxActivity, each through a bounce animation on the tapped view. Both layouts are
         * made visible on every bind, whatever the list holds.
         */
        @SuppressLint("SetTextI18n")
        fun bindTheaterPlaybackList(theaterPlaybackList: List<TheaterPlaybackInfo>, amount: Int) {
            theaterPlaybackListAdapter = TheaterPlaybackListAdapter()
            val context = itemView.context
            binding.footerLayout?.let {
                it.visibility = View.VISIBLE
            }
            binding.footerLayout?.setOnClickListener {
                // The activity is started from the lambda passed to playAnimation, not directly
                // from the click.
                BounceAnimationController().playAnimation(it, 0.8f, 0L, 250L) {
                    context.startActivity(Intent(context, MyPlaybackLibraryActivity::class.java))
                }
            }
            binding.emptyLayout?.let {
                it.visibility = View.VISIBLE
            }
            binding.footerLayout?.let {
                it.visibility = View.VISIBLE
            }
            binding.emptyLayout?.setOnClickListener {
                BounceAnimationController().playAnimation(it, 0.8f, 0L, 250L) {
                    context.startActivity(Intent(context, TheaterBoxActivity::class.java))
                }
            }
            // The count row is shown only for a positive amount, formatted with toNumberFormat;
            // zero or negative amounts hide it.
            if (amount > 0) {
                binding.rowLayout?.let {
                    it.visibility = View.VISIBLE
                }
                binding.AppCompatTextView13?.text = amount.toNumberFormat()
            } else {
                binding.rowLayout?.let {
                    it.visibility = View.GONE
                }
            }

            binding.contentLayout?.let {
                it.visibility = View.VISIBLE
            }

            binding.headerLayout?.let {
                it.visibility = View.GONE
            }

            binding.AppCompatTextView3?.text = "Playback"
            // With items, the list and divider show and the empty image hides. Otherwise the
            // reverse happens, and the empty-playback drawable is loaded into the image.
            if (theaterPlaybackList.isNotEmpty()) {
                binding.RecyclerView1?.let {
                    it.visibility = View.VISIBLE
                }

                binding.divider?.let {
                    it.visibility = View.VISIBLE
                }

                binding.AppCompatImageView1?.let {
                    it.visibility = View.GONE
                }

                binding.RecyclerView1?.let {
                    // Tablets get a two-column grid whose decoration sets margins by column, all
                    // passed through toPX, with 5 top and bottom. Even positions (left column) get
                    // 10 left and 5 right; odd positions (right column) get 5 left and 10 right.
                    // For position 3, 3 % 2 is 1, so it gets the right-column margins, and the two
                    // inner margins add up to 10, matching the outer edges.
                    if (isTablet == true) {
                        binding.RecyclerView1?.layoutManager = GridLayoutManager(it.context, 2)
                        binding.RecyclerView1?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(outRect, view, parent, state)
                                val position = parent.getChildAdapterPosition(view)
                                // The cast depends on the GridLayoutManager set just above on this
                                // RecyclerView.
                                val params = view.layoutParams as GridLayoutManager.LayoutParams
                                val mod = position % 2
                                if (mod == 0) {
                                    params.leftMargin = 10.toPX(binding.RecyclerView1.context).toInt()
                                    params.rightMargin = 5.toPX(binding.RecyclerView1.context).toInt()
                                    params.topMargin = 5.toPX(binding.RecyclerView1.context).toInt()
                                    params.bottomMargin = 5.toPX(binding.RecyclerView1.context).toInt()
                                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                } else {
                                    params.leftMargin = 5.toPX(binding.RecyclerView1.context).toInt()
                                    params.rightMargin = 10.toPX(binding.RecyclerView1.context).toInt()
                                    params.topMargin = 5.toPX(binding.RecyclerView1.context).toInt()
                                    params.bottomMargin = 5.toPX(binding.RecyclerView1.context).toInt()
                                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                // Margins are written into the child's layout params, then layout
                                // and redraw are requested so the new values take effect.
                                view.layoutParams = params
                                view.requestLayout()
                                view.invalidate()
                            }
                        })
                    } else {
                        // Phones use a single vertical list.
                        it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                    }
                    it.adapter = theaterPlaybackListAdapter
                }
                // The list is handed over after the adapter is attached to RecyclerView1.
                theaterPlaybackListAdapter?.setItemList(theaterPlaybackList)
            } else {
                binding.RecyclerView1?.let {
                    it.visibility = View.GONE
                }

                binding.divider?.let {
                    it.visibility = View.GONE
                }

                binding.AppCompatImageView1?.let {
                    it.visibility = View.VISIBLE
                }

                binding.AppCompatImageView1?.let {
                    it.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.emptyPlaybackImage))
                }
            }
        }
    }

    // ****************************************************************************************************
    // TheaterComingUpItemViewHolder
    // ****************************************************************************************************

    inner class TheaterComingUpItemViewHolder constructor(
        val binding: ItemTheaterSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var comingUpAdapter: TheaterListComingUpAdapter? = null

        /**
         * Each bind creates a new TheaterListComingUpAdapter, collapses the whole row with gone(),
         * and passes the upcoming events to that adapter.
         */
        fun bindTheaterComingUpList(theaterComingUpList: List<EventTheaterInfo>) {
            comingUpAdapter = TheaterListComingUpAdapter()

            itemView?.let {
                it.gone()
            }

            comingUpAdapter?.setItemList(theaterComingUpList)
        }
    }
}
