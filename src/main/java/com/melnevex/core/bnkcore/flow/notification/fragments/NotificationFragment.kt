/*
 * Shows the signed-in user's notifications as a list split into recent and earlier items, and
 * routes a tapped item to the screen its scheme link names. Each refresh runs getNotificationList,
 * which fetches up to 40 items, fills member images, splits them by age and hands both lists to
 * the initService callback, which loads them into NotificationAdapter. onResume,
 * scrollTopAndRefresh and BadgeNotification events all trigger that refresh. Shared-preference
 * flags link the screens together: opening a live or waiting screen sets a flag, and a later
 * refresh clears it and posts a BadgeNotification. The view setup order initView, initValue,
 * initService matters because the fetch needs both the adapter and the preferences object.
 */
package com.melnevex.core.bnkcore.flow.notification.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ToolbarListBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.SchemeController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BadgeNotification
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingDetailsActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.meetyou.activities.MyMeetingDetailsActivity
import com.melnevex.core.bnkcore.flow.notification.adapter.NotificationAdapter
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.flow.search.SearchActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.MyTicketsActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.NotificationInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivateNotificationDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.userAllowNotification
import com.melnevex.core.bnkcore.utils.extensions.visible
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

class NotificationFragment : BNKFragment(), OnItemClickListener<NotificationInfo> {
    //region :: Variable Area
    private lateinit var binding: ToolbarListBinding
    /**
     * Caches the inflated root so that onCreateView inflates only once; later view creations
     * return the same view, and binding keeps pointing at that first inflation.
     */
    var mRootView: View? = null
    /**
     * Created in initValue; until then every save or read through it is skipped by the safe call.
     */
    private var notiSharePrefUtil: NotificationPreferences? = null
    private var mNotificationAdapter: NotificationAdapter? = null
    /**
     * Built on first use and casts the host to BaseActivity, so it must only be touched while the
     * fragment is attached to a BaseActivity.
     */
    private val dialogControl: DialogControl by lazy {
        DialogControl(activity as BaseActivity)
    }
    /**
     * Cleared by hideLoading, so only the first fetch shows the loading overlay and later
     * refreshes update the list silently.
     */
    private var isFirstTime: Boolean = true
    //endregion

    //region :: Companion Object Area
    companion object {
        fun newInstance(): NotificationFragment {
            return NotificationFragment()
        }
    }
    //endregion

    override fun initService() {
        // Shows the overlay only while isFirstTime is still true.
        showLoading()
        // The callback receives the split lists, replaces the adapter's two sections and redraws
        // the whole list with notifyDataSetChanged.
        getNotificationList(resultCallback = { mListInfoNew, mListInfoEarlier ->
            mNotificationAdapter?.new = mListInfoNew
            mNotificationAdapter?.earlier = mListInfoEarlier
            hideLoading()
            if (firstNotificationId != null) {
                // firstNotificationId was set by the fetch just before this callback, so it
                // reflects the latest result.
                binding.headerRow?.visibility = View.GONE
            } else {
                binding.headerRow?.visibility = View.VISIBLE
            }
            mNotificationAdapter?.notifyDataSetChanged()
        })
    }

    private fun showLoading(){
        // Later refreshes skip the overlay because hideLoading has already cleared the flag.
        if(isFirstTime){
            binding.rootLayout?.showLoading(true)
        }
    }

    private fun hideLoading(){
        // Called both from the fetch listener and from the initService callback; the second call
        // only clears the flag again.
        binding.rootLayout?.hideLoadingAfterAnimationEnd()
        isFirstTime = false
    }

