/*
 * Drives a ticket transfer screen. The user types a ticket quantity, which is checked against the
 * transfer's maxQuantity and priced in cookies, and may pick receiving members. Then the cookie
 * balance is checked, the PIN screen opens, and a commit call goes to the ticket API. The
 * TicketTransferModel from the launching intent is shared by all steps, as are cookieToPay (set
 * while typing, compared with the balance) and listMemberId (filled from
 * ChooseMemberToSendCookieEvent, sent with the commit). The commit starts only when a
 * VerifyPinCodeEvent arrives, and isNotEnoughCookie decides whether a dialog's positive button
 * opens the top-up screen.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivityTransferTicketProcessBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ChooseMemberToSendCookieEvent
import com.melnevex.core.bnkcore.event.VerifyPinCodeEvent
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferCommitItem
import com.melnevex.core.bnkcore.flow.ticket.models.TicketTransferModel
import com.melnevex.core.bnkcore.flow.ticket.models.TransferCommitResultModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.MemberFiltersWhiteVersionActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.SvgUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.showKeyboard
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener for the header, transfer button and member area, and as the
 * listener for every ConfirmDialogFragment it shows, so dialog button handling depends on the
 * state flags below rather than on which dialog is open.
 */
class TransferTicketProcessActivity : BaseActivity(), android.view.View.OnClickListener, ConfirmDialogFragment.OnDialogListener {

    companion object {
        /**
         * Intent extra key for the TicketTransferModel parcelable that onCreate reads before
         * initView, because setupTransferInfo and the fee logic depend on it.
         */
        val KEY_TRANSFER_INFO = "key_transfer_info"
        val KEY_TICKET_AMOUNT = "key_ticket_amount"
    }

    private val PIN_CODE: Int = 100
    private var ticketTransferInfo: TicketTransferModel? = null

    /**
     * Stays -1 until initView replaces it with the profile id, or 0 without a profile; it is
     * narrowed to Int for the balance request.
     */
    private var userId: Long = -1L

    private val ticketAmount: Long by lazy { intent?.getLongExtra(KEY_TICKET_AMOUNT, -1L) as Long }
    /**
     * Debounce flag shared by the transfer button and every member filter entry point, so a tap on
     * one also blocks the others for the delay window.
     */
    private var isOpenMemberFilter: Boolean = false
    private var memberFilterChoose: Int = 0
    private var memberIdSet = ""
    /**
     * Starts empty and is replaced by the list carried in ChooseMemberToSendCookieEvent; it is
     * both sent to the filter screen and used for the commit.
     */
    private var listMemberId = arrayListOf<Int>()
    private lateinit var binding: ActivityTransferTicketProcessBinding
    /**
     * Cookie price of the current valid amount, set only in setupTicketFee; it stays 0 until a
     * valid quantity is typed and is what loadBalance compares with the spendable balance.
     */
    private var cookieToPay = 0L

    /**
     * Runs the callback at once and ignores further calls until the flag is cleared 1500 ms later,
     * e.g. a double tap on the transfer button starts only one balance check.
     */
    private fun delayMemberFilterButton(callback: () -> Unit) {
        if (!isOpenMemberFilter) {
            isOpenMemberFilter = true
            callback.invoke()
            // A no-argument Handler posts to the current thread's looper; here that is the main
            // thread, since this is called from click handling.
            android.os.Handler().postDelayed({
                isOpenMemberFilter = false
            }, 1500)
        }
    }

    private fun hideChooseMemberLayout() {
        binding.contentLayout?.visibility = android.view.View.GONE
    }

    private fun hideGiveYourCookieLayout() {
        binding.infoLayout?.visibility = android.view.View.GONE
    }

    private fun hideLoadingDialog() {
        getDialogControl().dismissDialog()
    }

    private fun hideMemberWhoReceivedLayout() {
        binding.itemLayout?.visibility = android.view.View.GONE
    }

    private fun hideSubmitTicketInvalid() {
        binding.feedbackHintText?.visibility = android.view.View.GONE
    }

    private fun hideTicketFeeLayout() {
        binding.detailLayout?.visibility = android.view.View.GONE
    }

