/*
 * Shows a pull-to-refresh list of tickets that the server reports as exchangeable, and starts the
 * exchange flow from it. initService requests the list through ClientService and passes the result
 * to ChangeTicketAdapter; refresh and the swipe gesture only repeat that request. Taps arrive on
 * the EventBus as ChangeableTicketClickEvent and open ChooseNewTicketActivity. An
 * ExchangeTicketCompleteEvent closes the screen.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.ActivityChangeableTicketBinding
import com.melnevex.core.bnkcore.event.ChangeableTicketClickEvent
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.flow.ticket.adapters.ChangeTicketAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeableTicketActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeableTicketBinding
    private var mChangeTicketAdapter: ChangeTicketAdapter? = null
    private var mChangeableTicketList: List<ExchangeTicketAvailableResponseInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeableTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to an
        // activity that is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initView() {
        binding.searchBar?.setOnClickListener { finish() }
        mChangeTicketAdapter = ChangeTicketAdapter()
        binding.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView?.adapter = mChangeTicketAdapter
        binding.refreshLayout?.setOnRefreshListener { refresh() }
    }

    override fun initService() {
        // Each call issues a new request and adds its disposable to compositeDisposable, so
        // repeated refreshes add disposables rather than replace one.
        val disposable = ClientService.instance.ticketApi.exchangeTicketAvailable(object :
                IRequestListener<List<ExchangeTicketAvailableResponseInfo>> {
                override fun onComplete(result: List<ExchangeTicketAvailableResponseInfo>) {
                    // The loading container is hidden once any ticket arrives and shown when the
                    // list is empty. For example, zero tickets keep it visible while the adapter
                    // receives an empty list.
                    if (result.isNotEmpty()) binding.loadingContainer?.gone() else binding.loadingContainer?.visible()
                    binding.refreshLayout?.setRefreshing(false)
                    mChangeableTicketList = result
                    mChangeTicketAdapter?.setItemList(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.setRefreshing(false)
                    // The dialog's dismiss listener finishes the activity, so any failed load,
                    // including a failed pull-to-refresh, closes the screen.
                    dialogControl.showAlertDialog(getString(SecondaryResIds.secondary_warning_text), errorInfo.message, "OK", null, 1)?.setOnDismissListener { finish() }
                }
            })
        compositeDisposable.add(disposable)
    }

    override fun initValue() {
    }

    fun refresh() {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTicketEvent(event: ChangeableTicketClickEvent) {
        val bundle = Bundle()
        // The tapped ticket travels as a Parcelable under FROM_TICKET, which
        // ChooseNewTicketActivity reads back in onCreate.
        bundle.putParcelable(FROM_TICKET, event.info)
        val changeIntent = Intent(this, ChooseNewTicketActivity::class.java)
        changeIntent.putExtras(bundle)
        startActivity(changeIntent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent){
        // Events that arrive after the activity has started finishing or was destroyed are
        // ignored, so finish is not called again. Otherwise, success or status code 455 closes the
        // screen.
        if (!isDestroyed && !isFinishing) {
            if (event.isSuccess || event.statusCode == 455) {
                finish()
            }
        }
    }

    /**
     * Intent extra keys shared across the exchange flow. ChooseNewTicketActivity reads FROM_TICKET
     * and passes both FROM_TICKET and TO_TICKET onward.
     */
    companion object {
        const val FROM_TICKET = "fromTicket"
        const val TO_TICKET = "toTicket"
        const val FROM_TICKET_QUANTITY = "fromTicketQuantity"
        const val TO_TICKET_QUANTITY = "toTicketQuantity"
    }
}
