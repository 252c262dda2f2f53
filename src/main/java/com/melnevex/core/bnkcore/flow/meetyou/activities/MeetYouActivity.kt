/*
 * Shows a screen of banners, the user's meeting status and a list of available tickets, loading
 * all three from remote APIs each time the activity starts with a network connection, and again on
 * swipe refresh or a meeting-ended event. onCreate inflates the binding and wires adapters and
 * listeners before onStart triggers initService, so the lateinit views and adapters are set when
 * the API callbacks arrive. A successful redeem event stores its reference code and checks camera
 * and microphone permissions. It then opens the device check screen, and when that returns OK it
 * fetches meeting details and opens the waiting room with them. The stored reference code and the
 * last fetched stats are the state shared across these steps.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorRes
import app.res.Constants
import app.res.ResourceIdTable
import res.StringTable
import app.ui.binding.PagerScreenBinding
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.connection.NetworkMonitor
import com.melnevex.core.bnkcore.connection.NetworkStatus
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.MeetingEndedEvent
import com.melnevex.core.bnkcore.event.MeetingYouDialogEvent
import com.melnevex.core.bnkcore.event.RedeemMeetingCompleteEvent
import com.melnevex.core.bnkcore.flow.meetyou.adapters.ChooseTicketsAdapter
import com.melnevex.core.bnkcore.flow.meetyou.adapters.MeetYouBannerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.flow.ticket.activities.AddTicket
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.Banner
import com.melnevex.core.bnkcore.models.meetyou.MyStats
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.share_component.recyclerview.LineSeparatorItemDecoration
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.allPermissionsGranted
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.havePermissions
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.shouldShowPermissionRationale
import com.melnevex.core.bnkcore.utils.extensions.visible
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the banner pager, status subtitle and ticket list, and routes event-bus callbacks into
 * reloads or the join-meeting flow.
 */
class MeetYouActivity : BaseActivity() {
    /**
     * Set only by a successful redeem event and read after the device check returns, so it carries
     * the code across the permission request and the started activity; while it is null an OK
     * result does nothing.
     */
    private var tempRefCodeJoinMeeting: String? = null
    /**
     * Last stats returned by checkMyStatus; updateMyStatus reads it to set the subtitle text and
     * colour.
     */
    private var myStatus: MyStats? = null

    // Views
    private lateinit var binding: PagerScreenBinding
    // Adapters
    private lateinit var bannerAdapter: MeetYouBannerAdapter
    private lateinit var ticketsAdapter: ChooseTicketsAdapter

    /**
     * With ThreadMode.MAIN the handler runs on the main thread, so it can touch views directly;
     * the guard skips reloading once the activity is going away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingEnded(event: MeetingEndedEvent) {
        if (!isDestroyed && !isFinishing) {
            initService()
        }
    }

    /**
     * Closes this screen whenever the dialog event is posted, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickDialogConnecting(event: MeetingYouDialogEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemSuccess(event: RedeemMeetingCompleteEvent) {
        if (!isDestroyed && !isFinishing) {
            // Only a success carrying a non-blank reference code starts the join flow; a failure,
            // or a success with a null or blank code, falls through to a plain reload of the
            // screen.
            if (event.isSuccess && !event.refCode.isNullOrBlank()) {
                tempRefCodeJoinMeeting = event.refCode
                checkPermissionAndGoToDevicesCheckingScreen()
                return
            }
            initService()
        }
    }

    private fun checkMeetYouCallPermission() {
    }

    override fun onStart() {
        super.onStart()
        // The short delay before checking connectivity runs inside the coroutine, so onStart
        // itself returns at once; because onStart runs again each time this screen comes back to
        // the foreground, the data is reloaded each time.
        launch {
            delay(100)
            if (NetworkMonitor.isConnected()) {
                initService()
            } else {
                var dialogFragment = MeetingYouAlertDialog.newInstance("Oops!", "Cannot connect to internet.", "Close", 0)
                // Reuse an already attached dialog, handing it the new arguments
                val prevDialog = supportFragmentManager.findFragmentByTag(MeetingYouAlertDialog::class.java.getName())
                // Handing the new arguments to a dialog already registered under the same tag
                // means that dialog, not a second one, is passed to the launcher.
                if (prevDialog != null) {
                    prevDialog.setArguments(dialogFragment.getArguments())
                    dialogFragment = prevDialog as MeetingYouAlertDialog
                }
                val launcher = FragmentLauncher(dialogFragment)
                launcher.show(supportFragmentManager)
            }
        }
    }

    /**
     * The three requests are fired independently and their callbacks may arrive in any order, each
     * updating only its own part of the screen.
     */
    override fun initService() {
        getBannerList()
        checkMyStatus()
        getTicketAvailableList()
    }

