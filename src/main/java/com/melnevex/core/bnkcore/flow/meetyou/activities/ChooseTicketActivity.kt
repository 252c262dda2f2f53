/*
 * Lists the tickets a member can use and sends the chosen one onward. onCreate reads the intent
 * extras and creates the ChooseTicketViewModel, builds the list, then asks the view model for
 * tickets; its callback either fills the adapter or shows a placeholder image. Picking a ticket
 * opens RedeemQuotaActivity with the ticket, event, member, round and last-minute flag when that
 * flag is set, or EventDetailActivity with only the ticket otherwise. A RedeemMeetingCompleteEvent
 * arriving on the main thread closes the screen.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ResourceIdTable
import app.ui.binding.AppBarRecyclerBinding
import com.melnevex.core.bnkcore.event.RedeemMeetingCompleteEvent
import com.melnevex.core.bnkcore.flow.meetyou.adapters.ChooseTicketsAdapter
import com.melnevex.core.bnkcore.flow.meetyou.viewmodel.ChooseTicketViewModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.RoundSelected
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.recyclerview.LineSeparatorItemDecoration
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseTicketActivity : BaseActivity() {

    private var adapter: ChooseTicketsAdapter? = null
    private var eventInfo: EventInfo? = null
    private var memberProfile: MemberProfile? = null
    private var round: RoundSelected? = null
    private var isLastMinuteRedeem = false
    private lateinit var viewModel: ChooseTicketViewModel
    private lateinit var binding: AppBarRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initValue must run first: it assigns the lateinit viewModel that initView and
        // initService use, plus the member profile and flag that initService sends.
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        binding = AppBarRecyclerBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        initView()
        // initService runs after initView, so the adapter exists when the ticket callback calls
        // submitList.
        initService()
    }

    private fun hidePlaceholder() {
        binding.contentState.imageView?.gone()
        binding.list?.visible()
    }

    private fun showPlaceholder() {
        binding.contentState.imageView?.visible()
        binding.list?.inVisible()
    }

    /**
     * Whatever finishAfterDismiss the caller passes, true is forwarded to the superclass handler.
     */
    override fun errorHandler(statusCode: Int, message: String, finishAfterDismiss: Boolean) {
        super.errorHandler(statusCode, message, true)
    }

    override fun initService() {
        viewModel.getTicketAvailable(memberProfile?.id, isLastMinuteRedeem) { tickets ->
            if (tickets.isNullOrEmpty().not()) {
                hidePlaceholder()
                adapter?.submitList(tickets)
            } else {
                showPlaceholder()
            }
        }
    }

    override fun initValue() {
        intent?.let {
            eventInfo = it.getParcelableExtra("event")
            memberProfile = it.getParcelableExtra("member_profile")
            round = intent?.getParcelableExtra("round")
            // Absent extras leave eventInfo, memberProfile and round null, and the flag keeps its
            // false default.
            isLastMinuteRedeem = it.getBooleanExtra("meeting-you-last-minute", isLastMinuteRedeem)
        }
        viewModel = ViewModelProvider(this).get(ChooseTicketViewModel::class.java)
    }

    override fun initView() {
        adapter = ChooseTicketsAdapter()
        LineSeparatorItemDecoration(getDrawableEx(ResourceIdTable.lineSeparator)).apply {
            // The right/bottom margin copies the left/top value, and a separator is also drawn
            // after the last item.
            this.marginLeftOrTop = 10.toPX(this@ChooseTicketActivity).toInt()
            this.marginRightOrBottom = this.marginLeftOrTop
            this.addLineToBottomOrRightOfLastItem = true
            binding.list.addItemDecoration(this)
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.appBar?.setOnHomeButtonClick {
            finish()
        }

        // View-model errors are routed to errorHandler, which forces the finish flag to true.
        viewModel.setOnHandleError { statusCode, message ->
            errorHandler(statusCode, message)
        }
        adapter?.setOnTicketSelected { ticket ->
            if (isLastMinuteRedeem) {
                val bundle = Bundle().apply {
                    putParcelable("ticket", ticket)
                    putParcelable("event", eventInfo)
                    putParcelable("member_profile", memberProfile)
                    putParcelable("round", round)
                    putBoolean("meeting-you-last-minute", isLastMinuteRedeem)
                }
                val intent = Intent(this, RedeemQuotaActivity::class.java)
                intent.putExtras(bundle)
                this.startActivity(intent)
            } else {
                val bundle = Bundle().apply {
                    putParcelable("ticket", ticket)
                }
                val intent = Intent(this, EventDetailActivity::class.java)
                intent.putExtras(bundle)
                this.startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemCompleted(event: RedeemMeetingCompleteEvent) {
        // The check skips finish when the activity is already finishing or destroyed.
        if (!isDestroyed && !isFinishing) finish()

    }
}
