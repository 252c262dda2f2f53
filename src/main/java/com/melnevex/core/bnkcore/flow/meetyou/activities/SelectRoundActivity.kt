/*
 * Lets the user pick a meeting round for a member, showing the event header, the member's profile
 * and a tabbed pager of rounds loaded through RoundViewModel. onCreate keeps a fixed order: read
 * the extras and create the view model, then the layout and views, then the service calls, because
 * the service callbacks write into the bound views. Choosing a time slot forwards the collected
 * data to the next step, which differs for last-minute redeems. Tapping the footer asks
 * ChooseMemberActivity for another member and reloads rounds from the result. The screen finishes
 * when a RedeemMeetingCompleteEvent arrives.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ActivityTabsBinding
import com.melnevex.core.bnkcore.event.RedeemMeetingCompleteEvent
import com.melnevex.core.bnkcore.flow.meetyou.adapters.RoundListPagerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.adapters.TimeSlotAdapter
import com.melnevex.core.bnkcore.flow.meetyou.viewmodel.RoundViewModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.RoundSelected
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.graphic.loadMeetYouEventImage
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectRoundActivity : BaseActivity(), TimeSlotAdapter.OnTimeSlotItemClickListener {

    companion object {
        const val KEY_MEETING_ROUND = "round"
        const val KEY_TIME_SLOT_ID = "timeSlotId"
        const val MEETING_NORMAL_ROUND: String = "Normal Round"
        const val MEETING_SPECIAL_ROUND: String = "Special Round"
    }

    private lateinit var binding: ActivityTabsBinding
    private lateinit var viewModel: RoundViewModel

    private var eventInfo: EventInfo? = null
    private var ticket: TicketInfo? = null
    private var memberProfile: MemberProfile? = null

    private var isLastMinuteRedeem = false

    /**
     * Called at start and again after a new member is chosen. Null profile fields show as empty
     * text.
     */
    private fun updateMemberProfile() {
        binding.closeButton?.loadProfileImage(memberProfile?.profileImageUrl, memberProfile?.brand)
        binding.countText?.text = memberProfile?.displayName ?: ""
        binding.subtitleText?.text = memberProfile?.subtitle ?: ""
    }

    override fun errorHandler(statusCode: Int, message: String, finishAfterDismiss: Boolean) {
        // The passed flag is ignored, so every error dialog here finishes the activity when
        // dismissed.
        super.errorHandler(statusCode, message, true)
    }

    override fun initService() {
        // Rounds are requested for the current ticket SKU and member; either may be null if the
        // extras were missing.
        viewModel.getMemberRounds(ticket?.ticketSkuId, memberProfile?.id, isLastMinuteRedeem)
        if (isLastMinuteRedeem) {
            // In last-minute mode the event comes from the service. Once the callback runs it
            // replaces the intent's event and refreshes the header, so later time slot clicks
            // forward the fetched event.
            viewModel.getLastMinuteEventInfo(memberProfile?.id) { data ->
                eventInfo = data
                binding.backgroundImage.loadMeetYouEventImage(data?.imageFileUrl)
                binding.titleText.text = data?.title ?: ""
            }
        }
    }

    override fun initValue() {
        ticket = intent?.getParcelableExtra("ticket")
        eventInfo = intent?.getParcelableExtra("event")
        memberProfile = intent?.getParcelableExtra("member_profile")
        isLastMinuteRedeem = intent?.getBooleanExtra("meeting-you-last-minute", false) ?: false
        // The view model is created here, so initValue must run before initView and initService,
        // which both use it.
        viewModel = ViewModelProvider(this).get(RoundViewModel::class.java)
    }

    override fun initView() {
        binding.backgroundImage.loadMeetYouEventImage(eventInfo?.imageFileUrl)
        binding.titleText.text = eventInfo?.title ?: ""

        updateMemberProfile()

        binding.viewPager.adapter =
            RoundListPagerAdapter(supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        viewModel.setOnHandleError { statusCode, message ->
            errorHandler(statusCode, message)
        }

        binding.appBar.setOnHomeButtonClick {
            finish()
        }

        // The footer opens member selection with request code 5000 and request_result set, handing
        // over the ticket and the last-minute flag. The answer is handled in onActivityResult.
        binding.footerLayout.setOnClickListener {
            Bundle()
                .apply {
                    putParcelable("ticket", ticket)
                    putBoolean("request_result", true)
                    putBoolean("meeting-you-last-minute", isLastMinuteRedeem)
                }
                .also {
                    Intent(
                        this,
                        ChooseMemberActivity::class.java
                    )
                        .apply { putExtras(it) }
                        .also { startActivityForResult(it, 5000) }
                }
        }
    }

    override fun onTimeSlotItemClick(round: RoundSelected) {
        // Last-minute redeems go to ticket selection without a ticket, while normal ones go to the
        // quota screen with the ticket already known. In both cases this screen stays open until a
        // complete event finishes it.
        if (isLastMinuteRedeem) {
            Bundle()
                .apply {
                    putParcelable("event", eventInfo)
                    putParcelable("member_profile", memberProfile)
                    putParcelable(KEY_MEETING_ROUND, round)
                    putBoolean("meeting-you-last-minute", isLastMinuteRedeem)
                }
                .also {
                    Intent(
                        this,
                        ChooseTicketActivity::class.java
                    )
                        .apply { putExtras(it) }
                        .also { startActivity(it) }
                }
        } else {
            Bundle()
                .apply {
                    putParcelable("ticket", ticket)
                    putParcelable("event", eventInfo)
                    putParcelable("member_profile", memberProfile)
                    putParcelable(KEY_MEETING_ROUND, round)
                    putBoolean("meeting-you-last-minute", isLastMinuteRedeem)
                }
                .also {
                    Intent(
                        this,
                        RedeemQuotaActivity::class.java
                    )
                        .apply { putExtras(it) }
                        .also { startActivity(it) }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only code 5000 is handled here. A cancelled result, missing data or a null
        // member_profile leaves the current member and rounds unchanged, and other codes go to
        // super.
        if (requestCode == 5000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val value = data.getParcelableExtra<MemberProfile?>("member_profile")
                if (value != null) {
                    memberProfile = value
                    updateMemberProfile()
                    // Rounds are fetched again for the new member with the same ticket and mode;
                    // the last-minute event info is not fetched again.
                    viewModel.getMemberRounds(ticket?.ticketSkuId, memberProfile?.id, isLastMinuteRedeem)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        binding = ActivityTabsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        initView()
        // initService comes last because its callbacks write to binding.
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemSuccess(event: RedeemMeetingCompleteEvent) {
        // The event's contents are ignored. Any completion closes this screen unless it is already
        // closing or destroyed.
        if (isDestroyed || isFinishing) {
            return
        }
        finish()
    }

    override fun onDestroy() {
        // Unregistering here stops onRedeemSuccess from being called for this instance once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