    private fun performClearMeetingYou() {
        dialogControl.showLoadingDialog("Clear Meeting You Event...", false)
        // With no profile loaded, -1 is sent as the user id.
        val userId = UserManager.instance.profile?.id ?: -1L
        ClientService.instance.meetingYouAPI.clearRedeemMeetingYou(userId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                dialogControl.dismissDialog()
            }

            override fun onComplete(result: Boolean) {
                dialogControl.dismissDialog()
                // On success the whole screen is reloaded; on error only the loading dialog is
                // dismissed.
                initService()
            }
        })
    }

    private fun performGetMeetingDetailsAndGoToWaitingRoom(refCode: String) {
        // Any dialog still showing is dismissed first so the loading dialog is the only one on
        // screen.
        dialogControl.dismissDialog()
        dialogControl.showLoadingDialog("Get Meeting Details", false)
        ClientService.instance.ticketApi.meetYouMyMeetingDetail(refCode, object : IRequestListener<RedeemInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                // The response can arrive after the user has left; showing a dialog on a finishing
                // or destroyed activity is skipped.
                if (isDestroyed || isFinishing) {
                    return
                }
                dialogControl.dismissDialog()
                dialogControl.showAlertDialog("Oops!", errorInfo.message, "OK", null, 1) { dialog ->
                    dialog.dismissWithAnimation()
                }
            }

            override fun onComplete(result: RedeemInfo) {
                dialogControl.dismissDialog()
                val context: Context = this@MeetYouActivity
                val bundle = Bundle()
                // Missing numeric fields are stored as -1, e.g. a null memberId gives memberId =
                // -1 in the extras.
                bundle.putLong("memberId", result.memberId ?: -1)
                bundle.putLong("queueNo", result.queueNo ?: -1)
                bundle.putString("refCode", refCode)
                bundle.putString("queueBefore", result.queueInfo?.totalQueueBeforeMe())
                // When queueInfo is null, this stores a null string, as queueBefore above does.
                bundle.putString("mins", result.queueInfo?.totalMinBeforeMe()?.toString())
                bundle.putLong("schedule_id", result.id ?: -1)
                // Unlike queueBefore and mins, a missing end time is stored as an empty string
                // rather than null.
                bundle.putString("end_date", result.roundInfo?.endEventDateTime ?: "");
                val intent = Intent(this@MeetYouActivity, WaitingRoomActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }

        })

    }

    private fun checkMyStatus() {
        ClientService.instance.ticketApi.meetYouMyStats(object : IRequestListener<MyStats> {
            override fun onError(errorInfo: ErrorInfo) {
                // Both outcomes stop the swipe-refresh spinner; an error replaces the subtitle
                // with the placeholder text instead of leaving the previous stats shown.
                binding.swipeRefresh?.isRefreshing = false
                setPlaceHolderText()
            }

            override fun onComplete(result: MyStats) {
                binding.swipeRefresh?.isRefreshing = false
                myStatus = result
                updateMyStatus()
            }
        })
    }

    private fun updateMyStatus() {
        binding.subtitleText?.text = myStatus?.meetingStatus()
        // The highlight colour is used only when there is at least one redemption item: a count of
        // 3 gives the highlight, while 0 or a null count (treated as 0) gives the normal colour.
        binding.subtitleText?.setTextColor(getColorEx(if ((myStatus?.totalRedemptionItem?.toInt()
                        ?: 0) > 0) ColorRes.statusHighlight else ColorRes.statusNormal))
    }

    private fun checkPermissionAndGoToDevicesCheckingScreen() {
        // Opens the device check only when both camera and microphone permissions are held; 10210
        // is the request code onRequestPermissionsResult matches to rerun this check after the
        // user answers.
        if (havePermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 10210)) {
            // 5100 is the request code onActivityResult matches to continue to the waiting room.
            startActivityForResult(Intent(this, DevicesCheckingActivity::class.java), 5100)
        }
    }

    private fun getBannerList() {
        ClientService.instance.realPublicApi.getMeetYouBannerList(object : IRequestListener<List<Banner>> {
            // A failed banner request leaves the pager and indicator as they were.
            override fun onError(errorInfo: ErrorInfo) {}

            override fun onComplete(result: List<Banner>) {
                val isHasData = result.isNotEmpty()
                bannerAdapter.setItemList(result.toMutableList<Banner?>())
                // The indicator count is read from the pager after the new list is set. With two
                // or more banners both pager and indicator show; with exactly one the pager shows
                // but the indicator is hidden; with none both are hidden.
                binding.pageIndicator?.setCount(binding.pager?.indicatorCount ?: 0)
                if (isHasData) {
                    showBannerLayout()
                    if (result.size == 1) hideIndicatorBanner()
                } else {
                    hideBannerLayout()
                }
            }

        })
    }

    private fun showBannerLayout() {
        binding.pager?.visible()
        binding.pageIndicator?.visible()
    }

    private fun hideBannerLayout() {
        binding.pager?.gone()
        binding.pageIndicator?.gone()
    }

    private fun hideIndicatorBanner() {
        binding.pageIndicator?.gone()
    }

    private fun getTicketAvailableList() {
        ClientService.instance.ticketApi.meetYouTicketAvailable(object : IRequestListener<List<TicketInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
                // An error shows the placeholder image and hides the list but leaves the
                // swipe-refresh state unchanged.
                showPlaceholder()
            }

            override fun onComplete(result: List<TicketInfo>) {
                binding.swipeRefresh?.isRefreshing = false
                if (result.isEmpty()) {
                    showPlaceholder()
                    return
                }
                hidePlaceholder()
                ticketsAdapter.submitList(result)
            }

        })
    }

    private fun showPlaceholder() {
        binding.header.imageView?.visible()
        binding.recyclerView?.inVisible()
    }

    private fun hidePlaceholder() {
        binding.header.imageView?.gone()
        binding.recyclerView?.visible()
    }

    override fun initValue() {
    }

    /**
     * Must run after the binding is inflated in onCreate, since it reads binding and creates the
     * adapters that the API callbacks later use.
     */
    override fun initView() {
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(getDrawableEx(ResourceIdTable.backArrow))
            actionBar.title = ""
            actionBar.setDisplayShowTitleEnabled(false)
        }

        // banner
        bannerAdapter = MeetYouBannerAdapter(this, emptyList(), true)
        // The adapter is attached right after this call on the same pager.
        binding.pager?.K()
        binding.pager?.setAdapter(bannerAdapter)
        binding.pageIndicator?.setCount(binding.pager?.indicatorCount ?: 0)
        // The indicator is visible only when the pager reports more than one page; with the empty
        // starting list the banner layout is hidden below until getBannerList delivers items.
        binding.pageIndicator?.setVisible((binding.pager?.indicatorCount ?: 0) > 1)
        if (bannerAdapter.listCount > 0) {
            showBannerLayout()
        } else {
            hideBannerLayout()
        }
        // Keeps the page indicator's selection in step with the pager's current page.
        binding.pager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                binding.pageIndicator?.setSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // tickets
        ticketsAdapter = ChooseTicketsAdapter()
        val dividerItemDecoration = LineSeparatorItemDecoration(getDrawableEx(ResourceIdTable.lineSeparator))
        // The right/bottom margin reuses the left/top value, so both ends of each separator get
        // the same inset, 10 converted by toPX.
        dividerItemDecoration.marginLeftOrTop = 10.toPX(this).toInt()
        dividerItemDecoration.marginRightOrBottom = dividerItemDecoration.marginLeftOrTop
        dividerItemDecoration.addLineToBottomOrRightOfLastItem = true
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ticketsAdapter
        // Tapping a ticket passes that ticket as a parcelable under "ticket" to the event detail
        // screen.
        ticketsAdapter.setOnTicketSelected { ticketInfo ->
            val bundle = Bundle()
            bundle.putParcelable("ticket", ticketInfo)
            val intent = Intent(this, EventDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // add ticket
        binding.appBar?.setOnClickListener {
            // Navigation runs in the animation callback, so the add-ticket screen opens after the
            // bounce, with isRedeemGreeting set to true.
            binding.appBar?.playBounceAnimation {
                val bundle = Bundle()
                bundle.putBoolean("isRedeemGreeting",true)
                val intent = Intent(this, AddTicket::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        binding.footerLayout?.setOnClickListener {
            startActivity(Intent(this, MyMeetingActivity::class.java))
        }
        // refresh
        binding.swipeRefresh?.setOnRefreshListener { initService() }
    }

    private fun setPlaceHolderText() {
        // Uses the same normal colour that updateMyStatus uses for a zero count, so the
        // placeholder never appears highlighted.
        binding.subtitleText?.text = resources.getString(StringTable.meetYouStatusPlaceholder)
        binding.subtitleText?.setTextColor(getColorEx(ColorRes.statusNormal))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initValue is called before the binding is inflated, so it must not touch binding.
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        val networkMonitor = NetworkMonitor(this)
        // The observer is tied to this activity's lifecycle; changes are only logged and do not
        // trigger a reload, which onStart handles instead.
        networkMonitor.observe(this, Observer(::onNetworkChanged))
        binding = PagerScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // initView runs after setContentView, so the toolbar and views it configures are already
        // attached.
        initView()
    }

    fun onNetworkChanged(status: NetworkStatus) {
        DebugLog.warn("MeetYouVideoCallActivity", "Network Changed: $status")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * Home acts as back, the meet-you menu item is consumed with no effect, and any other item
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        } else if (id == Constants.meetYouMenuItem) {
            // consumed without further action
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the device check result is handled here; a result other than RESULT_OK leaves the
        // stored reference code in place without joining.
        if (requestCode == 5100) {
            if (resultCode == RESULT_OK) {
                tempRefCodeJoinMeeting?.let {
                    performGetMeetingDetailsAndGoToWaitingRoom(it)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // When all permissions are granted the check is rerun, which now passes and opens the
        // device check; otherwise a permission dialog is shown under a fixed tag.
        if (requestCode == 10210) {
            if (allPermissionsGranted(grantResults)) {
                checkPermissionAndGoToDevicesCheckingScreen()
            } else {
                if (shouldShowPermissionRationale(arrayOf(*permissions))) {
                    val tag = "ActivatePermissionDialog"
                    ActivatePermissionDialog.newInstance().show(supportFragmentManager, tag)
                } else {
                    val tag = "ActivatePermissionDialog"
                    ActivatePermissionDialog.newInstance().show(supportFragmentManager, tag)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(RedeemMeetingCompleteEvent::class.java)
        EventBus.getDefault().unregister(MeetingEndedEvent::class.java)
        EventBus.getDefault().unregister(MeetingYouDialogEvent::class.java)
        super.onDestroy()
    }

    companion object {
        const val KEY_MEET_YOU_TERMS_AND_CONS = "MEET_YOU_TERMS_AND_CONS"
    }
}
