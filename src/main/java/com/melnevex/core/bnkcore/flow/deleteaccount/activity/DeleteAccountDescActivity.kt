/*
 * Shows the account-deletion acknowledgement entries fetched from the server in a vertical list,
 * with a button that opens DeleteAccountActivity. onCreate sets the binding, then calls initValue,
 * initView and initService in that order, so the adapter exists by the time the request returns.
 * The screen closes in three cases: when its empty-state layout is tapped, after a load error is
 * confirmed, or when ConfirmDeleteAccountEvent is posted, which DeleteAccountActivity does after
 * its own error alert.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.SecondaryResIds
import app.ui.binding.ActivityDeleteAccountDescBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ConfirmDeleteAccountEvent
import com.melnevex.core.bnkcore.flow.deleteaccount.adapter.DeleteAccountDescAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountAcknowledgeResponseInfo
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeleteAccountDescActivity : BaseActivity() {

    private lateinit var binding:ActivityDeleteAccountDescBinding
    private var notiPreference: NotificationPreferences? = null

    private var mDeleteAccountDescAdapter: DeleteAccountDescAdapter? = null
    private var userId: Long = -1
    private var isSubscribe: Boolean = false
    private var isSubscribeTheaterLive: Boolean = false
    private var isWebViewOpen: Boolean = false

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    /**
     * Called on the main thread when DeleteAccountActivity posts ConfirmDeleteAccountEvent, so
     * this screen beneath it also finishes instead of staying on the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun confirmFinish(event: ConfirmDeleteAccountEvent) {
        finish()
    }

    override fun initService() {
        showLoadingDialog()
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getAccountDeletionAcknowledge(
                object :
                    IRequestListener<List<DeleteAccountAcknowledgeResponseInfo>> {
                    override fun onComplete(result: List<DeleteAccountAcknowledgeResponseInfo>) {
                        hideLoadingDialog()
                        // A null adapter here means initView has not run, and the result is
                        // silently discarded.
                        mDeleteAccountDescAdapter?.let {
                            it.setItemList(result)
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.showAlertDialog(
                            "Oops!", errorInfo.message, getString(
                                SecondaryResIds.alertConfirmText
                            ), null, 3, { dialog ->
                                dialog.dismissWithAnimation()
                                // Unlike DeleteAccountActivity, this error path calls finish()
                                // directly and posts no event, so only this screen closes.
                                finish()
                            })
                    }

                })
        )
    }

    override fun initValue() {
        // userId falls back to 0 when no profile is loaded.
        userId = UserManager.getInstance().profile?.id ?: 0
    }

    override fun initView() {

        binding.emptyStateLayout?.setOnClickListener {
            finish()
        }

        binding.actionButton?.setOnClickListener {
            // This screen is not finished when the next one opens, which is what lets
            // confirmFinish close it later.
            startActivity(Intent(this, DeleteAccountActivity::class.java))
        }

        mDeleteAccountDescAdapter = DeleteAccountDescAdapter()
        binding.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView?.adapter = mDeleteAccountDescAdapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountDescBinding.inflate(layoutInflater)
        // The content view is binding.rootView, and binding must be assigned here before initView
        // reads it.
        setContentView(binding.rootView)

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
