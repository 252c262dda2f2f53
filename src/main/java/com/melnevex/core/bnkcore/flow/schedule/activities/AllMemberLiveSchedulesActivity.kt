/*
 * Shows every member's upcoming live schedules in a pull-to-refresh list and opens the waiting
 * screen for a tapped schedule. onCreate inflates the binding and wires the views and the click
 * listener. onStart then calls initService, which replaces any running list request with a new
 * one. A finished list request swaps the adapter's items. A tap, or a CountDownTimerIsFinished
 * event, fetches that single schedule's live state through the waiting-for-live request. The held
 * disposable covers only the list request, and it is cancelled before each reload and in
 * onDestroy.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.ui.binding.ActivityAllMemberLiveSchedulesBinding
import com.melnevex.core.bnkcore.event.CountDownTimerIsFinished
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.live.adapters.NextLiveAdapter
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllMemberLiveSchedulesActivity : BaseActivity() {


    private lateinit var binding:ActivityAllMemberLiveSchedulesBinding
    private var allMemberLiveSchedulueList: List<ScheduleModelInfo>? =
            emptyList()
    /**
     * Only the latest list request is kept here, so it can be disposed before a reload or when the
     * screen is destroyed.
     */
    private var scheduleDisposable: Disposable? = null


    /**
     * The adapter counts exactly the current items list, so the row count changes only when
     * initService assigns new items.
     */
    private val adapter = object : NextLiveAdapter() {
        override fun getItemCount(): Int {
            return items.size
        }
    }

    override fun initService() {
        // Disposing first keeps an earlier request from finishing late and overwriting newer
        // results when onStart and pull-to-refresh overlap.
        scheduleDisposable?.dispose()
        scheduleDisposable = loadUpcommingLive {
            allMemberLiveSchedulueList = it
            // The whole list is replaced, so a full refresh is needed rather than per-item
            // notifications.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun initValue() {
        adapter.listener = object : NextLiveAdapter.OnItemClickListener {
            override fun onItemClicked(position: Int, info: ScheduleModelInfo) {

                // The lambda's info shadows the tapped row's info. isLive is true only when the
                // request succeeded, so a failed lookup still opens WaitingForLiveActivity, with
                // false and a null schedule.
                loadWaitingForLive(info.id.toString()) { isLive, info ->
                    val bundle = Bundle()
                    bundle.putParcelable(
                            WaitingForLiveActivity.KEY_SCHEDULE_INFO,
                            info
                    )
                    bundle.putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, isLive)

                    val intent = Intent(
                            this@AllMemberLiveSchedulesActivity,
                            WaitingForLiveActivity::class.java
                    )
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initView() {
        // A swipe reruns the list request. Both of its callbacks clear the spinner.
        binding.refreshLayout?.setOnRefreshListener { initService() }
        // Tapping the empty state leaves the screen.
        binding.emptyLayout?.setOnClickListener { onBackPressed() }

        binding.itemList.layoutManager = LinearLayoutManager(this)
        // Rows are separated by a vertical divider filled with the divider color.
        val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecorator.setDrawable(ColorDrawable(ContextCompat.getColor(this, ColorRes.divider)))
        binding.itemList.addItemDecoration(itemDecorator)
        binding.itemList.adapter = adapter
    }

    /**
     * This handler runs on the main thread. The finished countdown's schedule is fetched again,
     * and its row is updated only when the request succeeds with a schedule. Failures leave the
     * row unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCounDownFinished(event: CountDownTimerIsFinished) {
        loadWaitingForLive(event.scheduleId) { isSuccess, scheduleInfo ->
            if (isSuccess && scheduleInfo != null) {
                adapter.updateItemList(scheduleInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because binding is lateinit and initView reads
        // it.
        binding = ActivityAllMemberLiveSchedulesBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
    }

    /**
     * Cancels any list request still running, so its callbacks never touch views after
     * destruction.
     */
    override fun onDestroy() {
        scheduleDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Loading here rather than in onCreate fetches fresh schedules each time the screen becomes
     * visible again.
     */
    override fun onStart() {
        super.onStart()
        initService()
    }


    /**
     * The loading overlay is shown first. run then returns the request's Disposable as the
     * function result. On error only the overlay and the refresh spinner are cleared, so the old
     * items stay on screen.
     */
    private fun loadUpcommingLive(callback: (List<ScheduleModelInfo>) -> Unit): Disposable =
            binding.loadingLayout.showLoading(true).run {
                ClientService.getInstance().getRealPublicApi()
                        .getMemberLiveSchedule(object : IRequestListener<List<ScheduleModelInfo>> {
                            override fun onError(errorInfo: ErrorInfo) {
                                binding.loadingLayout.hideLoadingAfterAnimationEnd()
                                binding.refreshLayout.isRefreshing = false
                            }

                            override fun onComplete(result: List<ScheduleModelInfo>) {
                                binding.loadingLayout.hideLoadingAfterAnimationEnd()
                                callback.invoke(result)
                                binding.refreshLayout.isRefreshing = false
                            }
                        })
            }

    /**
     * This maps the request's result to a pair of values: success gives (true, schedule) and error
     * gives (false, null).
     */
    private fun loadWaitingForLive(scheduleId: String, callback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable =
            ClientService.getInstance().getRealPublicApi()
                    .getWaitingForLiveSchedule(scheduleId, object : IRequestListener<ScheduleModelInfo> {
                        override fun onComplete(result: ScheduleModelInfo) {
                            callback.invoke(true, result)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            callback.invoke(false, null)
                        }
                    })

    /**
     * This behaves the same as the String overload after converting the numeric id with toString.
     */
    private fun loadWaitingForLive(scheduleId: Long, callback: (Boolean, ScheduleModelInfo?) -> Unit): Disposable =
            ClientService.getInstance().getRealPublicApi()
                    .getWaitingForLiveSchedule(scheduleId.toString(), object : IRequestListener<ScheduleModelInfo> {
                        override fun onComplete(result: ScheduleModelInfo) {
                            callback.invoke(true, result)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            callback.invoke(false, null)
                        }
                    })

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberEndLive(event: MemberEndLive) {
    }
}
