/*
 * Shows a swipe-to-refresh list of recommended media that loads in pages of 20. It turns taps on
 * list items, which arrive as EventBus events, into rights checks; each check ends in a player
 * activity, a subscribe or purchase screen, or an error dialog. initService loads offset 0 and
 * turns paging on. After that, the scroll listener calls onLoadMoreTimeline, and isLoadMore,
 * isLoadmoreCall and lastPosition track whether paging is allowed, whether a request is open and
 * the next offset. Live items go through watchTheaterLive, which reads the liveId field, asks the
 * server whether the user may watch, and starts the live activity or opens a
 * TheaterSubscribeDialogFragment. The event handlers run only while the fragment is visible,
 * because setUserVisible registers and unregisters it with EventBus.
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
import com.melnevex.core.bnkcore.event.OpenMediaAlacarteEvent
import com.melnevex.core.bnkcore.event.OpenVideoEvent
import com.melnevex.core.bnkcore.event.ShowInformationEvent
import com.melnevex.core.bnkcore.event.TheaterSubscribePackageEvent
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.adapters.VideoListAdapter
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.Schedule360Activity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterAndStudioLiveActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ContentRecommendInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryCountInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ShowInformationDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.isUseEmulator
import app.ui.binding.FragmentVideoListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.BoolRes

/**
 * The fragment gets onSubscribeButtonClick and onBuyTicketButtonClick from
 * TheaterSubscribeDialogFragment.OnClickListener and onRefresh from
 * SwipeRefreshLayout.OnRefreshListener. The refresh view is given a lambda in initView, and that
 * lambda calls the same initService as onRefresh.
 */
