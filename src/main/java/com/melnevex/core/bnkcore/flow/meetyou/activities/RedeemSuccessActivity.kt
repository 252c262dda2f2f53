/*
 * Shows the confirmation screen after a meeting redeem, filled from the RedeemInfo and the
 * last-minute flag passed in the launching Intent. onCreate reads those extras first, then
 * inflates the dialog layout, then fills it, so every view update sees values already loaded. Each
 * of the three ways out (either button or back) posts a RedeemMeetingCompleteEvent on the default
 * EventBus so other screens can react.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.content.Intent
import android.os.Bundle
import app.ui.binding.DialogBinding
import com.melnevex.core.bnkcore.event.RedeemMeetingCompleteEvent
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import org.greenrobot.eventbus.EventBus
import app.res.SecondaryResIds

class RedeemSuccessActivity : BaseActivity() {

    private lateinit var binding: DialogBinding

    private var isLastMinuteRedeem = false
    private var redeemInfo: RedeemInfo? = null

    override fun initValue() {
        // Defaults to false when the extra is absent or the intent is null, so a plain redeem is
        // assumed.
        isLastMinuteRedeem = intent?.getBooleanExtra("meeting-you-last-minute", false) ?: false
        redeemInfo = intent?.getParcelableExtra("redeem")
    }

    override fun initView() {
        binding.dividerView?.setVisible(!isLastMinuteRedeem)
        binding.hintText?.setVisible(!isLastMinuteRedeem)

        // The profile is looked up from the member id. With no redeemInfo or no id it stays null,
        // and the title falls back to an empty string.
        val memberProfile = redeemInfo?.memberId?.let { it.getMemberProfile() }
        binding.iconImage?.loadProfileImage(redeemInfo?.memberImageUrl, memberProfile?.brand)
        binding.dialogTitleText?.text = memberProfile?.subtitle ?: ""
        binding.footerText?.text = redeemInfo?.redeemDetailsMessage ?: ""

        // This branch sets the final visibility of the divider and hint. A non-null queueInfo
        // hides them; otherwise they are shown with a queue distribution message.
        with(redeemInfo?.queueInfo) {
            if (this != null) {
                binding.dividerView?.gone()
                binding.hintText?.gone()
            } else {
                binding.dividerView?.visible()
                binding.hintText?.visible()
                // A non-blank queueDistributeAt is converted from the server GMT date-time format
                // to the display format with a month name and put into the message. Null or blank
                // picks the message without a date.
                binding.hintText.text = if (!redeemInfo?.eventInfo?.queueDistributeAt.isNullOrBlank()) {
                    getString(SecondaryResIds.queueDistributeDateMessage, redeemInfo?.eventInfo?.queueDistributeAt?.dateTimeFormat(DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT, DateTimeUtils.DISPLAY_DATE_MONTH_NAME_FORMAT))
                } else {
                    getString(SecondaryResIds.queueDistributeNoDateMessage)
                }
            }
        }

        // The negative button is only made visible here when isAllowToJoin is true; otherwise it
        // keeps the visibility the layout gives it.
        if (redeemInfo?.isAllowToJoin == true) {
            binding.negativeButton?.visible()
        }

        binding.negativeButton.setOnClickListener {
            // This exit carries the refCode in the event, while the positive button and back press
            // post the event without one.
            EventBus.getDefault().post(RedeemMeetingCompleteEvent(true, redeemInfo?.refCode, isLastMinuteRedeem))
            finish()
        }
        binding.positiveButton.setOnClickListener {
            // The details screen receives the refCode under the key "refCode". The event is posted
            // after the start call, and then this screen closes.
            val bundle = Bundle().apply { putString("refCode", redeemInfo?.refCode) }
            Intent(
                this,
                MyMeetingDetailsActivity::class.java
            )
                .apply {
                    putExtras(bundle)
                }
                .also { startActivity(it) }
            EventBus.getDefault().post(RedeemMeetingCompleteEvent(true, isLastMinuteRedeem = isLastMinuteRedeem))
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(RedeemMeetingCompleteEvent(true, isLastMinuteRedeem = isLastMinuteRedeem))
    }

    override fun initService() {
        // No Service
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initValue must run before initView, which reads the flag and the redeem info. binding is
        // lateinit, so it must also be inflated before initView.
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        binding = DialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
