/*
 * Shows the user's ticket history as a paged list that loads more pages as it scrolls. initService
 * builds a fresh CallServiceSilence, whose callService asks onLoadTicketHistory for the page at
 * the controller's start and length. The callback then either appends the page to the adapter or
 * replaces the adapter's items, depending on the loading mode. An empty first page, or any error,
 * hides the list and shows the header layout as the empty state. Pull-to-refresh, a successful
 * exchange and a completed transfer all rerun initService.
 */
package com.melnevex.core.bnkcore.flow.ticket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.event.EventTransferTicketCompleted
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.flow.ticket.adapters.MyTicketsHistoryItemAdapter
import com.melnevex.core.bnkcore.flow.ticket.models.TicketHistoryModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import databinding.FragmentMyTicketsHistoryBinding
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyTicketsHistoryFragment : BNKFragment() {
    private lateinit var binding: FragmentMyTicketsHistoryBinding

    private var callServiceSilence: CallServiceSilence? = null
    internal var isLoadMore = false
    /**
     * Holds the start offset of the latest request. The paging callback stores it before
     * onLoadTicketHistory checks it, so an empty page shows the placeholder only when it is the
     * first page (offset 0).
     */
    internal var currentSkip = 0

    /**
     * Created on first access, so initView and the paging callback share one adapter across every
     * reload.
     */
    private val myTicketsHistoryAdapter: MyTicketsHistoryItemAdapter by lazy {
        MyTicketsHistoryItemAdapter()
    }

    companion object {
        fun newInstance(): MyTicketsHistoryFragment {
            return MyTicketsHistoryFragment()
        }
    }

    private fun hidePlaceHolder() {
        binding.headerLayout?.visibility = View.GONE
        binding.myTicketsHistoryRvTicketsHistory?.visibility = View.VISIBLE
    }

    private fun hidePullRefresh() {
        binding.refreshLayout?.isRefreshing = false
    }

    /**
     * Converts the offsets to Long for the API and returns the result through callback(isComplete,
     * items). The callback runs before the placeholder check so that currentSkip reflects this
     * request. For example, skip 40 with no items keeps the list visible, while skip 0 with no
     * items shows the empty state.
     */
    internal fun onLoadTicketHistory(
        skip: Int,
        take: Int,
        callback: (Boolean, List<TicketHistoryModel>) -> Unit,
    ): Disposable? {
        return ClientService
            .getInstance()
            .ticketApi
            .getTicketHistory(
                skip.toLong(),
                take.toLong(),
                object : IRequestListener<List<TicketHistoryModel>> {
                    override fun onComplete(result: List<TicketHistoryModel>) {
                        hidePullRefresh()
                        if (result.isNotEmpty()) {
                            callback.invoke(true, result)
                            hidePlaceHolder()
                        } else {
                            callback.invoke(false, emptyList())
                            if (currentSkip == 0) showPlaceHolder()
                        }
                    }

                    // Unlike an empty page, an error shows the placeholder at any offset, which
                    // hides items already loaded.
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false, emptyList())
                        showPlaceHolder()
                        hidePullRefresh()
                    }
                },
            )
    }

    /**
     * Both branches receive a copied ArrayList; load-more appends to the adapter, and otherwise
     * setItemList replaces its contents.
     */
    internal fun setupTicketHistory(
        ticketHistoryList: ArrayList<TicketHistoryModel>,
        isLoadMore: Boolean,
    ) {
        if (isLoadMore) {
            myTicketsHistoryAdapter.addItemList(ticketHistoryList)
        } else {
            myTicketsHistoryAdapter.setItemList(ticketHistoryList, 0)
        }
    }

    private fun showPlaceHolder() {
        binding.headerLayout?.visibility = View.VISIBLE
        binding.myTicketsHistoryRvTicketsHistory?.visibility = View.GONE
    }

    override fun initService() {
        callServiceSilence =
            object : CallServiceSilence() {
                override fun callService(): Disposable? {
                    // Without a controller, the request falls back to offset 0 and page size 20.
                    // With page size 20, a page of 7 items marks loading finished, while a full
                    // page of 20 leaves more to load.
                    return onLoadTicketHistory(
                        loadMoreController?.start ?: 0,
                        loadMoreController?.maxLength ?: 20,
                    ) { isComplete: Boolean, ticketHistoryList: List<TicketHistoryModel> ->
                        currentSkip = loadMoreController?.start ?: 0
                        if (isComplete) {
                            // A page shorter than the page size means there is nothing more to load
                            onLoadFinished(
                                ticketHistoryList.size < (
                                    loadMoreController?.maxLength
                                        ?: 20
                                ),
                            )
                            // In LOAD_MORE mode the page is appended; in any other mode the list
                            // is replaced.
                            if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                                setupTicketHistory(ArrayList(ticketHistoryList), true)
                            } else setupTicketHistory(ArrayList(ticketHistoryList), false)
                            this@MyTicketsHistoryFragment.isLoadMore = true
                        }
                    }
                }

                override fun showLoading() {
                    super.showLoading()
                }

                override fun dismissLoading() {
                    super.dismissLoading()
                }

                override fun finishRefresh() {
                    super.finishRefresh()
                }
            }
        // Each call builds a new CallServiceSilence, so load-more support is attached to the
        // RecyclerView again before load() sends the first request.
        callServiceSilence?.setSupportLoadMore(binding.myTicketsHistoryRvTicketsHistory)
        callServiceSilence?.load()
    }

    override fun initValue() {
        // Do nothing
    }

    override fun initView() {
        binding.myTicketsHistoryRvTicketsHistory?.let {
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            it.adapter = myTicketsHistoryAdapter
        }

        // A refresh builds a new paging helper through initService rather than reusing the current
        // one.
        binding.refreshLayout?.setOnRefreshListener {
            initService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment stays registered from onCreate to onDestroy, so the subscribers check for a
        // live view before reloading.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMyTicketsHistoryBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent) {
        // An exchange completion reloads only when event.isSuccess; a transfer completion reloads
        // in every case.
        if (view != null && isAdded && event.isSuccess) {
            initService()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferTicketCompleted(event: EventTransferTicketCompleted) {
        if (view != null && isAdded) {
            initService()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter and layout manager to the RecyclerView before initService
        // hands that RecyclerView to the paging helper.
        initView()
        initService()
    }
}
