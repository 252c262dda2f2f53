/*
 * Shows one ticket's details and lets the user pick a member, a round type and a quantity before
 * opening the use, transfer or exchange screens. onCreate inflates the binding and wires the
 * quantity field and click listeners, and every onStart fetches the ticket by the id from the
 * intent. A successful fetch fills the views. The current choices live in ticketAmount,
 * isNormalRound and memberInfo, which the quantity watcher, the round-type dialog callbacks and
 * the member EventBus event update and the next screens receive. EventBus events for finished
 * transfers or exchanges, load errors and the result of the use screen close the activity.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.melnevex.core.bnkcore.event.ActivityResultEvent
import com.melnevex.core.bnkcore.event.EventTransferTicketCompleted
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.event.UpdateTicketEvent
import com.melnevex.core.bnkcore.event.UpdateTicketRemainEvent
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.flow.search.SearchActivity
import com.melnevex.core.bnkcore.flow.ticket.dialogs.ChooseTicketTypeDialogFragment
import com.melnevex.core.bnkcore.flow.ticket.models.TicketDetailModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible

import resources.R
import app.ui.binding.PageLayoutBinding

import java.net.HttpURLConnection

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own click listener, round-type selection listener and confirm-dialog listener, so
 * those callbacks arrive as the override methods below.
 */
