/*
 * Shows one of the user's meeting bookings, loaded by reference code, and leads from it to a
 * device check and then a waiting room. onCreate reads refCode from the intent, inflates the
 * binding, wires the clicks and requests the details. A successful response is kept in redeemInfo,
 * replaces refCode and fills the views. The join button needs camera and microphone permission,
 * opens DevicesCheckingActivity for a result, and on RESULT_OK starts WaitingRoomActivity with
 * values taken from redeemInfo. A MeetingEndedEvent for the same refCode reloads the details
 * without showing errors.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.binding.MeetingScheduleBinding
import com.melnevex.core.bnkcore.event.MeetingEndedEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.utils.extensions.allPermissionsGranted
import com.melnevex.core.bnkcore.utils.extensions.copyToClipBoard
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.havePermissions
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.shouldShowPermissionRationale
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyMeetingDetailsActivity : BaseActivity() {

    private lateinit var binding: MeetingScheduleBinding
    /**
     * Null until the first detail response arrives; while it is null, onActivityResult falls back
     * to -1 or empty values.
     */
    private var redeemInfo: RedeemInfo? = null
    /**
     * Starts empty, is set from the intent, then is replaced by the server's refCode on each
     * successful load; onMeetingEnded compares events against it.
     */
    private var refCode: String? = ""

    private fun checkPermissionAndGoToDevicesCheckingScreen() {
        // Request code 10210 is the one onRequestPermissionsResult handles, and that handler calls
        // this method again once every permission is granted.
        if (havePermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), requestCode = 10210)) {
            val waitingRoomIntent = Intent(this, DevicesCheckingActivity::class.java)
            // Request code 5100 is matched in onActivityResult, which goes on to the waiting room
            // only on RESULT_OK.
            startActivityForResult(waitingRoomIntent, 5100)
        }
    }

    override fun initValue() {
        // A null intent or a missing extra leaves refCode as an empty string.
        refCode = intent?.getStringExtra("refCode") ?: ""
    }

    override fun initView() {
        binding.appBar.setOnHomeButtonClick { finish() }
        // detailText holds the reference code set in updateRedeemInfo, so tapping the date copies
        // that code.
        binding.dateText?.setOnClickListener {
            binding.detailText?.copyToClipBoard()
        }
        binding.actionButton.setOnClickListener {
            checkPermissionAndGoToDevicesCheckingScreen()
        }
    }

    override fun initService() {
        performGetMeetingDetail(refCode ?: "")
    }

    /**
     * Event-driven reloads pass showErrorDialog = false so a failed background refresh stays
     * silent. The error dialog is also skipped once the activity is destroyed or finishing,
     * because the callback can arrive after the screen has closed.
     */
    private fun performGetMeetingDetail(refCode: String, showErrorDialog: Boolean = true) {
        ClientService.getInstance().ticketApi.meetYouMyMeetingDetail(refCode, object : IRequestListener<RedeemInfo> {
            override fun onError(errorInfo: ErrorInfo) {
                if (!isDestroyed && !isFinishing && showErrorDialog) {
                    errorHandler(errorInfo.code, errorInfo.message, true)
                }
            }

            override fun onComplete(result: RedeemInfo) {
                // Keeps the server's refCode so event matching and the waiting-room bundle use it.
                this@MyMeetingDetailsActivity.refCode = result.refCode
                redeemInfo = result
                updateRedeemInfo(result)
            }
        })
    }

    private fun updateRedeemInfo(info: RedeemInfo) {
        // Views that the binding leaves null are skipped, and null fields show as empty text.
        binding.apply {
            iconView?.loadProfileImage(info.memberImageUrl, info.memberBrand)
            priceText?.text = info.memberDisplayName
            countText?.text = info.memberFullName
            labelText?.text = info.redeemDate
            locationText?.text = info.eventInfo?.title ?: ""
            statusText?.text = info.ticketInfo?.name ?: ""
            remarkText?.text = info.ticketQuantityText
            // A roundInfoText of "10:00-10:30" is shown as "10:00-10:30 (GMT+7:00)".
            endText?.text = "${info.roundInfoText} (GMT+7:00)"

            footerText?.text = info.totalVideoTime
            detailText?.text = info.refCode ?: ""
            titleText?.text = info.eventInfo?.termsAndCondition ?: ""

            emptyText?.text = info.statusMessage ?: ""
            emptyText?.setTextColor(this@MyMeetingDetailsActivity.getColorEx(info.statusTextColor))
            // The schedule section is visible only when statusLevel is exactly 0.
            scheduleLayout?.setVisible(info.statusLevel == 0L)
            scheduleView?.setScheduleInfo(
                    isAllowToJoin = info.isAllowToJoin,
                    queueNo = info.queueNo,
                    queueInfo = info.queueInfo,
                    queueDistributeAt = info.eventInfo?.queueDistributeAt,
                    scheduleInfo = info.scheduleInfo)
            // A null isAllowToJoin counts as not allowed and disables the button.
            actionButton?.isEnabled = (info.isAllowToJoin == true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            5100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val bundle = Bundle().apply {
                        // Missing numbers become -1 and a missing end date becomes "". queueBefore
                        // and mins can still be put as null.
                        putLong("memberId", redeemInfo?.memberId ?: -1L)
                        putLong("queueNo", redeemInfo?.queueNo ?: -1L)
                        putString("refCode", refCode)
                        putString("queueBefore", redeemInfo?.queueInfo?.totalQueueBeforeMe())
                        putString("mins", redeemInfo?.queueInfo?.totalMinBeforeMe()?.toString())
                        putLong("schedule_id", redeemInfo?.id ?: -1L)
                        putString("end_date", redeemInfo?.roundInfo?.endEventDateTime ?: "")
                    }
                    val intent = Intent(this, WaitingRoomActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initValue must run before initService so the request uses the intent's refCode, and the
        // binding must be inflated before initView touches it.
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        binding = MeetingScheduleBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initView()
        initService()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(MeetingEndedEvent::class.java)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingEnded(event: MeetingEndedEvent) {
        // Reloads only for the meeting this screen shows, and only while the activity is still
        // alive.
        if (!isDestroyed && !isFinishing && event.refCode == refCode) {
            performGetMeetingDetail(event.refCode, showErrorDialog = false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            10210 -> {
                // Once permission is granted, calling the check again finds the permissions in
                // place and opens the device check.
                if (allPermissionsGranted(grantResults)) {
                    checkPermissionAndGoToDevicesCheckingScreen()
                } else {
                    // Both branches show ActivatePermissionDialog, so any denial ends at the same
                    // dialog.
                    if (shouldShowPermissionRationale(arrayOf(*permissions))) {
                        ActivatePermissionDialog.newInstance().show(supportFragmentManager, "ActivatePermissionDialog")
                    } else {
                        // Permission was denied with "never ask again"
                        ActivatePermissionDialog.newInstance().show(supportFragmentManager, "ActivatePermissionDialog")
                    }
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

}
