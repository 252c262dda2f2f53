/*
 * Shows the details of a meeting event for the ticket passed in the launching intent, then passes
 * the ticket and the loaded event on to member selection. onCreate reads the ticket, inflates the
 * layout and wires the clicks. Each onStart checks the connection after a short delay and then
 * either fetches the event info and fills the views, or shows a no-connection dialog. A
 * redeem-complete bus event closes the screen if it is still alive.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.content.Intent
import android.os.Bundle
import com.melnevex.core.bnkcore.connection.NetworkMonitor
import com.melnevex.core.bnkcore.event.RedeemMeetingCompleteEvent
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.graphic.loadMeetYouEventImage
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import app.ui.binding.ScreenHomeBinding
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventDetailActivity : BaseActivity() {

    private var ticket: TicketInfo? = null
    /**
     * Stays null until the first successful fetch, and is replaced by each later fetch.
     */
    private var eventInfo: EventInfo? = null
    private lateinit var binding: ScreenHomeBinding

    /**
     * Sends ticket?.ticketSkuId, which is null when no ticket extra arrived. The result is stored
     * before the views are updated, so the action button forwards the latest loaded event.
     */
    private fun getEventInfo() {
        ClientService.getInstance().apply {
            ticketApi.meetYouEventInfo(ticket?.ticketSkuId, object : IRequestListener<EventInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    errorHandler(errorInfo.code, errorInfo.message, true)
                }

                override fun onComplete(result: EventInfo) {
                    eventInfo = result
                    updateEventInfo()
                    scrollToTop()
                }
            })
        }
    }

    override fun initService() {
        getEventInfo()
    }

    private fun scrollToTop() {
        binding.scrollView?.smoothScrollTo(0, 0)
    }

    private fun updateEventInfo() {
        binding.iconImage?.loadMeetYouEventImage(eventInfo?.imageFileUrl)
        binding.textView?.text = eventInfo?.title.orEmpty()
        binding.subtitleText?.text = eventInfo?.description.orEmpty()
        binding.textFirst?.text = eventInfo?.termsAndCondition.orEmpty()
        binding.titleText?.text = eventInfo?.datePeriod.orEmpty()
        binding.textThird?.text = eventInfo?.timePeriod.orEmpty()
    }

    override fun initValue() {
        intent?.apply {
            // The key "ticket" must match the one the launcher used. ChooseMemberActivity receives
            // the ticket under the same key.
            ticket = this.getParcelableExtra("ticket")
        }
    }

    override fun initView() {
        binding.actionButton.setOnClickListener {
            // Navigation runs only in the bounce animation's callback. If the fetch has not
            // completed yet, the "event" extra is null.
            binding.actionButton.playBounceAnimation(callback = {
                val bundle = Bundle()
                bundle.putParcelable("ticket", ticket)
                bundle.putParcelable("event", eventInfo)

                val intent = Intent(this, ChooseMemberActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            })
        }

        binding.appBar?.setOnHomeButtonClick {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initValue only reads the intent, so it can run before inflation. initView must come
        // after binding is assigned at 97, because binding is lateinit and reading it earlier
        // throws.
        initValue()
        setStatusBarColor(isLightStatusBar = true)

        NetworkMonitor(this).observe(this) {}

        binding = ScreenHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(RedeemMeetingCompleteEvent::class.java)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemCompleted(event: RedeemMeetingCompleteEvent) {
        // Skips finish when the activity is already finishing or destroyed.
        if (!this.isDestroyed && !this.isFinishing) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, including a return from ChooseMemberActivity, so the event is
        // fetched again and the scroll resets to the top each time.
        launch {
            delay(100L)
            // The connection is checked only after the 100 ms delay.
            if (NetworkMonitor.isConnected()) {
                initService()
            } else {
                var dialog = MeetingYouAlertDialog.newInstance(
                    "Oops!",
                    "Cannot connect to internet.",
                    "Close",
                    0
                )
                // Reuse a dialog that is already attached, giving it the new arguments
                val fragment = supportFragmentManager.findFragmentByTag(MeetingYouAlertDialog::class.java.name)
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as MeetingYouAlertDialog
                }
                // Shows the dialog whether it was just created or reused from the fragment
                // manager.
                FragmentLauncher(dialog).show(supportFragmentManager)
            }
        }
    }
}
