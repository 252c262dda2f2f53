/*
 * Shows past bookings as a paged list with pull-to-refresh, an empty-state placeholder and a
 * full-screen loader. onViewCreated runs initView, which builds the adapter and the
 * CallServiceSilence loader, and then initService, which starts a load. initService does nothing
 * until the loader exists, so that order is required. Each load asks for 20 rows of "past"
 * bookings from the loader's offset, and the result either replaces the list or, in load-more
 * mode, is appended to it. Swipe refresh and four EventBus events (cancel, exchange, transfer and
 * ticket update) all reload through initService.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SwipeRefreshBinding
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.event.EventTransferTicketCompleted
import com.melnevex.core.bnkcore.event.ExchangeTicketCompleteEvent
import com.melnevex.core.bnkcore.event.UpdateTicketEvent
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.BookingDetailActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.MyBookingsItemAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyPastBookingFragment : BNKFragment() {
    /**
     * Stays null until setupCallServiceBookingList runs from initView, and until then initService
     * loads nothing.
     */
    private var callServiceSilenceBookingList: CallServiceSilence? = null
    lateinit var binding: SwipeRefreshBinding
    /**
     * False until the first successful page. While it is false, loads show the full-screen loader
     * and an error shows the placeholder. Nothing here resets it to false, not even a refresh.
     */
    var isLoadMore = false
    /**
     * Its item count decides whether an empty result shows the placeholder.
     */
    private var myBookingsItemAdapter: MyBookingsItemAdapter? = null

    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    private fun hidePlaceholder() {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.linearLayout?.visibility = View.GONE
    }

    override fun initValue() {

    }

    override fun initService() {
        // Null before initView has run, so a refresh or event that arrives earlier causes no load.
        if (callServiceSilenceBookingList != null)
            callServiceSilenceBookingList!!.load()
    }

    override fun initView() {
        // Shown before the first load. The loader's showLoading also shows it while isLoadMore is
        // false, and hideLoading or dismissLoading hide it.
        showLoading()

        myBookingsItemAdapter = MyBookingsItemAdapter()
        myBookingsItemAdapter?.setItemType(1)
        myBookingsItemAdapter?.setOnItemClickListener(object : MyBookingsItemAdapter.OnItemClickListener {
            override fun onTicketItemClicked(ticketId: Long) {
                startActivity(Intent(context, BookingDetailActivity::class.java))
            }
        })
        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = myBookingsItemAdapter
        }
        // Pull-to-refresh reruns the same load. The spinner is cleared in both onComplete and
        // onError of loadAllBookingList.
        binding.swipeRefreshLayout?.setOnRefreshListener {
            initService()
        }

        setupCallServiceBookingList()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelBooking(event: BookingEvent) {
        initService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, including times when it has no view.
        EventBus.getDefault().register(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwipeRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent) {
        // Unlike the other three handlers, this one skips the reload when the fragment has no view
        // or is not added.
        if (view == null || !isAdded) {
            return
        }
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferTicketCompleted(event: EventTransferTicketCompleted) {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTicketEvent(event: UpdateTicketEvent) {
        initService()
    }

    private fun setupCallServiceBookingList() {
        callServiceSilenceBookingList = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is forced to 20 before each request. The ?: fallbacks below give
                // offset 0 and size 20 if loadMoreController is null.
                loadMoreController?.maxLength = 20
                // On failure the callback gets false and nothing below runs, so onLoadFinished is
                // not called and the rows stay as they were.
                return this@MyPastBookingFragment.loadAllBookingList(loadMoreController?.start ?: 0, loadMoreController?.maxLength ?: 20) { isSuccess, productList ->
                    if (isSuccess) {
                        // A short page marks the end. With a page size of 20, a page of 13 rows
                        // passes true and stops paging, while exactly 20 rows pass false and allow
                        // another page, which may then come back empty.
                        onLoadFinished(productList.size < (loadMoreController?.maxLength ?: 20))
                        // Load-more results are appended to the adapter, and any other mode
                        // replaces its rows.
                        if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                            this@MyPastBookingFragment.setUpBookingList(ArrayList(productList), true)
                        } else {
                            this@MyPastBookingFragment.setUpBookingList(ArrayList(productList), false)

                        }
                        // After the first successful page, the full-screen loader is no longer
                        // shown for later loads.
                        this@MyPastBookingFragment.isLoadMore = true

                    }
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                // Hides the full-screen loader when the base loader finishes. loadAllBookingList
                // also hides it through hideLoading.
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()

            }

            override fun showLoading() {
                super.showLoading()
                // The base showLoading always runs, but the full-screen loader is added only
                // before the first successful page, so later pages and refreshes show none from
                // here.
                if (!this@MyPastBookingFragment.isLoadMore) {
                    this@MyPastBookingFragment.binding.loadingLayout?.showLoading(true)
                }
            }
        }.also {
            it.setSupportLoadMore(binding.recyclerView)

        }
    }

    private fun showLoading() {
        binding.loadingLayout?.showLoading(true)
    }

    private fun showPlaceholder() {
        binding.recyclerView?.visibility = View.GONE
        binding.linearLayout?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initService()
    }

    /**
     * Requests one page of past bookings, starting skip rows in and holding at most take rows, and
     * reports it through callback as a success flag plus the rows. The Disposable from getBooking
     * is returned to the loader.
     */
    fun loadAllBookingList(skip: Int, take: Int, callback: (Boolean, List<TheaterTicketBookingResponseInfo>) -> Unit): Disposable {
        return ClientService.getInstance()
            .getRealUserAPI()
            .getBooking(
                "past",
                skip,
                take,
                object : IRequestListener<List<TheaterTicketBookingResponseInfo>> {
                    override fun onCachingBody(result: List<TheaterTicketBookingResponseInfo>) {
                        super.onCachingBody(result)
                    }

                    override fun onComplete(result: List<TheaterTicketBookingResponseInfo>) {
                        // Clears the pull-to-refresh spinner whether or not a refresh started this
                        // request.
                        binding.swipeRefreshLayout?.isRefreshing = false
                        // An empty page is reported as a success so paging ends. The placeholder
                        // shows only when the list holds no rows, so an empty next page keeps the
                        // existing rows.
                        if (result.isNotEmpty()) {
                            callback.invoke(true, result)
                        } else {
                            callback.invoke(true, result)
                            // This check runs after the callback on purpose. setUpBookingList
                            // hides the placeholder, so checking first would let that call hide it
                            // again.
                            if (myBookingsItemAdapter?.itemCount == 0) {
                                showPlaceholder()
                            }

                        }
                        // Hides the full-screen loader after either success path; onError does the
                        // same.
                        hideLoading()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.swipeRefreshLayout?.isRefreshing = false
                        // The loader's callback ignores a false result, so on error the list keeps
                        // its rows and onLoadFinished is not called.
                        callback.invoke(false, emptyList())

                        // On error the placeholder shows only if no rows were loaded before.
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                        hideLoading()
                    }

                    override fun onTokenExpired(errorMessage: String) {
                        super.onTokenExpired(errorMessage)
                    }
                }
            )
    }

    /**
     * The isLoadMore parameter shadows the field. It only chooses between appending and replacing,
     * and it never changes the field.
     */
    fun setUpBookingList(bookingList: ArrayList<TheaterTicketBookingResponseInfo>, isLoadMore: Boolean) {
        // Any successful page, even an empty one, first clears an earlier placeholder state.
        // onComplete may show the placeholder again afterwards if the adapter is empty.
        binding.recyclerView?.visibility = View.VISIBLE
        hidePlaceholder()
        if (isLoadMore)
            myBookingsItemAdapter?.addItemList(bookingList)
        else
            myBookingsItemAdapter?.setItemList(bookingList)
    }

    companion object {

        /**
         * Takes no arguments, because the fragment reads nothing from its arguments.
         */
        fun newInstance(): MyPastBookingFragment {
            return MyPastBookingFragment()
        }
    }
}
