/*
 * Shows the outcome of a photo transfer from a status flag and a TransferCommitResultModel parcel
 * in the launching intent. onCreate reads the parcel before initView, so setupTransferResult can
 * fill in the sender and receiver wallets, photo title, cover, quantity and timestamp. A
 * successful transfer posts balance and completion events on the default EventBus as soon as the
 * screen is built. Leaving by the follow button or system back posts FinishTransferPhotoEvent
 * before finishing, while the top icon just finishes. goToMemberWhoReceivedScreen passes the
 * transfer's member ids on to MemberWhoReceivedActivity.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityTransferPhotoReviewBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.EventTransferTicketCompleted
import com.melnevex.core.bnkcore.event.FinishTransferPhotoEvent
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.ticket.activities.MemberWhoReceivedActivity
import com.melnevex.core.bnkcore.flow.ticket.models.TransferCommitResultModel
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.SvgUtils
import com.melnevex.core.bnkcore.utils.toLocalDate
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import app.res.SecondaryResIds

class TransferPhotoReviewActivity : BaseActivity(), View.OnClickListener {

    companion object {
        val KEY_TRANSFER_STATUS = "key_transfer_status"
        val KEY_TRANSFER_INFO = "key_transfer_info"
    }

    /**
     * A missing extra reads as false, so the success text is not set and no success events are
     * posted.
     */
    private val isSuccess: Boolean by lazy { intent?.getBooleanExtra(KEY_TRANSFER_STATUS, false) as Boolean }
    private var transferInfo: TransferCommitResultModel? = null

    private lateinit var binding: ActivityTransferPhotoReviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferPhotoReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // This must run before initView; if the parcel is absent, transferInfo stays null and
        // every transfer field is left as laid out.
        transferInfo = intent?.getParcelableExtra(KEY_TRANSFER_INFO)
        initView()
    }

    override fun initValue() {}

    override fun initView() {
        setupTransferResult()
        binding.icon?.setOnClickListener(this)
        binding.followButton?.setOnClickListener(this)
    }

    override fun initService() {}

    /**
     * Does nothing when transferInfo or its memberId is null; the ids are copied into an ArrayList
     * because putIntegerArrayList takes only that type.
     */
    private fun goToMemberWhoReceivedScreen() {
        transferInfo?.memberId?.let { memberId ->
            val bundle = Bundle().apply {
                putIntegerArrayList(
                    MemberWhoReceivedActivity.KEY_MEMBER_RECEIVED,
                    ArrayList(memberId)
                )
            }
            val intent = Intent(this@TransferPhotoReviewActivity, MemberWhoReceivedActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Called from setupTransferResult only for transfers with a non-zero total fee and non-null
     * member ids.
     */
    private fun setupMemberWhoReceived(listMemberId: List<Int>) {
        // Member profiles are loaded only when none are cached yet
        if (UserManager.INSTANCE.memberList.isNullOrEmpty()) {
            UserManager.INSTANCE.loadMemberprofiles {
            }
        }
    }

    /**
     * The event is posted before finish, so subscribers on the default bus hear of it while this
     * activity is still finishing.
     */
    private fun onTransferSuccess() {
        EventBus.getDefault().post(
            FinishTransferPhotoEvent()
        )
        finish()
    }

    private fun setupTransferResult() {
        // The events are posted every time onCreate runs, so a recreated activity posts them
        // again.
        if (isSuccess) {
            EventBus.getDefault().post(UpdateCookieBalance())
            EventBus.getDefault().post(EventTransferTicketCompleted())
            binding.nameText?.text = getString(SecondaryResIds.transferSuccess)
        }
        transferInfo?.let { transfer ->
            transfer.ownerWallet?.let { wallet ->
                SvgUtils.fetchSvg(this, wallet.walletImageUrl ?: "", binding.profileImage)
                binding.primaryLabel?.text =
                    String.format(getString(SecondaryResIds.walletCodeFormat), wallet.walletCode)
            }
            transfer.receiverWallet?.let { wallet ->
                SvgUtils.fetchSvg(this, wallet.walletImageUrl ?: "", binding.ownerImage)
                binding.secondaryLabel?.text =
                    String.format(getString(SecondaryResIds.walletCodeFormat), wallet.walletCode)
            }
            transfer.photo?.let { photo ->
                binding.tertiaryLabel?.text = photo.title
            }
        }
        binding.cover?.setImageURI(transferInfo?.photo?.imageFileUrl)
        transferInfo?.let { transfer ->
            if ((transfer.totalTransactionFee?.toLong() ?: 0L) != 0L) {
                transfer.memberId?.let { memberIds ->
                    setupMemberWhoReceived(
                        memberIds
                    )
                }
            }
        }
        // A null quantity gives 0, shown as "0 Photo"; 1 shows "1 Photo" and 3 shows "3 Photos".
        val quantity = transferInfo?.quantity?.toInt() ?: 0
        if (quantity > 1) binding.quaternaryLabel?.text = quantity.toString() + " Photos"
        else binding.quaternaryLabel?.text = quantity.toString() + " Photo"
        // The text is built as the two-digit day, the month name from getMonthThailandFormatted,
        // the four-digit year, then "at" and an HH:mm:ss time, all taken from the same parsed
        // date.
        transferInfo?.createdAt?.let {
            val date = it.toLocalDate().toDate()
            val month = it.toLocalDate().monthOfYear
            binding.quinaryLabel?.text = "${DateTimeUtils.getDateFormatted(
                    date,
                    "dd"
                )} ${DateTimeUtils.getMonthThailandFormatted(
                    this,
                    month
                )} ${DateTimeUtils.getDateFormatted(date, "yyyy")} at ${DateTimeUtils.getDateFormatted(
                    date,
                    "HH:mm:ss"
                )}"
        }
    }

    /**
     * The icon closes the screen without posting anything, while the follow button goes through
     * onTransferSuccess and posts FinishTransferPhotoEvent.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.icon -> bounceAnimation.onClickButtonWithAnimation(binding.icon) {
                finish()
            }
            binding.followButton -> bounceAnimation.onClickButtonWithAnimation(binding.followButton) {
                onTransferSuccess()
            }
        }
    }

    /**
     * System back also runs onTransferSuccess, so it posts FinishTransferPhotoEvent just as the
     * follow button does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onTransferSuccess()
    }
}
