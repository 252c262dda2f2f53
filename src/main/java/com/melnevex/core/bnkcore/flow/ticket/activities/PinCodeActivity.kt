/*
 * Runs a six-digit PIN keypad whose behaviour is chosen by boolean intent extras: creating a PIN,
 * changing it, resetting it, or using an entered PIN to transfer, redeem or exchange tickets or to
 * open a TokenX page. Digit taps from onClick go through onInputPinCode, which fills one dot per
 * digit and, on the sixth, schedules onInputPinCodeFinished to dispatch on the mode flags. Create,
 * change and reset run a multi-step state machine held in firstPinCode, secondPinCode, oldPin,
 * resetPinCode and isResetPinCode, where onConfirmPin compares two entries before any server call.
 * The other modes either send the PIN to a ticketApi call or post it on EventBus, then report
 * results through events and finish, or clear the dots and show a retry dialog.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.event.OpenTokenXEvent
import com.melnevex.core.bnkcore.event.RedeemGreetingPinCodeEvent
import com.melnevex.core.bnkcore.event.RedeemMeetingPinCodeEvent
import com.melnevex.core.bnkcore.event.VerifyPinCodeEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeDataPostBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemBodyInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.models.meetyou.RedeemMeetYouRequest
import com.melnevex.core.bnkcore.models.tokenx.TokenXAccessRequestBodyInfo
import com.melnevex.core.bnkcore.models.tokenx.TokenXAccessResponseBodyInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.res.AnimIds
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivityPinCodeBinding
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener for the keypad and ConfirmDialogFragment.OnDialogListener, so
 * the buttons of dialogs shown by showAlertDialog come back to onPositiveButtonClick and
 * onNegativeButtonClick.
 */
