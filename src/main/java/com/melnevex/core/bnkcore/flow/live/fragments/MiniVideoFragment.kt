/*
 * Shows mini videos in a two-column swipe-to-refresh grid and opens a paged player when one is
 * tapped. Once the view exists it sets up the layout, then the adapter, then fetches. Pull-down,
 * scrollTopAndRefresh at the top and the month/year bus event all lead back to a ClientService
 * fetch. Its callback fills the adapter and stops the refresh spinner. A filter result returned
 * from another screen sets the member fields and the title text. A tap hands the adapter's whole
 * list and the tapped index to MiniVideoListActivity.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevex.core.bnkcore.flow.live.adapters.MiniVideoListAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.schedule.Utils.EventBusSelectMonthYear
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.twoDigit
import app.ui.binding.ConstraintRecyclerBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import res.R

class MiniVideoFragment : BNKFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ConstraintRecyclerBinding
    private var adapter: MiniVideoListAdapter? = null


    /**
     * These three are written only in onActivityResult, and only memberIdSet is read later, to
     * pick the loader when the month/year event arrives.
     */
    private var memberFilterChoose = 0
    private var memberIdSet = ""
    private var listMemberId = arrayListOf<Int>()

    /**
     * Starts from today's date and is overwritten by each EventBusSelectMonthYear.
     */
    private var currentMonth = DateTime.now().monthOfYear.twoDigit().toInt()
    private var currentYear = DateTime.now().year

    /**
     * Requests page 0 with size 100 and returns the handle that initService and onSelectMonthYear
     * keep in disposables.
     */
    private fun loadMiniVideos() = ClientService.getInstance().realPublicApi.getAllMiniVideo(
        pageIndex = 0,
        pageSize = 100,
        requestListener = object : IRequestListener<List<LiveVideoData>> {
            override fun onError(errorInfo: ErrorInfo) {
                binding.swipeRefresh.isRefreshing = false
            }

            // Replaces the whole item list rather than appending, so a refresh never duplicates
            // entries. INVISIBLE keeps the empty-state views' space in the layout.
            override fun onComplete(result: List<LiveVideoData>) {
                adapter?.items = result
                adapter?.notifyDataSetChanged()
                binding.swipeRefresh.isRefreshing = false
                if (adapter?.items?.isEmpty() == true) {
                    binding.iconImage.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.VISIBLE
                } else {
                    binding.iconImage.visibility = View.INVISIBLE
                    binding.emptyText.visibility = View.INVISIBLE
                }
            }
        })


    /**
     * Same page and size as loadMiniVideos, but completion leaves the empty-state views as they
     * last were.
     */
    private fun loadUserFilterMiniVideos() = ClientService.getInstance().realPublicApi.getAllMiniVideo(
        pageIndex = 0,
        pageSize = 100,
        requestListener = object : IRequestListener<List<LiveVideoData>> {
            override fun onError(errorInfo: ErrorInfo) {
                binding.swipeRefresh.isRefreshing = false
            }

            override fun onComplete(result: List<LiveVideoData>) {
                adapter?.items = result
                adapter?.notifyDataSetChanged()
                binding.swipeRefresh.isRefreshing = false
            }
        })


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 125 is handled, and no reload starts here. The stored filter is used
        // on the next month/year event.
        if (requestCode == 125) {
            if (data != null) {
                memberFilterChoose = data.getIntExtra("filterMember", 0)
                // The string template turns a missing extra into "null", which is non-empty and so
                // later selects loadUserFilterMiniVideos.
                memberIdSet = "${data.getStringExtra("memberIdSet")}"
                listMemberId = data.getIntegerArrayListExtra("listMemberId")!!
                if (memberFilterChoose != 0) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = memberFilterChoose.toString()
                } else {
                    binding.titleText.visibility = View.GONE
                }
            } else {
                binding.titleText.visibility = View.GONE
            }
        }

    }

    private fun openPlayback(t: List<LiveVideoData>, position: Int) {
        val bundle = Bundle()
        // Copies into an ArrayList because putParcelableArrayList needs one. The position goes in
        // as a Long because MiniVideoListActivity reads it with getLongExtra.
        bundle.putParcelableArrayList(VideoListActivity.INFO, ArrayList(t))
        bundle.putLong(VideoListActivity.POS, position.toLong())
        val intent = Intent(context, MiniVideoListActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConstraintRecyclerBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initValue creates the adapter the loader callbacks write to through
        // adapter?, so a result arriving before it would be dropped.
        initView()
        initValue()
        initService()
    }

    override fun onRefresh() {
        // Pull-down reloads through the same path as the first load, and both callbacks clear the
        // spinner.
        initService()
    }

    override fun initService() {
        disposables.add(
            loadMiniVideos()
        )
    }

    override fun initValue() {
        adapter = MiniVideoListAdapter()
        adapter?.listener = object : OnItemClickListener<LiveVideoData> {
            override fun onClicked(t: LiveVideoData, position: Int) {
                // Passes the full current list, not just the tapped item, so the player can page
                // to neighbouring videos.
                openPlayback(adapter?.items ?: emptyList(), position)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.headerLayout.setOnClickListener { BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {} }
    }

    override fun initView() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The margins and size are recomputed on the card inside each cell every time
                // offsets are requested, so recycled views get their new column's values.
                val content = view.findViewById<View>(R.id.miniVideoContainer)
                val params = content?.layoutParams as FrameLayout.LayoutParams
                // Even adapter positions form the left column and odd ones the right. The outer
                // edge gets 10 and the inner edge 5, so the gap between columns is 5 + 5.
                val position = parent.getChildAdapterPosition(view) % 2
                // Cell height is 1.28 times half the usable width: with a 1080 parent and 20.toPX
                // at 60, width is 1020 and the height is (1020 / 2) * 1.28 = 652.8, truncated to
                // 652.
                val width = parent.width.toFloat() - 20.toPX(parent.context)
                if (position == 1) {
                    params.leftMargin = 5.toPX(parent.context).toInt()
                    params.rightMargin = 10.toPX(parent.context).toInt()
                    params.topMargin = 5.toPX(parent.context).toInt()
                    params.bottomMargin = 5.toPX(parent.context).toInt()
                    // -1 is MATCH_PARENT, so the card fills its grid span horizontally.
                    params.width = -1
                    params.height = ((width / 2) * 1.28).toInt()
                } else {
                    params.leftMargin = 10.toPX(parent.context).toInt()
                    params.rightMargin = 5.toPX(parent.context).toInt()
                    params.topMargin = 5.toPX(parent.context).toInt()
                    params.bottomMargin = 5.toPX(parent.context).toInt()
                    params.width = -1
                    params.height = ((width / 2) * 1.28).toInt()
                }
                content?.layoutParams = params
                content?.requestLayout()
                content?.invalidate()
            }
        })
    }

    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            val recyclerView = binding.recyclerView
            // The first call only scrolls back to the top, and refresh() runs only when the list
            // is already at offset 0.
            if (recyclerView.computeVerticalScrollOffset() != 0) {
                recyclerView.scrollToPosition(0)
            } else {
                refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectMonthYear(event: EventBusSelectMonthYear) {
        currentYear = event.year
        currentMonth = event.month
        // An empty memberIdSet selects loadMiniVideos and anything else selects
        // loadUserFilterMiniVideos. The stored year and month are not passed to either request.
        if (memberIdSet == "") {
            disposables.add(loadMiniVideos())
        } else {
            disposables.add(loadUserFilterMiniVideos())
        }
    }

}
