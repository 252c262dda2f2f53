/*
 * Shows the result of a ticket transfer from two intent extras: a success flag and a
 * TransferCommitResultModel. onCreate stores the model and then calls initView. initView fills
 * every view through setupTransferResult before wiring the click listeners, so the model must
 * already be assigned. On success the screen posts balance and completion events on the default
 * EventBus. When a fee was charged, receiver avatars and a name label are built from UserManager's
 * member list, which is loaded first if it is empty. Tapping an avatar opens
 * MemberWhoReceivedActivity with the receiver ids, and both back and the follow button open
 * MyTicketsActivity.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivityTransferTicketReviewBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.EventTransferTicketCompleted
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.ticket.models.TransferCommitResultModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.SvgUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import org.greenrobot.eventbus.EventBus

class TransferTicketReviewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Extra keys a caller sets when starting this screen: KEY_TRANSFER_STATUS holds a boolean and
     * KEY_TRANSFER_INFO holds a parcelable TransferCommitResultModel.
     */
    companion object {
        val KEY_TRANSFER_STATUS = "key_transfer_status"
        val KEY_TRANSFER_INFO = "key_transfer_info"
    }

    private lateinit var binding: ActivityTransferTicketReviewBinding

    /**
     * Null when the caller gave no KEY_TRANSFER_INFO extra. Every section of setupTransferResult
     * then skips, except the ticket count, which shows the singular format with 0.
     */
    private var transferInfo: TransferCommitResultModel? = null

    /**
     * Read once, on first access in setupTransferResult. A missing extra gives false, so the
     * screen then shows no completion caption and posts no events.
     */
    private val isSuccess: Boolean by lazy { intent?.getBooleanExtra(KEY_TRANSFER_STATUS, false) as Boolean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferTicketReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // Must run before initView, because setupTransferResult and the click handlers read
        // transferInfo rather than the intent.
        transferInfo =
            intent?.getParcelableExtra(KEY_TRANSFER_INFO)

        initView()
    }

    override fun initService() {

    }

    override fun initValue() {

    }

    private fun goToMemberWhoReceivedScreen() {
        // Returns without navigating when there are no receiver ids, so a tap on an avatar then
        // does nothing.
        val memberId = transferInfo?.memberId ?: return
        val bundle = Bundle()
        bundle.putIntegerArrayList(MemberWhoReceivedActivity.KEY_MEMBER_RECEIVED, ArrayList(memberId))
        val intent = Intent(this, MemberWhoReceivedActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Starts MyTicketsActivity without finishing this one. The back path reaches it only after
     * super.onBackPressed has run.
     */
    private fun onTransferSuccess() {
        startActivity(Intent(this, MyTicketsActivity::class.java))
    }

    /**
     * Uses the cached member list when it has entries. Otherwise it asks UserManager to load the
     * profiles and fills the avatars in the callback, so the views may update after initView has
     * returned.
     */
    private fun setupMemberWhoReceived(listMemberId: List<Int>) {
        val members = UserManager.INSTANCE.getMemberList()
        if (!members.isNullOrEmpty()) {
            showMemberWhoReceived(listMemberId, members)
        } else {
            UserManager.INSTANCE.loadMemberprofiles { members ->
                showMemberWhoReceived(listMemberId, members)
            }
        }
    }

    private fun setupMemberWhoReceivedName(memberReceivedName: String, nameColor: Int) {
        binding.statTenText?.text = memberReceivedName
        binding.statTenText?.setTextColor(ContextCompat.getColor(this, nameColor))
    }

    /**
     * Each block runs only when its part of transferInfo is non-null, so a partly filled model
     * leaves the matching views at their layout defaults.
     */
    private fun setupTransferResult() {
        if (isSuccess) {
            // Both events are posted only on success, before any view is filled, so listeners
            // elsewhere can refresh the balance and ticket state.
            EventBus.getDefault().post(UpdateCookieBalance())
            EventBus.getDefault().post(EventTransferTicketCompleted())
            binding.captionText?.text = getString(SecondaryResIds.transferCompleteCaption)
        }

        transferInfo?.ownerWallet?.apply {
            SvgUtils.fetchSvg(
                this@TransferTicketReviewActivity,
                walletImageUrl ?: "",
                binding.coverAvatarImage
            )
            binding.statSevenText?.text = String.format(getString(SecondaryResIds.walletCodeFormat), walletCode)
        }

        transferInfo?.receiverWallet?.apply {
            SvgUtils.fetchSvg(this@TransferTicketReviewActivity, walletImageUrl ?: "", binding.avatarImage)
            binding.statSixText?.text = String.format(getString(SecondaryResIds.walletCodeFormat), walletCode)
        }

        transferInfo?.ticket?.apply {
            binding.statNineText?.text = name
        }

        // A fee of 0 hides both fee panels and skips the receiver avatars entirely. A non-zero fee
        // shows the short-formatted amount and then builds the avatars from memberId.
        transferInfo?.totalTransactionFee?.apply {
            val totalTransactionFee = this.toLong()
            if (totalTransactionFee == 0L) {
                binding.panelOneLayout?.visibility = View.GONE
                binding.panelTwoLayout?.visibility = View.GONE

                binding.statTwoText?.text = "cookie"
            } else {
                binding.panelOneLayout?.visibility = View.VISIBLE
                binding.panelTwoLayout?.visibility = View.VISIBLE

                binding.statFourText?.text = NumberUtils.getShortNumberFormattedForSpecialFansDay(totalTransactionFee.toInt())

                binding.statTwoText?.text = "cookies"

                transferInfo?.memberId?.apply {
                    setupMemberWhoReceived(this)
                }
            }
        }

        // The quantity is converted to Int and defaults to 0 when missing. Only values above 1
        // take the plural format, so both 0 and 1 use ticketCountFormat.
        val quantity = transferInfo?.quantity?.toInt() ?: 0

        if (quantity > 1) {
            binding.statEightText?.text = String.format(getString(SecondaryResIds.ticketsCountFormat), quantity.toString())
        } else {
            binding.statEightText?.text = String.format(getString(SecondaryResIds.ticketCountFormat), quantity.toString())
        }

        transferInfo?.createdAt?.apply {
            // The text is built as a two-digit day, a month name from getMonthThailandFormatted, a
            // four-digit year and then "at" with an HH:mm:ss time. toLocalDate is called twice,
            // once for the Date and once for the month number.
            val date = toLocalDate().toDate()
            val monthOfYear = toLocalDate().monthOfYear
            val dateTimeFormatted = DateTimeUtils.getDateFormatted(date, "dd") + " " +
                    DateTimeUtils.getMonthThailandFormatted(this@TransferTicketReviewActivity, monthOfYear) + " " +
                    DateTimeUtils.getDateFormatted(date, "yyyy") + " at " +
                    DateTimeUtils.getDateFormatted(date, "HH:mm:ss")
            binding.statThreeText?.text = dateTimeFormatted
        }
    }

    /**
     * Fills up to four avatar slots in the order photoOne, photoThree, photoFour, photoTwo. Each
     * id is looked up by comparing it, widened to Long, against MemberProfile.id. An id with no
     * match leaves that slot's image unchanged.
     */
    private fun showMemberWhoReceived(listMemberId: List<Int>, members: List<MemberProfile>) {
        when (listMemberId.size) {
            // An empty id list shows the group image with a fixed group label instead of any
            // member photo.
            0 -> {
                binding.photoOne?.visibility = View.VISIBLE
                binding.photoThree?.visibility = View.GONE
                binding.photoFour?.visibility = View.GONE
                binding.rowTwo?.visibility = View.GONE
                binding.photoOne?.setActualImageResource(ResourceIdTable.groupMembersImage)
                setupMemberWhoReceivedName("Starlight Members", ColorRes.memberNameColor)
            }
            1 -> {
                binding.photoOne?.visibility = View.VISIBLE
                binding.photoThree?.visibility = View.GONE
                binding.photoFour?.visibility = View.GONE
                binding.rowTwo?.visibility = View.GONE
                val memberOne = members.firstOrNull { it.id == listMemberId[0].toLong() }
                memberOne?.let { binding.photoOne?.setResizeImageURI(it.profileImageUrl) }
                // With one receiver the label is that member's display name, or empty when the id
                // is not found in members.
                setupMemberWhoReceivedName(memberOne?.displayName
                        ?: "", ColorRes.memberNameColor)
            }
            2 -> {
                binding.photoOne?.visibility = View.VISIBLE
                binding.photoThree?.visibility = View.VISIBLE
                binding.photoFour?.visibility = View.GONE
                binding.rowTwo?.visibility = View.GONE
                val memberOne = members.firstOrNull { it.id == listMemberId[0].toLong() }
                val memberTwo = members.firstOrNull { it.id == listMemberId[1].toLong() }
                memberOne?.let { binding.photoOne?.setResizeImageURI(it.profileImageUrl) }
                memberTwo?.let { binding.photoThree?.setResizeImageURI(it.profileImageUrl) }
                setupMemberWhoReceivedName("${listMemberId.size} members", ColorRes.memberNameColor)
            }
            3 -> {
                binding.photoOne?.visibility = View.VISIBLE
                binding.photoThree?.visibility = View.VISIBLE
                binding.photoFour?.visibility = View.VISIBLE
                binding.rowTwo?.visibility = View.GONE
                val memberOne = members.firstOrNull { it.id == listMemberId[0].toLong() }
                val memberTwo = members.firstOrNull { it.id == listMemberId[1].toLong() }
                val memberThree = members.firstOrNull { it.id == listMemberId[2].toLong() }
                memberOne?.let { binding.photoOne?.setResizeImageURI(it.profileImageUrl) }
                memberTwo?.let { binding.photoThree?.setResizeImageURI(it.profileImageUrl) }
                memberThree?.let { binding.photoFour?.setResizeImageURI(it.profileImageUrl) }
                setupMemberWhoReceivedName("${listMemberId.size} members", ColorRes.memberNameColor)
            }
            else -> {
                binding.photoOne?.visibility = View.VISIBLE
                binding.photoThree?.visibility = View.VISIBLE
                binding.photoFour?.visibility = View.VISIBLE
                binding.rowTwo?.visibility = View.VISIBLE
                val memberOne = members.firstOrNull { it.id == listMemberId[0].toLong() }
                val memberTwo = members.firstOrNull { it.id == listMemberId[1].toLong() }
                val memberThree = members.firstOrNull { it.id == listMemberId[2].toLong() }
                val memberFour = members.firstOrNull { it.id == listMemberId[3].toLong() }

                memberOne?.let { binding.photoOne?.setResizeImageURI(it.profileImageUrl) }
                memberTwo?.let { binding.photoThree?.setResizeImageURI(it.profileImageUrl) }
                memberThree?.let { binding.photoFour?.setResizeImageURI(it.profileImageUrl) }
                memberFour?.let { binding.photoTwo?.setResizeImageURI(it.profileImageUrl) }
                // Count of receivers beyond the three shown individually
                binding.statFiveText?.text = "+${listMemberId.size - 3}"
                setupMemberWhoReceivedName("${listMemberId.size} members", ColorRes.memberNameColor)
            }
        }
    }

    /**
     * setupTransferResult runs before the listeners are attached. photoTwo gets no listener of its
     * own, so the fourth avatar is reached through rowTwo.
     */
    override fun initView() {
        setupTransferResult()
        binding.rowOne?.setOnClickListener(this)
        binding.followButton?.setOnClickListener(this)

        binding.photoOne?.setOnClickListener(this)
        binding.photoThree?.setOnClickListener(this)
        binding.photoFour?.setOnClickListener(this)
        binding.rowTwo?.setOnClickListener(this)
    }

    /**
     * The default back handling finishes this screen first, and then MyTicketsActivity is started
     * on top.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onTransferSuccess()
    }

    override fun onClick(v: View?) {
        // rowOne and followButton act only after the bounce animation inherited from BaseActivity
        // completes. The four avatar views all lead to the same receiver list screen.
        if (v == binding.rowOne) {
            bounceAnimation.onClickButtonWithAnimation(binding.rowOne) {
                finish()
            }
        } else if (v == binding.followButton) {
            bounceAnimation.onClickButtonWithAnimation(binding.followButton) {
                onTransferSuccess()
            }
        } else if (v == binding.photoOne) {
            goToMemberWhoReceivedScreen()
        } else if (v == binding.photoThree) {
            goToMemberWhoReceivedScreen()
        } else if (v == binding.photoFour) {
            goToMemberWhoReceivedScreen()
        } else if (v == binding.rowTwo) {
            goToMemberWhoReceivedScreen()
        }
    }

}
