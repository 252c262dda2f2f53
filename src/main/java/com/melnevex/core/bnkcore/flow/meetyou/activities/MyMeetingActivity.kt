/*
 * Shows the user's meetings in a tabbed pager and takes a join request through device checks to a
 * waiting room. onJoinMeeting turns away x86 devices, asks for camera and microphone access, and
 * keeps the meeting details in fields. With access granted, DevicesCheckingActivity opens for a
 * result. A RESULT_OK result packs the kept fields into extras for WaitingRoomActivity. EventBus
 * events close the screen or refresh the pager, and onStart shows an alert when there is no
 * connection.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.ui.binding.ActivityMyMeetingBinding
import com.melnevex.core.bnkcore.connection.NetworkMonitor
import com.melnevex.core.bnkcore.connection.NetworkStatus
import com.melnevex.core.bnkcore.event.MeetingEndedEvent
import com.melnevex.core.bnkcore.event.MeetingYouDialogEvent
import com.melnevex.core.bnkcore.flow.meetyou.adapters.MyMeetingPagerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.flow.meetyou.fragments.MyMeetingFragment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.allPermissionsGranted
import com.melnevex.core.bnkcore.utils.extensions.havePermissions
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.shouldShowPermissionRationale
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyMeetingActivity : BaseActivity(), MyMeetingFragment.OnJoinMeetingListener {

    private lateinit var adapter: MyMeetingPagerAdapter
    private lateinit var binding: ActivityMyMeetingBinding

    /**
     * Read from the launching intent in initValue; only the History value changes the starting
     * tab.
     */
    private var startWithMeetingType: String? = null

    companion object {
        const val KEY_MEETING = "meeting"
        const val KEY_MEETING_TYPE = "meeting_type"

        const val MEETING_TYPE_CONFIRMED = "confirmed"
        const val MEETING_TYPE_DISCONNECTED = "disconnected"
        const val MEETING_TYPE_FINALCALL = "finalcall"
        const val MEETING_TYPE_SCHEDULE = "Schedule"
        const val MEETING_TYPE_MOVED = "moved"
        const val MEETING_TYPE_HISTORY = "History"
    }

    /**
     * Must run before initView, because checkOpenFromNotification reads the value set here;
     * onCreate keeps that order.
     */
    override fun initValue() {
        startWithMeetingType = intent?.getStringExtra(KEY_MEETING_TYPE)
    }

    /**
     * Uses binding, so it may only run after onCreate has inflated it.
     */
    override fun initView() {
        adapter = MyMeetingPagerAdapter(supportFragmentManager)
        binding.viewPager?.adapter = adapter
        binding.tabLayout?.setupWithViewPager(binding.viewPager)

        checkOpenFromNotification()

        binding.appBar?.setOnHomeButtonClick { finish() }
    }

    private fun checkOpenFromNotification() {
        // A meeting type from a notification opens its tab: History the second, the others the first.
        binding.viewPager?.currentItem = if (startWithMeetingType == MEETING_TYPE_HISTORY) 1 else 0
    }

    override fun initService() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result other than RESULT_OK does nothing, so the user stays on this screen.
            CALL_WAITING_ACTIVITY_REQ_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    var callObject: Bundle = Bundle()
                    // Null ids fall back to -1 and a null end_date to "", while refCode,
                    // queueBefore and mins are passed as they are, possibly null.
                    callObject.putLong("memberId", memberId ?: -1)
                    callObject.putLong("queueNo", queueNo ?: -1)
                    callObject.putString("refCode", refCode)
                    callObject.putString("queueBefore", queueBefore)
                    callObject.putString("mins", mins)
                    callObject.putLong("schedule_id", scheduleId ?: -1)
                    callObject.putString("end_date", endDate ?: "")

                    var intent = Intent(this@MyMeetingActivity, WaitingRoomActivity::class.java)
                    intent.putExtras(callObject)
                    startActivity(intent)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * These hold the details of the latest onJoinMeeting call until the devices-check result comes
     * back and they are sent to the waiting room.
     */
    private var memberId: Long? = -1L
    private var queueNo: Long? = -1L
    private var refCode: String? = ""
    private var queueBefore: String? = ""
    private var mins: String? = ""
    private var scheduleId: Long? = 0L
    private var endDate: String? = ""
    private val CALL_WAITING_ACTIVITY_REQ_CODE = 5100
    override fun onJoinMeeting(eventId: Long, memberId: Long, queueNo: Long, refCode: String?, totalQueueBeforeMe: String?, totalMinsBeforeMe: String?, endDate: String?) {
        // x86 devices do not support the online meeting feature
        var x86 = Build.SUPPORTED_ABIS.firstOrNull { it.contains("x86") }
        // The match is on any listed ABI containing "x86", so an "x86_64" entry also blocks the
        // join, and no details are stored.
        if (x86 != null) {
            showDialog(
                MeetingYouAlertDialog.newInstance("Warning", "This device not have support Meeting You Online feature", "OK", 0)
            )
            return
        }
        // The fields below are assigned after this call, but DevicesCheckingActivity returns its
        // result later, so onActivityResult still sees the new values.
        checkPermissionAndGoToDevicesCheckingScreen()

        this.scheduleId = eventId
        this.memberId = memberId
        this.queueNo = queueNo
        this.refCode = refCode
        this.queueBefore = totalQueueBeforeMe
        this.mins = totalMinsBeforeMe
        this.endDate = endDate


    }

    private val REQ_LIVE_PERMISSION = 10210
    /**
     * Starts the devices check only when havePermissions returns true. The request code is also
     * given to havePermissions, and results under that code are handled in
     * onRequestPermissionsResult, which calls this method again once both permissions are granted.
     */
    private fun checkPermissionAndGoToDevicesCheckingScreen() {
        val requiredPerms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (havePermissions(this, requiredPerms, REQ_LIVE_PERMISSION)) {
            startActivityForResult(Intent(this, DevicesCheckingActivity::class.java), CALL_WAITING_ACTIVITY_REQ_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        // The monitor is observed with this activity as owner; status changes are only logged.
        NetworkMonitor(this).observe(this, ::onNetworkChanged)
        // Binding is inflated before initView, which depends on it.
        binding = ActivityMyMeetingBinding.inflate(
            layoutInflater
        )
        setContentView(binding.rootView)

        initView()
        initService()
    }

    override fun onStart() {
        super.onStart()
        launch {
            // Waits 100 ms before checking whether NetworkMonitor reports a connection.
            delay(100)
            if (!NetworkMonitor.isConnected()) {
                var dialog = MeetingYouAlertDialog.newInstance("Oops!", "Cannot connect to internet.", "Close", 0)
                // Reuse the dialog that is already added, if any
                val existing = supportFragmentManager.findFragmentByTag(MeetingYouAlertDialog::class.java.name)
                // When a dialog is found under that tag, the new dialog's arguments are moved onto
                // it and that existing instance is shown instead of the new one.
                if (existing != null) {
                    existing.arguments = dialog.arguments
                    dialog = existing as MeetingYouAlertDialog
                }
                FragmentLauncher(dialog).show(supportFragmentManager)
            }
        }
    }

    private fun onNetworkChanged(status: NetworkStatus) {
        DebugLog.warn("MeetYouVideoCallActivity", "Network Changed: ${status}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickDialogConnecting(event: MeetingYouDialogEvent) {
        // Only events with isFinishMyMeeting set close the screen; all others are ignored.
        if (event.isFinishMyMeeting) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingEnded(event: MeetingEndedEvent) {
        // Events that arrive while the activity is finishing or destroyed are dropped. The adapter
        // check covers an event that comes before initView has made the adapter.
        if (isDestroyed || isFinishing) return
        if (::adapter.isInitialized) adapter.refreshScreen()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQ_LIVE_PERMISSION -> {
                // With every permission granted the method runs again and can now launch the
                // devices check. Any denial shows ActivatePermissionDialog.
                if (allPermissionsGranted(grantResults)) {
                    checkPermissionAndGoToDevicesCheckingScreen()
                } else {
                    if (shouldShowPermissionRationale(arrayOf(*permissions))) {
                        ActivatePermissionDialog.newInstance().show(supportFragmentManager, "ActivatePermissionDialog")
                    } else {
                        ActivatePermissionDialog.newInstance().show(supportFragmentManager, "ActivatePermissionDialog")
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
