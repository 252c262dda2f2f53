/*
 * Shows one scrolling list that combines upcoming live schedules, recent playbacks and, outside
 * the brand app, member rankings, all held by a single VideoListAdapter. Resume, pull-to-refresh
 * and RefreshLiveListEvent all run initService, which starts independent requests. Each request's
 * callback writes its own slice into the adapter and then recomputes the empty-state layout, so
 * results can arrive in any order. Tapping a schedule row fetches that schedule before opening
 * WaitingForLiveActivity, while tapping a playback row opens PlaybackActivity at once. Event bus
 * delivery is tied to user visibility, and request handles are disposed when the view is
 * destroyed.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.GalleryLoadingBinding
import com.melnevex.core.bnkcore.event.CountDownTimerIsFinished
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.event.RefreshLiveListEvent
import com.melnevex.core.bnkcore.event.ScheduleLiveOnClicked
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnLiveFragment : BNKFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: GalleryLoadingBinding

    private var listPlayBack: List<LiveVideoData> = emptyList()
    /**
     * Handle for the rankings request, disposed in onDestroyView.
     */
    private var rankDisposable: Disposable? = null
    private val videoListAdapter = VideoListAdapter()
    private var memberStat: CoreMembersStats? = null

    /**
     * Each load replaces these handles, so onDestroyView disposes only the most recent request of
     * each kind.
     */
    private var upcomingLiveDisposable: Disposable? = null
    private var playbackDisposable: Disposable? = null


    /**
     * Reloads every time the fragment resumes, which includes the first time it is shown after
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        initService()
    }


    override fun refresh() {
        scrollTopAndRefresh()
    }

    /**
     * binding was assigned in onCreateView, which runs before this, so initView can use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    /**
     * Reloads every section directly, without the scroll-to-top check that refresh goes through.
     */
    override fun onRefresh() {
        initService()
    }

    /**
     * The requests are fired together without waiting on one another. In the brand app the ranking
     * is never requested, so rankItem stays null and the empty state depends only on the two
     * lists.
     */
    override fun initService() {
        loadUpcommingLive()
        loadPlayback()
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            loadRanking()
        }
    }

    /**
     * Turning off nested scrolling stops the RecyclerView from taking part in nested scrolling
     * with a parent.
     */
    override fun initView() {
        binding.itemsRecyclerView?.isNestedScrollingEnabled = false
        binding.itemsRecyclerView?.layoutManager = LinearLayoutManager(context)
        binding.itemsRecyclerView?.adapter = videoListAdapter
        // Set with the list, so that a live row takes its tap before the playbacks have loaded.
        videoListAdapter.listener = object : VideoListAdapter.OnItemClickListener {
            override fun onHeaderItemClick(position: Int, info: ScheduleModelInfo) {
                //Open wait for live
                openWaitForLive(info.id.toString())
            }

            // The parcel is read from the adapter's items at the clicked position, not from info.
            // If there is no activity, the tap is ignored. The player opens with auto-start on and
            // with mini and stand-alone modes off.
            override fun onItemClicked(position: Int, info: LiveVideoData) {
                val activity = baseActivity() ?: return
                val bundle = Bundle()
                bundle.putParcelable("key_playback_info", videoListAdapter.items[position])
                bundle.putBoolean("key_is_mini_video", false)
                bundle.putBoolean("key_is_stand_alone_mode", false)
                bundle.putBoolean("key_is_auto_start", true)
                val intent = Intent(activity, PlaybackActivity::class.java).apply {
                    putExtras(bundle)
                }
                activity.startActivity(intent)
            }
        }
    }

    override fun initValue() {
    }

    private fun showNotOnliveDialog() {
    }

    /**
     * On success this stores the list, updates the adapter and the empty state. On error it only
     * hides the spinner, so the previous playback items stay on screen.
     */
    private fun loadPlayback() {
        showLoading()
        playbackDisposable =
            ClientService.instance.realPublicApi.getLivePlayback(
                0,
                10,
                object : IRequestListener<List<LiveVideoData>> {
                    override fun onComplete(result: List<LiveVideoData>) {
                        hideLoading()
                        listPlayBack = result
                        onLoadPlaybackSuccess(result)

                        updateEmptyLayout()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                    }
                })
    }

    /**
     * Shows no spinner. Errors are ignored, so the last rankItem, if any, stays in the adapter.
     */
    private fun loadRanking() {
        rankDisposable =
            ClientService.instance.realPublicApi.getAllMembersStats(object : IRequestListener<CoreMembersStats> {
                override fun onComplete(result: CoreMembersStats) {
                    memberStat = result
                    videoListAdapter.rankItem = result
                    videoListAdapter.notifyDataSetChanged()
                    updateEmptyLayout()
                }

                override fun onError(errorInfo: ErrorInfo) {

                }

            })
    }

    /**
     * Shares one loading layout with loadPlayback. Each request hides it when it finishes, so the
     * spinner can disappear while the other request is still pending.
     */
    private fun loadUpcommingLive() {
        showLoading()
        upcomingLiveDisposable =
            ClientService.instance.realPublicApi.getMemberLiveSchedule(object :
                IRequestListener<List<ScheduleModelInfo>> {
                override fun onComplete(result: List<ScheduleModelInfo>) {
                    hideLoading()
                    videoListAdapter.upcommingItems = result
                    videoListAdapter.notifyDataSetChanged()
                    updateEmptyLayout()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                }
            })
    }

    /**
     * Passes the id on as its string form and otherwise behaves like the String overload.
     */
    private fun loadWaitingForLive(scheduleId: Long, callback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable {
        return ClientService.instance.realPublicApi.getWaitingForLiveSchedule(scheduleId.toString(), object :
            IRequestListener<ScheduleModelInfo> {
            override fun onComplete(result: ScheduleModelInfo) {
                callback.invoke(true, result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, null)
            }
        })
    }

    /**
     * The callback gets (true, schedule) on success and (false, null) on any error. Callers here
     * do not keep the returned Disposable, so onDestroyView does not dispose it.
     */
    private fun loadWaitingForLive(scheduleId: String, callback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable {
        return ClientService.instance.realPublicApi.getWaitingForLiveSchedule(scheduleId, object :
            IRequestListener<ScheduleModelInfo> {
            override fun onComplete(result: ScheduleModelInfo) {
                callback.invoke(true, result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, null)
            }
        })
    }

    /**
     * Each successful load replaces the adapter's playback items.
     */
    private fun onLoadPlaybackSuccess(result: List<LiveVideoData>) {
        videoListAdapter.items = result
        videoListAdapter.notifyDataSetChanged()
    }


    /**
     * The empty layout shows only when playbacks, upcoming items and rankItem are all empty or
     * null. For example, no playbacks with two upcoming schedules keeps it hidden. Because every
     * load calls this, it reflects whatever has arrived so far.
     */
    private fun updateEmptyLayout() {
        binding.contentLayout.setVisible(
            videoListAdapter.items.isEmpty()
                    && videoListAdapter.upcommingItems.isEmpty()
                    && videoListAdapter.rankItem == null
        )
    }

    private fun showLoading() {
        binding.loadingLayout?.showLoading(true)
    }

    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    /**
     * Starts LiveListActivity only when the host activity has no fragment tagged
     * "LivePlayerFragment". It passes a one-element list built from the id and placeholder, with
     * the flag set to false.
     */
    private fun openLiveStandAlone(liveId: String, imagePlaceHolder: String) {
        baseActivity()?.let {
            val fragment: Fragment? =
                it.supportFragmentManager?.findFragmentByTag("LivePlayerFragment")
            if (fragment == null) {
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    VideoListActivity.INFO,
                    ArrayList<LivePlayerModel>(
                        listOf(
                            LivePlayerModel(
                                liveId,
                                imagePlaceHolder,
                                false
                            )
                        )
                    )
                )
                val intent = Intent(it, LiveListActivity::class.java)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
    }

    /**
     * This is the only place binding is assigned, and every later use of binding depends on it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return GalleryLoadingBinding.inflate(inflater, container, false).also {
            binding = it
        }.rootView
    }

    /**
     * Each handle is disposed only if it is not already disposed. This happens before super tears
     * down the view, so late callbacks do not reach a dead binding.
     */
    override fun onDestroyView() {
        if (upcomingLiveDisposable?.isDisposed() == false) {
            upcomingLiveDisposable?.dispose()
        }
        if (playbackDisposable?.isDisposed() == false) {
            playbackDisposable?.dispose()
        }
        if (rankDisposable?.isDisposed() == false) {
            rankDisposable?.dispose()
        }
        super.onDestroyView()
    }

    /**
     * This is a two-step refresh. When the list is scrolled down, the first call only scrolls to
     * the top, and a call made at offset 0 then reloads. It returns early if the view has been
     * destroyed.
     */
    override fun scrollTopAndRefresh() {
        if (isDestroyedView) return
        if (binding.itemsRecyclerView.computeVerticalScrollOffset() != 0) {
            binding.itemsRecyclerView.smoothScrollToPosition(0)
        } else {
            onRefresh()
        }
    }

    // Open waiting for live screen
    private fun openWaitForLive(scheduleId: String) {
        // The schedule is fetched before navigating. The isAdded check drops results that arrive
        // after the fragment has been detached. On failure the activity still opens, with a null
        // schedule and KEY_IS_LIVE set to false.
        if (isDestroyedView) return
        context?.let { _ ->
            loadWaitingForLive(scheduleId) { isSuccess: Boolean, schedule: ScheduleModelInfo? ->
                if (!isAdded) return@loadWaitingForLive
                val bundle = Bundle().also { bundle ->
                    bundle.putParcelable(WaitingForLiveActivity.KEY_SCHEDULE_INFO, schedule)
                    bundle.putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, isSuccess)
                }
                val intent = Intent(context, WaitingForLiveActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Events are delivered on the main thread, so the handlers can update the adapter and views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLiveEvent(event: RefreshLiveListEvent) {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberEndLive(event: MemberEndLive) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCounDownFinished(event: CountDownTimerIsFinished) {
        loadWaitingForLive(
            event.scheduleId
        ) { isSuccess: Boolean, schedule: ScheduleModelInfo? ->
            if (isSuccess && schedule != null) {
                videoListAdapter.updateItemList(schedule)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scheduleLiveOnClicked(event: ScheduleLiveOnClicked) {
        openWaitForLive(event.scheduleId.toString())
    }

    /**
     * The fragment is subscribed only while visible, so events posted while it is hidden are
     * missed. The isRegistered checks matter because registering the same subscriber twice makes
     * EventBus throw.
     */
    override fun setUserVisible(isVisible: Boolean) {
        super.setUserVisible(isVisible)
        if (isVisible) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }
}