class VideoListFragment : BNKFragment(), TheaterSubscribeDialogFragment.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private var isLandScape: Boolean = false
    /**
     * Read from resources in onViewCreated before initView runs, and initView passes it to
     * VideoListAdapter, so that order must be kept.
     */
    private var isTablet: Boolean = false
    /**
     * Set in onCreateView. Every view access in this class goes through it, so no method that
     * touches a view may run before onCreateView.
     */
    private lateinit var binding: FragmentVideoListBinding
    private var videoListAdapter: VideoListAdapter? = null
    /**
     * Holds the last OpenVideoEvent received, and stays null until the first one.
     * onTheaterSubscribePackageEvent replays it after a subscription event, so it must still be
     * set at that point.
     */
    private var eventTheaterPlayback: OpenVideoEvent? = null
    /**
     * Becomes true once the first page or the library count has loaded. While it is false,
     * onLoadMoreTimeline sends no request. initView and initService reset it to false.
     */
    private var isLoadMore: Boolean = false
    /**
     * Holds the offset for the next getRecommendMedia page. It is 0 after a reset, 20 after the
     * first page, and rises by 20 for each further page that loads. A failed page leaves it
     * unchanged, so the same offset is requested again.
     */
    private var lastPosition: Int? = null
    /**
     * Holds the profile id, or -1 when no profile is loaded. Because it is lazy, it is fixed at
     * first read for this fragment instance, so a later profile change is not seen here.
     */
    private val currentUserId: Long by lazy { UserManager.INSTANCE.profile?.id ?: -1L }
    /**
     * Shows the loading spinner during the live-stat check. Its first access casts activity with
     * as, so that access must happen while the fragment is attached.
     */
    internal val loadingDialog: DialogControl? by lazy { DialogControl(activity as Activity) }
    /**
     * Holds the live item to check and open, and stays -1 until one is set. watchTheaterLive reads
     * this field rather than a parameter, so callers must assign it first.
     */
    private var liveId: Long = -1
    private var isTheaterLive: Boolean = false
    /**
     * Keeps page requests from overlapping. It is set to true when a page request starts and back
     * to false when the request ends. After an empty page it stays true, which stops paging until
     * initService or initView resets it. The scroll check compares it with false, so a null value
     * would also block paging.
     */
    private var isLoadmoreCall: Boolean? = false
    /**
     * A second DialogControl, used for failure dialogs. It is built lazily like loadingDialog but
     * cast to BaseActivity, so the same attachment rule applies.
     */
    internal val dialogControl by lazy { DialogControl(activity as BaseActivity) }

    /**
     * Asks for the next page once the list reports, through canScrollVertically(0), that it cannot
     * scroll further. onScrolled fires many times per gesture, so the isLoadmoreCall check is what
     * keeps page requests to one at a time.
     */
    private val newTheaterPlaybackListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!recyclerView.canScrollVertically(0)) {
                if (isLoadmoreCall == false) {
                    onLoadMoreTimeline()
                }
            }
        }
    }

    /**
     * Asks the server for the live stats of liveId and passes canWatchTheaterLive to callback.
     * callback is never invoked on error. On success the caller's callback closes the loading
     * dialog opened here; on error the branches below close it.
     */
    private fun onCanWatchTheaterLive(liveId: Long, callback: (Boolean) -> Unit) {
        loadingDialog?.showLoadingDialog(null)

        disposables.add(
            ClientService.instance.realUserAPI.getTheaterLiveStatInfo(
                currentUserId,
                liveId,
                object : IRequestListener<TheaterStatLiveInfo> {
                    override fun onCachingBody(body: TheaterStatLiveInfo) {
                        super.onCachingBody(body)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // A 402 error means the user may not watch. The subscribe dialog for this
                        // live is then shown directly, without the callback, and only while the
                        // view exists and a context is present, because childFragmentManager is
                        // used.
                        if (errorInfo.code == 402) {
                            loadingDialog?.dismissDialog()
                            if (!isDestroyedView && context != null) {
                                var dialogFragment = TheaterSubscribeDialogFragment.newInstance(liveId)
                                // Looks for a TheaterSubscribeDialogFragment already held by
                                // childFragmentManager under its class-name tag. If one is found,
                                // the new instance only supplies its arguments, which are copied
                                // onto the existing dialog, and the existing object is the one
                                // passed to FragmentLauncher.
                                val existing = childFragmentManager.findFragmentByTag(
                                    TheaterSubscribeDialogFragment::class.java.name
                                )
                                if (existing != null) {
                                    existing.arguments = dialogFragment.arguments
                                    dialogFragment = existing as TheaterSubscribeDialogFragment
                                }
                                FragmentLauncher(dialogFragment).show(childFragmentManager)
                            }
                        } else {
                            // Any other error shows the server message. Dismissing that message
                            // also closes the loading dialog, which is still open at this point.
                            dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog ->
                                dialog.dismissWithAnimation()
                                loadingDialog?.dismissDialog()
                            }
                        }
                    }

                    override fun onTokenExpired(disposable: String) {
                        super.onTokenExpired(disposable)
                    }

                    override fun onComplete(result: TheaterStatLiveInfo) {
                        // A null canWatchTheaterLive counts as false, so watchTheaterLive opens
                        // the subscribe dialog for it.
                        if (result.canWatchTheaterLive != null) {
                            callback.invoke(result.canWatchTheaterLive!!)
                        } else {
                            callback.invoke(false)
                        }
                    }
                }
            )
        )
    }

    /**
     * Handles a failed rights check. For a 402 error, isSubscriptionAllowance decides the route:
     * true opens SubscribeDialogFragment for this content, while false or null opens the purchase
     * screen through showPurchaseDetail. Any other code shows the server message in a failure
     * dialog.
     */
    private fun onCannotWatch(
        contentId: Long,
        errorInfo: ErrorInfo,
        contentType: String,
        isSubscriptionAllowance: Boolean?
    ) {
        if (errorInfo.code == 402) {
            if (isSubscriptionAllowance == true) {
                var dialogFragment = SubscribeDialogFragment.newInstance(contentId, contentType)
                // Uses the same class-name-tag reuse as the theater subscribe dialog in
                // onCanWatchTheaterLive.
                val existing = childFragmentManager.findFragmentByTag(
                    SubscribeDialogFragment::class.java.name
                )
                if (existing != null) {
                    existing.arguments = dialogFragment.arguments
                    dialogFragment = existing as SubscribeDialogFragment
                }
                FragmentLauncher(dialogFragment).show(childFragmentManager)
            } else {
                showPurchaseDetail(contentId, contentType)
            }
        } else {
            dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Takes the three values that onCheckCanWatchMedia and onCheckCanWatchTheaterPlayback pass to
     * their callbacks. When isCanWatch is false, info is an empty placeholder; when it is true,
     * errorInfo is the placeholder. Each branch below reads only the argument that carries real
     * data: allowed content goes to onWatchVideo, and everything else goes to onCannotWatch with
     * the allowance flag from contentRecommendInfo.
     */
    private fun onCheckAcceptToWatch(
        isCanWatch: Boolean,
        info: SignedVideoContent,
        errorInfo: ErrorInfo,
        contentId: Long,
        contentType: String,
        contentRecommendInfo: ContentRecommendInfo?,
        is360: Boolean
    ) {
        if (isCanWatch) {
            // On a device that isUseEmulator() reports as an emulator, playback waits for the
            // remote-config flag. Only the exact string "false" blocks it; any other value lets
            // playback go ahead. watchTheaterLive and onOpenTheaterPlayback check
            // UserManager.instance.isEmulator() instead of isUseEmulator().
            if (isUseEmulator()) {
                val firebaseRemoteConfigUtils = FirebaseRemoteConfigUtils()
                firebaseRemoteConfigUtils.getIsNoxEnabled(activity as Activity, { isEnabled ->
                    if (isEnabled == "false") {
                        dialogControl.setLoadingDialogFailed("This device is not supported") { dialog ->
                            dialog.dismiss()
                        }
                    } else {
                        onWatchVideo(
                            contentId = contentId,
                            info = info,
                            contentType = contentType,
                            isWatermark = false,
                            is360 = is360
                        )
                    }
                })
            } else {
                onWatchVideo(
                    contentId = contentId,
                    info = info,
                    contentType = contentType,
                    isWatermark = false,
                    is360 = is360
                )
            }
        } else {
            onCannotWatch(
                contentId = contentId,
                errorInfo = errorInfo,
                contentType = contentType,
                isSubscriptionAllowance = contentRecommendInfo?.isSubscriptionAllowance
            )
        }
    }

    /**
     * Wraps onCheckCanWatchMedia in a three-value callback. Success gives (true, signed content,
     * empty ErrorInfo), and failure gives (false, empty SignedVideoContent, server error).
     * onTokenExpired only defers to the IRequestListener default and never invokes callback.
     */
    private fun onCheckCanWatchMedia(
        contentId: Long,
        callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit
    ) {
        disposables.add(
            ClientService.instance.realUserAPI.onCheckCanWatchMedia(
                currentUserId,
                contentId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onCachingBody(body: SignedVideoContent) {
                        super.onCachingBody(body)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // SignedVideoContent() here is an empty placeholder, so callers must not
                        // read it on this path.
                        callback.invoke(false, SignedVideoContent(), errorInfo)
                    }

                    override fun onTokenExpired(disposable: String) {
                        super.onTokenExpired(disposable)
                    }

                    override fun onComplete(result: SignedVideoContent) {
                        callback.invoke(true, result, ErrorInfo())
                    }
                })
        )
    }

    /**
     * Follows the same callback contract as onCheckCanWatchMedia, but calls
     * getTheaterPlaybackWatch.
     */
    private fun onCheckCanWatchTheaterPlayback(
        contentId: Long,
        callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit
    ) {
        disposables.add(
            ClientService.instance.realUserAPI.getTheaterPlaybackWatch(currentUserId,
                contentId, object :
                IRequestListener<SignedVideoContent> {
                override fun onCachingBody(body: SignedVideoContent) {
                    super.onCachingBody(body)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, SignedVideoContent(), errorInfo)
                }

                override fun onTokenExpired(disposable: String) {
                    super.onTokenExpired(disposable)
                }

                override fun onComplete(result: SignedVideoContent) {
                    callback.invoke(true, result, ErrorInfo())
                }
            }))
    }

    /**
     * Stores liveId even when isWatchLive is false. A later watchTheaterLive call, such as the
     * auto-live case in onTheaterSubscribePackageEvent, then uses that stored id.
     */
    private fun onEventTheaterClick(isWatchLive: Boolean, liveId: Long) {
        this.liveId = liveId
        if (isWatchLive) {
            watchTheaterLive()
        }
    }

    /**
     * Loads the first page: offset 0, 20 items. Success turns paging on, and a failure passes an
     * empty list on and leaves paging off. Both paths stop the refresh spinner.
     */
    private fun onLoadEventTheaterPlayback(callback: (List<TimelineRecommendMediaModel>) -> Unit) {
        disposables.add(
            ClientService.instance.realPublicApi.getRecommendMedia(
                0,
                20,
                object : IRequestListener<List<TimelineRecommendMediaModel>> {

                    override fun onCachingBody(list: List<TimelineRecommendMediaModel>) {
                        super.onCachingBody(list)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.refresh?.isRefreshing = false
                        callback.invoke(emptyList())
                    }

                    override fun onTokenExpired(disposable: String) {
                        super.onTokenExpired(disposable)
                    }

                    override fun onComplete(result: List<TimelineRecommendMediaModel>) {
                        binding.refresh?.isRefreshing = false
                        isLoadMore = true
                        // Matches the 20 items requested above, so the first scroll-triggered
                        // request asks for offset 20.
                        lastPosition = 20
                        callback.invoke(result)
                    }
                }
            )
        )
    }

    /**
     * Runs a page load only while paging is on. For example, after the first page lastPosition is
     * 20; reaching the end requests offset 20 and moves lastPosition to 40, and the next request
     * moves it to 60. A non-empty page is appended and clears isLoadmoreCall. An error clears it
     * so the same offset is tried on the next scroll. An empty page leaves it set, which ends
     * paging.
     */
    private fun onLoadMoreTimeline() {
        if (isLoadMore) {
            onLoadTimelineItem { isSuccess, timelineList ->
                if (isSuccess) {
                    if (timelineList.isNotEmpty()) {
                        setupTimeline(timelineList, true)
                        isLoadmoreCall = false
                    }
                } else {
                    isLoadmoreCall = false
                }
            }
        } else {
            // Paging is off here, so no request was sent; the flag is cleared so a later scroll
            // can try again once paging is turned on.
            isLoadmoreCall = false
        }
    }

    /**
     * Sets isLoadmoreCall before the request so that scroll ticks during the request are ignored.
     * If lastPosition were null, the offset would fall back to 0, and lastPosition would stay null
     * because the safe call skips plus.
     */
    private fun onLoadTimelineItem(callback: (Boolean, List<TimelineRecommendMediaModel>) -> Unit) {
        isLoadmoreCall = true
        disposables.add(
            ClientService.instance.realPublicApi.getRecommendMedia(
                lastPosition ?: 0,
                20,
                object : IRequestListener<List<TimelineRecommendMediaModel>> {
                    override fun onCachingBody(data: List<TimelineRecommendMediaModel>) {
                        super.onCachingBody(data)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false, emptyList())
                    }

                    override fun onTokenExpired(disposable: String) {
                        super.onTokenExpired(disposable)
                    }

                    override fun onComplete(result: List<TimelineRecommendMediaModel>) {
                        // Advances by the page size requested rather than by result.size, so a
                        // page shorter than 20 items still moves the offset by 20.
                        lastPosition = lastPosition?.plus(20)
                        callback.invoke(true, result)
                    }
                }
            )
        )
    }

    /**
     * Fetches the user's watchable playback count and passes it to callback. The callback gets 0
     * when the request fails or the total is null. An error also stops the refresh spinner but
     * leaves the paging state unchanged.
     */
    private fun onLoadVideoLibraryAmount(callback: (Int) -> Unit) {
        disposables.add(
            ClientService.instance.realUserAPI.getVideoLibraryAmount(
                currentUserId,
                object : IRequestListener<TheaterPlaybackLibraryCountInfo> {
                    override fun onCachingBody(data: TheaterPlaybackLibraryCountInfo) {
                        super.onCachingBody(data)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.refresh?.isRefreshing = false
                        callback.invoke(0)
                    }

                    override fun onTokenExpired(disposable: String) {
                        super.onTokenExpired(disposable)
                    }

                    // Success here also turns paging on. The next load-more offset is raised to
                    // at least 20, past the first page, and otherwise left as it is, so paging
                    // continues from the current position.
                    override fun onComplete(result: TheaterPlaybackLibraryCountInfo) {
                        binding.refresh?.isRefreshing = false
                        isLoadMore = true
                        lastPosition = maxOf(lastPosition ?: 0, 20)
                        callback.invoke(result.totalWatchablePlayback ?: 0)
                    }
                }
            )
        )
    }

    /**
     * Opens the 360 player when is360 is true and the regular playback player otherwise, with the
     * same extras either way. The extras are the content id and type, the signed requestId under
     * "userAgent", the resource URL, the watermark config and the last play position. These
     * literal keys recur in every launch path in this class, so renaming one means changing all of
     * them.
     */
    private fun onWatchVideo(
        contentId: Long,
        info: SignedVideoContent,
        contentType: String,
        isWatermark: Boolean,
        is360: Boolean
    ) {
       if (is360){
           val intent = Intent(context, Schedule360Activity::class.java)
           val bundle = Bundle()
           bundle.putLong(Schedule360Activity.KEY_THEATER_ID, contentId)
           bundle.putString(Schedule360Activity.KEY_CONTENT_TYPE, contentType)
           bundle.putString("userAgent", info.requestId)
           bundle.putString("url", info.resourceUrl)
           bundle.putParcelable("watermarkinfo", info.watermarkConfig)
           bundle.putParcelable("latestseconds", info.latestPlayInfo)
           intent.putExtras(bundle)
           startActivity(intent)
       }else{
           val intent = Intent(context, ScheduleTheaterPlaybackActivity::class.java)
           val bundle = Bundle()
           bundle.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, contentId)
           bundle.putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, contentType)
           bundle.putString("userAgent", info.requestId)
           bundle.putString("url", info.resourceUrl)
           bundle.putParcelable("watermarkinfo", info.watermarkConfig)
           bundle.putParcelable("latestseconds", info.latestPlayInfo)
           intent.putExtras(bundle)
           startActivity(intent)
       }
    }

    /**
     * Replaces the adapter's contents with the first page and the given amount, then switches the
     * empty-state image on or off. initService passes LOADING_SIZE as the amount, not the library
     * count.
     */
    private fun setEventTheaterPlayback(
        eventTheaterPlayback: List<TimelineRecommendMediaModel>,
        amount: Int
    ) {
        videoListAdapter?.setItemTheaterPlayback(eventTheaterPlayback, amount)
        showEventNotFoundLayout()
    }

    /**
     * The isLoadMore parameter shadows the field of the same name, and only the parameter is read.
     * true appends the page to the adapter. false reattaches the adapter and replaces its items
     * only after the library count arrives, which costs a second request.
     */
    private fun setupTimeline(timelineList: List<TimelineRecommendMediaModel>, isLoadMore: Boolean) {
        if (isLoadMore) {
            videoListAdapter?.addItemListTheaterPlayback(timelineList)
        } else {
            binding.recycler?.adapter = videoListAdapter
            onLoadVideoLibraryAmount { result ->
                videoListAdapter?.setItemTheaterPlayback(timelineList, result)
            }
        }
    }

    private fun showEventNotFoundLayout() {
        // Shows the empty-state image instead of the list only when an adapter exists and holds no
        // items. If there is no adapter yet, the list stays visible.
        if (videoListAdapter != null && videoListAdapter?.itemCount == 0) {
            binding.image?.visibility = View.VISIBLE
            binding.recycler?.visibility = View.GONE
        } else {
            binding.image?.visibility = View.GONE
            binding.recycler?.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        binding.loading?.showLoading(true)
    }

    /**
     * Opens TheaterPlaybackAlacarteActivity for one item. onOpenTheaterAlacarte builds the same
     * two extras under the same keys.
     */
    internal fun showPurchaseDetail(contentId: Long, contentType: String) {
        val bundle = Bundle()
        bundle.putLong("key_event_theater_id", contentId)
        bundle.putString("key_content_type", contentType)
        val intent = Intent(context, TheaterPlaybackAlacarteActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Runs the live-stat check for the current liveId. The callback closes the loading dialog
     * first, whatever the answer. liveId is read again inside the callback, so if it changes
     * between request and answer, the new value is what gets opened. A false answer leads to the
     * same subscribe dialog as a 402 error.
     */
    private fun watchTheaterLive() {
        onCanWatchTheaterLive(liveId) { canWatch ->
            loadingDialog?.dismissDialog()
            if (canWatch) {
                if (!isDestroyedView && context != null) {
                    if (!UserManager.instance.isEmulator()) {
                        val intent = Intent(context, ScheduleTheaterAndStudioLiveActivity::class.java)
                        // Sets the activity's two static flags to the theater case before starting
                        // it. The emulator branch below sets them the same way.
                        ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                        ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                        val bundle = Bundle()
                        bundle.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, liveId)
                        bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        // On an emulator, the same remote-config gate as elsewhere applies,
                        // followed by the same launch as above.
                        val firebaseRemoteConfigUtils = FirebaseRemoteConfigUtils()
                        firebaseRemoteConfigUtils.getIsNoxEnabled(activity as Activity, { isEnabled ->
                            if (isEnabled == "false") {
                                dialogControl.setLoadingDialogFailed("This device is not supported") { dialog ->
                                    dialog.dismissWithAnimation()
                                }
                            } else {
                                val intent = Intent(context, ScheduleTheaterAndStudioLiveActivity::class.java)
                                ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                                ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                                val bundle = Bundle()
                                bundle.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, liveId)
                                bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }
                        })
                    }

                }
            } else {
                if (!isDestroyedView && context != null) {
                    var dialogFragment = TheaterSubscribeDialogFragment.newInstance(liveId)
                    val existing = childFragmentManager.findFragmentByTag(
                        TheaterSubscribeDialogFragment::class.java.name
                    )
                    if (existing != null) {
                        existing.arguments = dialogFragment.arguments
                        dialogFragment = existing as TheaterSubscribeDialogFragment
                    }
                    FragmentLauncher(dialogFragment).show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Performs a full reload: it resets paging, shows the loading view and loads the first page.
     * It runs on view creation, on pull-to-refresh and from scrollTopAndRefresh at the top of the
     * list. Resetting isLoadmoreCall also lifts the stop left by an empty page.
     */
    override fun initService() {
        isLoadMore = false
        isLoadmoreCall = false
        lastPosition = 0
        showLoading()
        onLoadEventTheaterPlayback { result ->
            hideLoading()
            videoListAdapter?.notifyDataSetChanged()
            setEventTheaterPlayback(result, LOADING_SIZE)
        }
    }

    private fun hideLoading() {
        binding.loading?.hideLoadingAfterAnimationEnd()
    }

    override fun initValue() {

    }

    /**
     * Builds the adapter from isTablet, so onViewCreated must read isTablet before calling this
     * method. Scroll listeners are cleared before the paging listener is added, so calling
     * initView again does not attach it twice. Paging state is reset here, just as in initService.
     */
    override fun initView() {
        isLoadMore = false
        isLoadmoreCall = false
        lastPosition = 0
        // This lambda, rather than the fragment's own onRefresh, becomes the refresh view's
        // listener; both call initService.
        binding.refresh?.setOnRefreshListener {
            initService()
        }
        videoListAdapter = VideoListAdapter(
            isTablet
        )
        binding.recycler?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = videoListAdapter
        }
        binding.recycler?.clearOnScrollListeners()
        binding.recycler?.let {
            it.addOnScrollListener(newTheaterPlaybackListener)
        }
    }

    override fun onBuyTicketButtonClick() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to container. binding is set here, before onViewCreated runs
        // initView.
        binding =
            FragmentVideoListBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the purchase screen for the event's item, always with type "media". A missing
     * contentId is sent as -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterAlacarte(openTheaterAlacarteEvent: OpenMediaAlacarteEvent) {
        if (!isDestroyedView && context != null) {
            val bundle = Bundle()
            bundle.putLong(
                "key_event_theater_id",
                openTheaterAlacarteEvent.contentId ?: -1
            )
            bundle.putString("key_content_type", "media")
            val intent = Intent(context, TheaterPlaybackAlacarteActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Handles a tapped item. A contentId of -1 marks a live item: liveId takes the event's
     * theaterId (0 if absent) and watchTheaterLive runs after 100 ms. Any other contentId,
     * including null, refreshes the playback count and checks media rights for that id, sending -1
     * when it is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(openVideoEvent: OpenVideoEvent) {
        isTheaterLive = false
        eventTheaterPlayback = openVideoEvent
        if (!isDestroyedView && context != null) {

            // The comparison goes through toInt(), which keeps only the low 32 bits, so a Long
            // such as 4294967295 also counts as -1.
            if (openVideoEvent.contentId != null && openVideoEvent.contentId!!.toInt() == -1) {
                // Handler() with no Looper binds to the current thread. Because this subscriber
                // runs on MAIN, the delayed block runs on the main thread.
                Handler().postDelayed({
                    liveId = openVideoEvent.theaterId ?: 0
                    watchTheaterLive()
                }, 100)

            } else {
                // The count request runs alongside the rights check below, and neither waits for
                // the other.
                onLoadVideoLibraryAmount { result ->
                    videoListAdapter?.setPlaybackCount(result)
                }
                disposables.add(
                    ClientService.instance.realUserAPI.onCheckCanWatchMedia(
                        currentUserId,
                        openVideoEvent.contentId ?: -1,
                        object : IRequestListener<SignedVideoContent> {
                            override fun onCachingBody(body: SignedVideoContent) {
                                super.onCachingBody(body)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                // A 402 error branches on the event's mIsSubscriptionAllowance, as
                                // onCannotWatch does. The purchase screen opens only when
                                // contentId is present, with contentType passed through orEmpty().
                                if (errorInfo.code == 402) {
                                    if (openVideoEvent.mIsSubscriptionAllowance == true) {
                                        var dialogFragment = SubscribeDialogFragment.newInstance(
                                            openVideoEvent.contentId ?: -1,
                                            openVideoEvent.contentType
                                        )
                                        val existing = childFragmentManager.findFragmentByTag(
                                            SubscribeDialogFragment::class.java.name
                                        )
                                        if (existing != null) {
                                            existing.arguments = dialogFragment.arguments
                                            dialogFragment = existing as SubscribeDialogFragment
                                        }
                                        FragmentLauncher(dialogFragment).show(childFragmentManager)

                                    } else {
                                        openVideoEvent.contentId?.let {
                                            showPurchaseDetail(
                                                it,
                                                openVideoEvent.contentType.orEmpty()
                                            )
                                        }
                                    }
                                } else {
                                    dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog ->
                                        dialog.dismiss()
                                    }
                                }
                            }

                            override fun onTokenExpired(disposable: String) {
                                super.onTokenExpired(disposable)
                            }

                            // Performs the same player launch as onWatchVideo, except that the
                            // content type is fixed to "media" and IS_WATERMARK false is added.
                            // mViewType "360" selects the 360 player. Non-emulators launch at
                            // once, and emulators must pass the remote-config gate first.
                            override fun onComplete(result: SignedVideoContent) {
                                if (!UserManager.instance.isEmulator()) {
                                    if (openVideoEvent.mViewType == "360") {
                                        val intent = Intent(
                                            context,
                                            Schedule360Activity::class.java
                                        )
                                        val bundle =
                                            Bundle()
                                        bundle.putLong(
                                            Schedule360Activity.KEY_THEATER_ID,
                                            openVideoEvent.contentId
                                                ?: -1
                                        )
                                        bundle.putString(
                                            Schedule360Activity.KEY_CONTENT_TYPE,
                                            "media"
                                        )
                                        bundle.putBoolean(
                                            Schedule360Activity.IS_WATERMARK,
                                            false
                                        )
                                        bundle.putString(
                                            "userAgent",
                                            result.requestId
                                        )
                                        bundle.putString(
                                            "url",
                                            result.resourceUrl
                                        )
                                        bundle.putParcelable(
                                            "watermarkinfo",
                                            result.watermarkConfig
                                        )
                                        bundle.putParcelable(
                                            "latestseconds",
                                            result.latestPlayInfo
                                        )
                                        intent.putExtras(bundle)
                                        startActivity(intent)
                                    } else {
                                        val intent = Intent(
                                            context,
                                            ScheduleTheaterPlaybackActivity::class.java
                                        )
                                        val bundle =
                                            Bundle()
                                        bundle.putLong(
                                            ScheduleTheaterPlaybackActivity.KEY_THEATER_ID,
                                            openVideoEvent.contentId
                                                ?: -1
                                        )
                                        bundle.putString(
                                            ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE,
                                            "media"
                                        )
                                        bundle.putBoolean(
                                            ScheduleTheaterPlaybackActivity.IS_WATERMARK,
                                            false
                                        )
                                        bundle.putString(
                                            "userAgent",
                                            result.requestId
                                        )
                                        bundle.putString(
                                            "url",
                                            result.resourceUrl
                                        )
                                        bundle.putParcelable(
                                            "watermarkinfo",
                                            result.watermarkConfig
                                        )
                                        bundle.putParcelable(
                                            "latestseconds",
                                            result.latestPlayInfo
                                        )
                                        intent.putExtras(bundle)
                                        startActivity(intent)
                                    }
                                } else {
                                    // On an emulator, the two launches above are repeated behind
                                    // the remote-config gate. A change to the extras must
                                    // therefore be made in all four copies in this handler.
                                    val firebaseRemoteConfigUtils = FirebaseRemoteConfigUtils()
                                    firebaseRemoteConfigUtils.getIsNoxEnabled(activity as Activity, { isEnabled ->
                                        if (isEnabled == "false") {
                                            dialogControl.setLoadingDialogFailed("This device is not supported") { dialog ->
                                                dialog.dismiss()
                                            }
                                        } else {
                                            if (openVideoEvent.mViewType == "360") {
                                                val intent = Intent(
                                                    context,
                                                    Schedule360Activity::class.java
                                                )
                                                val bundle =
                                                    Bundle()
                                                bundle.putLong(
                                                    Schedule360Activity.KEY_THEATER_ID,
                                                    openVideoEvent.contentId
                                                        ?: -1
                                                )
                                                bundle.putString(
                                                    Schedule360Activity.KEY_CONTENT_TYPE,
                                                    "media"
                                                )
                                                bundle.putBoolean(
                                                    Schedule360Activity.IS_WATERMARK,
                                                    false
                                                )
                                                bundle.putString(
                                                    "userAgent",
                                                    result.requestId
                                                )
                                                bundle.putString(
                                                    "url",
                                                    result.resourceUrl
                                                )
                                                bundle.putParcelable(
                                                    "watermarkinfo",
                                                    result.watermarkConfig
                                                )
                                                bundle.putParcelable(
                                                    "latestseconds",
                                                    result.latestPlayInfo
                                                )
                                                intent.putExtras(bundle)
                                                startActivity(intent)
                                            } else {
                                                val intent = Intent(
                                                    context,
                                                    ScheduleTheaterPlaybackActivity::class.java
                                                )
                                                val bundle =
                                                    Bundle()
                                                bundle.putLong(
                                                    ScheduleTheaterPlaybackActivity.KEY_THEATER_ID,
                                                    openVideoEvent.contentId
                                                        ?: -1
                                                )
                                                bundle.putString(
                                                    ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE,
                                                    "media"
                                                )
                                                bundle.putBoolean(
                                                    ScheduleTheaterPlaybackActivity.IS_WATERMARK,
                                                    false
                                                )
                                                bundle.putString(
                                                    "userAgent",
                                                    result.requestId
                                                )
                                                bundle.putString(
                                                    "url",
                                                    result.resourceUrl
                                                )
                                                bundle.putParcelable(
                                                    "watermarkinfo",
                                                    result.watermarkConfig
                                                )
                                                bundle.putParcelable(
                                                    "latestseconds",
                                                    result.latestPlayInfo
                                                )
                                                intent.putExtras(bundle)
                                                startActivity(intent)
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Performs the same reload as the refresh lambda set in initView.
     */
    override fun onRefresh() {
        initService()
    }

    /**
     * Builds the information dialog with defaults for any missing fields. It is shown on the
     * fragment's own FragmentManager through requireFragmentManager, not on the
     * childFragmentManager that the subscribe dialogs use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowInformationDialog(showInformationEvent: ShowInformationEvent) {
        val showInformationDialog =
            ShowInformationDialog.newInstance(
                showInformationEvent.informationImage ?: 0,
                showInformationEvent.informationText ?: "",
                showInformationEvent.purchaseableInDay ?: 0
            )
        showInformationDialog.show(requireFragmentManager(), "")

    }

    /**
     * Opens the subscription web page. PROD and UAT both use SUBSCRIPTION_URL_PROD, and every
     * other mode uses SUBSCRIPTION_URL_DEV. The access token is read at click time and appended as
     * the w query parameter. The subscription flag and the auto-theater-live flag are both set to
     * true.
     */
    override fun onSubscribeButtonClick() {
        val baseUrl = when (ServiceEnvironment.instance.mode) {
            ServiceEnvironment.Mode.PROD -> WebViewActivity.SUBSCRIPTION_URL_PROD
            ServiceEnvironment.Mode.UAT -> WebViewActivity.SUBSCRIPTION_URL_PROD
            else -> WebViewActivity.SUBSCRIPTION_URL_DEV
        }

        val bundle: Bundle
        bundle =
            Bundle()
        bundle.putBoolean(
            WebViewActivity.KEY_IS_SUBSCRIPTION,
            true
        )
        bundle.putBoolean(
            WebViewActivity.KEY_IS_AUTO_THEATER_LIVE,
            true
        )

        bundle.putString("linkUrl",
            baseUrl +
                    "/?w=" +
                    TokenManager.instance.accessToken
        )

        val intent = Intent(
            context,
            WebViewActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Resumes after a subscription event. If isAutoTheaterLive is set, the current liveId is
     * checked again after 100 ms. Otherwise the stored eventTheaterPlayback is replayed: a live
     * item (contentId -1) goes to watchTheaterLive with its theaterId, and anything else is
     * checked with getTheaterPlaybackWatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTheaterSubscribePackageEvent(theaterSubscribePackageEvent: TheaterSubscribePackageEvent) {
        if (theaterSubscribePackageEvent.isAutoTheaterLive) {
            Handler().postDelayed({
                watchTheaterLive()
            }, 100)
        } else {
            if (!isDestroyedView && context != null) {
                if (eventTheaterPlayback != null) {
                    if (eventTheaterPlayback?.contentId != null && eventTheaterPlayback?.contentId!!.toInt() == -1) {
                        Handler().postDelayed({

                            liveId = eventTheaterPlayback?.theaterId ?: 0
                            watchTheaterLive()
                        }, 100)
                        return
                    }
                }

                onLoadVideoLibraryAmount { result ->
                    videoListAdapter?.setPlaybackCount(result)
                }
                // If no OpenVideoEvent has arrived yet, eventTheaterPlayback is null and the check
                // is sent with contentId -1.
                disposables.add(
                    ClientService.instance.realUserAPI.getTheaterPlaybackWatch(
                        currentUserId,
                        eventTheaterPlayback?.contentId ?: -1,
                        object : IRequestListener<SignedVideoContent> {
                            override fun onCachingBody(body: SignedVideoContent) {
                                super.onCachingBody(body)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                // A 402 error opens SubscribeDialogFragment with type "theater"
                                // directly, without the allowance check that onOpenTheaterPlayback
                                // makes.
                                if (errorInfo.code == 402) {
                                    var dialogFragment = SubscribeDialogFragment.newInstance(
                                        eventTheaterPlayback?.contentId ?: -1,
                                        "theater"
                                    )
                                    val existing = childFragmentManager.findFragmentByTag(
                                        SubscribeDialogFragment::class.java.name
                                    )
                                    if (existing != null) {
                                        existing.arguments = dialogFragment.arguments
                                        dialogFragment = existing as SubscribeDialogFragment
                                    }
                                    FragmentLauncher(dialogFragment).show(childFragmentManager)

                                } else {
                                    dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog ->
                                        dialog.dismiss()
                                    }
                                }
                            }

                            override fun onTokenExpired(disposable: String) {
                                super.onTokenExpired(disposable)
                            }

                            // Launches the regular player with type "theater". Unlike
                            // onOpenTheaterPlayback, this path has no emulator gate, no 360 branch
                            // and no IS_WATERMARK extra.
                            override fun onComplete(result: SignedVideoContent) {
                                val intent = Intent(
                                    context,
                                    ScheduleTheaterPlaybackActivity::class.java
                                )
                                val bundle =
                                    Bundle()
                                bundle.putLong(
                                    ScheduleTheaterPlaybackActivity.KEY_THEATER_ID,
                                    eventTheaterPlayback?.contentId
                                        ?: -1
                                )
                                bundle.putString(
                                    ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE,
                                    "theater"
                                )
                                bundle.putString(
                                    "userAgent",
                                    result.requestId
                                )
                                bundle.putString(
                                    "url",
                                    result.resourceUrl
                                )
                                bundle.putParcelable(
                                    "watermarkinfo",
                                    result.watermarkConfig
                                )
                                bundle.putParcelable(
                                    "latestseconds",
                                    result.latestPlayInfo
                                )
                                intent.putExtras(bundle)
                                startActivity(intent)

                            }
                        }
                    )
                )
            }
        }
    }

    companion object {
        /**
         * The amount handed to the adapter on the first load. It equals the page size 20, which is
         * written as a literal in onLoadEventTheaterPlayback, onLoadTimelineItem and
         * onLoadVideoLibraryAmount, so changing this constant does not change those values.
         */
        private const val LOADING_SIZE = 20
    }

    /**
     * Reads isTablet and isLandScape before calling initView and then initService, in that order.
     * The adapter needs isTablet, and initService fills the adapter that initView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTablet = resources.getBoolean(BoolRes.isTablet)
        isLandScape = resources.getBoolean(BoolRes.isLandscape)

        initView()
        initService()
    }

    /**
     * At the very top of the list, a call refreshes. Anywhere else it only scrolls back to the
     * top, so a second call is needed to refresh. With no recycler the offset is null rather than
     * 0, so the refresh branch is skipped and the safe-call scroll does nothing.
     */
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            val recycler = binding.recycler
            if (recycler?.computeVerticalScrollOffset() == 0) {
                onRefresh()
            } else {
                binding.recycler?.smoothScrollToPosition(0)
            }
        }
    }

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
