/*
 * Runs the final, code-confirmed step of account deletion. On start it loads the security status
 * to show which email will get the code. A tap on the send button requests an email OTP and starts
 * a resend cooldown. A tap on the submit button sends the typed PIN, the stored OTP reference and
 * the deletion reason to delete the account. The network callbacks share mRefOtp, countDownTimer
 * and the view binding, so a send must succeed before submitting, or the delete request carries a
 * null reference. On success a dialog appears; its positive button posts the confirm and logout
 * events and closes the screen.
 */
package com.melnevex.core.bnkcore.flow.deleteaccount.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import app.res.SecondaryResIds
import app.ui.binding.ActivityDeleteAccountOtpBinding
import com.melnevex.core.bnkcore.event.ConfirmDeleteAccountEvent
import com.melnevex.core.bnkcore.event.ForceLogoutEvent
import com.melnevex.core.bnkcore.flow.meetyou.dialog.DeleteAccountSuccessDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountSuccessRequestInfo
import com.melnevex.core.bnkcore.models.accountdelete.DeleteAccountSuccessResponseInfo
import com.melnevex.core.bnkcore.models.security.SecurityStatusResponseInfo
import com.melnevex.core.bnkcore.models.security.SendEmailOTPResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.isAppInstalled
import org.greenrobot.eventbus.EventBus

/**
 * Implements the dialog listener so DeleteAccountSuccessDialog can call back into
 * onPositiveButtonClick after a successful deletion.
 */
class DeleteAccountOtpActivity : BaseActivity(), DeleteAccountSuccessDialog.OnDialogListener {
    /**
     * Debounce flag owned by lockClick; it is separate from the loading dialog and only blocks
     * repeated send taps.
     */
    private var isLoading = false
    private var mEmail: String? = null
    /**
     * Stays null until the first successful send, then each send response overwrites it. The next
     * send request and the delete request both read it.
     */
    internal var mRefOtp: String? = null
    private var mReasonId: Long? = null
    private var mIsActive: Boolean? = null
    internal lateinit var binding: ActivityDeleteAccountOtpBinding
    /**
     * Kept as a field so the delete callbacks and onDestroy can cancel the resend cooldown; each
     * successful send assigns a new timer here.
     */
    internal var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields -1L, so mReasonId is never null after this line, and -1 is what
        // gets sent as deleteReasonId.
        mReasonId = intent.getLongExtra("deleteReasonId", -1L)

        binding = ActivityDeleteAccountOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // The binding must be inflated and set before these calls, because initView and
        // initService both touch its views.
        initValue()
        initView()
        initService()
    }

    override fun initValue() {

    }

    /**
     * Shows the loading dialog until the status call returns. If the call fails, the screen cannot
     * continue, so dismissing the alert closes it.
     */
    override fun initService() {
        showLoadingDialog()
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getSecurityStatus(object :
                IRequestListener<SecurityStatusResponseInfo> {
                override fun onComplete(result: SecurityStatusResponseInfo) {
                    hideLoadingDialog()
                    binding.thirdTextView?.text =
                        "Verification code will be sent to " + result.emailAddress
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideLoadingDialog()
                    dialogControl.showAlertDialog("Oops!",
                        errorInfo.message,
                        getString(SecondaryResIds.ok_button_title),
                        null,
                        3,
                        { sweetAlertDialog1 ->
                            sweetAlertDialog1.dismissWithAnimation()
                            // Posts the same event that onPositiveButtonClick posts first, but
                            // without the logout event, before closing.
                            EventBus.getDefault().post(ConfirmDeleteAccountEvent())
                            finish()
                        })
                }


            }))
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    override fun initView() {
        binding.secondRelativeLayout?.setOnClickListener { finish() }
        binding.fourthTextView?.setOnClickListener {
        }
        binding.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text, even whitespace, enables submit; clearing the field disables
                // it again.
                binding.firstButton?.isEnabled = binding.editText.text.toString() != ""
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.secondButton?.setOnClickListener {
            // Wrapped in lockClick so a double tap within 500 ms does not fire two OTP requests.
            lockClick {
                dialogControl.showLoadingDialog(null)
                compositeDisposable.add(
                    ClientService.getInstance().realUserAPI.sendEmailOTPAccountDeletion(mRefOtp
                        ?: "",
                        object :
                            IRequestListener<SendEmailOTPResponseInfo> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dialogControl.dismissDialog()
                                dialogControl.showAlertDialog("Oops!",
                                    errorInfo.message,
                                    getString(SecondaryResIds.ok_button_title),
                                    null,
                                    3,
                                    { sweetAlertDialog ->
                                        sweetAlertDialog.dismissWithAnimation()
                                    })
                            }

                            override fun onComplete(result: SendEmailOTPResponseInfo) {
                                dialogControl.dismissDialog()
                                binding.secondTextView?.visible()
                                mRefOtp = result.emailOtpReference
                                // A null reference leaves the label reading only "Ref.", while the
                                // label is still made visible.
                                mRefOtp?.let {
                                    binding.secondTextView?.text = "Ref.${result.emailOtpReference}"
                                } ?: run {
                                    binding.secondTextView?.text = "Ref."
                                }

                                // Converts seconds to milliseconds, e.g. 30 becomes 30000. A null
                                // value gives a 0 ms timer, which finishes at once and re-shows
                                // the send button.
                                val time =
                                    result.resendOtpAvailableInSeconds?.let { it * 1000 }
                                // The send button stays hidden for the cooldown; onFinish brings
                                // it back.
                                binding.secondButton?.gone()
                                binding.firstTextView?.visible()

                                countDownTimer =
                                    object : CountDownTimer(time?.toLong() ?: 0, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            // Adding 1000 before the floor division rounds the
                                            // display up. For example, 29400 ms left shows 30s,
                                            // and 400 ms left shows 1s instead of 0s.
                                            binding.firstTextView?.text =
                                                "Resend in ${(millisUntilFinished + 1000) / 1000}s"
                                        }

                                        override fun onFinish() {
                                            binding.secondButton?.visible()
                                            binding.firstTextView?.gone()
                                        }
                                    }.start()
                            }
                        }))
            }
        }
        // Builds the request from the typed PIN, the latest OTP reference and the reason id read
        // in onCreate.
        binding.firstButton?.setOnClickListener {
            val requestInfo =
                DeleteAccountSuccessRequestInfo()
            requestInfo.emailOtpPin = binding.editText?.text.toString()
            requestInfo.emailOtpReference = mRefOtp
            requestInfo.deleteReasonId = mReasonId

            compositeDisposable.add(
                ClientService.getInstance().realUserAPI
                    .deleteAccount(requestInfo,
                        object : IRequestListener<DeleteAccountSuccessResponseInfo> {
                            override fun onComplete(result: DeleteAccountSuccessResponseInfo) {
                                val builder = DeleteAccountSuccessDialog.Builder()
                                builder.message = result.recoveryInfoMessage
                                var dialog = builder.build()
                                // Reuse an already attached dialog instead of stacking a new one
                                val fragment = supportFragmentManager
                                    .findFragmentByTag(DeleteAccountSuccessDialog::class.java.name)
                                if (fragment != null) {
                                    // Copies the new arguments into the attached fragment so it
                                    // shows this response's recoveryInfoMessage.
                                    fragment.arguments = dialog.arguments
                                    dialog = fragment as DeleteAccountSuccessDialog
                                }
                                FragmentLauncher(dialog).show(supportFragmentManager)
                                // Stops the cooldown so onFinish cannot re-show the send button
                                // behind the success dialog.
                                countDownTimer?.cancel()
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                // The reset runs only after the user dismisses the failure dialog.
                                // The form returns to its pre-send state: reference label blanked,
                                // input cleared, submit disabled, send button shown and cooldown
                                // stopped. mRefOtp keeps its value and becomes the reference for
                                // the next send.
                                dialogControl.setLoadingDialogFailed(errorInfo.message) { sweetAlertDialog ->
                                    sweetAlertDialog.dismissWithAnimation()
                                    binding.secondTextView?.text = ""
                                    binding.secondTextView?.inVisible()
                                    binding.editText?.text?.clear()
                                    binding.firstButton?.isEnabled = false
                                    binding.secondButton?.visible()
                                    binding.firstTextView?.gone()
                                    countDownTimer?.cancel()
                                }
                            }
                        }))

        }

    }

    /**
     * Runs the callback only when unlocked, then unlocks 500 ms later through a Handler on the
     * current thread's looper. A tap at 0 ms runs, a tap at 300 ms is dropped, and a tap at 600 ms
     * runs again.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({ isLoading = false }, 500L)
        }
    }

    /**
     * Opens the link with an ACTION_VIEW intent aimed at the Chrome package when that app is
     * installed; otherwise it shows an alert instead.
     */
    private fun onOpenChromeBrowser(linkUrl: String) {
        if (this.isAppInstalled("com.android.chrome")) {
            this.also { context ->
                val customTabsIntent = Intent()
                customTabsIntent.setPackage("com.android.chrome")
                customTabsIntent.action = Intent.ACTION_VIEW
                val uri = Uri.parse(linkUrl)
                customTabsIntent.data = uri

                // With an empty link the method returns after building the intent, so nothing is
                // started.
                if (linkUrl.isEmpty()) return
                startActivity(customTabsIntent)
            }
        } else {
            BNK48AlertDialog(
                this
            ).show(null, "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้", "ตกลง", {})
        }
    }

    /**
     * Order matters: the confirm event goes out first, then ForceLogoutEvent with an empty message
     * and 401, then the screen closes.
     */
    override fun onPositiveButtonClick() {
        EventBus.getDefault().post(ConfirmDeleteAccountEvent())
        EventBus.getDefault().post(ForceLogoutEvent("", 401))
        finish()
    }

    /**
     * A negative tap on the success dialog leaves this screen open and posts nothing.
     */
    override fun onNegativeButtonClick() {}

    override fun onDestroy() {
        // Cancels the timer so its ticks and onFinish stop touching the binding after the activity
        // is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