    override fun initValue() {
        // Must run before initService, since the fetch listener reads and writes badge flags
        // through this object.
        notiSharePrefUtil = NotificationPreferences(requireContext())
        binding.topPanel.visibility = View.GONE
        // The opening of SearchActivity is passed as the block to playAnimation rather than
        // started right away.
        binding.headerIcon?.setOnClickListener {
            val mBounceAnimation: BounceAnimationController = BounceAnimationController()
            mBounceAnimation.playAnimation(it, 1.2f, 0, 250) {
                val intent = Intent(context, SearchActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        // Created before initService runs so the fetch callback has an adapter to fill; taps come
        // back to onClicked through this fragment as listener.
        mNotificationAdapter = NotificationAdapter(requireContext())
        mNotificationAdapter?.setOnItemClickListener(this)
        binding.listView?.layoutManager = LinearLayoutManager(context)
        binding.listView?.adapter = mNotificationAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime rather than its view's, so showBadge can
        // fire while the view is not shown.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned only here, so any code using binding relies on this first call
        // having happened.
        if (mRootView == null) {
            binding = ToolbarListBinding.inflate(inflater, container, false)
            mRootView = binding.rootLayout
        }
        return mRootView

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the fragment stops receiving events only
        // when it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {

        super.onResume()

        // Both branches refresh; the offset only decides whether the badge flag is cleared first,
        // which happens when the list is not scrolled to the top.
        if(binding.listView?.computeVerticalScrollOffset() == 0) {
            refresh()
        } else {
            notiSharePrefUtil?.save("badge_notification", false)
            refresh()
        }

        // Checked on every resume so the prompt row follows the system setting whenever the user
        // comes back from changing it.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            binding.contentRow.visible()
            binding.loadingAnimation.playAnimation()
            // Tapping the row opens ActivateNotificationDialog in the child fragment manager under
            // the tag "profile".
            binding.contentRow.setOnClickListener {
                val newFragment = ActivateNotificationDialog.newInstance()
                newFragment.show(childFragmentManager, "profile")
            }
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            // Reports "off" through userAllowNotification; the else branch reports "on", so each
            // resume sends the current state.
            mFirebaseAnalytics.userAllowNotification("off")
        } else {
            binding.contentRow.gone()
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            mFirebaseAnalytics.userAllowNotification("on")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView creates the adapter and initValue creates the preferences before
        // initService starts the fetch that uses both. onResume follows this and refreshes again.
        initView()
        initValue()
        initService()
    }

    override fun refresh() {
        // Every refresh path goes through a full fetch of the first page; there is no incremental
        // update.
        initService()
    }

    override fun scrollTopAndRefresh() {
        // Skipped after the view is destroyed, so no list or binding access happens then.
        if (!isDestroyedView) {
            // The offset is read before scrolling; when the list was already at the top the badge
            // flag is left unchanged.
            if(binding.listView?.computeVerticalScrollOffset() == 0) {
                binding.listView?.scrollToPosition(0)
                refresh()
            } else {
                binding.listView?.scrollToPosition(0)
                notiSharePrefUtil?.save("badge_notification", false)
                refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBadge(event: BadgeNotification) {
        // Any BadgeNotification, including those this fragment posts from getNotificationList,
        // causes another fetch.
        refresh()
    }

    //region :: OnItemClickListener Area
    override fun onClicked(info: NotificationInfo, atPosition: Int) {
        // Marks the item read on the server before navigating; the result of that call is not
        // awaited.
        readNotification(info)
        // The last path segment is the id used by most branches, for example a link ending in /123
        // gives "123"; branches that call toLong need it to be numeric.
        val contentId: String =
            Uri.parse(info.schemeLink).lastPathSegment ?: "0"
        // Branch order matters because the tests are plain substring checks: a link containing
        // both "loved" and "content-member-timeline" reaches the "loved" branch first, and a link
        // matching none of the words only marks the item read.
        if (info.schemeLink!!.contains("member-live") )
        {
            // The request disposable is kept in disposables; when the schedule request fails the
            // callback gets false and nothing is opened.
            disposables.add(loadWaitingForLive(contentId.toLong()) { isSuccess, scheduleModelInfo ->
                if (isSuccess && scheduleModelInfo != null) {
                    when {
                        // A schedule that is live opens the live list with a single player model
                        // built from this id and the notification image.
                        scheduleModelInfo.isLive -> {
                            val bundle = Bundle()
                            val mPlayerModels = ArrayList<LivePlayerModel>()
                            mPlayerModels.add(LivePlayerModel(contentId, info.imageUrl, false))
                            bundle.putParcelableArrayList(VideoListActivity.INFO, mPlayerModels)
                            val i = Intent(context, LiveListActivity::class.java)
                            i.putExtras(bundle)
                            startActivity(i)
                            // This flag is later read by isOpenLive in getNotificationList to
                            // clear the badge once the first item is read.
                            notiSharePrefUtil?.save("badge_notification_open_live", true)
                        }
                        else -> {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                WaitingForLiveActivity.KEY_SCHEDULE_INFO,
                                scheduleModelInfo
                            )
                            // isSuccess is always true here, since this branch runs only after the
                            // success check above.
                            bundle.putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, isSuccess)
                            val i = Intent(context, WaitingForLiveActivity::class.java)
                            i.putExtras(bundle)
                            startActivity(i)
                            // Consumed the same way as the live flag, through isOpenWaiting.
                            notiSharePrefUtil?.save("badge_notification_open_waiting", true)
                        }
                    }
                }
            })
        }
        else if (info.schemeLink!!.contains("member-playback")) {
            run {
                val mLiveVideoData = LiveVideoData().apply {
                    // Only the id is set on the playback data; the playback screen starts
                    // automatically, not as a mini or stand-alone player.
                    id = contentId.toLong()
                }
                val bundle = Bundle()
                bundle.putParcelable("key_playback_info", mLiveVideoData)
                bundle.putBoolean("key_is_mini_video", false)
                bundle.putBoolean("key_is_stand_alone_mode", false)
                bundle.putBoolean("key_is_auto_start", true)
                val i = Intent(context, PlaybackActivity::class.java)
                i.putExtras(bundle)
                startActivity(i)
                notiSharePrefUtil?.save("badge_notification_open_video", true)
            }
        }
        else if(info.schemeLink!!.contains("theater-playback")) {
            // The id is parsed before the destroyed-view check, so a non-numeric segment fails
            // even when nothing would be opened.
            val theater_id = contentId.toLong()
            if (!isDestroyedView && context != null) {
                // A missing profile sends user id 0 to the watch request.
                val userProfileInfo = UserManager.INSTANCE.profile
                disposables.add(
                        ClientService.getInstance().realUserAPI
                                .getTheaterPlaybackWatch(
                                        userProfileInfo?.id ?: 0,
                                        theater_id,
                                        object : IRequestListener<SignedVideoContent> {
                                            override fun onCachingBody(result: SignedVideoContent) {
                                                super.onCachingBody(result)
                                            }
                                            override fun onComplete(result: SignedVideoContent) {

                                                // On a device that is not an emulator, the playback
                                                // screen opens with the signed resource URL, request
                                                // id, watermark config and last play position from
                                                // the response.
                                                if (!UserManager.getInstance().isEmulator()) {
                                                    val i = Intent(context, ScheduleTheaterPlaybackActivity::class.java)
                                                    val bundle = Bundle()
                                                    bundle.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, theater_id)
                                                    bundle.putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, false)
                                                    bundle.putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, "theater")
                                                    bundle.putString("userAgent",result.requestId)
                                                    bundle.putString("url",result.resourceUrl)
                                                    bundle.putParcelable("watermarkinfo",result.watermarkConfig)
                                                    bundle.putParcelable("latestseconds",result.latestPlayInfo)
                                                    i.putExtras(bundle)
                                                    startActivity(i)
                                                } else {
                                                    val mFbRemoteConfigUtils = FirebaseRemoteConfigUtils()
                                                    // On an emulator the remote config value decides: a
                                                    // value starting with "false" shows an
                                                    // unsupported-device dialog, any other value opens
                                                    // playback like the normal path but without the
                                                    // content type extra.
                                                    mFbRemoteConfigUtils.getIsNoxEnabled(
                                                            activity!!) { noxEnabled ->
                                                        //run when device is Emulator
                                                        if (noxEnabled.startsWith("false")) {
                                                            dialogControl.setLoadingDialogFailed("This device is not supported") { sDialog ->
                                                                sDialog.dismissWithAnimation()
                                                            }
                                                        } else {
                                                            val i = Intent(context, ScheduleTheaterPlaybackActivity::class.java)
                                                            val bundle = Bundle()
                                                            bundle.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, theater_id)
                                                            bundle.putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, false)
                                                            bundle.putString("userAgent",result.requestId)
                                                            bundle.putString("url",result.resourceUrl)
                                                            bundle.putParcelable("watermarkinfo",result.watermarkConfig)
                                                            bundle.putParcelable("latestseconds",result.latestPlayInfo)
                                                            i.putExtras(bundle)
                                                            startActivity(i)
                                                        }
                                                    }
                                                }
                                            }

                                            override fun onError(errorInfo: ErrorInfo) {
                                                // Code 402 opens a subscribe dialog for this
                                                // theater; any other error shows its message in a
                                                // failure dialog.
                                                if(errorInfo.code == 402){
                                                    val newFragment = SubscribeDialogFragment.newInstance(theater_id, "theater")
                                                    // If a subscribe dialog is already in the child
                                                    // manager under its class name, it is reused with
                                                    // the new arguments instead of the fresh instance.
                                                    val fragment  = childFragmentManager.findFragmentByTag(SubscribeDialogFragment::class.java.name)
                                                    val subscribeDialogFragment  = fragment?.run {
                                                        (fragment as SubscribeDialogFragment).arguments = newFragment.arguments
                                                        fragment
                                                    } ?: newFragment
                                                    val mParentFragmentLauncher = FragmentLauncher(subscribeDialogFragment)
                                                    mParentFragmentLauncher.show(childFragmentManager)
                                                } else {
                                                    dialogControl.setLoadingDialogFailed(errorInfo.message) { sDialog ->
                                                        sDialog.dismissWithAnimation()
                                                    }
                                                }
                                            }

                                            override fun onTokenExpired(message: String) {
                                                super.onTokenExpired(message)
                                            }
                                        }
                                )
                )
            }
        }
        else if (info.schemeLink!!.contains("replied") || info.schemeLink!!.contains("rejected")) {
            // Links with "replied" or "rejected" carry a greeting redeem id that
            // openGreetingDetail cuts out of the link.
            openGreetingDetail(info)
        } else if (info.schemeLink!!.contains("meeting-you")) {
            openMeetingDetail(info)
        } else if (info.schemeLink!!.contains("my-ticket")) {
            val i = Intent(context, MyTicketsActivity::class.java)
            startActivity(i)
        } else if (info.schemeLink!!.contains("loved")) {
            // Both the content id inside the link and the last segment are passed; the last
            // segment becomes the comment id.
            openSingleTimeline(info, contentId)
        } else if (info.schemeLink!!.contains("content-member-timeline")) {
            val bundle = Bundle()
            bundle.putString("itemType", "content-member-timeline")
            // Timeline and batch thank-you posts open the same detail screen, told apart only by
            // itemType.
            bundle.putLong("contentId", contentId.toLong())
            val i = Intent(context, MemberPostDetailActivity::class.java)
            i.putExtras(bundle)
            startActivity(i)
        } else if (info.schemeLink!!.contains("content-member-batch-thankyou")) {
            val bundle = Bundle()
            bundle.putString("itemType", "content-member-batch-thankyou")
            bundle.putLong("contentId", contentId.toLong())
            val i = Intent(context, MemberPostDetailActivity::class.java)
            i.putExtras(bundle)
            startActivity(i)

        }
    }

    //region :: Helper Method Area
    private fun openMeetingDetail(info: NotificationInfo) {
        // Takes the text after SchemeController.MEETING_TYPE up to the status segment; a link of
        // the form MEETING_TYPE + "abc/confirmed" yields "abc".
        var refCode: String = ""
        info.schemeLink!!.apply {
            val start = indexOf(SchemeController.MEETING_TYPE) + SchemeController.MEETING_TYPE.length
            refCode = when {
                contains("confirmed") -> substring(start, indexOf("/confirmed"))
                contains("finalcall") -> substring(start, indexOf("/finalcall"))
                // Any link without "confirmed", "finalcall" or "moved" is cut at "/disconnected",
                // so meeting links need one of these four status segments for substring to find an
                // end index.
                contains("moved") -> substring(start, indexOf("/moved"))
                else -> substring(start, indexOf("/disconnected"))
            }
        }

        val bundle = Bundle()
        bundle.putString("refCode", refCode)
        val i = Intent(context, MyMeetingDetailsActivity::class.java)
        i.putExtras(bundle)
        startActivity(i)
    }

    private fun openGreetingDetail(info: NotificationInfo) {
        // Filled inside the apply block below; Kotlin accepts the val-like use because both
        // branches assign it.
        var redeemsId: Long
        info.schemeLink!!.apply {
            redeemsId = if (contains("replied")) {
                // 9 is the length of "greeting/": for "greeting/57/replied" the cut runs from
                // index 9 to the "/replied" index 11, giving 57.
                substring(
                    indexOf("greeting/") + 9,
                    indexOf("/replied")
                ).toLong()
            } else {
                substring(
                    indexOf("greeting/") + 9,
                    indexOf("/rejected")
                ).toLong()
            }
        }

        val bundle = Bundle()
        bundle.putLong("redeemId", redeemsId)
        val i = Intent(context, GreetingDetailsActivity::class.java)
        i.putExtras(bundle)
        startActivity(i)
    }

    private fun openSingleTimeline(info: NotificationInfo, feedId: String) {
        // Set together with the id in the matching branch, so it stays empty only in the else
        // case.
        var feedType: String = ""
        val contentId = when {
            info.schemeLink!!.contains("content-member-timeline") -> {
                feedType = "content-member-timeline"
                // 9 is the length of "timeline/": for "content-member-timeline/88/loved/5" this
                // yields "88", while the caller's last segment "5" becomes commentId.
                info.schemeLink!!.substring(
                    info.schemeLink!!.indexOf("timeline/") + 9,
                    info.schemeLink!!.indexOf("/loved")
                )
            }
            info.schemeLink!!.contains("content-member-batch-thankyou") -> {
                feedType = "content-member-batch-thankyou"
                // 9 is also the length of "thankyou/", so the same cut works for batch thank-you
                // links.
                info.schemeLink!!.substring(
                    info.schemeLink!!.indexOf("thankyou/") + 9,
                    info.schemeLink!!.indexOf("/loved")
                )
            }
            else -> {
                ""
            }
        }

        val bundle = Bundle()
        bundle.putString("itemType", feedType)
        // feedId arrives as the link's last segment from onClicked and is sent as commentId;
        // filterId is passed as the fixed value 4.
        bundle.putLong("contentId", contentId.toLong())
        bundle.putLong("commentId", feedId.toLong())
        bundle.putInt("filterId", 4)
        val i = Intent(context, MemberPostDetailActivity::class.java)
        i.putExtras(bundle)
        startActivity(i)
    }

    //endregion

    private fun readNotification(info: NotificationInfo) {
        // Runs only with a signed-in profile; id inside apply is the profile's id, and a missing
        // notification id is sent as -1.
        UserManager.getInstance().profile?.apply {
            disposables.add(
                ClientService.getInstance().realUserAPI.putReadNotification(id, info.notificationId
                    ?: -1, object : IRequestListener<NotificationInfo> {
                    // Errors and results are ignored; the list is not refreshed from this call, so
                    // the read state shows only after the next fetch.
                    override fun onError(errorInfo: ErrorInfo) {

                    }

                    override fun onCachingBody(result: NotificationInfo) {
                        super.onCachingBody(result)
                    }

                    override fun onComplete(result: NotificationInfo) {

                    }

                    override fun onTokenExpired(s: String) {
                        super.onTokenExpired(s)
                    }
                }))
        }
    }

    /**
     * Written by each successful fetch from the first item; initService uses it to choose whether
     * headerRow is shown.
     */
    private var firstNotificationId: Long? = null
    /**
     * Null when the result is empty, so the badge-clearing block in getNotificationList runs only
     * when a first item exists and is read.
     */
    private var isFirstItemRead: Boolean? = false

    /**
     * Kept as fields as well as passed to the callback; each fetch replaces them.
     */
    private var mListInfoNew: List<NotificationInfo>? = emptyList()
    private var mListInfoEarlier: List<NotificationInfo>? = emptyList()


    /**
     * Both helpers fall back to false while the preferences object is not created yet.
     */
    private fun isOpenLive() = notiSharePrefUtil?.getBoolean("badge_notification_open_live") ?: false
    private fun isOpenWaiting() = notiSharePrefUtil?.getBoolean("badge_notification_open_waiting") ?: false

    //region :: API Area
    private fun loadWaitingForLive(
        scheduleId: Long,
        callback: (Boolean, ScheduleModelInfo?) -> Unit
    ): Disposable {
        // The schedule id is sent as a string; the returned disposable is added to disposables by
        // the caller.
        return ClientService.getInstance().realPublicApi.getWaitingForLiveSchedule(
            scheduleId.toString(),
            object : IRequestListener<ScheduleModelInfo> {
                override fun onCachingBody(result: ScheduleModelInfo) {
                    super.onCachingBody(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Failure maps to (false, null) and success to (true, info), so callers check
                    // both values before using the schedule.
                    callback(false, null)
                }

                override fun onTokenExpired(s: String) {
                    super.onTokenExpired(s)
                }

                override fun onComplete(scheduleModelInfo: ScheduleModelInfo) {
                    callback(true, scheduleModelInfo)
                }

            })
    }


    private fun checkIsNewNotification(info: NotificationInfo): Boolean {
        // publishedAt must be set; the age is measured against the current UTC time in
        // milliseconds.
        val publishedMillis = info.publishedAt!!.toServerDate().millis
        // Items younger than 8 hours count as new: one published 3 hours ago gives 10,800,000 ms,
        // under the 28,800,000 ms limit, so it is new, while one 9 hours old goes to earlier.
        return DateTime.now(DateTimeZone.UTC).millis - publishedMillis < TimeUnit.HOURS.toMillis(8L)
    }

    private fun getNotificationList(resultCallback: (List<NotificationInfo>, List<NotificationInfo>) -> Unit) {
        // For the brand app or with no signed-in profile id no request is made, so neither the
        // callback nor hideLoading runs.
        if (!AppInfoUtils.getInstance().IS_BRAND_APP)
            UserManager.getInstance().profile?.id?.apply {
                disposables.add(
                    ClientService.getInstance().realUserAPI.getNotification(
                        userId = this,
                        offSet = 0,
                        limit = 40,
                        requestListener = object : IRequestListener<List<NotificationInfo>> {
                            override fun onCachingBody(result: List<NotificationInfo>) {
                                super.onCachingBody(result)
                            }

                            override fun onComplete(result: List<NotificationInfo>) {
                                hideLoading()
                                // An empty result leaves no first notification, so the empty view is shown
                                val firstInfo = result.firstOrNull()
                                firstNotificationId = firstInfo?.notificationId
                                isFirstItemRead = firstInfo?.isRead
                                // When the newest item is already read and a live or waiting
                                // screen was opened from here, the flags are cleared and a badge
                                // event is posted. That event makes this fragment fetch again, and
                                // because the flags are now false the second fetch posts nothing,
                                // which ends the cycle.
                                if (isFirstItemRead == true) {
                                    when {
                                        isOpenLive() -> {
                                            notiSharePrefUtil?.save("badge_notification_open_live", false)
                                            notiSharePrefUtil?.save("badge_notification", false)
                                            EventBus.getDefault().post(BadgeNotification(isFromUrl = false, url = "member-live"))
                                        }

                                        isOpenWaiting() -> {
                                            notiSharePrefUtil?.save("badge_notification_open_waiting", false)
                                            notiSharePrefUtil?.save("badge_notification", false)
                                            EventBus.getDefault().post(BadgeNotification(isFromUrl = false, url = "member-live"))
                                        }
                                    }
                                }
                                if (firstInfo != null) {
                                    // Stores the newest notification id in preferences under
                                    // "notification_id"; notificationId must be set on the first
                                    // item.
                                    notiSharePrefUtil?.save("notification_id", firstInfo.notificationId!!)
                                }
                                val mListInfo = result
                                for (info in mListInfo) {
                                    // Each item gets the profile image of the member whose id
                                    // matches memberId; with no match or no member list the image
                                    // becomes null.
                                    info.imageUrl = UserManager.INSTANCE.memberList?.firstOrNull { it.id == info.memberId }?.profileImageUrl
                                }
                                // The list is filtered twice, with the age check run once per item
                                // in each filter; items keep their server order within each
                                // section.
                                mListInfoNew = result.filter {
                                    checkIsNewNotification(it)
                                }
                                mListInfoEarlier = result.filter {
                                    !checkIsNewNotification(it)
                                }

                                // Both lists were just assigned, so the non-null assertions hold
                                // at this point.
                                resultCallback(mListInfoNew!!, mListInfoEarlier!!)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                hideLoading()
                                // On failure the header row is shown and the adapter keeps
                                // whatever it held before.
                                binding.headerRow?.visibility = View.VISIBLE
                            }

                            override fun onTokenExpired(s: String) {
                                super.onTokenExpired(s)
                            }
                        }
                    )
                )
            }
    }
    //endregion
}
