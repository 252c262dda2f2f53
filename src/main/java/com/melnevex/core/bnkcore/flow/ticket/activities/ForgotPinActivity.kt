/*
 * Runs a screen for resetting a PIN with a verification code sent to the user. Taps on the clear
 * icon, negative button and positive button all go through onClick, each after a bounce animation:
 * the first closes the screen, the second asks the ticket API to resend the code, and the third
 * sends the typed code to be checked. Both requests show a loading dialog, keep their subscription
 * in compositeDisposable and report back 1500 ms after their callback fires. A verified code is
 * posted as a VerifyPinCodeEvent on the default EventBus before the screen finishes, while a
 * rejected one shows the error text in messageView.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.os.Bundle
import android.os.Handler
import android.view.View
import app.ui.binding.SearchDialogBinding
import com.melnevex.core.bnkcore.event.VerifyPinCodeEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import app.res.ColorRes
import res.R

class ForgotPinActivity : BaseActivity(), View.OnClickListener, ConfirmDialogFragment.OnDialogListener {

    private lateinit var binding: SearchDialogBinding

    /*** Override Methods ***/

    override fun initValue() {
        // do nothing.
    }

    /**
     * This must run after binding is inflated in onCreate, since binding is lateinit and reading
     * it earlier throws. All three views send their clicks to this activity's onClick, which tells
     * them apart by identity.
     */
    override fun initView() {

        binding.clearIcon?.apply {
            this.setOnClickListener(this@ForgotPinActivity)
        }

        binding.negativeButton?.apply {
            this.setOnClickListener(this@ForgotPinActivity)
        }

        binding.positiveButton?.apply {
            this.setOnClickListener(this@ForgotPinActivity)
        }
    }

    override fun initService() {
        // do nothing.
    }

    /*** Interface Methods ***/

    override fun onPositiveButtonClick(dialogId: Int) {
        // do nothing.
    }

    override fun onNegativeButtonClick() {
        // do nothing.
    }

    /*** View Methods ***/

    override fun onClick(v: View?) {
        // The clicked view is matched by reference against the bound views, and a view that is
        // none of the three falls through with no effect. The chosen action runs inside the
        // callback passed to onClickButtonWithAnimation, not at once.
        when {
            (v == binding.clearIcon) -> {
                this.bounceAnimation.onClickButtonWithAnimation(binding.clearIcon) {
                    this.finish()
                }
            }
            (v == binding.negativeButton) -> {
                this.bounceAnimation.onClickButtonWithAnimation(binding.negativeButton) {
                    this.onRequestVerifyCode()
                }
            }
            (v == binding.positiveButton) -> {
                this.bounceAnimation.onClickButtonWithAnimation(binding.positiveButton) {
                    this.onSubmit()
                }
            }
        }
    }

    /*** Lifecycle ***/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Instance.
        this.binding = SearchDialogBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.rootLayout)

        // set status bar.
        this.setTransparentTextBlackStatusBar(true)

        // Initial.
        this.initView()
        this.initService()
    }

    /*** Methods ***/

    private fun onRequestVerifyCode() {

        // show loading.
        this.showLoadingDialog()

        // define service.
        val subscription = ClientService.getInstance().ticketApi.onForgotPin(object: IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                // Waits 1500 ms after the response before hiding the loading dialog, so the loader
                // stays up that long past the reply. The alert then tells the user to check for
                // the resent code and has only an OK button.
                Handler().postDelayed({
                    // hide loading.
                    this@ForgotPinActivity.hideLoadingDialog()

                    // show alert.
                    this@ForgotPinActivity.showAlertDialog(
                        title = this@ForgotPinActivity.getString(R.string.pin_code_token_resend),
                        message = this@ForgotPinActivity.getString(R.string.pin_code_please_check),
                        image = null,
                        status = null,
                        negativeButton = null,
                        positiveButton = this@ForgotPinActivity.getString(R.string.ok),
                        textColor = ColorRes.BlackFontColor
                    )
                }, 1500L)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // On failure the alert has an empty title and only a negative Confirm button, and
                // it shows no detail from errorInfo.
                Handler().postDelayed({
                    // hide loading.
                    this@ForgotPinActivity.hideLoadingDialog()

                    // show alert.
                    this@ForgotPinActivity.showAlertDialog(
                        title = "",
                        message = this@ForgotPinActivity.getString(R.string.please_try_again),
                        image = null,
                        status = null,
                        negativeButton = this@ForgotPinActivity.getString(R.string.confirm),
                        positiveButton = null,
                        textColor = ColorRes.BlackFontColor
                    )
                }, 1500L)
            }
        })

        // bind service.
        this.compositeDisposable.add(subscription)
    }

    /**
     * The typed code is trimmed before it is checked, so "  1234 " is sent as "1234". Input of
     * only spaces sends no request and shows nothing.
     */
    private fun onSubmit() {

        // get verification code.
        val verificationCode = binding.inputField?.text.toString().trim()

        // validate verification is not blank.
        if(!verificationCode.isBlank()) {
            // show loading.
            this.showLoadingDialog()

            // define service.
            val subscription = ClientService.getInstance().ticketApi.onVerifyResetPin(verificationCode, object: IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) {
                    // On success the trimmed code that was sent is the one posted on the bus.
                    // onVerificationCode finishes the activity, and after that the error view is
                    // set to GONE.
                    Handler().postDelayed({
                        // hide loading.
                        this@ForgotPinActivity.hideLoadingDialog()

                        // complete.
                        this@ForgotPinActivity.onVerificationCode(verificationCode)

                        // hide error view.
                        this@ForgotPinActivity.hideVerificationCodeInvalid()
                    }, 1500L)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Reveals messageView and fills it with the server's error message; the
                    // entered code is left in the input field.
                    Handler().postDelayed({
                        // hide loading.
                        this@ForgotPinActivity.hideLoadingDialog()

                        // show error view.
                        this@ForgotPinActivity.showVerificationCodeInvalid()
                        binding.messageView?.apply {
                            this.text = errorInfo.message
                        }
                    }, 1500L)
                }
            })

            // bind service.
            this.compositeDisposable.add(subscription)
        }
    }

    /*** Show / Hide Info ***/

    private fun showLoadingDialog() {
        this.dialogControl.apply {
            this.showLoadingDialog(null)
        }
    }

    private fun hideLoadingDialog() {
        this.dialogControl.apply {
            this.dismissDialog()
        }
    }

    /**
     * messageView serves as the error view: these two helpers only toggle its visibility, and its
     * text is set only by the verify error callback.
     */
    private fun showVerificationCodeInvalid() {
        binding.messageView?.apply {
            this.visibility = View.VISIBLE
        }
    }

    private fun hideVerificationCodeInvalid() {
        binding.messageView?.apply {
            this.visibility = View.GONE
        }
    }

    /*** Complete ***/

    private fun onVerificationCode(code: String) {

        // pass to event bus.
        EventBus.getDefault().post(VerifyPinCodeEvent(code))

        // finish.
        this.finish()
    }

    /*** Show Dialog ***/

    private fun showAlertDialog(title: String, message: String, image: Int?, status: String?, negativeButton: String?, positiveButton: String?, textColor: Int?) {
        // Builds a ConfirmDialogFragment from the given fields and passes null button texts
        // through as null. The success alert sets only positive, and the error alert sets only
        // negative.
        val builder = ConfirmDialogFragment.Builder()
        builder.title = title
        builder.message = message
        builder.image = image
        builder.status = status
        builder.negative = negativeButton
        builder.positive = positiveButton
        builder.textColor = textColor

        var fragment = builder.build()
        // Looks up a dialog already registered under its class name as tag. If one exists, the new
        // fragment's arguments are copied onto it, and that existing instance is shown with the
        // new content instead of the fresh one.
        val previousFragment = this.supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        if (previousFragment != null) {
            previousFragment.arguments = fragment.arguments
            fragment = previousFragment as ConfirmDialogFragment
        }
        FragmentLauncher(fragment).show(this.supportFragmentManager)
    }
}
