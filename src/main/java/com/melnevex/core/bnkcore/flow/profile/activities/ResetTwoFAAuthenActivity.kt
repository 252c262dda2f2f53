/*
 * Runs a two-step email check before two-factor setup is reset. The second button asks the server
 * to email a one-time code, keeps the returned reference and starts a countdown that hides the
 * resend button until it ends. The first button sends the typed code together with that reference.
 * On success it passes the server's setup data and the email to SetUpAuthenActivity with isReset
 * set to true. On failure it clears the input and brings the resend button back. Both requests
 * share the reference and the countdown timer, and a Confirm2FAEvent closes the screen on the main
 * thread.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.ActivityResetTwoFAAuthenBinding
import com.melnevex.core.bnkcore.event.Confirm2FAEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.security.SendOTPEmailResponseInfo
import com.melnevex.core.bnkcore.models.security.VerifyFirstOTPEmailBodyInfo
import com.melnevex.core.bnkcore.models.security.VerifyFirstOTPEmailResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.isAppInstalled
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.SecondaryResIds

class ResetTwoFAAuthenActivity : BaseActivity() {

    private lateinit var binding: ActivityResetTwoFAAuthenBinding
    private var mEmail: String? = null
    /**
     * Holds the reference from the last send response. It is null until a code has been requested,
     * and the verify request sends it exactly as stored.
     */
    private var mRefOtp: String? = null
    private var mIsActive: Boolean? = null
    /**
     * Kept in a field so that a verify result or onDestroy can stop a countdown that is still
     * running.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isLoading = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun confirmFinish(event: Confirm2FAEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The email is read before initView because the hint text interpolates it. If the extra is
        // missing, the hint shows the word null.
        mEmail = intent.getStringExtra("email")
        binding = ActivityResetTwoFAAuthenBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        initValue()
        initView()
        initService()
    }

    override fun initView() {
        binding.hintText?.text = "Verification code will be sent to $mEmail"

        binding.leftLayout?.setOnClickListener {
            finish()
        }

        binding.rightLayout?.setOnClickListener {
            onOpenChromeBrowser(BaseAPI.get2FATutorialUrl(this))
        }

        binding.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The verify button is enabled only while the field holds text.
                binding.firstButton?.isEnabled = binding.inputField?.text.toString() != ""
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.secondButton?.setOnClickListener {
            // lockClick ignores taps for 500 ms, so a quick double tap sends only one code
            // request.
            lockClick {
                dialogControl.showLoadingDialog(null)
                compositeDisposable.add(
                    ClientService.getInstance().realUserAPI.sendFirstOTPEmail2FAReset(
                        object : IRequestListener<SendOTPEmailResponseInfo> {
                            override fun onError(errorInfo: ErrorInfo) {
                                dialogControl.dismissDialog()
                                dialogControl.showAlertDialog(
                                    "Oops!",
                                    errorInfo.message,
                                    getString(SecondaryResIds.btn_getit),
                                    null,
                                    3,
                                    { it.dismissWithAnimation() })
                            }

                            override fun onComplete(result: SendOTPEmailResponseInfo) {
                                dialogControl.dismissDialog()
                                binding.valueText?.visible()
                                mRefOtp = result.emailOtpReference
                                // A missing reference still shows the bare Ref. label, and mRefOtp
                                // stays null for the verify call.
                                if (mRefOtp != null) {
                                    binding.valueText?.text = "Ref." + result.emailOtpReference
                                } else {
                                    binding.valueText?.text = "Ref."
                                }

                                // Converts seconds to milliseconds, so 60 becomes 60000. If the
                                // response has no value, time is null and the timer gets 0.
                                // onFinish then shows the resend button again almost at once.
                                val time = result.resendOtpAvailableInSeconds?.times(1000)
                                binding.secondButton?.gone()
                                binding.labelText?.visible()
                                countDownTimer = object : CountDownTimer(time?.toLong() ?: 0, 1000) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        // Adding a second before the integer division rounds the
                                        // label up. With 59400 ms left, (59400+1000)/1000 shows
                                        // 60s, and with 400 ms left it shows 1s instead of 0s.
                                        binding.labelText?.text = "Resend in ${(millisUntilFinished + 1000) / 1000}s"
                                    }

                                    override fun onFinish() {
                                        binding.secondButton?.visible()
                                        binding.labelText?.gone()
                                    }
                                }.start()
                            }

                        }
                    )
                )
            }
        }

        binding.firstButton?.setOnClickListener {
            val body = VerifyFirstOTPEmailBodyInfo()
            // An empty field would give an empty string here, but the button is disabled in that
            // case.
            body.otpPin = binding.inputField?.text.toString()
            body.referenceKey = mRefOtp
            compositeDisposable.add(ClientService.getInstance().realUserAPI.verifyFirstOTPEmail2FAReset(body, object : IRequestListener<VerifyFirstOTPEmailResponseInfo>{
                override fun onError(errorInfo: ErrorInfo) {
                    val errorMsg = errorInfo.message
                    // After the failure dialog is dismissed, the screen goes back to its state
                    // before a code was sent. The reference label is hidden, the input is cleared,
                    // the verify button is disabled, the resend button is shown and the countdown
                    // stops.
                    dialogControl.setLoadingDialogFailed(errorMsg) {
                        it.dismissWithAnimation()
                        binding.valueText?.text = ""
                        binding.valueText?.inVisible()
                        binding.inputField?.text?.clear()
                        binding.firstButton?.isEnabled = false
                        binding.secondButton?.visible()
                        binding.labelText?.gone()
                        countDownTimer?.cancel()
                    }
                }

                override fun onComplete(result: VerifyFirstOTPEmailResponseInfo) {
                    val intent = Intent(this@ResetTwoFAAuthenActivity, SetUpAuthenActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("twoFactorReference", result.twoFactorReference)
                    bundle.putString("qrCode", result.qrCode)
                    bundle.putString("setupKey", result.setupKey)
                    bundle.putString("twoFactorExpireAt", result.twoFactorExpireAt)
                    bundle.putString("email", mEmail)
                    // Tells the next screen that it is running as part of a reset.
                    bundle.putBoolean("isReset", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    // This activity stays on the back stack after the next screen starts, so the
                    // countdown is stopped here and no longer updates these views.
                    countDownTimer?.cancel()
                }
            }))
        }
    }

    override fun initService() {

    }

    override fun initValue() {

    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy so that no later tick writes to this
        // activity's views.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    // Ignores repeated clicks for 500 ms after the callback runs
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // The no-argument Handler uses the looper of the click's thread, which is the main
            // thread. The flag is cleared 500 ms after the callback, whatever the request result
            // is.
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    private fun onOpenChromeBrowser(linkUrl: String) {
        // If the browser package is not installed, an alert is shown and no other app is tried.
        if (this.isAppInstalled("com.android.chrome")) {
            val intent = Intent()
            intent.`package` = "com.android.chrome"
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(linkUrl)
            // An empty URL returns without doing anything, even though the intent is already
            // built, so nothing opens.
            if (linkUrl.isEmpty()) {
                return
            }
            startActivity(intent)
        } else {
            BNK48AlertDialog(this).show(
                null,
                "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้",
                "ตกลง"
            ) {}
        }
    }
}
