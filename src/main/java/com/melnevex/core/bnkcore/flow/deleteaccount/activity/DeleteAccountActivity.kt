/*
 * Shows the list of account-deletion reasons fetched from the server and lets the user pick one
 * before going on to the OTP step. onCreate inflates the binding, then runs initValue, initView
 * and initService in that order. View setup must come first because the request callback fills the
 * adapter that initView creates. A tap on a reason stores it in currentInfo, highlights it through
 * the adapter and enables the action button, which passes the chosen reason's id forward. On a
 * load error, confirming the alert posts ConfirmDeleteAccountEvent, which closes this screen
 * through confirmFinish.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.SecondaryResIds
import app.ui.binding.ActivityDeleteAccountBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ConfirmDeleteAccountEvent
import com.melnevex.core.bnkcore.flow.deleteaccount.adapter.DeleteAccountReasonAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountReasonResponseInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeleteAccountActivity
    : BaseActivity() {

    private var notiPreference: NotificationPreferences? = null
    private lateinit var binding:ActivityDeleteAccountBinding

    private var mDeleteAccountReasonAdapter: DeleteAccountReasonAdapter? = null
    private var userId: Long = -1
    private var isSubscribe: Boolean = false
    private var isSubscribeTheaterLive: Boolean = false
    private var isWebViewOpen: Boolean = false
    private var currentInfo: DeleteAccountReasonResponseInfo? = null

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    // Runs on the main thread for each ConfirmDeleteAccountEvent. DeleteAccountDescActivity
    // handles the same event, so one post can close both screens while they are registered.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun confirmFinish(event: ConfirmDeleteAccountEvent){
        finish()
    }

    override fun initService() {
        showLoadingDialog()
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getAccountDeletionReason(object :
                IRequestListener<List<DeleteAccountReasonResponseInfo>> {
                override fun onComplete(result: List<DeleteAccountReasonResponseInfo>) {
                    // The loading dialog is dismissed on both the success path and the error path.
                    hideLoadingDialog()
                    mDeleteAccountReasonAdapter?.let {
                        it.setItemList(result)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideLoadingDialog()
                    dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(
                        SecondaryResIds.alertConfirmText),null, 3, { dialog ->
                        dialog.dismissWithAnimation()
                        // Posting an event instead of calling finish() also reaches other
                        // subscribers such as DeleteAccountDescActivity.
                        EventBus.getDefault().post(ConfirmDeleteAccountEvent())
                    })
                }

            })
        )
    }

    override fun initValue() {
        // With no profile loaded, userId becomes 0. The -1 default only holds before initValue
        // runs.
        userId = UserManager.getInstance().profile?.id ?: 0
    }

    override fun initView() {
        binding.headerLayout?.setOnClickListener {
            finish()
        }
        mDeleteAccountReasonAdapter = DeleteAccountReasonAdapter()
        mDeleteAccountReasonAdapter?.let {
            it.setOnitemClickListener(object : OnItemClickListener<DeleteAccountReasonResponseInfo> {
                override fun onClicked(t: DeleteAccountReasonResponseInfo, position: Int) {
                  currentInfo = t
                    mDeleteAccountReasonAdapter?.setCurrentPosition(position)
                    // Once any reason is picked the button stays enabled, and later taps only
                    // change which reason is chosen.
                    binding.actionButton?.isEnabled = true
                }
            })
        }

        binding.recyclerList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerList?.adapter = mDeleteAccountReasonAdapter

        binding.actionButton?.setOnClickListener {
            val bundle = Bundle()
            // If no reason was picked, -1 is sent as deleteReasonId.
            bundle.putLong("deleteReasonId", currentInfo?.id ?: -1)
            val intent = Intent(this, DeleteAccountOtpActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before initView reads it.
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTransparentTextBlackStatusBar(true)

        notiPreference = NotificationPreferences(this)

        initValue()
        initView()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