class TicketDetailActivity : BaseActivity(), View.OnClickListener,
    ChooseTicketTypeDialogFragment.OnSelectTicketType,
    ConfirmDialogFragment.OnDialogListener {


    companion object {
        /**
         * Intent extra keys; KEY_TICKET_ID is read as a Long by ticketId.
         */
        val KEY_TICKET_ID = "key_ticket_id"
        val KEY_CHOOSE_MEMBER = "key_choose_member"
    }

    private lateinit var binding: PageLayoutBinding

    /**
     * Read once, on first access; if the extra is absent, getLongExtra returns the default -1.
     */
    private val ticketId: Long by lazy {
        intent?.getLongExtra(KEY_TICKET_ID, -1L) as Long
    }

    /**
     * Stays null until the first successful load, and onError relies on that to decide whether to
     * hide the detail views.
     */
    private var ticketDetail: TicketDetailModel? = null
    private var memberInfo: MemberProfileInfo? = null
    private var isShowMore = false
    /**
     * Starts at 1, drops to 0 whenever the quantity field holds no number, and is reset to 1 when
     * a normal round is chosen.
     */
    private var ticketAmount = 1
    private var isNormalRound = true
    private var ticketBalance: Long = 0

    override fun initService() {
        onLoadTicketDetail()
    }

    override fun initView() {
        binding.editSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val token = s.toString()
                // Strips one leading zero per pass; editing the Editable here fires the watcher
                // again, so "005" becomes "05" and then "5".
                if (s.toString().length > 1 && token.startsWith("0")) {
                    s?.replace(0, 1, "")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Example with quantity 3: "4" parses, so ticketAmount becomes 4 and the plural
                // label is shown, but 4 > 3 marks it invalid and disables the use button; an empty
                // or non-numeric entry sets ticketAmount to 0 instead.
                val ticketQuantity = s.toString()
                val isVal = ticketQuantity.isNotBlank() && ticketQuantity.toIntOrNull() != null
                if (isVal && ticketQuantity.toString().isNotEmpty()) {
                    ticketAmount = ticketQuantity.toString().toInt()
                    setupTicketAmount()
                    // Before the detail loads, the limit falls back to 0, so every amount counts
                    // as invalid; "0" is rejected by the second check.
                    if (ticketQuantity.toLong() <= (ticketDetail?.quantity ?: 0L) && ticketQuantity.toInt() != 0) {
                        onTicketAmountValid()
                    } else {
                        onTicketAmountInvalid()
                    }

                    if (ticketQuantity.toLong() > 1L) {
                        binding.labelSeven?.text = getString(R.string.TICKET_CONTENT_MULTIPLE)
                    } else {
                        binding.labelSeven?.text = getString(R.string.TICKET_CONTENT_SINGLE)
                    }
                } else {
                    binding.labelSeven?.text = getString(R.string.TICKET_CONTENT_SINGLE)
                    isEnableShowTicketButton(false)
                    ticketAmount = 0
                    setupTicketAmount()
                }
            }
        })
        // All these views share this activity as listener, and onClick tells them apart by
        // identity.
        binding.layoutRelativeA?.setOnClickListener(this)
        binding.frameContainerB?.setOnClickListener(this)
        binding.frameContainerA?.setOnClickListener(this)
        binding.layoutRelativeB?.setOnClickListener(this)
        binding.layoutLinearB?.setOnClickListener(this)
        binding.layoutLinearA?.setOnClickListener(this)
        binding.layoutConstraintA?.setOnClickListener(this)
    }

    override fun initValue() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTicketRemain(event: UpdateTicketRemainEvent) {
        val errorCode = event.errorCode
        if (errorCode != null) {
            // A 409 error code finishes this screen after 1.5 seconds, telling listeners the
            // transfer is complete. Any other code leaves the screen as it is.
            if (errorCode == 409) {
                // The loading dialog covers the 1.5 second delay before the screen closes.
                dialogControl.showLoadingDialog("Loading...")
                // Handler() binds to the current thread's looper, which is the main thread because
                // the subscriber runs in ThreadMode.MAIN.
                Handler().postDelayed({
                    EventBus.getDefault()
                        .post(EventTransferTicketCompleted())
                    finish()
                }, 1500)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: ActivityResultEvent) {
        // Shows the chosen member, then writes ticketAmount back into the quantity field; that
        // setText re-runs the watcher, so the use button's state is recomputed now that memberInfo
        // is set.
        memberInfo = event.memberInfo
        setupMemberInfo()
        setupTicketAmountLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent) {
        // Ignores the event once the activity is finishing or destroyed, and otherwise closes only
        // on success or when the event asks to leave the screen.
        if (!isDestroyed && !isFinishing) {
            if (event.isSuccess || event.isExitScreen()) {
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.layoutRelativeA) {
            bounceAnimation.onClickButtonWithAnimation(binding.layoutRelativeA, {
                finish()
            })
        } else if (v == binding.frameContainerB) {
            goToUseTicketScreen()
        } else if (v == binding.frameContainerA) {
            // Hands the loaded detail, wrapped for the exchange flow, to ChooseNewTicketActivity
            // under the "fromTicket" key.
            val bundle = Bundle()
            bundle.putParcelable(
                "fromTicket",
                ExchangeTicketAvailableResponseInfo(ticketDetail)
            )
            val intent = Intent(this, ChooseNewTicketActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (v == binding.layoutRelativeB) {
            bounceAnimation.onClickButtonWithAnimation(binding.layoutRelativeB, {
                onTransferTicket()
            })
        } else if (v == binding.layoutLinearB) {
            onClickedSeeMore()
        } else if (v == binding.layoutLinearA) {
            onChooseMember()
        } else if (v == binding.layoutConstraintA) {
            onChooseTicketType()
        }
    }

    private fun goToUseTicketScreen() {

        val intent = Intent(this, UseTicketActivity::class.java)

        // The amount, member, detail, id and round type are passed as they stand at click time.
        intent.putExtra(UseTicketActivity.QUANLITY, ticketAmount.toLong())
        intent.putExtra(UseTicketActivity.MEMBER_INFO, memberInfo)
        intent.putExtra(UseTicketActivity.TICKET_INFO, ticketDetail)
        intent.putExtra(UseTicketActivity.TICKET_ID, ticketId)
        intent.putExtra(UseTicketActivity.TICKET_TYPE, isNormalRound)
        // Request code 100 is matched in onActivityResult, which closes this screen when the use
        // screen returns.
        startActivityForResult(intent, 100)
    }

    private fun onTransferTicket() {
        val bundle = Bundle()
        // The id and amount use key constants from two different activities, so each key must
        // match what its own reader expects.
        bundle.putLong(TransferTicketActivity.KEY_TICKET_ID, ticketId)
        bundle.putLong(TransferTicketProcessActivity.KEY_TICKET_AMOUNT, ticketAmount.toLong())
        val intent = Intent(this, TransferTicketActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onClickedSeeMore() {
        if (isShowMore) {
            onShowLess()
        } else {
            onShowMore()
        }
    }

    private fun onLoadTicketDetail() {
        // The request is added to compositeDisposable alongside the activity's other
        // subscriptions.
        compositeDisposable.add(ClientService.getInstance().ticketApi.getTicketDetail(
            ticketId,
            object : IRequestListener<TicketDetailModel> {
                override fun onComplete(obj: TicketDetailModel) {
                    ticketDetail = obj
                    showTicketDetail()
                    setupTicketDetail()
                }

                override fun onError(error: ErrorInfo) {
                    // A failed reload keeps earlier loaded data on screen; only a first-time
                    // failure hides the detail views.
                    if (ticketDetail == null) {
                        hideTicketDetail()
                    }

                    // Any code other than 200 shows an alert, and dismissing it posts
                    // EventTransferTicketCompleted and closes the screen.
                    if (error.code != HttpURLConnection.HTTP_OK) {
                        val dialog = dialogControl.showAlertDialog(
                            "Oops!",
                            error.message,
                            "OK",
                            null,
                            1
                        )
                        dialog?.setOnDismissListener {
                            EventBus.getDefault()
                                .post(EventTransferTicketCompleted())
                            finish()
                        }
                    }
                }
            }))
    }

    private fun onShowLess() {
        isShowMore = false
        binding.labelSix.text = getString(R.string.MORE_INFO)
        binding.imageClear.setImageResource(R.drawable.ic_arrow_down)
        // Collapsed view caps the description at 5 lines; onShowMore raises the cap to 100. The
        // text is set again from the HTML each time.
        binding.labelFour.maxLines = 5

        binding.labelFour?.text = Html.fromHtml(ticketDetail?.fullDescription, 0)
    }

    private fun onShowMore() {
        isShowMore = true
        binding.labelSix.text = getString(R.string.HIDE_INFO)
        binding.imageClear.setImageResource(R.drawable.ic_arrow_up)
        binding.labelFour.maxLines = 100

        binding.labelFour?.text = Html.fromHtml(ticketDetail?.fullDescription, 0)
    }

    private fun onChooseTicketType() {
        // With no member chosen yet, the dialog gets an empty image URL.
        val memberDisplayImageUrl = memberInfo?.profileImageUrl ?: ""
        var dialog = ChooseTicketTypeDialogFragment.newInstance(
            memberDisplayImageUrl,
            isNormalRound,
            ticketAmount.toLong()
        )
        // Reuse an already attached dialog instance, handing it the new arguments
        val existingFragment =
            supportFragmentManager.findFragmentByTag(ChooseTicketTypeDialogFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = dialog.arguments
            // The cast assumes any fragment under this tag is a ChooseTicketTypeDialogFragment.
            dialog = existingFragment as ChooseTicketTypeDialogFragment
        }
        FragmentLauncher(dialog).show(supportFragmentManager)
    }

    private fun onChooseMember() {
        val bundle = Bundle()
        bundle.putBoolean(
            SearchActivity.KEY_IS_CHOOSE_MEMBER,
            true
        )
        val intent = Intent(
            this,
            SearchActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupTicketType() {
        // A normal round fixes the amount at 1 and hides the quantity input; writing "1" into the
        // field re-runs the watcher, so validity and the button are refreshed.
        if (isNormalRound) {
            binding.labelEleven?.text = getString(R.string.NORMAL_ROUND_TITLE)
            binding.labelEight.visibility = View.VISIBLE
            hideTicketAmountLayout()
            ticketAmount = 1
            setupTicketAmountLayout()
        } else {
            // A special round shows the quantity input and keeps the current ticketAmount.
            binding.labelEleven?.text = getString(R.string.SPECIAL_ROUND_TITLE)
            binding.labelEight.visibility = View.GONE
            showTicketAmountLayout()
        }
    }

    private fun setupTicketAmountLayout() {
        binding.editSearch?.setText(ticketAmount.toString())
    }

    private fun setupTicketAmount() {
        // Amounts of 1 or less, including 0, use the singular label text.
        if (ticketAmount > 1) {
            binding.labelEight?.text =
                String.format(getString(R.string.TICKET_AMOUNT_LABEL_TEXT), ticketAmount.toString())
        } else {
            binding.labelEight?.text =
                String.format(getString(R.string.TICKET_AMOUNT_LABEL_TEXT_SINGLE), ticketAmount.toString())
        }
    }

    private fun showAlertDialog(
        title: String,
        message: String,
        image: Int?,
        status: String,
        negativeButton: String,
        positiveButton: String,
        textColor: Int?
    ) {
        // Builds a confirm dialog from the given texts, image, status and colour, then shows it
        // through the same tag-reuse step as onChooseTicketType.
        val builder = ConfirmDialogFragment.Builder()
        builder.title = title
        builder.message = message
        builder.image = image
        builder.status = status
        builder.negative = negativeButton
        builder.positive = positiveButton
        builder.textColor = textColor
        var dialog = builder.build()
        // Reuse an already attached dialog instance, handing it the new arguments
        val existingFragment =
            supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        if (existingFragment != null) {
            existingFragment.arguments = dialog.arguments
            dialog = existingFragment as ConfirmDialogFragment
        }
        FragmentLauncher(dialog).show(supportFragmentManager)
    }

    private fun hideTicketAmountLayout() {
        // GONE removes the quantity row from the layout entirely, so the views around it move up.
        binding.layoutLinearC?.visibility = View.GONE
    }

    private fun showTicketAmountLayout() {
        binding.layoutLinearC?.visibility = View.VISIBLE
    }

    private fun setupMemberInfo() {
        // Does nothing while no member is chosen; otherwise it raises an amount of 0 to 1 before
        // refreshing the amount label.
        memberInfo?.apply {
            if (ticketAmount == 0) {
                ticketAmount = 1
            }
            binding.labelFive?.text = this.displayName
            binding.avatarPhotoB?.setResizeImageURI(profileImageUrl)
            setupTicketAmount()
        }
    }

    private fun isEnableShowTicketButton(isEnable: Boolean) {
        // The use button needs both a valid amount and a chosen member, so a valid amount alone
        // leaves it disabled.
        binding.frameContainerB?.isEnabled = isEnable && memberInfo != null
    }

    private fun isValidTicketAmount(isValid: Boolean) {
        // A valid amount shows in the valid colour and hides the error label; an invalid one
        // switches the colour and shows it.
        if (isValid) {
            binding.labelTwo?.setTextColor(ContextCompat.getColor(this, R.color.ticketAmountValid))
            binding.labelNine?.visibility = View.GONE

        } else {
            binding.labelTwo?.setTextColor(ContextCompat.getColor(this, R.color.ticketAmountInvalid))
            binding.labelNine?.visibility = View.VISIBLE
        }
    }

    private fun onTicketAmountInvalid() {
        isValidTicketAmount(false)
        isEnableShowTicketButton(false)
    }

    private fun onTicketAmountValid() {
        isValidTicketAmount(true)
        isEnableShowTicketButton(true)
    }

    /**
     * Called by ChooseTicketTypeDialogFragment when the user picks a round type.
     */
    override fun normalRoundSelected() {
        isNormalRound = true
        setupTicketType()
    }

    override fun specialRoundSelected() {
        isNormalRound = false
        setupTicketType()
    }

    private fun showTicketDetail() {
        binding.layoutConstraintB?.visibility = View.VISIBLE
        binding.cardContent?.visibility = View.VISIBLE
        binding.labelOne?.visibility = View.VISIBLE
        binding.frameContainerB?.visibility = View.VISIBLE
        binding.labelFour?.visibility = View.VISIBLE
    }

    private fun hideTicketDetail() {
        // INVISIBLE hides the detail views but keeps their space, so the layout does not shift.
        binding.layoutConstraintB?.visibility = View.INVISIBLE
        binding.cardContent?.visibility = View.INVISIBLE
        binding.labelOne?.visibility = View.INVISIBLE
        binding.frameContainerB?.visibility = View.INVISIBLE
        binding.labelFour?.visibility = View.INVISIBLE
    }

    private fun setupTicketDetail() {
        ticketDetail?.apply {
            binding.avatarPhotoA?.setResizeImageURI(this.imageUrl)
            binding.labelTwelve?.text = this.name
            binding.labelTen?.text = ": ${this.quantity}"
            binding.labelFour?.text = Html.fromHtml(this.fullDescription, 0)
            // A null isAllowTransfer leaves the transfer button's visibility unchanged; only an
            // explicit true or false sets it.
            if (this.isAllowTransfer != null) {
                if (this.isAllowTransfer!!) {
                    binding.layoutRelativeB?.visible()
                } else {
                    binding.layoutRelativeB?.inVisible()
                }
            }
            // Exchange is shown only when isExchangeable is exactly true, so null hides it.
            binding.frameContainerA?.setVisible(this.isExchangeable == true)
        }

        // Reads the description's line count once it has been laid out
        binding.labelFour?.post {
            binding.labelFour?.lineCount
        }
    }

    private fun hideLayoutShowMore() {
        binding.layoutLinearB?.visibility = View.GONE
    }

    private fun showLayoutShowMore() {
        binding.layoutLinearB?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because the watcher and listeners are attached
        // to its views.
        binding = PageLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Calling initService here reloads the ticket on every start, including a return from the
        // screens this one opens.
        initService()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both OK and CANCELED from the use screen close this one; other result codes leave it
        // open.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters from EventBus before the base teardown, so no @Subscribe method runs on a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPositiveButtonClick(dialogId: Int) {
        // A positive click posts UpdateTicketEvent and then closes this screen.
        EventBus.getDefault()
            .post(
                UpdateTicketEvent()
            )
        finish()
    }

    override fun onNegativeButtonClick() {

    }
}
