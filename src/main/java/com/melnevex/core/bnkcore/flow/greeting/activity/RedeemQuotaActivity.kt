/*
 * Runs the redeem screen for one greeting ticket. It loads the ticket by the id from the launching
 * intent, lets the user pick a member on a separate screen, then loads that member's redeem
 * options and sends the chosen option to the PIN screen. The chosen member and the PIN outcome
 * come back as EventBus events handled on the main thread, not as activity results. Views that
 * depend on a member stay hidden until the member-specific request succeeds. One positive-button
 * handler serves both the confirm dialog and error alerts, and redeemErrorResponse tells them
 * apart, with -1 meaning the confirm dialog.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.event.GreetingChooseMemberEvent
import com.melnevex.core.bnkcore.event.RedeemGreetingPinCodeEvent
import com.melnevex.core.bnkcore.flow.greeting.adapter.RedeemQuotaTicketAdapter
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.flow.search.SearchActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingAvailableMemberInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingAvailableRedeemTypeInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketByIdInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketMemberTypeInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.ticketUnits
import app.ui.binding.ActivityRedeemQuotaBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedeemQuotaActivity : BaseActivity(), ConfirmDialogFragment.OnDialogListener, OnItemClickListener<GreetingAvailableRedeemTypeInfo> {
    private lateinit var binding: ActivityRedeemQuotaBinding
    /**
     * Set by onClicked and read when the confirm dialog opens and when the PIN screen is launched,
     * so the most recently clicked redeem type is the one redeemed.
     */
    private var redeemInfo: GreetingAvailableRedeemTypeInfo? = null
    private var redeemQuotaTicketAdapter: RedeemQuotaTicketAdapter? = null
    /**
     * Kept so the success screen can show the member's image after the PIN step.
     */
    private var memberImageChoosed: String? = ""
    /**
     * -1 means no error alert is pending, so a positive click confirms the redeem. Any other
     * value, null included, marks the visible dialog as an error alert.
     */
    private var redeemErrorResponse: Int? = -1
    /**
     * Sent to the PIN screen. Stays 0 until a member is chosen, and becomes null if the event
     * carries no member.
     */
    private var memberIdChoosed: Long? = 0
    private var availableMemberList: List<GreetingAvailableMemberInfo> = emptyList()
    private var ticketId: Long? = 0L

    override fun initView() {
        // A missing extra yields -1, which then reaches both ticket requests and the launched
        // screens unchanged.
        ticketId = intent.getLongExtra(TICKET_ID, -1)
        redeemQuotaTicketAdapter = RedeemQuotaTicketAdapter(this)
        redeemQuotaTicketAdapter?.setOnItemClickListener(this)

        binding.itemList?.layoutManager = LinearLayoutManager(this)
        binding.itemList?.isNestedScrollingEnabled = false
        binding.itemList?.adapter = redeemQuotaTicketAdapter
        binding.toolbarLayout?.setOnClickListener { finish() }
        // Opens the member picker in choose mode. The result arrives later through
        // onGreetingChooseMemberEvent, not through an activity result.
        binding.leftPanel?.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(SearchActivity.KEY_IS_CHOOSE_MEMBER, true)
            bundle.putLong(TICKET_ID, ticketId ?: -1)
            val intent = Intent(this, ChooseMemberActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.primaryButton?.setOnClickListener { finish() }
        // Stays disabled until a redeem type is clicked in the list.
        binding.secondaryButton?.setEnabled(false)
    }

    override fun initService() {
        getTicketById()
    }

    override fun initValue() {
    }

    private fun getTicketById() {
        // A null ticketId is sent as -1. On success the header is filled and the member-dependent
        // panels are hidden.
        ClientService.instance.getTicketApi().greetingTicketById(ticketId ?: -1L, object : IRequestListener<GreetingTicketByIdInfo> {
            override fun onComplete(result: GreetingTicketByIdInfo) {
                setTicketInfo(result)
            }

            override fun onError(errorInfo: ErrorInfo) {
                showLoadError("Could not load ticket information.")
            }
        })
    }

    private fun getTicketByMemberId(ticketId: Long?, memberId: Long) {
        // Uses the ticket id carried by the event rather than the field. The panels are shown only
        // after this succeeds, so a failed request leaves them hidden and shows an alert.
        ClientService.instance.getTicketApi().greetingTicketByTicketAndMemberId(ticketId ?: -1, memberId, object : IRequestListener<GreetingTicketMemberTypeInfo> {
            override fun onComplete(result: GreetingTicketMemberTypeInfo) {
                showLayoutAfterChooseMember()
                setInfoById(result)
                scrollToTop()
            }

            override fun onError(errorInfo: ErrorInfo) {
                showLoadError("Could not load redeem options for this member.")
            }
        })
    }

    private fun showLoadError(message: String) {
        // A null code makes OK only close the dialog and keep the screen open.
        redeemErrorResponse = null
        showAlertDialog(null, null, R.drawable.ic_redeem_error, message, null, getString(R.string.s_ok), R.color.redeem_error_text)
    }

    private fun hideLayoutBeforeChooseMember() {
        binding.rightPanel?.visibility = View.GONE
        binding.divider?.visibility = View.GONE
        binding.linkText?.visibility = View.GONE
        binding.itemList?.visibility = View.GONE
    }

    /**
     * True only for the codes 502, 408, 455 and 0. A null code gives false, so a load-error alert
     * closes without finishing the screen.
     */
    private fun isResetRedeem(code: Int?): Boolean {
        if (code == 502 || code == 408 || code == 455 || code == 0) {
            return true
        }
        return false
    }

    private fun openInputPinScreen() {
        val bundle = Bundle()
        bundle.putBoolean(PinCodeActivity.KEY_PIN_REDEEM_GREETING, true)
        // The key string matches TICKET_ID. A missing redeem type or member is sent as -1.
        bundle.putLong("ticketId", ticketId ?: -1L)
        bundle.putLong("redeemTypeId", redeemInfo?.redeemTypeId ?: -1L)
        bundle.putLong("memberId", memberIdChoosed ?: -1L)
        val intent = Intent(this, PinCodeActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun setInfoById(info: GreetingTicketMemberTypeInfo) {
        // All three dates are unwrapped with !!, so a response lacking any of them throws before
        // the adapter gets the redeem types.
        binding.ratingText?.text = "  ${DateTimeUtils.getNormalDateFormat(this, DateTimeUtils.formatDate(info.startDate!!))}"
        binding.titleText?.text = "- ${DateTimeUtils.getNormalDateFormat(this, DateTimeUtils.formatDate(info.endDate!!))}"
        binding.subtitleText?.text = "${DateTimeUtils.getNormalDateFormat(this, DateTimeUtils.formatDate(info.expireDate!!))} ${DateTimeUtils.getDayTime(this, info.expireDate!!)}"
        redeemQuotaTicketAdapter?.setItem(info.availableRedeemType)
    }

    private fun setTicketInfo(info: GreetingTicketByIdInfo) {
        availableMemberList = info.availableMemberList
        binding.thumbImage?.setImageURI(info.ticket?.imageUrl)
        binding.descriptionText?.text = info.ticket?.name ?: ""
        binding.statusText?.text = info.ticket?.quantity?.ticketUnits(false)

        // Called after every ticket load, so a member must be chosen before the options, dates and
        // list appear.
        hideLayoutBeforeChooseMember()
    }

    private fun setupMemberInfo(info: MemberProfileInfo?) {
        binding.coverImage?.setImageURI(info?.memberImageUrl)
        // Requires both info and its id to be non-null, since !! throws otherwise.
        binding.coverImage?.setBorderColor(this, info?.id!!)
        binding.priceText?.text = "${info?.displayName}\n${info?.subtitle}"
        binding.priceText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        binding.priceText?.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Builds an alert with the given texts and colours. Null entries leave the builder's defaults
     * in place.
     */
    private fun showAlertDialog(title: String?, message: String?, image: Int?, status: String?, negativeButton: String?, positiveButton: String?, textColor: Int?) {
        var dialog = ConfirmDialogFragment.Builder().apply {
            this.title = title
            this.message = message
            this.image = image
            this.status = status
            this.negative = negativeButton
            this.positive = positiveButton
            this.textColor = textColor
        }.build()
        // If a ConfirmDialogFragment is already registered under its class name, that instance
        // takes the new arguments and is shown instead of the freshly built one.
        val f: Fragment? = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        if (f != null) {
            f.arguments = dialog.arguments
            dialog = f as ConfirmDialogFragment
        }
        val fragmentLauncher = FragmentLauncher(dialog)
        fragmentLauncher.show(supportFragmentManager)
    }

    private fun showLayoutAfterChooseMember() {
        binding.rightPanel?.visibility = View.VISIBLE
        binding.divider?.visibility = View.VISIBLE
        binding.linkText?.visibility = View.VISIBLE
        binding.itemList?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        this.binding = ActivityRedeemQuotaBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
        // Order matters: the binding must exist before initView, and initView reads ticketId
        // before initService sends the first request.
        initView()
        initValue()
        initService()
    }

    /**
     * Delivered on the main thread when the picker posts a chosen member. Selecting another member
     * repeats the member request and replaces the list items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGreetingChooseMemberEvent(event: GreetingChooseMemberEvent) {
        memberImageChoosed = event.memberInfo?.memberImageUrl
        memberIdChoosed = event.memberInfo?.id
        setupMemberInfo(event.memberInfo)
        getTicketByMemberId(event.ticketId, event.memberInfo?.id ?: -1)
    }

    override fun onNegativeButtonClick() {
        dialogControl.dismissDialog()
    }

    /**
     * Delivered on the main thread with the PIN screen's outcome, where a response of -1 means
     * success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinCodeResult(event: RedeemGreetingPinCodeEvent) {
        // On success this screen finishes after starting the success screen, so back does not
        // return here. Any other response stores its code so the alert's OK button can act on it.
        val runnable = Runnable {
            if (event.response == -1) {
                redeemErrorResponse = -1
                // Show redeem success
                val bundle = Bundle()
                bundle.putParcelable("redeemResponse", event.info)
                bundle.putParcelable("redeemResponseTicketInfo", event.info?.ticket)
                bundle.putString("memberImageUrl", memberImageChoosed)

                val intent = Intent(this, RedeemSuccessActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)

                finish() // Finish this activity after show redeem success
            } else {
                redeemErrorResponse = event.response
                showAlertDialog(null, null, R.drawable.ic_redeem_error, event.message, null, getString(R.string.s_ok), R.color.redeem_error_text)
            }
        }
        // Handler() binds to the main looper here because the subscriber runs on the main thread.
        // The runnable executes 100 ms later.
        Handler().postDelayed(runnable, 100)
    }

    override fun onPositiveButtonClick(dialogId: Int) {
        // Example: after a PIN result of 408 the alert's OK dismisses it, isResetRedeem(408) is
        // true and the screen finishes. After a code of 400 the alert closes and the screen stays
        // open.
        if (redeemErrorResponse == null || redeemErrorResponse != -1) {
            dialogControl.dismissDialog()
            if (isResetRedeem(redeemErrorResponse)) {
                finish()
            }
            // Restored to -1 so the next positive click is again treated as a redeem confirmation.
            redeemErrorResponse = -1
        } else {
            // Reached only from the confirm dialog, because every error path sets a code other
            // than -1 first.
            openInputPinScreen()
        }
    }

    /**
     * Runs every time the activity becomes visible, including on return from the picker or PIN
     * screen.
     */
    override fun onStart() {
        super.onStart()
        scrollToTop()
    }

    /**
     * Each click replaces the button's listener. The listener reads redeemInfo when pressed, not
     * when set.
     */
    override fun onClicked(t: GreetingAvailableRedeemTypeInfo, position: Int) {
        redeemInfo = t

        binding.secondaryButton?.setEnabled(true)
        binding.secondaryButton?.setOnClickListener {
            val title = "Confirm Redeem Ticket?"
            // The amount comes from ticketUsageAmount through ticketUnits(false), the same
            // formatter used for the ticket quantity.
            val message = "Do you want to redeem ${redeemInfo?.ticketUsageAmount?.ticketUnits(false)}\nfor ${redeemInfo?.name}?"
            var dialog = ConfirmDialogFragment.Builder().apply {
                this.title = title
                this.message = message
                this.negative = "Cancel"
                this.positive = "Redeem"
            }.build()
            // Reuses an existing dialog in the same way as showAlertDialog, so only one
            // ConfirmDialogFragment instance is kept.
            val f: Fragment? = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
            if (f != null) {
                f.setArguments(dialog.getArguments())
                dialog = f as ConfirmDialogFragment
            }
            val fragmentLauncher = FragmentLauncher(dialog)
            fragmentLauncher.show(supportFragmentManager)
        }
    }

    companion object {
        /**
         * Read as an intent extra here and written by this screen into the picker's bundle under
         * the same key.
         */
        const val TICKET_ID = "ticketId"
    }
}
