/*
 * Confirms the transfer of some quantity of a photo from an owner wallet to a receiver wallet,
 * then commits it once a PIN is entered. onCreate reads the transfer model from the intent.
 * initView fills in both wallets and the photo, then checks the requested amount against the
 * photo's maximum to choose between the valid layout and the error layout and to enable or disable
 * the action button. Pressing the button either opens the PIN screen straight away or first
 * fetches the user's balance and compares it with the fee in cookies. PinCodeActivity answers with
 * a VerifyPinCodeEvent, and its handler sends the commit: success opens
 * TransferPhotoReviewActivity, and failure opens a confirm dialog whose positive button leads to
 * top-up only when isNotEnoughCookie is set.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ChooseMemberToSendCookieEvent
import com.melnevex.core.bnkcore.event.VerifyPinCodeEvent
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.PinCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoTransferCommitItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.flow.ticket.models.TransferCommitResultModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.MemberFiltersWhiteVersionActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.SvgUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.CardProfileBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.ColorRes
import app.res.SecondaryResIds

/**
 * The activity is its own click listener for the close icon and the action button, and its own
 * listener for the confirm dialog's buttons.
 */
class TransferPhotoProcessActivity : BaseActivity(), View.OnClickListener, ConfirmDialogFragment.OnDialogListener {
    private lateinit var binding: CardProfileBinding
    private val PIN_CODE = 100
    /**
     * Read lazily on first use, after the intent exists. A missing extra gives -1, which falls
     * outside 1..maxQuantity, so the screen shows the invalid state.
     */
    private val ticketAmount by lazy { intent?.getLongExtra(KEY_TICKET_AMOUNT, -1L) as Long }
    /**
     * Null when the intent carries no transfer model. maxQuantity then counts as 0, the range 1..0
     * is empty, and every amount is treated as invalid.
     */
    private var ticketTransferInfo: TicketTransferModel? = null

    // Gift Cookie
    private var isNotEnoughCookie = false
    /**
     * Filled in initView from the stored profile, or 0 when there is none. It is passed to the
     * balance API as an Int.
     */
    private var userId: Long = -1L
    private var memberIdSet = ""
    /**
     * Set only by setupTicketFee, which runs only for a valid amount. In any other case it stays
     * 0.
     */
    private var cookieToPay = 0L
    /**
     * This value and the two fields below it come from ChooseMemberToSendCookieEvent. listMemberId
     * is later handed to onTransferTicketCommit.
     */
    private var memberFilterChoose = 0
    private var listMemberId = arrayListOf<Int>()
    /**
     * True for 1.5 s after an accepted action-button press. Presses during that time are dropped.
     */
    private var isOpenMemberFilter = false

    override fun initValue() {}

    override fun initService() {}

