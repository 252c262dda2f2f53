/*
 * Lets the user choose how many tickets to redeem for a meet-you round, and shows the event,
 * ticket, member and round details passed in as intent extras. A valid count is confirmed in a
 * dialog, and the IDs and amount are then handed to PinCodeActivity. The result returns as a
 * RedeemMeetingPinCodeEvent. A response of -1 opens RedeemSuccessActivity and closes this screen.
 * Any other response is stored in redeemErrorResponse and shown in a failure dialog.
 * onPositiveButtonClick reads that stored code to decide whether the shared positive button starts
 * the PIN step or closes the failure dialog.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.event.RedeemMeetingCompleteEvent
import com.melnevex.core.bnkcore.event.RedeemMeetingPinCodeEvent
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.RoundSelected
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.share_component.NumberTextWatcher
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.content
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.showKeyboard
import com.melnevex.core.bnkcore.utils.extensions.toIntOrZero
import com.melnevex.core.bnkcore.utils.extensions.toLongOrZero
import app.ui.binding.AppBarDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds

class RedeemQuotaActivity : BaseActivity(), ConfirmDialogFragment.OnDialogListener {

    private lateinit var binding: AppBarDetailBinding

    private var ticket: TicketInfo? = null
    private var eventInfo: EventInfo? = null
    private var memberProfile: MemberProfile? = null
    private var round: RoundSelected? = null
    private var isLastMinuteRedeem: Boolean = false
    /**
     * Recomputed on every read from the typed count and the round's seconds per ticket. For
     * example, 3 tickets at 60 seconds each gives 180. It is 0 when the round or its time slot is
     * null.
     */
    private val videoCallTime: Long
        get() = binding.inputComment.content().toIntOrZero() * (round?.timeSlot?.secondsPerTicket ?: 0)

    /**
     * -1 means no failure is pending, so the next positive click goes to the PIN screen. Any other
     * value is the last failed response code.
     */
    private var redeemErrorResponse: Int? = -1

    override fun initService() {
    }

    /**
     * Must run before initView, which reads these fields. Missing extras stay null, and the views
     * then show empty text.
     */
    override fun initValue() {
        ticket = intent?.getParcelableExtra("ticket")
        eventInfo = intent?.getParcelableExtra("event")
        memberProfile = intent?.getParcelableExtra("member_profile")
        round = intent?.getParcelableExtra("round")
        isLastMinuteRedeem = intent?.getBooleanExtra(KEY_LAST_MINUTE_REDEEM, false) ?: false
    }

    override fun initView() {
        // A last-minute redeem hides the secondary button and its separator.
        binding.buttonSecondary.setVisible(!isLastMinuteRedeem)
        binding.separatorTop.setVisible(!isLastMinuteRedeem)
        binding.textName.text = eventInfo?.title ?: ""
        binding.textSubtitle.text = ticket?.name ?: ""
        binding.textDescription.text = memberProfile?.subtitle ?: ""
        binding.textLabelOne.text = round?.date ?: ""
        binding.textTime.text = round?.getRoundAndTime() ?: ""
        binding.textCount.text = ticket?.ticketBalance() ?: ""
        binding.textLabelTwo.text = round?.getMaximumTicketPerRound() ?: ""
        binding.textLabelThree.text = videoCallTime.toString()
        // The watcher is given the round's maximum per redeem and the ticket quantity. After it
        // runs, the call time and the unit label are refreshed. The plural label is used only for
        // counts above 1, so 0 and 1 both get the singular label.
        binding.inputComment?.addTextChangedListener(
            object : NumberTextWatcher(round?.timeSlot?.maximumRedeemTicket, ticket?.quantity, binding.inputComment) {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    super.onTextChanged(s, start, before, count)
                    binding.textLabelThree?.text = videoCallTime.toString()
                    binding.textLabelFour?.text = if (binding.inputComment.content().toIntOrZero() > 1) getString(SecondaryResIds.tickets_unit) else getString(SecondaryResIds.ticket_unit)
                }
            }
        )

        binding.appBar.setOnHomeButtonClick {
            finish()
        }

        binding.buttonSecondary.setOnClickListener {
            finish()
        }

        // The primary button is enabled only while the input parses to a number above zero. Blank
        // or zero input disables it.
        binding.inputComment?.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s.toString()
                    binding.buttonPrimary.isEnabled = if (text.isNullOrBlank()) {
                        false
                    } else {
                        text.toIntOrZero() > 0
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        // There are three outcomes. A count of zero or less asks for an amount. A count below the
        // round's minimum shows that minimum; for example, a minimum of 2 with an input of 1 gives
        // an alert. Otherwise the confirm dialog opens. With a null round the minimum is 0, so any
        // positive count passes.
        binding.buttonPrimary.setOnClickListener {
            val currentQuota = binding.inputComment.content().toLongOrZero()

            if (currentQuota > 0) {
                if (currentQuota >= (round?.timeSlot?.minimumRedeemTicket ?: 0)) {
                    showConfirmDialog(currentQuota)
                } else {
                    showAlertDialogInvalid("Please enter at least ${round?.timeSlot?.minimumRedeemTicket ?: 0} ticket.")
                }
            } else {
                showAlertDialogInvalid("Please input ticket amount.")
            }
        }
    }

    /**
     * initValue runs before inflation, and the binding is inflated before initView. initView
     * touches the lateinit binding and would throw if it were called earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        binding = AppBarDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initView()
        binding.inputComment?.showKeyboard()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(RedeemMeetingPinCodeEvent::class.java)
        EventBus.getDefault().unregister(RedeemMeetingCompleteEvent::class.java)
        super.onDestroy()
    }

    /**
     * The same callback serves the confirm dialog and the failure dialog. While
     * redeemErrorResponse is -1, the click means "Redeem", so the PIN step starts. Otherwise the
     * failure dialog is dismissed, the screen closes for reset codes, and the code returns to -1
     * so the next confirmation goes to the PIN screen again.
     */
    override fun onPositiveButtonClick(dialogId: Int) {
        if (redeemErrorResponse == -1) {
            intentToPinScreen()
        } else {
            getDialogControl().dismissDialog()
            if (isResetRedeem(redeemErrorResponse)) {
                onResetRedeemScreen()
            }
            redeemErrorResponse = -1
        }
    }

    override fun onNegativeButtonClick() {
        getDialogControl().dismissDialog()
    }

    /**
     * Null ticket, member or round fields are sent as 0. This screen stays open and waits for the
     * PIN result event.
     */
    private fun intentToPinScreen() {
        val bundle = Bundle()
        bundle.putBoolean(PinCodeActivity.KEY_PIN_REDEEM_MEET_YOU, true)
        bundle.putLong("ticketId", ticket?.ticketSkuId ?: 0)
        bundle.putLong("memberId", memberProfile?.id ?: 0)
        bundle.putLong("timeSlotId", round?.timeSlot?.timeSlotId ?: 0)
        bundle.putLong("ticketAmount", binding.inputComment?.content().toLongOrZero())
        startActivity(
            Intent(this, PinCodeActivity::class.java).apply {
                putExtras(bundle)
            }
        )
    }

    // Error codes after which the redeem flow is closed
    private fun isResetRedeem(code: Int?): Boolean {
        // Returns true for 502, 408, 455 and 0. A null code, 400 or any other code returns false,
        // which leaves the screen open for another attempt.
        return when (code) {
            502, 408, 455 -> {
                true
            }
            0 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Posts an unsuccessful completion before finishing, so other subscribers learn that the flow
     * ended.
     */
    private fun onResetRedeemScreen() {
        EventBus.getDefault()
            .post(RedeemMeetingCompleteEvent(isSuccess = false))
        finish()
    }

    /**
     * Dialog id 1 is passed to the dialog control together with the invalid-input title and button
     * text.
     */
    private fun showAlertDialogInvalid(message: String): Dialog? {
        return getDialogControl().showAlertDialog(
            getString(SecondaryResIds.alert_invalid_title),
            message,
            getString(SecondaryResIds.alert_button),
            null,
            1
        )
    }

    private fun showConfirmDialog(ticketNumber: Long) {
        val builder = ConfirmDialogFragment.Builder().apply {
            title = "Confirm"
            // Pluralises by count: 1 gives "ticket", and 3 gives "tickets".
            message = "Do you want to redeem $ticketNumber ticket${if (ticketNumber > 1) "s" else ""}?"
            negative = "Cancel"
            positive = "Redeem"
            isMeetingYou = true
            showAgreeTermsAndCondition = true
        }
        var dialog = builder.build()
        // Reuse a dialog that is already attached, handing it the new arguments
        val existing = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        if (existing != null) {
            existing.arguments = dialog.arguments
            dialog = existing as ConfirmDialogFragment
        }
        FragmentLauncher(fragment = dialog).show(supportFragmentManager)
    }

    /**
     * The failure dialog uses the server message as its status. It can be cancelled only when
     * isCancelable is true, which onPinCodeResult sets for response 400 alone.
     */
    private fun showRedeemFailedDialog(message: String?, isCancelable: Boolean) {
        val builder = ConfirmDialogFragment.Builder().apply {
            image = ResourceIdTable.ic_redeem_failed
            status = message
            positive = getString(SecondaryResIds.redeem_failed_button)
            textColor = ColorRes.redeem_failed_text
            this.isCancelable = isCancelable
        }
        var dialog = builder.build()
        // Reuse a dialog that is already attached, handing it the new arguments
        val existing = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        if (existing != null) {
            existing.arguments = dialog.arguments
            dialog = existing as ConfirmDialogFragment
        }
        FragmentLauncher(fragment = dialog).show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinCodeResult(event: RedeemMeetingPinCodeEvent) {
        // The handling runs 100 ms later on the looper of the calling thread, which is the main
        // thread because of ThreadMode.MAIN.
        Handler().postDelayed(
            {
                // -1 marks success. The last-minute flag and redeem info go to
                // RedeemSuccessActivity, and this screen finishes.
                if (event.response == -1) {
                    redeemErrorResponse = -1
                    val bundle = Bundle()
                    bundle.putBoolean(KEY_LAST_MINUTE_REDEEM, isLastMinuteRedeem)
                    bundle.putParcelable("redeem", event.info)
                    startActivity(
                        Intent(this, RedeemSuccessActivity::class.java).apply {
                            putExtras(bundle)
                        }
                    )
                    finish()
                } else {
                    // The code is stored first so that the failure dialog's positive click takes
                    // the error branch of onPositiveButtonClick.
                    redeemErrorResponse = event.response
                    val isCancelable: Boolean = (event.response == 400)
                    showRedeemFailedDialog(event.message, isCancelable)
                }
            },
            100
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemSuccess(event: RedeemMeetingCompleteEvent) {
        // Any completion event closes the screen, whether or not isSuccess is set, unless it is
        // already finishing or destroyed.
        if (!isDestroyed && !isFinishing) {
            finish()
        }
    }

    companion object {
        /**
         * This key is read in initValue and forwarded to RedeemSuccessActivity under the same
         * name.
         */
        const val KEY_LAST_MINUTE_REDEEM: String = "meeting-you-last-minute"
    }
}
