/*
 * Shows the user's ticket inventory in a list with an empty-state view, plus a banner that counts
 * exchangeable tickets. Once the view exists, initView builds the adapter and click handlers.
 * initService then sends two independent requests, one for the inventory and one for exchange
 * stats, and adds both to the fragment's disposables. Pull-to-refresh and three EventBus events
 * rerun initService, so every reload fetches both again. The fragment stays subscribed from
 * onCreate to onDestroy, which is longer than its view lives, so each subscriber checks for a view
 * first.
 */
package com.melnevex.core.bnkcore.flow.ticket.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.event.EventTransferTicketCompleted
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.event.UpdateTicketEvent
import com.melnevex.core.bnkcore.flow.ticket.activities.AddTicket
import com.melnevex.core.bnkcore.flow.ticket.activities.ChangeableTicketActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.TicketDetailActivity
import com.melnevex.core.bnkcore.flow.ticket.adapters.MyTicketsItemAdapter
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.exchange.ExchangeStatsResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.FragmentMyTicketsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyTicketsFragment : BNKFragment() {
    private lateinit var binding: FragmentMyTicketsBinding
    /**
     * Nullable and only created in initView; until then setupTicketInventory does nothing because
     * of the safe call.
     */
    private var myTicketItemAdapter: MyTicketsItemAdapter? = null

    companion object {
        fun newInstance(): MyTicketsFragment {
            return MyTicketsFragment()
        }
    }

    private fun hidePlaceHolder() {
        binding.emptyState?.visibility = View.GONE
    }

    private fun hidePullRefresh() {
        binding.refreshLayout?.isRefreshing = false
    }

    /**
     * Requests the first 50 inventory entries (skip 0, take 50). An empty result and an error both
     * show the placeholder and pass an empty list to the adapter, so items from an earlier load do
     * not stay on screen. Every outcome stops the refresh spinner.
     */
    private fun onLoadTicketInventory() {
        disposables.add(
            ClientService
                .getInstance()
                .ticketApi.getTicketInventory(
                    0,
                    50,
                    object : IRequestListener<List<TicketInventoryModel>> {
                        override fun onComplete(result: List<TicketInventoryModel>) {
                            hidePullRefresh()
                            if (result.isNotEmpty()) {
                                hidePlaceHolder()
                                setupTicketInventory(result)
                            } else {
                                showTextPlaceHolder()
                                setupTicketInventory(emptyList())
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            hidePullRefresh()
                            showTextPlaceHolder()
                            setupTicketInventory(emptyList())
                        }
                    },
                ),
        )
    }

    private fun setupTicketInventory(ticketList: List<TicketInventoryModel>) {
        myTicketItemAdapter?.setItemList(ticketList)
    }

    private fun showChangeableTicket() {
        disposables.add(
            ClientService
                .getInstance()
                .ticketApi
                .exchangeStats(object : IRequestListener<ExchangeStatsResponseInfo> {
                    override fun onComplete(result: ExchangeStatsResponseInfo) {
                        // The banner follows the count: 0 hides it, 1 shows "1 Exchangeable
                        // Ticket" and 3 shows "3 Exchangeable Tickets".
                        if (result.quantity!! > 0) {
                            binding.container?.visible()
                            if (result.quantity!! == 1L) {
                                binding.subtitleText?.text = "${result.quantity} Exchangeable Ticket"
                            } else {
                                binding.subtitleText?.text = "${result.quantity} Exchangeable Tickets"
                            }
                        } else {
                            binding.container?.gone()
                        }
                    }

                    // An error leaves the banner as the previous load set it.
                    override fun onError(errorInfo: ErrorInfo) {
                    }
                }),
        )
    }

    private fun showTextPlaceHolder() {
        binding.emptyState?.visibility = View.VISIBLE
    }

    /**
     * Called from onViewCreated, the refresh listener and the event subscribers. The two requests
     * complete independently, so the list and the banner may update in either order.
     */
    override fun initService() {
        onLoadTicketInventory()
        showChangeableTicket()
    }

    override fun initValue() {
        // Do nothing
    }

    /**
     * Must run after onCreateView has assigned binding and before initService, so the adapter
     * exists when results arrive; onViewCreated keeps that order.
     */
    override fun initView() {
        myTicketItemAdapter = MyTicketsItemAdapter()

        myTicketItemAdapter?.setOnItemClickListener(
            object : MyTicketsItemAdapter.OnItemClickListener {
                // The tapped ticket's id is passed to the detail screen under
                // TicketDetailActivity.KEY_TICKET_ID.
                override fun onTicketItemClicked(ticketId: Long) {
                    startActivity(
                        Intent(
                            context,
                            TicketDetailActivity::class.java,
                        ).apply {
                            putExtras(
                                Bundle().apply {
                                    putLong(TicketDetailActivity.KEY_TICKET_ID, ticketId)
                                },
                            )
                        },
                    )
                }
            },
        )
        binding.list?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = myTicketItemAdapter
        }

        binding.header.frameLayout?.setOnClickListener {
            // The add-ticket screen opens from the animation controller's callback rather than
            // directly in the click handler.
            BounceAnimationController().onClickButtonWithAnimation(it) {
                startActivity(Intent(context, AddTicket::class.java))
            }
        }

        binding.refreshLayout?.setOnRefreshListener {
            initService()
        }

        binding.container?.setOnClickListener {
            startActivity(Intent(context, ChangeableTicketActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here pairs with unregistering in onDestroy, so events can arrive while no
        // view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMyTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent) {
        // Reloads only while a view exists and the fragment is attached, because initService
        // updates views through binding.
        if (view != null && isAdded) {
            initService()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferTicketCompleted(event: EventTransferTicketCompleted) {
        if (view != null && isAdded) {
            initService()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTicketEvent(event: UpdateTicketEvent) {
        if (view != null && isAdded) {
            initService()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initView comes first so the adapter and listeners are in place before any response comes
        // back.
        initView()
        initService()
    }
}