class PinCodeActivity : BaseActivity(), View.OnClickListener,
        ConfirmDialogFragment.OnDialogListener {

    override fun initValue() {
    }

    /**
     * Each mode flag is read from the launching intent once, on first access, and is false when
     * the extra is missing. onInputPinCodeFinished and the layout setters test the flags in a
     * fixed order, so if several are true the earliest one checked wins.
     */
    private val isPinCreate by lazy { intent?.getBooleanExtra(KEY_PIN_CREATE, false) as Boolean }
    private val isPinVerify by lazy { intent?.getBooleanExtra(KEY_PIN_VERIFY, false) as Boolean }
    private val isPinChange by lazy { intent?.getBooleanExtra(KEY_PIN_CHANGE, false) as Boolean }
    private val isPinReset by lazy { intent?.getBooleanExtra(KEY_PIN_RESET, false) as Boolean }
    private val isPinTransfer by lazy { intent?.getBooleanExtra(KEY_PIN_TRANSFER, false) as Boolean }
    private val isPinTransferPhoto by lazy { intent?.getBooleanExtra(KEY_PIN_TRANSFER_PHOTO, false) as Boolean }
    private val isPinRedeemGreeting by lazy { intent?.getBooleanExtra(KEY_PIN_REDEEM_GREETING, false) as Boolean }
    private val isPinRedeemMeetYou by lazy { intent?.getBooleanExtra(KEY_PIN_REDEEM_MEET_YOU, false) as Boolean }
    private val isExchangeTicket by lazy { intent?.getBooleanExtra(KEY_PIN_EXCHANGE_TICKET, false) as Boolean }
    private val isTokenX by lazy { intent?.getBooleanExtra(KEY_PIN_REDEEM_TOKEN_X, false) as Boolean }

    private val isTheaterDetail by lazy { intent?.getBooleanExtra(KEY_PIN_THEARTER_DETAIL, false) as Boolean }
    /**
     * Set only by onResult when a VerifyPinCodeEvent arrives. Once it is true, change mode routes
     * entries through resetPin and onResetPin instead of verifying the old PIN.
     */
    private var isResetPinCode = false
    /**
     * Becomes true when the two entries in onConfirmPin match. onPositiveButtonClick acts only
     * while it is true, so the positive button of any dialog shown before that point does nothing
     * here.
     */
    private var isVerifySuccess = false

    private lateinit var binding: ActivityPinCodeBinding
    /**
     * Filled by initView from the TICKET_ID, REDEEM_TYPE_ID and MEMBER_ID extras, defaulting to
     * -1. Only onRedeemGreetingTicket sends them.
     */
    private var ticketId: Long? = -1
    private var redeemTypeId: Long? = -1
    private var memberId: Long? = -1

    private val FORGOT_PIN: Int = 100
    /**
     * First and second entries of the new PIN in the create, change and reset flows. firstPinCode
     * stays set after a mismatch, so only the confirmation has to be retyped.
     */
    private var firstPinCode: String = ""
    private var secondPinCode: String = ""
    /**
     * The current PIN typed in the first step of change mode. Blank means that step has not been
     * sent yet; onVerifyOldPin blanks it again on failure, so the next six digits are taken as the
     * old PIN once more.
     */
    private var oldPin: String = ""
    /**
     * PIN carried by the VerifyPinCodeEvent that switched the screen into reset mode. It is sent
     * to onResetPin together with the new PIN.
     */
    private var resetPinCode: String = ""
    /**
     * Digits typed so far, at most six. Dot i on screen is filled when the builder holds at least
     * i digits.
     */
    private var pinCode = StringBuilder()

    /**
     * Empties the buffer and all six dots. It is called after each finished attempt that stays on
     * this screen, so the next entry starts from zero.
     */
    private fun clearAllPinCode() {
        pinCode.setLength(0)
        binding.dividerOne.setBackgroundResource(ResourceIdTable.pinDotEmpty)
        binding.dividerTwo.setBackgroundResource(ResourceIdTable.pinDotEmpty)
        binding.dividerThree.setBackgroundResource(ResourceIdTable.pinDotEmpty)
        binding.dividerFour.setBackgroundResource(ResourceIdTable.pinDotEmpty)
        binding.dividerFive.setBackgroundResource(ResourceIdTable.pinDotEmpty)
        binding.dividerSix.setBackgroundResource(ResourceIdTable.pinDotEmpty)
    }

    private fun hidePinCodeInvalid() {
        binding.valueText3?.visibility = View.GONE
        binding.valueText3?.clearAnimation()
    }

    /**
     * Sends oldPin and the confirmed secondPinCode to the server. Success shows the changed
     * message, and that dialog's positive button then finishes the screen through
     * onPositiveButtonClick; failure shows the server's message.
     */
    private fun onChangePin() {
        compositeDisposable.add(
                ClientService.getInstance().ticketApi.onChangePin(oldPin, secondPinCode,
                        object : IRequestListener<ResponseBody> {
                            override fun onComplete(result: ResponseBody) {
                                showAlertDialog(null, null, ResourceIdTable.icSuccess,
                                        getString(SecondaryResIds.pinChangedMessage), null, getString(SecondaryResIds.confirmButton), ColorRes.successTextColor)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                showAlertDialog(null, null, ResourceIdTable.icError,
                                        errorInfo.message, null, getString(SecondaryResIds.confirmButton), ColorRes.errorTextColor)
                                return
                            }
                        })
        )
    }

    /**
     * Reports whether the wallet already has a PIN. Any error from the check, not only a missing
     * PIN, is passed on as false.
     */
    private fun onCheckWalletHasPin(callback: (Boolean) -> Unit) {
        ClientService.getInstance().ticketApi.checkWalletHasPin(object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                callback.invoke(true)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false)
            }
        })
    }

    /**
     * Handles one six-digit entry of a new PIN: the first entry is stored and the layout switches
     * to the confirmation prompt, and the second is stored and compared. Example: a first entry of
     * 123456 sets firstPinCode while secondPinCode is still empty, so the dots are simply cleared
     * for the confirmation. A second 123456 matches and calls onConfirmPinSuccess; 654321 instead
     * has length 6 and mismatches, so the dots clear, the error text shows and the dots shake.
     */
    private fun onConfirmPin() {
        if (firstPinCode.isBlank()) {
            setupThirdStepLayout()
            firstPinCode = pinCode.toString()
        } else {
            secondPinCode = pinCode.toString()
        }

        if (firstPinCode == secondPinCode) {
            hidePinCodeInvalid()
            isVerifySuccess = true
            onConfirmPinSuccess()
        } else {
            // Length 6 means a real confirmation was typed. A shorter value, such as the empty one
            // during the first entry, just clears the dots without showing an error.
            if (secondPinCode.length == 6) {
                if (pinCodeIsNotMatch()) {
                    clearAllPinCode()
                    showPinCodeInvalid()
                    pinCodeShaking()
                }
            } else {
                clearAllPinCode()
            }
        }
    }

    /**
     * Runs after the two entries match. Create mode shows a success dialog locally and waits for
     * its button; change mode calls the change or reset endpoint depending on isResetPinCode;
     * reset alone calls the reset endpoint. The first matching flag wins.
     */
    private fun onConfirmPinSuccess() {
        if (isPinCreate) {
            showAlertDialog(null, null, ResourceIdTable.icSuccess,
                    getString(SecondaryResIds.pinCreatedMessage), null, getString(SecondaryResIds.confirmButton), ColorRes.successTextColor)
            return
        }

        if (isPinChange) {
            if (!isResetPinCode) onChangePin() else onResetPin()
            return
        }

        if (isResetPinCode) {
            onResetPin()
            return
        }
    }

    /**
     * Publishes the newly created PIN and closes the screen. It is reached from the success
     * dialog's positive button in create mode.
     */
    private fun onCreatePinSuccess() {
        EventBus.getDefault().post(VerifyPinCodeEvent(secondPinCode))
        finish()
    }

    /**
     * Sends the typed PIN to the TokenX access endpoint behind a non-cancellable loading dialog.
     * Success posts the returned web URL, or an empty URL when none came back, with code -1 and an
     * empty message, then finishes.
     */
    private fun onEnterTokenXWebView() {
        val tokenXAccessRequestBodyInfo = TokenXAccessRequestBodyInfo()
        tokenXAccessRequestBodyInfo.pin = pinCode.toString()

        dialogControl.showLoadingDialog("Loading...", false)

        compositeDisposable.add(
                ClientService.getInstance().ticketApi.accessTokenX(tokenXAccessRequestBodyInfo,
                        object : IRequestListener<TokenXAccessResponseBodyInfo> {
                            override fun onComplete(result: TokenXAccessResponseBodyInfo) {
                                dialogControl.dismissDialog()
                                EventBus.getDefault().post(OpenTokenXEvent(-1, "", result.webUrl ?: ""))
                                finish()
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                dialogControl.dismissDialog()

                                // The listed codes, including 0, are handed to the caller through
                                // the event and end the screen. Any other code keeps the screen
                                // open, clears the dots and shows the message so the PIN can be
                                // retyped.
                                when (errorInfo.code) {
                                    400, 502, 500, 408, 455, 456, 0 -> {
                                        EventBus.getDefault().post(OpenTokenXEvent(errorInfo.code, errorInfo.message, ""))
                                        finish()
                                    }
                                    else -> {
                                        clearAllPinCode()

                                        val dialog = CustomAlertFragmentDialog.newInstance(errorInfo.message ?: "")
                                        // If a dialog is already registered under the class-name
                                        // tag, it is given the new arguments and used in place of
                                        // the new instance, so an existing alert is updated rather
                                        // than a second one created.
                                        val fragment = supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)
                                        val dialogFragment = fragment?.apply {
                                            arguments = dialog.arguments
                                        } as CustomAlertFragmentDialog? ?: dialog

                                        this@PinCodeActivity.showDialog(FragmentLauncher(dialogFragment).fragment)
                                    }
                                }
                            }
                        }))
    }

    /**
     * Builds the exchange request from the from, to and ticketAmount long extras, each 0 when
     * absent, plus the typed PIN. A loading dialog shows while the call runs.
     */
    private fun onExchangeTicket() {
        var exchangeDataPostBodyInfo = ExchangeDataPostBodyInfo()
        exchangeDataPostBodyInfo.apply {
            fromTicketSkuId = intent?.getLongExtra("from", 0) ?: 0L
            toTicketSkuId = intent?.getLongExtra("to", 0) ?: 0L
            quantity = intent?.getLongExtra("ticketAmount", 0) ?: 0L
            ownerPIN = pinCode.toString()
        }

        dialogControl.showLoadingDialog("Exchanging...", false)

        compositeDisposable.add(ClientService.getInstance().ticketApi.exchange(exchangeDataPostBodyInfo, object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                dialogControl.dismissDialog()
                // Success reports code 200 through ExchangeTicketCompleteEvent and closes the
                // screen.
                EventBus.getDefault().post(ExchangeTicketCompleteEvent(true, 200, "Finished!"))
                finish()

            }

            override fun onError(errorInfo: ErrorInfo) {
                dialogControl.dismissDialog()
                when (errorInfo.code) {
                    // Same split as the other ticket calls: these codes go back through the event
                    // with success false and end the screen. Other codes clear the dots and offer
                    // cancel and retry. In exchange mode both buttons leave this screen open,
                    // because onNegativeButtonClick finishes only in the redeem modes and
                    // onPositiveButtonClick needs isVerifySuccess.
                    400, 502, 500, 408, 455, 456, 0 -> {
                        EventBus.getDefault().post(ExchangeTicketCompleteEvent(false, errorInfo.code, errorInfo.message))
                        finish()
                    }
                    else -> {
                        clearAllPinCode()
                        showAlertDialog(null, null, ResourceIdTable.icError,
                                errorInfo.message, getString(SecondaryResIds.cancelButton), getString(SecondaryResIds.retryButton), ColorRes.errorTextColor)
                    }
                }
            }

        }))
    }

    /**
     * Appends one digit unless six are already held, so taps after the sixth are ignored. Each tap
     * also hides any visible mismatch message.
     */
    private fun onInputPinCode(code: Int) {
        hidePinCodeInvalid()

        if (pinCode.length < 6) {
            pinCode.append(code)
            setupInputPinCode()
        }
    }

    /**
     * Dispatches a complete six-digit entry by mode. In create mode the layout is refreshed after
     * onConfirmPin, which keeps the confirm prompt showing after each entry. Change mode first
     * verifies the old PIN and then collects the new one. The remaining modes are checked in
     * order, and the first true flag picks the action.
     */
    private fun onInputPinCodeFinished() {
        if (isPinCreate) {
            onConfirmPin()
            setupSecondStepPinLayout()
            return
        }

        if (isPinChange) {
            if (!isResetPinCode) verifyOlnPin()
            else resetPin()

            return
        }

        if (isResetPinCode) {
            resetPin()
        } else if (isPinTransfer) {
            onTransferTicket()
        } else if (isPinTransferPhoto) {
            onTransferTicket()
        } else if (isPinRedeemGreeting) {
            onRedeemGreetingTicket()
        } else if (isPinRedeemMeetYou) {
            onRedeemMeetYouTicket()
        } else if (isExchangeTicket) {
            onExchangeTicket()
        } else if (isTokenX) {
            onEnterTokenXWebView()
        } else if (isTheaterDetail) {
            onEnterSelectZone()
        }

    }

    /**
     * Sends the typed PIN with the ids read in initView. Unlike the meet-you call, missing ids are
     * sent as -1.
     */
    private fun onRedeemGreetingTicket() {
        val greetingRedeemBodyInfo = GreetingRedeemBodyInfo()
        greetingRedeemBodyInfo.ownerPIN = pinCode.toString()
        greetingRedeemBodyInfo.ticketId = ticketId
        greetingRedeemBodyInfo.redeemTypeId = redeemTypeId
        greetingRedeemBodyInfo.memberId = memberId

        dialogControl.showLoadingDialog("Redeeming...", false)

        compositeDisposable.add(ClientService.getInstance().ticketApi.greetingRedeem(greetingRedeemBodyInfo,
                object : IRequestListener<GreetingRedeemResponseInfo> {
                    override fun onComplete(result: GreetingRedeemResponseInfo) {
                        dialogControl.dismissDialog()
                        // Success passes the server result with code -1 and an empty message, the
                        // same convention the other events here use for success.
                        EventBus.getDefault().post(RedeemGreetingPinCodeEvent(-1, "", result))
                        finish()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.dismissDialog()
                        // Code 456 is not in this list, so in greeting redemption it takes the
                        // retry path rather than ending the screen.
                        when (errorInfo.code) {
                            400, 502, 408, 500, 455, 0 -> {
                                EventBus.getDefault().post(RedeemGreetingPinCodeEvent(errorInfo.code, errorInfo.message, null))
                                finish()
                                return
                            }
                            else -> {
                                clearAllPinCode()
                                showAlertDialog(null, null, ResourceIdTable.icError,
                                        errorInfo.message, getString(SecondaryResIds.cancelButton), getString(SecondaryResIds.retryButton), ColorRes.errorTextColor)
                                return
                            }
                        }
                    }
                }))
    }

    /**
     * Reads its ids from string-keyed extras with 0 as the default, rather than using the fields
     * set in initView, then redeems with the typed PIN behind a loading dialog.
     */
    private fun onRedeemMeetYouTicket() {
        val meetYouRedeemRequest = RedeemMeetYouRequest().apply {
            ticketId = intent?.getLongExtra("ticketId", 0) ?: 0L
            memberId = intent?.getLongExtra("memberId", 0) ?: 0L
            timeSlotId = intent?.getLongExtra("timeSlotId", 0) ?: 0L
            ticketAmount = intent?.getLongExtra("ticketAmount", 0) ?: 0L
            ownerPin = pinCode.toString()
        }

        dialogControl.showLoadingDialog("Redeeming...", false)

        compositeDisposable.add(ClientService.getInstance().ticketApi.meetYouRedeem(meetYouRedeemRequest,
                object : IRequestListener<RedeemInfo> {
                    override fun onComplete(result: RedeemInfo) {
                        dialogControl.dismissDialog()
                        EventBus.getDefault().post(RedeemMeetingPinCodeEvent(-1, "", result))
                        finish()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.dismissDialog()
                        // Listed codes are returned to the caller in RedeemMeetingPinCodeEvent
                        // with a null result and end the screen. Other codes clear the dots and
                        // show cancel and retry; cancel finishes the screen through
                        // onNegativeButtonClick.
                        when (errorInfo.code) {
                            400, 502, 500, 408, 455, 456, 0 -> {
                                EventBus.getDefault().post(RedeemMeetingPinCodeEvent(errorInfo.code, errorInfo.message, null))
                                finish()
                            }
                            else -> {
                                clearAllPinCode()
                                showAlertDialog(null, null, ResourceIdTable.icError,
                                        errorInfo.message, getString(SecondaryResIds.cancelButton), getString(SecondaryResIds.retryButton), ColorRes.errorTextColor)
                            }
                        }
                    }
                }))
    }

    /**
     * Clears the dot for the last digit before deleting it, because setupRemovePinCode takes the
     * current length as the dot position. With three digits, dot three is emptied and two digits
     * remain.
     */
    private fun onRemovePinCode() {
        if (pinCode.isNotEmpty()) {
            setupRemovePinCode(pinCode.length)
            pinCode.deleteCharAt(pinCode.length - 1)
        }
    }

    /**
     * Sends the PIN from the reset event together with the confirmed new PIN. Results are shown
     * the same way as in onChangePin.
     */
    private fun onResetPin() {
        compositeDisposable.add(
                ClientService.getInstance().ticketApi.onResetPin(resetPinCode, secondPinCode,
                        object : IRequestListener<ResponseBody> {
                            override fun onComplete(result: ResponseBody) {
                                showAlertDialog(null, null, ResourceIdTable.icSuccess,
                                        getString(SecondaryResIds.pinChangedMessage), null, getString(SecondaryResIds.confirmButton), ColorRes.successTextColor)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                showAlertDialog(null, null, ResourceIdTable.icError,
                                        errorInfo.message, null, getString(SecondaryResIds.confirmButton), ColorRes.errorTextColor)
                                return
                            }
                        })
        )
    }

    /**
     * Used for both transfer modes. The PIN is not checked here; it is published for the
     * subscriber that performs the transfer, and the screen closes.
     */
    private fun onTransferTicket() {
        EventBus.getDefault().post(VerifyPinCodeEvent(pinCode.toString()))
        finish()
    }

    /**
     * Checks oldPin with the server before any new PIN is asked for. Success clears the dots and
     * switches to the new-PIN prompt, leaving oldPin set so the next entry goes to onConfirmPin.
     * Failure blanks oldPin, so the next entry is again treated as the old PIN.
     */
    private fun onVerifyOldPin() {
        compositeDisposable.add(
                ClientService.getInstance().ticketApi.onVerifyOldPin(oldPin,
                        object : IRequestListener<ResponseBody> {
                            override fun onComplete(result: ResponseBody) {
                                clearAllPinCode()
                                setupSecondStepPinLayout()
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                oldPin = ""
                                clearAllPinCode()
                                showAlertDialog(null, null, ResourceIdTable.icError,
                                        errorInfo.message, getString(SecondaryResIds.cancelButton), getString(SecondaryResIds.retryButton), ColorRes.errorTextColor)
                                return
                            }
                        })
        )
    }

    private fun openForgotPinScreen() {
        val intent = Intent(this, ForgotPinActivity::class.java)
        startActivity(intent)
    }

    private fun pinCodeIsNotMatch(): Boolean = firstPinCode != secondPinCode

    /**
     * Signals a mismatch with a 200 ms vibration, the shake animation on all six dots, and a fade
     * on the error text.
     */
    private fun pinCodeShaking() {
        setVibrate()

        val animationShake = AnimationUtils.loadAnimation(this, AnimIds.shake)
        animationShake.reset()

        // Clearing first lets the shake restart from the beginning if an earlier one is still
        // running.
        binding.dividerOne.clearAnimation()
        binding.dividerTwo.clearAnimation()
        binding.dividerThree.clearAnimation()
        binding.dividerFour.clearAnimation()
        binding.dividerFive.clearAnimation()
        binding.dividerSix.clearAnimation()

        binding.dividerOne.startAnimation(animationShake)
        binding.dividerTwo.startAnimation(animationShake)
        binding.dividerThree.startAnimation(animationShake)
        binding.dividerFour.startAnimation(animationShake)
        binding.dividerFive.startAnimation(animationShake)
        binding.dividerSix.startAnimation(animationShake)

        // Fades the error text in over 200 ms after a 10 ms offset. With REVERSE and repeatCount 2
        // it plays in, out and in again, about 610 ms in total, and ends fully visible.
        val animation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 200
            startOffset = 10
            repeatMode = Animation.REVERSE
            repeatCount = 2
        }

        binding.valueText3.startAnimation(animation)
    }

    /**
     * Proceeds only once a reset PIN has arrived through onResult. Before that, a full entry in
     * reset mode does nothing and the dots stay filled.
     */
    private fun resetPin() {
        if (!resetPinCode.isBlank()) {
            onConfirmPin()
        }
    }

    /**
     * On API 26 and later this uses a one-shot effect with the default amplitude (-1); older
     * versions use the plain duration call.
     */
    private fun setVibrate() {
        val vibrator: Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot((200.toLong()), -1))
        } else {
            vibrator.vibrate((200.toLong()))
        }
    }

    /**
     * Sets the title and hint for the first entry according to the first true mode flag. Only
     * change mode shows the forgot-PIN link. TokenX hides the title with INVISIBLE, so the layout
     * keeps its space. Modes not listed keep the layout's defaults.
     */
    private fun setupFirstStepPinLayout() {
        if (true == isPinCreate) {
            binding.valueText15?.visible()
            binding.valueText15?.text = getString(SecondaryResIds.createPinTitle)
            binding.valueText14?.text = getString(SecondaryResIds.createPinHint)
            return
        }

        if (true == isPinChange) {
            binding.valueText15?.visible()
            binding.valueText15?.text = getString(SecondaryResIds.changePinTitle)
            binding.valueText14?.text = getString(SecondaryResIds.enterOldPinHint)
            binding.valueText2?.visibility = View.VISIBLE
            return
        }

        if (true == isPinTransfer) {
            binding.valueText15?.visible()
            binding.valueText15?.text = getString(SecondaryResIds.transferTicketTitle)
            binding.valueText14?.text = getString(SecondaryResIds.enterPinHint)
            return
        }

        if (true == isPinTransferPhoto) {
            binding.valueText15?.visible()
            binding.valueText15?.text = "TRANSFER PHOTO"
            binding.valueText14?.text = getString(SecondaryResIds.enterPinHint)
            return
        }

        if (true == isPinRedeemGreeting) {
            binding.valueText15?.visible()
            binding.valueText15?.text = "REDEEM TICKET"
            binding.valueText14?.text = getString(SecondaryResIds.enterPinHint)
            return
        }

        if (true == isPinRedeemMeetYou) {
            binding.valueText15?.visible()
            binding.valueText15?.text = "REDEEM TICKET"
            binding.valueText14?.text = getString(SecondaryResIds.enterPinHint)
            return
        }

        if (true == isExchangeTicket) {
            binding.valueText15?.visible()
            binding.valueText15?.text = "EXCHANGE TICKET"
            binding.valueText14?.text = getString(SecondaryResIds.enterPinHint)
            return
        }

        if (true == isTokenX) {
            binding.valueText15?.visibility = View.INVISIBLE
            binding.valueText14?.text = getString(SecondaryResIds.enterPinHint)
            return
        }
    }

    /**
     * Fills the dot matching the new length. At six it waits 250 ms before finishing so the last
     * filled dot can be seen. onInputPinCodeFinished reads pinCode when it runs, so a delete
     * within that delay changes what it receives.
     */
    private fun setupInputPinCode() {
        when (pinCode.length) {
            1 -> { binding.dividerOne.setBackgroundResource(ResourceIdTable.pinDotFilled) }

            2 -> { binding.dividerTwo.setBackgroundResource(ResourceIdTable.pinDotFilled) }

            3 -> { binding.dividerThree.setBackgroundResource(ResourceIdTable.pinDotFilled) }

            4 -> { binding.dividerFour.setBackgroundResource(ResourceIdTable.pinDotFilled) }

            5 -> { binding.dividerFive.setBackgroundResource(ResourceIdTable.pinDotFilled) }

            6 -> {
                binding.dividerSix.setBackgroundResource(ResourceIdTable.pinDotFilled)

                val delayTime: Long = 250
                Handler().postDelayed({ onInputPinCodeFinished() }, delayTime)
            }
        }
    }

    /**
     * index is the 1-based position of the dot to empty; values outside 1..6 change nothing.
     */
    private fun setupRemovePinCode(index: Int) {
        when (index) {
            1 -> { binding.dividerOne.setBackgroundResource(ResourceIdTable.pinDotEmpty) }

            2 -> { binding.dividerTwo.setBackgroundResource(ResourceIdTable.pinDotEmpty) }

            3 -> { binding.dividerThree.setBackgroundResource(ResourceIdTable.pinDotEmpty) }

            4 -> { binding.dividerFour.setBackgroundResource(ResourceIdTable.pinDotEmpty) }

            5 -> { binding.dividerFive.setBackgroundResource(ResourceIdTable.pinDotEmpty) }

            6 -> { binding.dividerSix.setBackgroundResource(ResourceIdTable.pinDotEmpty) }
        }
    }

    /**
     * Prompt shown after a step completes: create asks for confirmation, change asks for the new
     * PIN and hides the forgot link, and reset asks for the new PIN.
     */
    private fun setupSecondStepPinLayout() {
        if (true == isPinCreate) {
            binding.valueText15?.text = getString(SecondaryResIds.createPinTitle)
            binding.valueText14?.text  = getString(SecondaryResIds.confirmPinHint)
            return
        }

        if (true == isPinChange) {
            binding.valueText15?.text = getString(SecondaryResIds.newPinTitle)
            binding.valueText14?.text = getString(SecondaryResIds.enterNewPinHint)
            binding.valueText2?.visibility = View.INVISIBLE
            return
        }

        if (true == isResetPinCode) {
            binding.valueText15?.text = getString(SecondaryResIds.newPinTitle)
            binding.valueText14?.text = getString(SecondaryResIds.enterNewPinHint)
            return
        }
    }

    /**
     * Prompt set by onConfirmPin after the first new-PIN entry, asking the user to repeat it.
     */
    private fun setupThirdStepLayout() {
        if (true == isPinCreate) {
            binding.valueText15?.text = getString(SecondaryResIds.createPinTitle)
            binding.valueText14?.text = getString(SecondaryResIds.confirmPinHint)
            return
        }

        if (true == isPinChange) {
            binding.valueText15?.text = getString(SecondaryResIds.newPinTitle)
            binding.valueText14?.text = getString(SecondaryResIds.confirmNewPinHint)
            binding.valueText2?.visibility = View.INVISIBLE
            return
        }

        if (true == isResetPinCode) {
            binding.valueText15?.text = getString(SecondaryResIds.newPinTitle)
            binding.valueText14?.text = getString(SecondaryResIds.confirmNewPinHint)
            return
        }
    }

    /**
     * Builds a confirm dialog from the given fields, passing null texts and buttons to the builder
     * unchanged. If a dialog with the class-name tag already exists, it receives the new arguments
     * and is given to FragmentLauncher in place of the new one.
     */
    private fun showAlertDialog(title: String?, message: String?, image: Int?,
                                status: String?, negativeButton: String?, positiveButton: String?, textColor: Int?) {
        val dialog = ConfirmDialogFragment.Builder().apply {
            this.title = title
            this.message = message
            this.image = image
            this.status = status
            this.negative = negativeButton
            this.positive = positiveButton
            this.textColor = textColor
        }.build()

        val fragment = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        val dialogFragment = fragment?.apply {
            arguments = dialog.arguments
        } as ConfirmDialogFragment? ?: dialog

        val launcher = FragmentLauncher(dialogFragment)
        launcher.show(supportFragmentManager)
    }

    private fun showPinCodeInvalid() {
        binding.valueText3?.visibility = View.VISIBLE
    }

    /**
     * Step handler for change mode. With neither oldPin nor resetPinCode set, the entry is taken
     * as the old PIN and checked on the server. Once oldPin is set, entries are treated as new-PIN
     * entries for onConfirmPin.
     */
    private fun verifyOlnPin() {
        if (oldPin.isBlank() && resetPinCode.isBlank()) {
            oldPin = pinCode.toString()
            onVerifyOldPin()
            return
        }

        if (!oldPin.isBlank()) {
            onConfirmPin()
        }
    }

    /**
     * Asks the server whether a PIN exists and, if not, shows an alert prompting the user to
     * create one. No mode flag is checked, so this happens in every mode.
     */
    override fun initService() {
        // check if user not had pincode ?
        onCheckWalletHasPin {
            if (!it) {
                showAlertDialog(
                        getString(SecondaryResIds.createPinTitle),
                        getString(SecondaryResIds.noPinMessage),
                        null,
                        null,
                        null,
                        getString(SecondaryResIds.createPinTitle),
                        ColorRes.alertTextColor)
            }
        }
    }

    /**
     * Sets the first-step texts, wires the back, digit, delete and forgot-PIN views to onClick,
     * and reads the greeting-redeem ids.
     */
    override fun initView() {
        setupFirstStepPinLayout()

        binding.valueText1?.setOnClickListener(this)
        binding.valueText4?.setOnClickListener(this)
        binding.valueText5?.setOnClickListener(this)
        binding.valueText6?.setOnClickListener(this)
        binding.valueText7?.setOnClickListener(this)
        binding.valueText8?.setOnClickListener(this)
        binding.valueText9?.setOnClickListener(this)
        binding.valueText10?.setOnClickListener(this)
        binding.valueText11?.setOnClickListener(this)
        binding.valueText12?.setOnClickListener(this)
        binding.valueText13?.setOnClickListener(this)
        binding.bodyContainer?.setOnClickListener(this)
        binding.valueText2?.setOnClickListener(this)

        ticketId = intent.getLongExtra(TICKET_ID, -1)
        redeemTypeId = intent.getLongExtra(REDEEM_TYPE_ID, -1)
        memberId = intent.getLongExtra(MEMBER_ID, -1)
    }

    /**
     * valueText4 to valueText13 enter digits 0 to 9 in order, and bodyContainer deletes the last
     * digit. valueText1 closes the screen after its bounce animation, and valueText2 opens the
     * forgot-PIN screen.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.valueText1 -> {
                val bounceAnimationController = BounceAnimationController()
                bounceAnimationController.onClickButtonWithAnimation(binding.valueText1) {
                    finish()
                }
            }

            binding.valueText4 -> {
                onInputPinCode(0)
            }

            binding.valueText5 -> {
                onInputPinCode(1)
            }

            binding.valueText6 -> {
                onInputPinCode(2)
            }

            binding.valueText7 -> {
                onInputPinCode(3)
            }

            binding.valueText8 -> {
                onInputPinCode(4)
            }

            binding.valueText9 -> {
                onInputPinCode(5)
            }

            binding.valueText10 -> {
                onInputPinCode(6)
            }

            binding.valueText11 -> {
                onInputPinCode(7)
            }

            binding.valueText12 -> {
                onInputPinCode(8)
            }

            binding.valueText13 -> {
                onInputPinCode(9)
            }

            binding.bodyContainer -> {
                onRemovePinCode()
            }

            binding.valueText2 -> {
                openForgotPinScreen()
            }
        }
    }

    /**
     * The binding is inflated before initView, which uses its views. initService runs last, so its
     * alert appears over a ready layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinCodeBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setTransparentTextBlackStatusBar(true)

        initView()
        initService()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Cancel finishes the screen only in the two redeem modes. In other modes the negative button
     * leaves the screen open for another attempt.
     */
    override fun onNegativeButtonClick() {
        if (isPinRedeemGreeting || isPinRedeemMeetYou) finish()
    }

    /**
     * Acts only after a confirmed new PIN: create mode publishes the PIN and closes, and change
     * and reset modes close. In each of these cases the dots are cleared first.
     */
    override fun onPositiveButtonClick(dialogId: Int) {
        if (isVerifySuccess) {
            clearAllPinCode()

            if (true == isPinCreate) {
                onCreatePinSuccess()
                return
            }

            if (true == isPinChange) {
                finish()
                return
            }

            if (true == isResetPinCode) {
                finish()
                return
            }
        }
    }

    /**
     * Switches into reset mode by storing the delivered PIN as resetPinCode; the next six digits
     * then go through resetPin. The layout is updated before the flag is set, so outside create
     * and change modes this call does not reach the reset branch of setupSecondStepPinLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResult(event: VerifyPinCodeEvent) {
        setupSecondStepPinLayout()
        resetPinCode = event.pinCode
        isResetPinCode = true
    }

    private fun onEnterSelectZone() {

    }

    /**
     * Intent extra keys. Callers set one boolean mode key to true; TICKET_ID, REDEEM_TYPE_ID and
     * MEMBER_ID carry the greeting-redeem ids read in initView.
     */
    companion object {
        val KEY_PIN_CODE = "key_pin_code"
        val KEY_PASSWORD = "key_password"
        val KEY_SET_PIN = "key_set_pin"
        val KEY_PIN_CREATE = "key_pin_create"
        val KEY_PIN_VERIFY = "key_pin_verify"
        val KEY_PIN_CHANGE = "key_pin_change"
        val KEY_PIN_RESET = "key_pin_reset"
        val KEY_RESET_PIN_CODE = "key_reset_pin_code"
        val KEY_PIN_TRANSFER = "key_pin_transfer"
        val KEY_PIN_TRANSFER_PHOTO = "key_pin_transfer_photo"
        val KEY_PIN_REDEEM_GREETING = "key_pin_redeem_greeting"
        val KEY_PIN_REDEEM_MEET_YOU = "key_pin_redeem_meet_you"
        val KEY_PIN_EXCHANGE_TICKET = "key_pin_exchange_ticket"
        val KEY_PIN_REDEEM_TOKEN_X = "key_pin_redeem_token_x"
        val KEY_PIN_THEARTER_DETAIL = "key_pin_theater_detail"
        val TICKET_ID = "ticketId"
        val REDEEM_TYPE_ID = "redeemTypeId"
        val MEMBER_ID = "memberId"
    }
}
