/*
 * Lists the tickets that a chosen ticket can be exchanged for and hands the user's pick to
 * NewTicketDetailActivity. onCreate reads the source ticket from the FROM_TICKET extra before
 * calling initService, which queries candidates by that ticket's ticketSkuId. A
 * ChooseNewTicketToChangeClickEvent opens the detail screen with request code 100, and returning
 * from it reloads the list. An ExchangeTicketCompleteEvent reporting success or isExitScreen
 * finishes this activity.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.ActivityChooseNewTicketBinding
import com.melnevex.core.bnkcore.event.ChooseNewTicketToChangeClickEvent
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.flow.ticket.adapters.ChooseNewTicketAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseNewTicketActivity : BaseActivity() {

    private lateinit var binding: ActivityChooseNewTicketBinding

    private var mChangeTicketAdapter: ChooseNewTicketAdapter? = null
    /**
     * This is the source ticket received from ChangeableTicketActivity. It stays null when the
     * intent carries no FROM_TICKET extra.
     */
    private var fromTicket: ExchangeTicketAvailableResponseInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseNewTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // This must run before initService, because initService builds its request from
        // fromTicket.
        fromTicket = intent?.getParcelableExtra(ChangeableTicketActivity.FROM_TICKET)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initView() {
        binding.headerContainer?.setOnClickListener { finish() }
        mChangeTicketAdapter = ChooseNewTicketAdapter()
        binding.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView?.adapter = mChangeTicketAdapter
        // Pull-to-refresh repeats the same query with the same fromTicket.
        binding.refreshLayout?.setOnRefreshListener { initService() }
    }

    override fun initValue() {

    }

    override fun initService() {
        // The id is sent as a string. For example, ticketSkuId 42 is sent as "42", and a missing
        // fromTicket or ticketSkuId falls back to 0L and is sent as "0".
        val disposable = ClientService.instance.ticketApi.exchangeTicketListById((fromTicket?.ticketSkuId ?: 0L).toString(), object :
                IRequestListener<List<ExchangeTicketResponseInfo>> {
                override fun onComplete(result: List<ExchangeTicketResponseInfo>) {
                    binding.refreshLayout?.setRefreshing(false)
                    // The bottom bar appears only when no candidate tickets come back; any
                    // non-empty result hides it.
                    if (result.isEmpty()) binding.bottomBar?.visible() else binding.bottomBar?.gone()
                    mChangeTicketAdapter?.setItemList(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.setRefreshing(false)
                    // Dismissing the error dialog finishes the activity, so a failed refresh also
                    // leaves this screen.
                    dialogControl.showAlertDialog(getString(SecondaryResIds.secondary_warning_text), errorInfo.message, "OK", null, 1)?.setOnDismissListener { finish() }
                }
            })
        compositeDisposable.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the ticket detail screen reloads the list
        if (requestCode == 100) {
            // The list reloads for any resultCode, including a cancelled return. 100 matches the
            // request code passed in onChooseNewTicketToChangeClickEvent.
            initService()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseNewTicketToChangeClickEvent(event: ChooseNewTicketToChangeClickEvent) {
        val bundle = Bundle()
        // Both tickets go under ChangeableTicketActivity's keys, so the detail screen receives the
        // source ticket and the chosen target together.
        bundle.putParcelable(ChangeableTicketActivity.FROM_TICKET, fromTicket)
        bundle.putParcelable(ChangeableTicketActivity.TO_TICKET, event.info)
        val intent = Intent(this, NewTicketDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 100)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent){
        // The same finishing guard as in ChangeableTicketActivity applies here. The exit condition
        // differs: this screen checks isExitScreen instead of status code 455.
        if (!isDestroyed && !isFinishing) {
            if (event.isSuccess || event.isExitScreen()) {
                finish()
            }
        }
    }
}