    override fun initView() {
        val userProfileInfo = UserManager.instance.getProfile()
        // With no profile the id becomes 0 rather than keeping the -1 it starts with.
        userId = userProfileInfo?.id ?: 0
        setupTransferInfo()
        // The amount comes from the screen that verified the transfer; it may not pass the photos held.
        if (ticketAmount in 1..(ticketTransferInfo?.maxQuantity ?: 0)) onTicketAmountValid() else onTicketAmountInvalid()

        binding.iconView?.setOnClickListener(this)
        binding.actionButton?.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This read must happen before initView, because setupTransferInfo and the amount check
        // both use the model.
        ticketTransferInfo = intent?.getParcelableExtra<TicketTransferModel>(KEY_TRANSFER_INFO)
        setTransparentTextBlackStatusBar(true)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseMember(event: ChooseMemberToSendCookieEvent) {
        // Stores the member choice delivered on the main thread through EventBus.
        memberFilterChoose = event.memberFilterChoose
        memberIdSet = event.memberIdSet
        listMemberId = event.listMemberId
        // An empty selection becomes a list holding a single 0, so the list passed to the commit
        // always has at least one entry.
        if (listMemberId.isEmpty()) {
            listMemberId.add(0)
        }
        // Clears any invalid-amount message and shows the section for the chosen members again.
        hideSubmitTicketInvalid()
        showMemberWhoReceivedLayout()
    }

    override fun onClick(v: View?) {
        if (v == binding.iconView) {
            // The screen closes only after the bounce animation has run.
            bounceAnimation.onClickButtonWithAnimation(binding.iconView) {
                finish()
            }
        } else if (v == binding.actionButton) {
            bounceAnimation.onClickButtonWithAnimation(binding.actionButton) {
                // Goes through the 1.5 s guard so that a double tap cannot start two balance
                // checks or open two PIN screens.
                delayMemberFilterButton {
                    onTransferTicket()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinCodeResult(event: VerifyPinCodeEvent) {
        // The commit runs on the main thread 100 ms after the PIN arrives. The loading dialog it
        // shows stays up until onTransferCommitFinished hides it.
        Handler().postDelayed({
            showLoadingDialog()
            onTransferTicketCommit(event.pinCode, listMemberId)
        }, 100L)
    }

    override fun onNegativeButtonClick() {}

    override fun onPositiveButtonClick(dialogId: Int) {
        // The flag is set to true by a failed balance check or by a commit error whose message
        // matches the not-enough-cookie text. In every other case the positive button starts
        // nothing.
        when (isNotEnoughCookie) {
            true -> startActivity(Intent(this, NewAddCoinActivity::class.java))
            else -> {
            }
        }
    }

    /**
     * The first press runs the callback at once and arms the guard. For example, presses at 0 s
     * and 1.6 s both run, while a press at 1 s is ignored.
     */
    private fun delayMemberFilterButton(clickCallback: () -> Unit) {
        if (!isOpenMemberFilter) {
            isOpenMemberFilter = true
            clickCallback.invoke()
            Handler().postDelayed(
                {
                    isOpenMemberFilter = false
                },
                1500L,
            )
        }
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    private fun hideChooseMemberLayout() {
        binding.contentLayout?.visibility = View.GONE
    }

    private fun hideGiveYourCookieLayout() {
        binding.infoLayout?.visibility = View.GONE
    }

    private fun hideMemberWhoReceivedLayout() {
        binding.secondCardView?.visibility = View.GONE
    }

    private fun hideSubmitTicketInvalid() {
        binding.labelFive?.visibility = View.GONE
    }

    private fun hideTicketFeeLayout() {
        binding.detailsLayout?.visibility = View.GONE
    }

    private fun isEnableTransferButton(isEnable: Boolean) {
        binding.actionButton?.isEnabled = isEnable
    }

    private fun isValidTicketAmount(isValid: Boolean) {
        // The valid branch shows the fee and member sections. The invalid branch colours the
        // amount label as an error and hides everything else.
        when {
            isValid -> {
                when {
                    // With no fee per unit there is nothing to pay, so the member and cookie
                    // sections are hidden. A null model cannot reach this branch, because its
                    // amount is always invalid.
                    ticketTransferInfo?.transactionFeePerUnit == 0 -> {
                        hideChooseMemberLayout()
                        hideGiveYourCookieLayout()
                        hideMemberWhoReceivedLayout()
                    }
                    else -> {
                        showChooseMemberLayout()
                        showGiveYourCookieLayout()
                        showMemberWhoReceivedLayout()
                    }
                }

                binding.labelFour?.setTextColor(ContextCompat.getColor(this, ColorRes.textNormal))
                hideSubmitTicketInvalid()

                when {
                    // The brand app hides the fee section, but setupTicketFee still runs below.
                    AppInfoUtils.instance.IS_BRAND_APP -> hideTicketFeeLayout()
                    else -> showTicketFeeLayout()
                }
                // This call has to run even when the fee section is hidden, because
                // onTransferTicketCommit reads the quantity back from titleText, which
                // setupTicketFee fills.
                setupTicketFee()
            }

            else -> {
                // The error text goes into labelFive. The action button is disabled separately by
                // onTicketAmountInvalid.
                binding.labelFour?.setTextColor(ContextCompat.getColor(this, ColorRes.textError))
                binding.labelFive?.text = getString(SecondaryResIds.invalidTicketAmountMessage)
                showSubmitTicketInvalid()
                hideTicketFeeLayout()
                hideChooseMemberLayout()
                hideGiveYourCookieLayout()
                hideMemberWhoReceivedLayout()
            }
        }
    }

    private fun loadBalance() {
        when {
            // A brand app only gets here when the fee is non-zero, since onTransferTicket sends a
            // zero-fee brand transfer straight to the PIN screen. Here the press ends with no
            // request.
            AppInfoUtils.instance.IS_BRAND_APP -> {
                // brand app not check user is login or not.
            }

            // A user who is not authorized falls to the empty branch below, so nothing happens.
            UserManager.instance.isAuthorized -> {
                ClientService.instance.userBalanceAPI.getUserBalance(
                    AppInfoUtils.instance.APP_CODE,
                    userId.toInt(),
                    object : IRequestListener<CoreBalance> {
                        override fun onComplete(result: CoreBalance) {
                            val usableBalance: Long = result.data.spendableBalance!!

                            // Example: a spendable balance of 5 against a fee of 6 opens the
                            // top-up dialog, while a balance of 6 goes on to the PIN screen.
                            if (usableBalance < cookieToPay) {
                                isNotEnoughCookie = true
                                openConfirmDialog(
                                    "Top Up Cookies",
                                    "You don\'t have enough cookies.\nPlease top up.",
                                    "Cancel",
                                    "Top Up",
                                )
                            } else {
                                hideSubmitTicketInvalid()
                                openInputPinScreen()
                            }

                            // The analytics property is set after either outcome and takes its
                            // value from UserManager, not from the balance just fetched.
                            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                            mFirebaseAnalytics.setUserProperty("my_cookies", UserManager.INSTANCE.balanceCookies.toString())
                        }

                        override fun onError(error: ErrorInfo) {
                            // The listener may not call back on the main thread, so the alert is
                            // posted to the UI thread.
                            runOnUiThread {
                                when (error.code) {
                                    // Code 500 shows a fixed message, and any other code shows the
                                    // server's message. In both cases, closing the alert also
                                    // closes this screen.
                                    500 ->
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            "Cannot process your request. Please try again.",
                                            getString(SecondaryResIds.okButton),
                                            null,
                                            3,
                                        ) { dialog ->
                                            dialog.dismissWithAnimation()
                                            finish()
                                        }
                                    else -> {
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            error.message,
                                            getString(SecondaryResIds.okButton),
                                            null,
                                            3,
                                        ) { dialog ->
                                            dialog.dismissWithAnimation()
                                            finish()
                                        }
                                    }
                                }
                            }
                        }
                    },
                )
            }

            else -> {
            }
        }
    }

    private fun onOpenFilterScreen() {
        val bundle = Bundle()
        bundle.putInt("filterMember", memberFilterChoose)
        bundle.putString("memberIdSet", memberIdSet)
        bundle.putIntegerArrayList("listMemberId", listMemberId)
        val intent = Intent(this, MemberFiltersWhiteVersionActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onTicketAmountInvalid() {
        isValidTicketAmount(false)
        isEnableTransferButton(false)
    }

    private fun onTicketAmountValid() {
        isValidTicketAmount(true)
        isEnableTransferButton(true)
    }

    /**
     * The four text arguments are used only when the commit failed. On success they are ignored.
     */
    private fun onTransferCommitFinished(
        isSuccess: Boolean,
        transferCommitResult: TransferCommitResultModel?,
        title: String,
        message: String,
        negativeLabel: String,
        positiveLabel: String,
    ) {
        // Hides the loading dialog that onPinCodeResult showed, whatever the outcome.
        hideLoadingDialog()
        when (isSuccess) {
            true -> {
                val bundle = Bundle()
                // The review screen receives the status and the server's result, and this screen
                // finishes so that Back cannot return to a finished transfer.
                bundle.putBoolean(TransferPhotoReviewActivity.KEY_TRANSFER_STATUS, isSuccess)
                bundle.putParcelable(TransferPhotoReviewActivity.KEY_TRANSFER_INFO, transferCommitResult)
                val intent = Intent(this, TransferPhotoReviewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
            else -> openConfirmDialog(title, message, negativeLabel, positiveLabel)
        }
    }

    private fun onTransferTicket() {
        when {
            // Only a zero-fee transfer in the brand app skips the balance check. Every other case
            // goes through loadBalance.
            ticketTransferInfo?.transactionFeePerUnit == 0 && AppInfoUtils.instance.IS_BRAND_APP -> {
                hideSubmitTicketInvalid()
                openInputPinScreen()
            }
            else -> {
                loadBalance()
            }
        }
    }

    private fun onTransferTicketCommit(pinCode: String, listMemberId: ArrayList<Int>) {
        emptyList<Int>()
        listMemberId.contains(0)
        // The quantity is parsed from titleText, which setupTicketFee set to ticketAmount for a
        // valid amount.
        val transferCommitRequest = PhotoTransferCommitItem().apply {
            transactionId = ticketTransferInfo?.transactionId
            ownerPIN = pinCode
            quantity = binding.titleText.text.toString().toLong()
        }

        compositeDisposable.add(
            ClientService.instance.ticketApi.onPhotoTransferCommit(
                transferCommitRequest,
                object : IRequestListener<TransferCommitResultModel> {
                    // The flag is cleared after the result screen has been launched, so a later
                    // dialog cannot send the user to top-up.
                    override fun onComplete(result: TransferCommitResultModel) {
                        onTransferCommitFinished(true, result, "", "", "", "")
                        isNotEnoughCookie = false
                    }

                    override fun onError(error: ErrorInfo) {
                        // The top-up path is chosen only when the error message equals this exact
                        // text. Any other message gets the retry dialog.
                        when (error.message) {
                            "Not enough cookie." -> {
                                isNotEnoughCookie = true
                                onTransferCommitFinished(
                                    false,
                                    TransferCommitResultModel(),
                                    getString(SecondaryResIds.notEnoughCookieTitle),
                                    error.message,
                                    getString(SecondaryResIds.cancelButton),
                                    getString(SecondaryResIds.topUpButton),
                                )
                            }
                            else -> {
                                isNotEnoughCookie = false
                                onTransferCommitFinished(
                                    false,
                                    TransferCommitResultModel(),
                                    getString(SecondaryResIds.errorTitle),
                                    error.message,
                                    getString(SecondaryResIds.cancelButton),
                                    getString(SecondaryResIds.retryButton),
                                )
                            }
                        }
                    }
                },
            ),
        )
    }

    private fun openConfirmDialog(
        titleDialog: String,
        messageDialog: String,
        negativeButton: String,
        positiveButton: String,
    ) {
        // The builder's fields become the dialog's title, message and button labels.
        val confirmDialogFragment: ConfirmDialogFragment = ConfirmDialogFragment.Builder()
            .apply {
                this.title = titleDialog
                this.message = messageDialog
                this.negative = negativeButton
                this.positive = positiveButton
            }
            .build()

        val myFragment =
            supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        // When a dialog with the class-name tag is already registered, it gets the new arguments
        // and is shown again instead of adding a second dialog.
        when (myFragment) {
            null -> {
                FragmentLauncher(confirmDialogFragment)
                    .show(supportFragmentManager)
            }
            else -> {
                myFragment.arguments = confirmDialogFragment.arguments
                FragmentLauncher(myFragment as ConfirmDialogFragment)
                    .show(supportFragmentManager)
            }
        }
    }

    /**
     * The flag tells PinCodeActivity that this is a photo transfer. The entered PIN comes back
     * through the VerifyPinCodeEvent handled in onPinCodeResult.
     */
    private fun openInputPinScreen() {
        val bundle = Bundle()
        bundle.putBoolean(PinCodeActivity.KEY_PIN_TRANSFER_PHOTO, true)
        val intent = Intent(this, PinCodeActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupTicketFee() {
        // The quantity that the commit sends, and the cookies that the transfer's fee takes for it.
        binding.titleText.text = ticketAmount.toString()
        // Example: an amount of 3 at 2 cookies per unit gives a cookieToPay of 6. This value is
        // the one loadBalance compares with the spendable balance.
        cookieToPay = ticketAmount * (ticketTransferInfo?.transactionFeePerUnit ?: 0)
        binding.labelEight?.text = cookieToPay.toNumberFormat()
    }

    private fun setupTransferInfo() {
        // The owner wallet fills the left avatar and labelTwo, and the receiver wallet fills the
        // right avatar and labelOne, both through the same wallet-code format.
        ticketTransferInfo?.ownerWallet?.let { user ->
            val walletImageUrl = user.walletImageUrl ?: ""
            SvgUtils.fetchSvg(this, walletImageUrl, binding.avatarLeft)
            val walletCode = String.format(getString(SecondaryResIds.walletCodeFormat), user.walletCode)
            binding.labelTwo.text = walletCode
        }

        ticketTransferInfo?.receiverWallet?.let { user ->
            SvgUtils.fetchSvg(this, user.walletImageUrl ?: "", binding.avatarRight)
            val walletCode = String.format(getString(SecondaryResIds.walletCodeFormat), user.walletCode)
            binding.labelOne.text = walletCode
        }

        ticketTransferInfo?.photo?.let { photo ->
            binding.labelSix.text = "(Balance : ${ticketTransferInfo?.photo?.quantity})"
            binding.labelSeven?.text = photo.title
        }

        // The image is set even when the model or photo is null, in which case a null URI is
        // passed.
        binding.imageView?.setImageURI(ticketTransferInfo?.photo?.imageFileUrl)
    }

    private fun showChooseMemberLayout() {
        binding.contentLayout?.visibility = View.VISIBLE
    }

    private fun showGiveYourCookieLayout() {
        binding.infoLayout?.visibility = View.VISIBLE
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    private fun showMemberWhoReceivedLayout() {
        binding.secondCardView?.visibility = View.VISIBLE
    }

    private fun showSubmitTicketInvalid() {
        binding.labelFive?.visibility = View.VISIBLE
    }

    private fun showTicketFeeLayout() {
        binding.detailsLayout?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Both keys are extras that the launching screen must supply: the requested amount as a
         * Long and the transfer model as a Parcelable.
         */
        val KEY_TICKET_AMOUNT = "key_ticket_amount"
        val KEY_TRANSFER_INFO = "key_transfer_info"
    }
}
