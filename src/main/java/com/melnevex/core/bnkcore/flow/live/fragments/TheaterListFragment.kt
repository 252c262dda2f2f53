/*
 * Shows a theater list screen that combines an event theater list, a count of watchable playback
 * videos and paged playback items in one RecyclerView adapter, with pull-to-refresh and load-more
 * on scroll. initService chains three requests in order (event theaters, then library count, then
 * the first playback page of 20) and hides the loading view only after the last one returns.
 * Scrolling to the bottom fetches further pages of 20 from the offset kept in lastPosition, with
 * isLoadMore and isLoadmoreCall gating the requests. EventBus events, received only while the
 * fragment is visible, open alacarte or playback screens and run the entitlement checks, where an
 * error code of 402 opens a subscribe dialog. liveId and eventTheaterPlayback carry state from
 * these events to the later subscription callback.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OpenTheaterAlacarteEvent
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.event.ShowInformationEvent
import com.melnevex.core.bnkcore.event.TheaterSubscribePackageEvent
import com.melnevex.core.bnkcore.flow.live.activities.TheaterBoxActivity
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.adapters.TheaterListAdapter
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.profile.activities.MyPlaybackLibraryActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterAndStudioLiveActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryCountInfo
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ShowInformationDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toNumberFormat

import app.res.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.binding.RefreshListBinding

class TheaterListFragment : BNKFragment(), TheaterSubscribeDialogFragment.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Resolved once on first use, so a profile that appears later does not change it for this
     * instance; -1 is used when no profile is loaded.
     */
    private val userId: Long by lazy {
        UserManager.INSTANCE.profile?.id ?: -1
    }

    /**
     * Both DialogControl instances are created on first access, so they must first be touched
     * while the fragment is attached; casting a null activity fails.
     */
    private val loadingDialog by lazy { DialogControl(activity as Activity) }
    private val dialogControl by lazy { DialogControl(activity as BaseActivity) }
    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: RefreshListBinding

    private var theaterListAdapter: TheaterListAdapter? = null
    /**
     * Becomes true once a first-page or library-count request succeeds; onLoadMoreTimeline pages
     * only while it is true.
     */
    private var isLoadMore: Boolean = false
    /**
     * Offset of the next playback page. Example: initService sets 0, the first page load sets 20,
     * and each successful extra page adds 20, so the next requests use 20, then 40.
     */
    private var lastPosition: Int? = null

    private var isTablet: Boolean = false
    private var isLandScape: Boolean = false
    /**
     * Shared by onEventTheaterClick and the subscription event handler, and read by
     * watchTheaterLive; it is never passed as an argument there.
     */
    private var liveId: Long = -1
    /**
     * In-flight guard for paging; while it is true, the scroll listener requests no further page.
     */
    private var isLoadmoreCall: Boolean? = false
    private var isTheaterLive: Boolean = false
    /**
     * Last playback event received. A contentId of -1 marks the live path used later by
     * onTheaterSubscribePackageEvent.
     */
    private var eventTheaterPlayback: OpenTheaterPlaybackEvent? = null

    override fun initValue() {
    }

    /**
     * Resets the paging state before reloading, so a refresh starts again from offset 0.
     */
    override fun initService() {
        isLoadMore = false
        isLoadmoreCall = false
        lastPosition = 0
        showLoading()
        // The requests are nested so each one starts only after the previous callback. A failed
        // event list still continues the chain with an empty list.
        onLoadEventTheaterList {
            setupEventTheaterList(it)

            // A failed count arrives as 0, which hides panelOne.
            onLoadVideoLibraryAmount { amount ->
                if (amount > 0) {
                    binding.panelOne?.visibility = View.VISIBLE
                    binding.textTitle?.text = amount.toNumberFormat()
                } else {
                    binding.panelOne?.visibility = View.GONE
                }

                onLoadEventTheaterPlayback {
                    // The loading view is hidden only here, after the third request has returned,
                    // whether it succeeded or failed.
                    hideLoading()
                    setEventTheaterPlayback(it, amount)
                }
            }

        }
    }

    override fun onBuyTicketButtonClick() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshListBinding.inflate(inflater, container, false)
        return binding.rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloads everything through the same chain as the first load.
     */
    override fun onRefresh() {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowInformationDialog(event: ShowInformationEvent) {
        // Missing fields fall back to 0 or an empty text, so the dialog is always shown.
        val image = event.informationImage ?: 0
        val text = event.informationText ?: ""
        val day = event.purchaseableInDay ?: 0
        ShowInformationDialog.newInstance(image, text, day).show(requireFragmentManager(), "")
    }

    private fun onCanWatchTheaterLive(liveId: Long, callback: (Boolean) -> Unit) {
        // The loading dialog is not dismissed here on success; watchTheaterLive dismisses it in
        // the callback. The error paths dismiss it themselves because the callback is never called
        // on error.
        loadingDialog.showLoadingDialog(null)
        disposables.add(
                ClientService.getInstance().realUserAPI.getTheaterLiveStatInfo(
                        userId,
                        liveId,
                        object : IRequestListener<TheaterStatLiveInfo> {
                            override fun onError(errorInfo: ErrorInfo) {
                                // A 402 response is treated as lacking entitlement and opens the
                                // subscribe dialog instead of an error message.
                                if (errorInfo.code == 402) {
                                    loadingDialog.dismissDialog()
                                    if (!isDestroyedView && context != null) {
                                        var subscribeDialog = TheaterSubscribeDialogFragment.newInstance(liveId)
                                        // Reuse the dialog already attached under this tag, if any
                                        val existing = this@TheaterListFragment.childFragmentManager
                                                .findFragmentByTag(TheaterSubscribeDialogFragment::class.java.name)
                                        if (existing != null) {
                                            // The new instance is built only to produce fresh
                                            // arguments; an existing dialog is given those
                                            // arguments and reused, so at most one is shown per
                                            // tag.
                                            existing.arguments = subscribeDialog.arguments
                                            subscribeDialog = existing as TheaterSubscribeDialogFragment
                                        }
                                        FragmentLauncher(subscribeDialog)
                                                .show(this@TheaterListFragment.childFragmentManager)
                                    }
                                } else {
                                    // For any other error code, a failure dialog is shown, and its
                                    // button also dismisses the loading dialog.
                                    dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog ->
                                        dialog.dismissWithAnimation()
                                        loadingDialog.dismissDialog()
                                    }
                                }
                            }

                            override fun onComplete(result: TheaterStatLiveInfo) {
                                // A null flag counts as not allowed, which leads watchTheaterLive
                                // to the subscribe dialog.
                                val canWatchTheaterLive = result.canWatchTheaterLive ?: false
                                callback.invoke(canWatchTheaterLive)
                            }
                        }
                )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterAlacarte(event: OpenTheaterAlacarteEvent) {
        if (!isDestroyedView) {
            val context = this.context
            if (context != null) {
                val bundle = Bundle().apply {
                    // A null contentId is passed on as -1.
                    this.putLong("key_event_theater_id", event.contentId ?: -1)
                    this.putString("key_content_type", "theater")
                }
                val theaterIntent = Intent(context, TheaterPlaybackAlacarteActivity::class.java).apply {
                    this.putExtras(bundle)
                }
                startActivity(theaterIntent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterPlaybackEvent) {
        // The event is stored before the view check, so that a later TheaterSubscribePackageEvent
        // can still read it if the view is gone now.
        isTheaterLive = event.isTheaterLive
        eventTheaterPlayback = event
        if (!isDestroyedView && context != null) {
            val contentId = event.contentId
            // A contentId of -1 marks the live path, which needs no playback count refresh; a null
            // contentId still refreshes it.
            if (contentId == null || contentId.toInt() != -1) {
                onLoadVideoLibraryAmount {
                    theaterListAdapter?.setPlaybackCount(it)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTheaterSubscribePackageEvent(event: TheaterSubscribePackageEvent) {
        // Auto live reuses whatever liveId is already stored. postDelayed runs watchTheaterLive
        // 100 ms later on the main thread, after this event delivery has returned.
        if (event.isAutoTheaterLive) {
            Handler().postDelayed({
                watchTheaterLive()
            }, 100L)
        } else {
            val context = this.context
            if (!isDestroyedView && context != null) {
                // For the live path, the theater id of the stored event becomes the liveId, with 0
                // if none is stored.
                if (eventTheaterPlayback?.contentId?.toInt() == -1) {
                    Handler().postDelayed({
                        liveId = eventTheaterPlayback?.theaterId ?: 0
                        watchTheaterLive()
                    }, 100L)
                } else {
                    onLoadVideoLibraryAmount {
                        theaterListAdapter?.setPlaybackCount(it)
                    }
                    // The playback path requests a signed video for the stored contentId; a 402
                    // error opens SubscribeDialogFragment, reused under its tag in the same way as
                    // the theater dialog.
                    disposables.add(
                            ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(userId,
                                    eventTheaterPlayback?.contentId ?: -1L,
                                    object : IRequestListener<SignedVideoContent> {
                                        override fun onError(errorInfo: ErrorInfo) {
                                            if (errorInfo.code == 402) {
                                                var fragment = SubscribeDialogFragment.newInstance(
                                                        eventTheaterPlayback?.contentId ?: -1L,
                                                        "theater"
                                                )
                                                val existing = this@TheaterListFragment.childFragmentManager
                                                        .findFragmentByTag(SubscribeDialogFragment::class.java.name)
                                                if (existing != null) {
                                                    existing.arguments = fragment.arguments
                                                    fragment = existing as SubscribeDialogFragment
                                                }

                                                FragmentLauncher(
                                                        fragment
                                                ).show(this@TheaterListFragment.childFragmentManager)
                                            } else {
                                                dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog ->
                                                    dialog.dismiss()
                                                }
                                            }
                                        }

                                        override fun onComplete(result: SignedVideoContent) {
                                            // Passes the signed resource URL, requestId, watermark
                                            // config and last play position to the playback
                                            // screen.
                                            val theaterIntent =
                                                    Intent(this@TheaterListFragment.context, ScheduleTheaterPlaybackActivity::class.java)
                                            val bundle = Bundle().apply {
                                                this.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, eventTheaterPlayback?.contentId ?: -1L)
                                                this.putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, "theater")
                                                this.putString("userAgent", result.requestId)
                                                this.putString("url", result.resourceUrl)
                                                this.putParcelable("watermarkinfo", result.watermarkConfig)
                                                this.putParcelable("latestseconds", result.latestPlayInfo)
                                            }
                                            theaterIntent.putExtras(bundle)
                                            startActivity(theaterIntent)
                                        }
                                    }
                            )
                    )
                }
            }
        }
    }

    override fun onSubscribeButtonClick() {
        // Picks the subscription web host from the current service environment mode.
        val host =
                if (ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.PROD) {
                    WebViewActivity.SUBSCRIPTION_URL_PROD
                } else if (ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.UAT) {
                    WebViewActivity.SUBSCRIPTION_URL_PROD
                } else {
                    WebViewActivity.SUBSCRIPTION_URL_DEV
                }

        val bundle = Bundle().apply {
            this.putBoolean(WebViewActivity.KEY_IS_SUBSCRIPTION, true)
            // Marks the web flow as auto theater live; the flag is passed to WebViewActivity in
            // the intent extras.
            this.putBoolean(WebViewActivity.KEY_IS_AUTO_THEATER_LIVE, true)
            // The access token is appended as the w query parameter of the subscription page URL.
            this.putString("linkUrl", host + "/?w=" + TokenManager.getInstance().accessToken)
        }
        val intentWebView = Intent(context, WebViewActivity::class.java).apply {
            this.putExtras(bundle)
        }
        startActivity(intentWebView)
    }

    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            // The first tap scrolls to the top and a second tap at offset 0 reloads, so a refresh
            // never starts mid-list.
            if (binding.recyclerList?.computeVerticalScrollOffset() == 0) {
                onRefresh()
            } else {
                binding.recyclerList?.smoothScrollToPosition(0)
            }
        }
    }

    override fun setUserVisible(isVisible: Boolean) {
        super.setUserVisible(isVisible)
        if (isVisible) {
            // The isRegistered guards keep registration and unregistration single. EventBus throws
            // when the same subscriber registers twice, and the subscribers here get events only
            // while the fragment is visible.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before initView, because the adapter is built with isTablet.
        isTablet = resources.getBoolean(R.bool.isTablet)
        isLandScape = resources.getBoolean(R.bool.isFullscreen)
        initView()
        initService()
    }

    override fun initView() {
        isLoadMore = false
        isLoadmoreCall = false
        lastPosition = 0

        // Calls initService directly, the same work as onRefresh.
        binding.swipeRefresh?.setOnRefreshListener { initService() }
        theaterListAdapter = TheaterListAdapter(isTablet)

        binding.recyclerList?.run {
            layoutManager = LinearLayoutManager(this.context)
            adapter = theaterListAdapter
        }

        // Clearing first keeps one listener on the list when initView runs again.
        binding.recyclerList?.clearOnScrollListeners()
        binding.recyclerList?.addOnScrollListener(newTheaterPlaybackListener)

        // Each panel plays a bounce animation and starts its activity only from the animation
        // callback.
        binding.panelThree?.setOnClickListener {
            val animationController = BounceAnimationController()
            animationController.playAnimation(it, 0.8f, 0, 250) {
                startActivity(Intent(context, TheaterBoxActivity::class.java))
            }
        }

        binding.panelTwo?.setOnClickListener {
            val animationController = BounceAnimationController()
            animationController.playAnimation(it, 0.8f, 0, 250) {
                startActivity(Intent(context, MyPlaybackLibraryActivity::class.java))
            }
        }
    }

    /**
     * Called for every scroll step, so the isLoadmoreCall check is what keeps one page request at
     * a time.
     */
    private val newTheaterPlaybackListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically treats 0 like a positive direction, so this is true once the
            // list cannot scroll further down.
            if (!recyclerView.canScrollVertically(0)) {//Check scroll is Down
                if (isLoadmoreCall == false) {
                    onLoadMoreTimeline()
                }
            }
        }
    }

    /**
     * Errors are reported as an empty list, so the caller cannot tell a failure from an empty
     * result.
     */
    private fun onLoadEventTheaterList(callback: (List<EventTheaterInfo>) -> Unit) {
        disposables.add(
                ClientService.getInstance().realPublicApi.getEventTheaterList(object :
                        IRequestListener<List<EventTheaterInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(emptyList())
                    }

                    override fun onComplete(result: List<EventTheaterInfo>) {
                        callback.invoke(result)
                    }
                })
        )
    }

    /**
     * Every successful call, including the ones from event handlers, sets isLoadMore and raises
     * the next page offset to at least 20.
     */
    private fun onLoadVideoLibraryAmount(callback: (Int) -> Unit) {
        // The refresh spinner is stopped on success and on error, and a failure reports a count of
        // 0.
        disposables.add(
                ClientService.getInstance().realUserAPI.getVideoLibraryAmount(
                        userId,
                        object : IRequestListener<TheaterPlaybackLibraryCountInfo> {
                            override fun onError(errorInfo: ErrorInfo) {
                                binding.swipeRefresh?.isRefreshing = false
                                callback.invoke(0)
                            }

                            override fun onComplete(result: TheaterPlaybackLibraryCountInfo) {
                                binding.swipeRefresh?.isRefreshing = false
                                isLoadMore = true
                                // maxOf keeps an offset already advanced by paging. Example: with
                                // lastPosition 60 it stays 60, with 0 it becomes 20.
                                lastPosition = maxOf(lastPosition ?: 0, 20)
                                callback.invoke(result.totalWatchablePlayback ?: 0)
                            }
                        })
        )
    }

    /**
     * Always loads offset 0 with a size of 20, which is why lastPosition is then set to exactly
     * 20, the start of the second page.
     */
    private fun onLoadEventTheaterPlayback(callback: (List<TheaterPlaybackInfo>) -> Unit) {
        disposables.add(
                ClientService.getInstance().realPublicApi.getTheaterPlaybackList(
                        0,
                        20,
                        object : IRequestListener<List<TheaterPlaybackInfo>> {
                            override fun onError(errorInfo: ErrorInfo) {
                                binding.swipeRefresh?.isRefreshing = false
                                callback.invoke(emptyList())
                            }

                            override fun onComplete(result: List<TheaterPlaybackInfo>) {
                                binding.swipeRefresh?.isRefreshing = false
                                isLoadMore = true
                                lastPosition = 20
                                callback.invoke(result)
                            }
                        })
        )
    }

    private fun onLoadMoreTimeline() {
        // Before any first-page load succeeds, reaching the bottom only clears the in-flight flag.
        if (isLoadMore) {
            onLoadTimelineItem { isSuccess, timelineList ->
                if (isSuccess) {
                    // A successful but empty page leaves isLoadmoreCall true, so no further pages
                    // are requested until initService resets the flag.
                    if (!timelineList.isNullOrEmpty()) {
                        setupTimeline(timelineList, true)
                        isLoadmoreCall = false
                    }
                } else {
                    isLoadmoreCall = false
                }
            }
        } else {
            isLoadmoreCall = false
        }
    }

    private fun onLoadTimelineItem(callback: (Boolean, List<TheaterPlaybackInfo>) -> Unit) {
        // Set before the request so that scroll callbacks arriving meanwhile do not start a second
        // request.
        isLoadmoreCall = true
        disposables.add(
                ClientService.getInstance().realPublicApi.getTheaterPlaybackList(
                        lastPosition ?: 0,
                        20,
                        object : IRequestListener<List<TheaterPlaybackInfo>> {
                            override fun onError(errorInfo: ErrorInfo) {
                                callback.invoke(false, emptyList())
                            }

                            override fun onComplete(result: List<TheaterPlaybackInfo>) {
                                // The offset advances only on success, so a failed page is
                                // requested again at the same offset on the next bottom scroll.
                                lastPosition = lastPosition?.plus(20)
                                callback.invoke(true, result)
                            }
                        }
                )
        )
    }

    /**
     * Stores the id even when isWatchLive is false, so a later subscription event can start this
     * live.
     */
    private fun onEventTheaterClick(isWatchLive: Boolean, liveId: Long) {
        this.liveId = liveId
        if (isWatchLive) {
            watchTheaterLive()
        }
    }

    private fun setEventTheaterPlayback(
            eventTheaterPlayback: List<TheaterPlaybackInfo>,
            videoLibrary: Int
    ) {
        // Replaces the playback items and also passes the library count to the adapter.
        theaterListAdapter?.setItemTheaterPlayback(eventTheaterPlayback, videoLibrary)
        showEventNotFoundLayout()
    }

    /**
     * The empty-state check runs after each list update, because the adapter's item count covers
     * both lists.
     */
    private fun setupEventTheaterList(eventTheaterList: List<EventTheaterInfo>) {
        theaterListAdapter?.setItemList(eventTheaterList)
        showEventNotFoundLayout()
    }

    /**
     * The parameter shadows the field of the same name; only the argument decides the branch.
     */
    private fun setupTimeline(timelineList: List<TheaterPlaybackInfo>, isLoadMore: Boolean) {
        if (!isLoadMore) {

            // Reattaches the adapter and fetches the library count before replacing the playback
            // items, so the count and the items are set together.
            binding.recyclerList?.adapter = theaterListAdapter

            onLoadVideoLibraryAmount {
                if (it > 0) {
                    binding.panelOne?.visibility = View.VISIBLE
                    binding.textTitle?.text = it.toNumberFormat()
                } else {
                    binding.panelOne?.visibility = View.GONE
                }

                theaterListAdapter?.setItemTheaterPlayback(timelineList, it)
            }
        } else {
            // Load-more appends items and keeps the ones already shown.
            theaterListAdapter?.addItemListTheaterPlayback(timelineList)
        }
    }

    private fun watchTheaterLive() {
        // Works on the liveId field as it is when the entitlement check starts.
        onCanWatchTheaterLive(liveId) {
            // Dismisses the loading dialog shown by onCanWatchTheaterLive; this callback runs only
            // on success.
            loadingDialog.dismissDialog()
            if (it) {
                val context = this.context
                if (!isDestroyedView && context != null) {
                    if (!UserManager.getInstance().isEmulator()) {
                        val intent = Intent(context, ScheduleTheaterAndStudioLiveActivity::class.java)
                                .apply {
                                    // These are static flags on the activity, set before it
                                    // starts; they select the theater mode over the studio mode.
                                    ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                                    ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false

                                    val bundle = Bundle().apply {
                                        this.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, liveId)
                                        this.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                                    }

                                    this.putExtras(bundle)
                                }

                        startActivity(intent)
                    } else {
                        // On an emulator, the remote config value decides. Only the exact
                        // lowercase "false" blocks playback; any other value opens the live screen
                        // as on a device.
                        val firebaseRemote = FirebaseRemoteConfigUtils()
                        firebaseRemote.getIsNoxEnabled(activity as Activity) {
                            if (it.equals("false", false)) {
                                dialogControl.setLoadingDialogFailed("This device is not supported") { dialog ->
                                    dialog.dismissWithAnimation()
                                }
                            } else {
                                val intent = Intent(this@TheaterListFragment.context, ScheduleTheaterAndStudioLiveActivity::class.java)
                                        .apply {
                                            ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                                            ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false

                                            val bundle = Bundle().apply {
                                                this.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, liveId)
                                                this.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                                            }

                                            this.putExtras(bundle)
                                        }

                                startActivity(intent)
                            }
                        }
                    }
                }
            } else {
                val context = this.context
                if (!isDestroyedView && context != null) {
                    // A result that does not allow viewing opens the same reusable subscribe
                    // dialog as the 402 error path.
                    var subscribeDialog = TheaterSubscribeDialogFragment.newInstance(
                            liveId
                    )
                    val existing = this@TheaterListFragment.childFragmentManager
                            .findFragmentByTag(TheaterSubscribeDialogFragment::class.java.name)
                    if (existing != null) {
                        existing.arguments = subscribeDialog.arguments
                        subscribeDialog = existing as TheaterSubscribeDialogFragment
                    }
                    FragmentLauncher(
                            subscribeDialog
                    ).show(this@TheaterListFragment.childFragmentManager)
                }
            }
        }
    }

    private fun showEventNotFoundLayout() {
        // A null adapter gives null here, which is not 0, so the list stays visible.
        if (theaterListAdapter?.itemCount == 0) {
            binding.panelFour?.visibility = View.VISIBLE
            binding.recyclerList?.visibility = View.GONE
        } else {
            binding.panelFour?.visibility = View.GONE
            binding.recyclerList?.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        // Paired with hideLoading, which is called only at the end of the initService chain.
        binding.loadingView?.showLoading(true)
    }

    private fun hideLoading() {
        binding.loadingView?.hideLoadingAfterAnimationEnd()
    }

}