    private fun isEnableTransferButton(enable: Boolean) {
        binding.feedbackButton?.isEnabled = enable
    }

    /**
     * Sets up the fee, member and hint views for the current amount. A null transactionFeePerUnit
     * fails the == 0 test and takes the paid-ticket branch.
     */
    private fun isValidTicketAmount(isValidAmount: Boolean) {
        if (isValidAmount) {
            /**สำหรับ Ticket ที่ฟรี ไม่ต้องให้เลือก member ไม่ต้องให้ใส่ Cookie ด้วย */
            if (ticketTransferInfo?.transactionFeePerUnit == 0) {
                hideChooseMemberLayout()
                hideGiveYourCookieLayout()
                hideMemberWhoReceivedLayout()
            } else {
                showChooseMemberLayout()
                showGiveYourCookieLayout()
                showMemberWhoReceivedLayout()
            }
            binding.labelText?.setTextColor(ContextCompat.getColor(this, ColorRes.text_normal))
            hideSubmitTicketInvalid()
            // Brand apps never see the fee section, though setupTicketFee still runs so
            // cookieToPay stays current.
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                hideTicketFeeLayout()
            } else {
                showTicketFeeLayout()
            }
            // Only the valid branch recomputes the fee, so after an invalid entry cookieToPay
            // keeps the last valid value while the transfer button is disabled.
            setupTicketFee()

        } else {
            // An invalid amount turns the label to the error colour, shows the invalid-amount hint
            // and hides every section that depends on a quantity.
            binding.labelText?.setTextColor(ContextCompat.getColor(this, ColorRes.text_error))
            binding.feedbackHintText?.text = getString(SecondaryResIds.transfer_ticket_amount_invalid)
            showSubmitTicketInvalid()
            hideTicketFeeLayout()
            hideChooseMemberLayout()
            hideGiveYourCookieLayout()
            hideMemberWhoReceivedLayout()
        }
    }


    /**
     * Fetches the balance and then either asks for a top-up or opens the PIN screen. Any request
     * error shows an alert whose OK button closes this activity.
     */
    private fun loadBalance() {
        // For brand apps or signed-out users nothing happens at all: no dialog and no PIN screen.
        if (AppInfoUtils.getInstance().IS_BRAND_APP || !UserManager.getInstance().isAuthorized) return
        ClientService.getInstance().getUserBalanceAPI().getUserBalance(AppInfoUtils.getInstance().APP_CODE, userId.toInt(), object : IRequestListener<CoreBalance> {
            override fun onError(errorInfo: ErrorInfo) {
                runOnUiThread {
                    // A 500 error gets a fixed generic message; any other error shows the server's
                    // message text.
                    if (errorInfo.code == 500) {
                        getDialogControl().showAlertDialog("Oops!", "Cannot process your request. Please try again.", getString(SecondaryResIds.ok), null, 3, { dialog ->
                            dialog.dismissWithAnimation()
                            finish()
                        })
                    } else {
                        getDialogControl().showAlertDialog("Oops!", errorInfo.message, getString(SecondaryResIds.ok), null, 3, { dialog ->
                            dialog.dismissWithAnimation()
                            finish()
                        })
                    }
                }
            }

            override fun onComplete(result: CoreBalance) {
                // The !! throws if the response carries no spendable balance.
                val spendableBalance = result.data.spendableBalance!!

                // Example: 3 tickets at 5 cookies each give cookieToPay 15; a spendable balance of
                // 10 opens the top-up dialog, and 20 goes on to the PIN screen.
                if (spendableBalance < cookieToPay) {
                    // Set before the dialog opens, so its positive button is routed to the
                    // add-coin screen in onPositiveButtonClick.
                    isNotEnoughCookie = true
                    openConfirmDialog("Top Up Cookies", "You don't have enough cookies.\nPlease top up.", "Cancel", "Top Up")
                } else {
                    hideSubmitTicketInvalid()
                    binding.subLabelText?.setTextColor(ContextCompat.getColor(applicationContext, ColorRes.text_normal))
                    openInputPinScreen()
                }

                // Reports UserManager's cached balanceCookies, not the spendableBalance just
                // fetched.
                FirebaseAnalytics.getInstance(applicationContext).setUserProperty("my_cookies", UserManager.INSTANCE.balanceCookies.toString())
            }
        })
    }

    /**
     * Passes the current selection so the filter screen can start from it. The new choice comes
     * back through onChooseMember as an event, not as an activity result.
     */
    private fun onOpenFilterScreen() {
        val bundle = Bundle()
        bundle.putInt("filterMember", memberFilterChoose)
        bundle.putString("memberIdSet", memberIdSet)
        bundle.putIntegerArrayList("listMemberId", listMemberId)
        // The filter screen reads each brand's chosen members; the transfer keeps its choice only as listMemberId.
        bundle.putIntegerArrayList(MemberFiltersWhiteVersionActivity.KEY_BNK_LIST, arrayListOf())
        bundle.putIntegerArrayList(MemberFiltersWhiteVersionActivity.KEY_CGM_LIST, arrayListOf())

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
     * Shared ending for both commit outcomes; the four text arguments are used only on failure,
     * and success passes empty strings.
     */
    private fun onTransferCommitFinished(isSuccess: Boolean, transferCommitResult: TransferCommitResultModel, title: String, message: String, negativeButton: String, positiveButton: String) {
        // The loading dialog shown in onPinCodeResult is dismissed before either outcome is shown.
        hideLoadingDialog()
        if (isSuccess) {
            val bundle = Bundle()
            bundle.putBoolean(TransferTicketReviewActivity.KEY_TRANSFER_STATUS, isSuccess)
            bundle.putParcelable(TransferTicketReviewActivity.KEY_TRANSFER_INFO, transferCommitResult)
            val intent = Intent(this, TransferTicketReviewActivity::class.java)
            intent.putExtras(bundle)
            // This activity is not finished here, so it stays on the back stack under the review
            // screen.
            startActivity(intent)

        } else {
            openConfirmDialog(title, message, negativeButton, positiveButton)

        }
    }

    /**
     * Chooses between skipping straight to the PIN screen and checking the balance first.
     */
    private fun onTransferTicket() {
        /**ถ้าเป็น Brand App Transfer ฟรี */
        ticketTransferInfo?.apply {
            // Only a free transfer in a brand app skips the balance check; a free transfer
            // elsewhere still goes through loadBalance, where cookieToPay is 0.
            if (transactionFeePerUnit != null && transactionFeePerUnit == 0) {
                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    hideSubmitTicketInvalid()
                    binding.subLabelText?.setTextColor(ContextCompat.getColor(applicationContext, ColorRes.text_normal))
                    openInputPinScreen()
                } else {
                    loadBalance()
                }
                return
            }
        }
        // Reached when there is no transfer info or the fee is null or non-zero.
        loadBalance()
    }

    /**
     * Sends the final transfer request once a PIN is known. If no member was ever chosen,
     * listMemberId is still empty and is sent as it is.
     */
    private fun onTransferTicketCommit(pinCode: String, listMemberId: List<Int>) {
        // member id 0 means all members: send an empty member list
        val memberId = if (listMemberId.contains(0)) {
            emptyList()
        } else {
            listMemberId
        }

        // The request is added to compositeDisposable, which holds it alongside any other calls
        // tied to this activity.
        compositeDisposable.add(ClientService.getInstance().getTicketApi().onTicketTransferCommit(TicketTransferCommitItem().apply {
            transactionId = ticketTransferInfo?.transactionId
            ownerPIN = pinCode
            // The quantity is parsed again from the input field at commit time, so it is whatever
            // the field holds when the PIN event is handled.
            quantity = binding.feedbackEditText.text.toString().toLong()
            this.memberId = memberId
        }, object : IRequestListener<TransferCommitResultModel> {
            override fun onComplete(result: TransferCommitResultModel) {
                onTransferCommitFinished(true, result, "", "", "", "")
                // Cleared after success so a later dialog's positive button does not open the
                // top-up screen.
                isNotEnoughCookie = false
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Only an exact match of this message text gets the top-up dialog; any other error
                // gets the transfer-failed dialog, whose positive button does nothing here.
                if (errorInfo.message == "Not enough cookie.") {
                    isNotEnoughCookie = true
                    onTransferCommitFinished(false, TransferCommitResultModel(), getString(SecondaryResIds.not_enough_cookie_title), errorInfo.message, getString(SecondaryResIds.cancel), getString(SecondaryResIds.top_up))
                } else {
                    isNotEnoughCookie = false
                    onTransferCommitFinished(false, TransferCommitResultModel(), getString(SecondaryResIds.transfer_failed_title), errorInfo.message, getString(SecondaryResIds.cancel), getString(SecondaryResIds.transfer_failed_button))
                }
            }
        }))
    }

    /**
     * Builds a confirm dialog with the given texts and shows it. Button presses come back to
     * onPositiveButtonClick and onNegativeButtonClick.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        var dialog = ConfirmDialogFragment.Builder().apply {
            this.title = titleDialog
            this.message = messageDialog
            this.negative = negativeButton
            this.positive = positiveButton
        }.build()

        // If a ConfirmDialogFragment with this tag already exists, it is reused and given the new
        // arguments instead of adding a second instance.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        if (fragment != null) {
            fragment.arguments = dialog.arguments
            dialog = fragment as ConfirmDialogFragment
        }

        var fragmentLauncher = FragmentLauncher(dialog)
        fragmentLauncher.show(supportFragmentManager)
    }

    /**
     * Nothing waits for an activity result here; the commit starts from onPinCodeResult when a
     * VerifyPinCodeEvent arrives.
     */
    private fun openInputPinScreen() {
        val bundle = Bundle()
        bundle.putBoolean(PinCodeActivity.KEY_PIN_TRANSFER, true)
        val intent = Intent(this, PinCodeActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Uses UserManager's cached member list when it has entries; otherwise it loads the profiles
     * and renders in the callback.
     */
    private fun setupMemberWhoReceived(listMemberId: ArrayList<Int>) {
        val memberProfiles = UserManager.INSTANCE.memberList
        if (memberProfiles == null || memberProfiles.isEmpty()) {
            // The rendering waits on this load, so the receiver area keeps its previous content
            // until the callback runs.
            UserManager.INSTANCE.loadMemberprofiles { showMemberWhoReceived(listMemberId, it) }
        } else {
            showMemberWhoReceived(listMemberId, memberProfiles)
        }
    }

    private fun setupMemberWhoReceivedName(name: String, color: Int) {
        binding.feedbackNameText?.text = name
        binding.feedbackNameText?.setTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * Multiplies the typed quantity by the per-unit fee and writes the total to both fee text
     * views. With no fee set, nothing is written and cookieToPay is unchanged.
     */
    private fun setupTicketFee() {
        var ticketAmount = binding.feedbackEditText?.text.toString().toInt()
        ticketTransferInfo?.transactionFeePerUnit?.let {
            binding.feedbackCountText?.text = (ticketAmount * it).toNumberFormat()
            binding.feedbackFooterText?.text = (ticketAmount * it).toNumberFormat()

            // Example: quantity 4 with fee 25 gives 100 in both labels and cookieToPay 100.
            cookieToPay = (ticketAmount * it).toLong()
        }
    }

    /**
     * Fills the header from the transfer model: owner and receiver wallet images and codes, ticket
     * quantity and name, and the fee wording. Missing parts are skipped.
     */
    private fun setupTransferInfo() {
        ticketTransferInfo?.apply {
            ownerWallet?.apply {
                val url = walletImageUrl ?: ""
                SvgUtils.fetchSvg(this@TransferTicketProcessActivity, url, binding.profileImage)
                binding.feedbackReplyNameText.text = String.format(getString(SecondaryResIds.wallet_code_format), walletCode)
            }
            receiverWallet?.apply {
                val url = walletImageUrl ?: ""
                SvgUtils.fetchSvg(this@TransferTicketProcessActivity, url, binding.partnerProfileImage)
                binding.feedbackReplyMessageText.text = String.format(getString(SecondaryResIds.wallet_code_format), walletCode)
            }
            ticket?.apply {
                // Wallet images are fetched as SVG with an empty URL when none is given.
                binding.feedbackTitleText.text = String.format(getString(SecondaryResIds.ticket_quantity_format), ticketTransferInfo?.ticket?.quantity.toString())
                binding.descriptionText?.text = name
            }
            // The singular wording is chosen only when the fee is 0; any other value, 1 included,
            // uses the plural.
            transactionFeePerUnit?.let {
                if (it == 0) {
                    binding.feedbackNoteText.text = "( $it cookie per ticket)"
                    binding.feedbackLabelText?.text = getString(SecondaryResIds.cookie_fee_label)
                    binding.feedbackStatusText?.text = "cookie"
                } else {
                    binding.feedbackNoteText.text = "( $it cookies per ticket)"
                    binding.feedbackLabelText?.text = getString(SecondaryResIds.cookies_fee_label)
                    binding.feedbackStatusText?.text = "cookies"
                }
            }
        }
    }

    private fun showChooseMemberLayout() {
        binding.contentLayout?.visibility = android.view.View.GONE
        binding.subLabelText?.setTextColor(ContextCompat.getColor(this, ColorRes.text_normal))
    }


    private fun showGiveYourCookieLayout() {
        binding.infoLayout?.visibility = android.view.View.GONE
    }

    private fun showLoadingDialog() {
        getDialogControl().showLoadingDialog(null)
    }

    /**
     * Shows up to four receiver photos and a name line for the chosen ids. Each id is looked up by
     * converting it to Long, and filter(...)[0] throws if an id has no matching profile.
     */
    private fun showMemberWhoReceived(listMemberId: ArrayList<Int>, memberProfiles: List<MemberProfile>) {
        when (listMemberId.size) {
            1 -> {
                binding.feedbackPhoto1?.visibility = android.view.View.VISIBLE
                binding.feedbackPhoto2?.visibility = android.view.View.GONE
                binding.feedbackPhoto3?.visibility = android.view.View.GONE
                binding.feedbackImageLayout?.visibility = android.view.View.GONE
                // Id 0 stands for all members, so it gets the group image and a fixed label
                // instead of a profile lookup.
                if (listMemberId[0] == 0L.toInt()) {
                    binding.feedbackPhoto1?.setActualImageResource(ResourceIdTable.all_members_image)
                    setupMemberWhoReceivedName("Example Group Members", ColorRes.text_normal)
                } else {
                    // A single real member is shown by name; two or more are shown as a count,
                    // such as 3 members.
                    val member1 = memberProfiles.filter { it.id == listMemberId[0].toLong() }

                    binding.feedbackPhoto1?.setResizeImageURI(member1[0].profileImageUrl)
                    setupMemberWhoReceivedName(member1[0].displayName.orEmpty(), ColorRes.text_normal)
                }
            }
            2 -> {
                binding.feedbackPhoto1?.visibility = android.view.View.VISIBLE
                binding.feedbackPhoto2?.visibility = android.view.View.VISIBLE
                binding.feedbackPhoto3?.visibility = android.view.View.GONE
                binding.feedbackImageLayout?.visibility = android.view.View.GONE

                val member1 = memberProfiles.filter { it.id == listMemberId[0].toLong() }
                val member2 = memberProfiles.filter { it.id == listMemberId[1].toLong() }

                binding.feedbackPhoto1?.setResizeImageURI(member1[0].profileImageUrl)
                binding.feedbackPhoto2?.setResizeImageURI(member2[0].profileImageUrl)
                setupMemberWhoReceivedName("${listMemberId.size} members", ColorRes.text_normal)

            }
            3 -> {
                binding.feedbackPhoto1?.visibility = android.view.View.VISIBLE
                binding.feedbackPhoto2?.visibility = android.view.View.VISIBLE
                binding.feedbackPhoto3?.visibility = android.view.View.VISIBLE
                binding.feedbackImageLayout?.visibility = android.view.View.GONE

                val member1 = memberProfiles.filter { it.id == listMemberId[0].toLong() }
                val member2 = memberProfiles.filter { it.id == listMemberId[1].toLong() }
                val member3 = memberProfiles.filter { it.id == listMemberId[2].toLong() }

                binding.feedbackPhoto1?.setResizeImageURI(member1[0].profileImageUrl)
                binding.feedbackPhoto2?.setResizeImageURI(member2[0].profileImageUrl)
                binding.feedbackPhoto3?.setResizeImageURI(member3[0].profileImageUrl)
                setupMemberWhoReceivedName("${listMemberId.size} members", ColorRes.text_normal)

            }
            else -> {
                // Reached for four or more ids (an empty list never gets here from onChooseMember,
                // which adds 0); the first four photos are filled.
                binding.feedbackPhoto1?.visibility = android.view.View.VISIBLE
                binding.feedbackPhoto2?.visibility = android.view.View.VISIBLE
                binding.feedbackPhoto3?.visibility = android.view.View.VISIBLE
                binding.feedbackImageLayout?.visibility = android.view.View.GONE

                val member1 = memberProfiles.filter { it.id == listMemberId[0].toLong() }
                val member2 = memberProfiles.filter { it.id == listMemberId[1].toLong() }
                val member3 = memberProfiles.filter { it.id == listMemberId[2].toLong() }
                val member4 = memberProfiles.filter { it.id == listMemberId[3].toLong() }

                binding.feedbackPhoto1?.setResizeImageURI(member1[0].profileImageUrl)
                binding.feedbackPhoto2?.setResizeImageURI(member2[0].profileImageUrl)
                binding.feedbackPhoto3?.setResizeImageURI(member3[0].profileImageUrl)
                binding.feedbackPhoto4?.setResizeImageURI(member4[0].profileImageUrl)
                // The badge counts members beyond the first three, e.g. 6 chosen gives +3.
                binding.feedbackMessageText?.text = "+" + (listMemberId.size - 3).toString()

                setupMemberWhoReceivedName("${listMemberId.size} members", ColorRes.text_normal)
            }
        }
    }

    private fun showMemberWhoReceivedLayout() {
        binding.itemLayout?.visibility = android.view.View.GONE
    }


    private fun showSubmitTicketInvalid() {
        binding.feedbackHintText?.visibility = android.view.View.VISIBLE
    }

    private fun showTicketFeeLayout() {
        binding.detailLayout?.visibility = android.view.View.VISIBLE
    }

    override fun initService() {}

    override fun initValue() {}

    /**
     * Fills the static header, opens the keyboard and wires the quantity validation. Every
     * keystroke re-runs the checks that enable or disable the transfer button.
     */
    override fun initView() {
        // A missing profile gives userId 0, which is what the balance request then uses.
        userId = UserManager.getInstance().profile?.id ?: 0L

        setupTransferInfo()

        binding.feedbackEditText?.showKeyboard()
        binding.feedbackEditText?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                val str = s.toString()
                // Strips one leading zero per change, e.g. 05 becomes 5; the edit fires the
                // watcher again, so 005 ends as 5.
                if (s.toString().length > 1 && str.startsWith("0")) {
                    s?.replace(0, 1, "")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An amount counts as valid only if it is non-blank, non-zero and no more than
                // maxQuantity.
                val isValidTicketAmount: Boolean = (!s.toString().isBlank())
                if (isValidTicketAmount && (s?.toString()?.length ?: 0) > 0) {

                    // A missing maxQuantity counts as 0, which makes every amount invalid; with
                    // max 10, 3 is valid while 12 and 0 are not.
                    if ((s.toString().toLong() <= (ticketTransferInfo?.maxQuantity
                                ?: 0)) && s.toString().toInt() != 0) {
                        onTicketAmountValid()
                    } else {
                        onTicketAmountInvalid()
                    }

                    // Plural wording only above 1, so 1 shows the singular and 2 the plural.
                    if (s.toString().toLong() > 1L) {
                        binding.feedbackDateText?.text = getString(SecondaryResIds.tickets)
                    } else {
                        binding.feedbackDateText?.text = getString(SecondaryResIds.ticket)
                    }

                } else {
                    binding.feedbackDateText?.text = getString(SecondaryResIds.ticket)
                    onTicketAmountInvalid()
                }
            }

        })

        // Photos and the overflow area all open the member filter; only the back button, transfer
        // button and banner also play the bounce animation.
        binding.backImage?.setOnClickListener(this)
        binding.feedbackButton?.setOnClickListener(this)
        binding.bannerImage?.setOnClickListener(this)
        binding.feedbackPhoto1?.setOnClickListener(this)
        binding.feedbackPhoto2?.setOnClickListener(this)
        binding.feedbackPhoto3?.setOnClickListener(this)
        binding.feedbackImageLayout?.setOnClickListener(this)
    }

    /**
     * Receives the selection made on the filter screen and redraws the receiver area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseMember(event: ChooseMemberToSendCookieEvent) {
        memberFilterChoose = event.memberFilterChoose
        memberIdSet = event.memberIdSet
        // listMemberId now refers to the event's own list, so the add below also changes that
        // list.
        listMemberId = event.listMemberId

        // An empty choice is stored as [0], which both the display and the commit treat as all
        // members.
        if (listMemberId.isEmpty()) {
            listMemberId.add(0L.toInt())
        }

        binding.subLabelText?.setTextColor(ContextCompat.getColor(this, ColorRes.text_normal))
        hideSubmitTicketInvalid()
        showMemberWhoReceivedLayout()
        setupMemberWhoReceived(listMemberId)
    }

    /**
     * Compares the view against each bound view in turn; the transfer and filter actions go
     * through the shared debounce.
     */
    override fun onClick(v: android.view.View?) {
        if (v == binding.backImage) {
            bounceAnimation.onClickButtonWithAnimation(binding.backImage) { finish() }
        } else if (v == binding.feedbackButton) {
            // The debounce wraps only the action inside the animation callback, so the bounce
            // still plays on repeated taps.
            bounceAnimation.onClickButtonWithAnimation(binding.feedbackButton) { delayMemberFilterButton { onTransferTicket() } }
        } else if (v == binding.bannerImage) {
            bounceAnimation.onClickButtonWithAnimation(binding.bannerImage) {
                delayMemberFilterButton {
                    onOpenFilterScreen()
                }
            }
        } else if (v == binding.feedbackPhoto1) {
            // Photo taps open the filter without the bounce animation but share the same 1500 ms
            // lock.
            delayMemberFilterButton {
                onOpenFilterScreen()
            }
        } else if (v == binding.feedbackPhoto2) {
            delayMemberFilterButton {
                onOpenFilterScreen()
            }
        } else if (v == binding.feedbackPhoto3) {
            delayMemberFilterButton {
                onOpenFilterScreen()
            }
        } else if (v == binding.feedbackImageLayout) {
            delayMemberFilterButton {
                onOpenFilterScreen()
            }
        }
    }

    /**
     * Order matters: the binding must exist before initView touches views, and the transfer info
     * must be read before setupTransferInfo uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferTicketProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra leaves ticketTransferInfo null, so the header stays empty and every
        // amount fails the maxQuantity check.
        ticketTransferInfo = intent?.getParcelableExtra(KEY_TRANSFER_INFO)

        setTransparentTextBlackStatusBar(true)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Starts the commit with the PIN from the event, showing a loading dialog that
     * onTransferCommitFinished dismisses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinCodeResult(event: VerifyPinCodeEvent) {
        // Both steps run 100 ms later on the main looper, and listMemberId is read when the
        // delayed block runs.
        android.os.Handler().postDelayed({
            showLoadingDialog()
            onTransferTicketCommit(event.pinCode, listMemberId)
        }, 100)
    }

    /**
     * True after a short balance or a not-enough-cookie commit error, false after a successful
     * commit or any other commit error.
     */
    private var isNotEnoughCookie = false

    /**
     * The dialogId is not checked; only isNotEnoughCookie decides whether the add-coin screen
     * opens.
     */
    override fun onPositiveButtonClick(dialogId: Int) {
        if (isNotEnoughCookie) {
            /** Redirect To Add Coin Screen Call */
            startActivity(Intent(this, NewAddCoinActivity::class.java))
        }
    }

    /**
     * The negative button takes no action in this activity.
     */
    override fun onNegativeButtonClick() {}


}
