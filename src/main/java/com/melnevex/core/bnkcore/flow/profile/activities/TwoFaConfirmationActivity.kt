/*
 * Runs the screen that confirms turning on or resetting two-factor authentication, choosing
 * between the two server flows with the isReset intent extra. Tapping changeButton requests an
 * email OTP, and the OTP listener stores its reference in mRefOtp, shows it, and starts a
 * countdown that hides the request button until it ends. The save button sends the two typed codes
 * with mRefOtp and the intent's twoFactorReference. A successful confirm stores the returned email
 * and active flag and shows a finished dialog; tapping that dialog posts Confirm2FAEvent with
 * those values and closes the screen.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import app.res.SecondaryResIds
import app.ui.binding.EditProfileBinding
import com.melnevex.core.bnkcore.event.Confirm2FAEvent
import com.melnevex.core.bnkcore.flow.profile.fragment.SecurityConfirmationFinishedDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.security.Confirm2FAResetBodyInfo
import com.melnevex.core.bnkcore.models.security.Confirm2FASetupBodyInfo
import com.melnevex.core.bnkcore.models.security.SecurityStatusResponseInfo
import com.melnevex.core.bnkcore.models.security.SendEmailOTPResponseInfo
import com.melnevex.core.bnkcore.models.security.SendOTPEmailResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.isAppInstalled
import org.greenrobot.eventbus.EventBus

class TwoFaConfirmationActivity : BaseActivity(), SecurityConfirmationFinishedDialog.OnConfirmSuccessClickListener {
    /**
     * Guard flag for lockClick; it is true from a guarded click until the delayed reset 500 ms
     * later.
     */
    private var isLoading: Boolean = false
    private lateinit var binding: EditProfileBinding
    /**
     * Two-factor reference from the launching intent, sent unchanged as twoFactorReference in
     * either confirm body.
     */
    private var mRef: String? = null
    /**
     * OTP reference from the last successful OTP request; it stays null until one succeeds and
     * keeps its old value after a failed confirm.
     */
    var mRefOtp: String? = null
    /**
     * Selects the reset endpoints when true and the setup endpoints otherwise; getBooleanExtra
     * defaults to false, so it is never null after onCreate.
     */
    private var mIsReset: Boolean? = null
    /**
     * Set from the confirm response and read by onConfirmSuccessClick, which treats null as false.
     */
    var mIsActive: Boolean? = null
    var mEmail: String? = null
    /**
     * Countdown started by an OTP listener and cancelled on a confirm result or in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mRef = intent.getStringExtra("twoFactorReference")
        mEmail = intent.getStringExtra("email")
        mIsReset = intent.getBooleanExtra("isReset", false)

        binding = EditProfileBinding.inflate(layoutInflater)
        // The binding's field "root" is a CardView inside the layout; the layout's root view is getRoot().
        setContentView(binding.getRoot())
        setTransparentTextBlackStatusBar(true)

        // initView reads mEmail and mIsReset, so the extras must be read before it runs.
        initValue()
        initView()
        initService()
    }

    override fun initService() {

    }

    // Runs the callback once and ignores further calls for 500 ms.
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // Handler() with no argument uses the calling thread's Looper; click listeners run on
            // the main thread, so the reset is posted there.
            val handler = Handler()
            handler.postDelayed(
                {
                    isLoading = false
                },
                500
            )
        }
    }

    override fun initValue() {

    }

    private fun onOpenChromeBrowser(linkUrl: String) {
        // When the package is present, the link opens in that browser through ACTION_VIEW;
        // otherwise an alert is shown.
        return if (this.isAppInstalled("com.android.chrome")) {
            val intent = Intent()
            intent.setPackage("com.android.chrome")
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(linkUrl)
            // An empty link returns after the intent is built, so nothing opens and no alert
            // appears.
            if (linkUrl.isEmpty()) return
            startActivity(intent)
        } else {
            BNK48AlertDialog(this).show(null, "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้", "ตกลง") {

            }
        }
    }

    override fun initView() {
        binding.bioLabel?.text = "Verification code will be sent to $mEmail"
        binding.secondRow?.setOnClickListener {
            finish()
        }

        binding.thirdRow?.setOnClickListener {
            // The tutorial URL comes from BaseAPI using this activity as context.
            onOpenChromeBrowser(BaseAPI.get2FATutorialUrl(this))
        }

        binding.cancelButton?.setOnClickListener {
            // Pastes the text of the first clipboard item into emailInput, the field sent as
            // twoFactorPin. A missing clip gives empty text, and any exception leaves the field
            // unchanged.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                val clipData = clipboard.primaryClip
                val clipDataText = clipData?.getItemAt(0)?.text
                binding.emailInput.setText(clipDataText ?: "")
            } catch (e: Exception) {
            }
        }

        // Both watchers apply the same rule, so save is enabled only while both fields are
        // non-empty, whichever one changes. For example, nameInput "123456" with an empty
        // emailInput keeps it disabled.
        binding.nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.saveButton?.isEnabled =
                    (binding.nameInput.text.toString() != "" && binding.emailInput.text.toString() != "")
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty
            }
        })

        binding.emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.saveButton?.isEnabled =
                    (binding.nameInput.text.toString() != "" && binding.emailInput.text.toString() != "")
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty
            }
        })

        // Only this button goes through lockClick, so taps within 500 ms of each other send one
        // OTP request. The loading dialog shown here is dismissed by the OTP listener.
        binding.changeButton?.setOnClickListener {
            lockClick {
                dialogControl.showLoadingDialog(null)
                if (mIsReset == true) {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI
                            .sendSecondOTPEmail2FAReset(
                                ResetOtpRequestListener(this)
                            )
                    )
                } else {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI
                            .sendEmailOTP2FASetup(
                                SetupOtpRequestListener(this)
                            )
                    )
                }
            }
        }

        binding.saveButton?.setOnClickListener {
            // Maps the fields to the body: nameInput becomes emailOtpPin, emailInput becomes
            // twoFactorPin, and the stored references fill the two reference fields.
            if (mIsReset == true) {
                compositeDisposable.add(
                    ClientService.getInstance().realUserAPI.confirm2FAReset(
                        Confirm2FAResetBodyInfo().apply {
                            emailOtpPin = binding.nameInput?.text.toString()
                            emailOtpReference = mRefOtp
                            twoFactorPin = binding.emailInput?.text.toString()
                            twoFactorReference = mRef
                        },
                        ResetConfirmListener(this)
                    )
                )
            } else {
                compositeDisposable.add(
                    ClientService.getInstance().realUserAPI.confirm2FASetup(
                        Confirm2FASetupBodyInfo().apply {
                            emailOtpPin = binding.nameInput?.text.toString()
                            emailOtpReference = mRefOtp
                            twoFactorPin = binding.emailInput?.text.toString()
                            twoFactorReference = mRef
                        },
                        SetupConfirmListener(this)
                    )
                )
            }
        }
    }

    /**
     * Receives the reset OTP response and updates the screen through its activity reference.
     */
    private class ResetOtpRequestListener(private val activity: TwoFaConfirmationActivity) :
        IRequestListener<SendOTPEmailResponseInfo> {
        override fun onComplete(result: SendOTPEmailResponseInfo) {
            activity.dialogControl.dismissDialog()
            activity.binding.nameLabel?.visible()
            // Stored so the following confirm can send it as emailOtpReference.
            activity.mRefOtp = result.emailOtpReference
            if (activity.mRefOtp != null) {
                activity.binding.nameLabel?.text = "Ref.${result.emailOtpReference}"
            } else {
                activity.binding.nameLabel?.text = "Ref."
            }
            // Seconds become milliseconds, for example 30 becomes 30000. A null value ends up as a
            // 0 ms timer, which finishes at once and shows the request button again.
            val integer: Int? =
                if (result.resendOtpAvailableInSeconds != null) result.resendOtpAvailableInSeconds!!
                    .times(1000) else null
            // The request button stays hidden and the countdown text shown until the timer's
            // onFinish swaps them back.
            activity.binding.changeButton?.gone()
            activity.binding.headerText?.visible()
            activity.countDownTimer = ResendOtpCountDownTimer(activity, integer?.toLong() ?: 0).apply {
                start()
            }
        }

        /**
         * Leaves changeButton visible, so the user can request again after closing the alert.
         */
        override fun onError(errorInfo: ErrorInfo) {
            activity.dialogControl.dismissDialog()
            activity.dialogControl.showAlertDialog(
                "Oops!",
                errorInfo.message,
                activity.getString(SecondaryResIds.ok),
                null,
                3,
                { dialog ->
                    dialog.dismissWithAnimation()
                }
            )
        }

    }

    private class ResendOtpCountDownTimer(private val activity: TwoFaConfirmationActivity, startTime: Long) :
        CountDownTimer(startTime.toLong(), 1000) {
        override fun onFinish() {
            activity.binding.changeButton?.visible()
            activity.binding.headerText?.gone()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Adding 1000 before the integer division rounds the remaining time up. For example,
            // 59995 ms gives 60995 / 1000 = 60, so the text reads "Resend in 60s" rather than 59.
            activity.binding.headerText?.text = "Resend in ${(millisUntilFinished + 1000) / 1000}s"
        }
    }

    /**
     * Same handling as the reset listener, but for the setup OTP response type.
     */
    private class SetupOtpRequestListener(private val activity: TwoFaConfirmationActivity) :
        IRequestListener<SendEmailOTPResponseInfo> {
        override fun onComplete(result: SendEmailOTPResponseInfo) {
            activity.dialogControl.dismissDialog()
            activity.binding.nameLabel?.visible()
            activity.mRefOtp = result.emailOtpReference
            if (activity.mRefOtp != null) {
                activity.binding.nameLabel?.text = "Ref.${result.emailOtpReference}"
            } else {
                activity.binding.nameLabel?.text = "Ref."
            }
            val integer: Int? =
                if (result.resendOtpAvailableInSeconds != null) result.resendOtpAvailableInSeconds!!
                    .times(1000) else null
            activity.binding.changeButton?.gone()
            activity.binding.headerText?.visible()
            activity.countDownTimer = SetupOtpCountDownTimer(activity, integer?.toLong() ?: 0).apply {
                start()
            }
        }

        override fun onError(errorInfo: ErrorInfo) {
            activity.dialogControl.dismissDialog()
            activity.dialogControl.showAlertDialog(
                "Oops!",
                errorInfo.message,
                activity.getString(SecondaryResIds.ok),
                null,
                3,
                { dialog ->
                    dialog.dismissWithAnimation()
                }
            )
        }

    }

    /**
     * Behaves the same as ResendOtpCountDownTimer and is used after setup OTP requests.
     */
    private class SetupOtpCountDownTimer(private val activity: TwoFaConfirmationActivity, startTime: Long) :
        CountDownTimer(startTime.toLong(), 1000) {
        override fun onFinish() {
            activity.binding.changeButton?.visible()
            activity.binding.headerText?.gone()
        }

        override fun onTick(millisUntilFinished: Long) {
            activity.binding.headerText?.text = "Resend in ${(millisUntilFinished + 1000) / 1000}s"
        }
    }

    private class ResetConfirmListener(private val activity: TwoFaConfirmationActivity) :
        IRequestListener<SecurityStatusResponseInfo> {
        override fun onComplete(result: SecurityStatusResponseInfo) {
            // Kept on the activity because the event is posted later, only when the user taps the
            // finished dialog.
            activity.mEmail = result.emailAddress
            activity.mIsActive = result.is2FAActive
            activity.apply {
                val dialog = SecurityConfirmationFinishedDialog.newInstance("Success")
                // Reuses a dialog already registered under the class-name tag and gives it the new
                // arguments; otherwise the new instance is shown.
                val newDialog =
                    (supportFragmentManager.findFragmentByTag(SecurityConfirmationFinishedDialog::class.java.name) as? SecurityConfirmationFinishedDialog)?.apply {
                        arguments = dialog.arguments
                    } ?: dialog

                showDialog(FragmentLauncher(newDialog).fragment.apply { isCancelable = true })
            }
            // Stops the resend countdown once the confirm succeeds.
            activity.countDownTimer?.cancel()
        }

        /**
         * Closing the alert resets the form to its starting state, so the user must request a new
         * OTP before confirming again.
         */
        override fun onError(errorInfo: ErrorInfo) {
            activity.dialogControl.showAlertDialog(
                "Oops!",
                errorInfo.message,
                activity.getString(SecondaryResIds.ok),
                null,
                3,
                { dialog ->
                    dialog.dismissWithAnimation()
                    activity.binding.nameLabel?.text = ""
                    activity.binding.nameLabel?.inVisible()
                    activity.binding.nameInput?.text?.clear()
                    activity.binding.emailInput?.text?.clear()
                    activity.binding.saveButton?.isEnabled = false
                    activity.binding.changeButton?.visible()
                    activity.binding.headerText?.gone()
                    activity.countDownTimer?.cancel()
                }
            )
        }

    }

    /**
     * Same success and failure handling as ResetConfirmListener, used for the setup flow.
     */
    private class SetupConfirmListener(private val activity: TwoFaConfirmationActivity) :
        IRequestListener<SecurityStatusResponseInfo> {
        override fun onComplete(result: SecurityStatusResponseInfo) {
            activity.mEmail = result.emailAddress
            activity.mIsActive = result.is2FAActive
            activity.apply {
                val dialog = SecurityConfirmationFinishedDialog.newInstance("Success")
                val newDialog =
                    (supportFragmentManager.findFragmentByTag(SecurityConfirmationFinishedDialog::class.java.name) as? SecurityConfirmationFinishedDialog)?.apply {
                        arguments = dialog.arguments
                    } ?: dialog

                // The finished dialog can be dismissed without tapping it, in which case no event
                // is posted and the screen stays open.
                showDialog(FragmentLauncher(newDialog).fragment.apply { isCancelable = true })
            }
            activity.countDownTimer?.cancel()
        }

        /**
         * Closing this alert clears both codes, disables save, and shows the request button again.
         */
        override fun onError(errorInfo: ErrorInfo) {
            activity.dialogControl.showAlertDialog(
                "Oops!",
                errorInfo.message,
                activity.getString(SecondaryResIds.ok),
                null,
                3,
                { dialog ->
                    dialog.dismissWithAnimation()
                    activity.binding.nameLabel?.text = ""
                    activity.binding.nameLabel?.inVisible()
                    activity.binding.nameInput?.text?.clear()
                    activity.binding.emailInput?.text?.clear()
                    activity.binding.saveButton?.isEnabled = false
                    activity.binding.changeButton?.visible()
                    activity.binding.headerText?.gone()
                    activity.countDownTimer?.cancel()
                }
            )
        }
    }

    override fun onDestroy() {
        // Stops ticks from writing to the binding after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Called through the finished dialog's listener. It posts the stored email and flag, using ""
     * and false for null values, then closes the screen.
     */
    override fun onConfirmSuccessClick() {
        EventBus.getDefault().post(
            Confirm2FAEvent(
                mEmail ?: "",
                mIsActive ?: false
            )
        )
        finish()
    }
}
