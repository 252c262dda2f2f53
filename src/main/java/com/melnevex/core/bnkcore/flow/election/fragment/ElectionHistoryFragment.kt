/*
 * Shows the paged election history from the election API in a pull-to-refresh list, fetching more
 * rows whenever the user scrolls to the end. An ElectionRefreshHistory event or a pull gesture
 * empties the adapter and reloads from offset zero. mRequestGeneration stamps each request, and a
 * reply whose stamp no longer matches is dropped, so late results cannot land in a refreshed list.
 * Selecting a row broadcasts its member profile in an ActivityResultEvent.
 */
package com.melnevex.core.bnkcore.flow.election.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.event.ActivityResultEvent
import com.melnevex.core.bnkcore.event.ElectionRefreshHistory
import com.melnevex.core.bnkcore.event.UpdateEvent
import com.melnevex.core.bnkcore.flow.election.adapter.ElectionHistoryAdapter
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.election.ElectionHistoryResponseInfo
import com.melnevex.core.bnkcore.services.ClientService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ElectionHistoryFragment : BaseElectionFragment() {
    protected var mElectionAdapter: ElectionHistoryAdapter? = null
    /**
     * Each refresh increments this; a load remembers the value it started with and discards its
     * reply if the value has changed.
     */
    private var mRequestGeneration = 0

    companion object {
        fun newInstance(): ElectionHistoryFragment {
            return ElectionHistoryFragment()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun electionSendEmail(event: ElectionRefreshHistory) {
        // Runs on the main thread because refresh clears the adapter and resets views.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: UpdateEvent) {
    }

    override fun initService() {
        // Raised first so the scroll listener cannot request an overlapping page while the first
        // one is pending.
        loading = true
        loadElectionCode(0, mLoadmoreAmount)
    }

    override fun initView() {
        super.initView()
        binding.recyclerView?.addOnScrollListener(loadMoreListener)
        mElectionAdapter = ElectionHistoryAdapter(requireContext())
        binding.recyclerView?.adapter = mElectionAdapter
        mElectionAdapter?.setOnItemClickListener(object : OnItemClickListener<MemberProfileInfo> {
            override fun onClicked(memberInfo: MemberProfileInfo, position: Int) {
                EventBus.getDefault().post(ActivityResultEvent(memberInfo))
            }
        })
        binding.refreshLayout?.setOnRefreshListener {
            refresh()
        }

    }

    val loadMoreListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Fires when the list is at its bottom edge and no request is pending. With 20 rows
            // loaded, this requests skip 20, take 10.
            if (!recyclerView.canScrollVertically(1) && !loading) {
                loading = true
                loadElectionCode(totalItemCount, mLoadmoreAmount)
            }
        }
    }

    fun loadElectionCode(skip: Int, take: Int) {
        val generation = mRequestGeneration
        ClientService.getInstance().electionAPI.getElectionHistory(skip, take, object : IRequestListener<List<ElectionHistoryResponseInfo>> {
            override fun onComplete(result: List<ElectionHistoryResponseInfo>) {
                // A stale reply is ignored: the generation moved on because refresh ran after this
                // request was sent.
                if (generation != mRequestGeneration) return
                binding.refreshLayout?.isRefreshing = false
                // No rows back means there is no further history; leaving loading true keeps the
                // scroll listener from asking again.
                if (result.isEmpty()) {
                    // Nothing more to page in; keep further load-more requests blocked
                    loading = true
                    // The placeholder is shown only if the list never got a row; an end reached
                    // after earlier pages keeps those pages visible.
                    if (totalItemCount == 0) {
                        binding.listLayout?.visibility = View.VISIBLE
                        binding.recyclerView?.visibility = View.GONE
                    }
                } else {
                    mElectionAdapter?.addInfo(result)
                    loading = false
                    // The running total becomes the next offset: for example, 10 plus 7 gives 17.
                    totalItemCount += result.size
                    binding.listLayout?.visibility = View.GONE
                    binding.recyclerView?.visibility = View.VISIBLE
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                if (generation != mRequestGeneration) return
                binding.refreshLayout?.isRefreshing = false
                // loading keeps its current value after a failure, so paging by scroll stays
                // paused until a refresh; loaded rows stay on screen.
                if (totalItemCount == 0) {
                    binding.listLayout?.visibility = View.VISIBLE
                    binding.recyclerView?.visibility = View.GONE
                }
            }

        })
    }

    override fun refresh() {
        super.refresh()
        mRequestGeneration++
        loading = false
        // Offset and adapter contents are reset together, so the reloaded first page starts at
        // skip 0 in an empty list.
        totalItemCount = 0
        mElectionAdapter?.clear()
        initService()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
