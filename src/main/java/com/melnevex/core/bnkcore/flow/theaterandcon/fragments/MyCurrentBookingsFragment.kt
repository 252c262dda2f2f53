/*
 * Shows the user's current theater bookings in a paged list with swipe-to-refresh. After the view
 * is created, initView builds the adapter, the list and a CallServiceSilence loader, and
 * initService then asks that loader to load. Each load requests "current" bookings, using skip and
 * take values from the loader's load-more controller, and passes the result through a callback
 * that either replaces or appends the adapter's items. The success and error paths also switch the
 * loading layout, the refresh spinner and an empty-state placeholder. The fragment stays
 * registered on EventBus from onCreate to onDestroy, so ticket update, cancel, transfer and
 * exchange events call initService again.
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

class MyCurrentBookingsFragment : BNKFragment() {
    companion object {
        fun newInstance() = MyCurrentBookingsFragment()
    }

    lateinit var binding: SwipeRefreshBinding
    private var myBookingsItemAdapter: MyBookingsItemAdapter? = null
    private var callServiceSilenceBookingList: CallServiceSilence? = null
    /**
     * Stays false until a page loads successfully, and then stays true. While true, the loader's
     * full-screen spinner is skipped and errors leave the placeholder hidden.
     */
    var isLoadMore = false

    override fun initValue() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwipeRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before any view exists, so an event can arrive before initView
        // runs. In that case the loader is still null and initService does nothing.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initService, because initView is what creates the loader. If the order
        // were swapped, the first load would call load() on null and nothing would be fetched.
        initView()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        showLoading()

        myBookingsItemAdapter = MyBookingsItemAdapter().apply {
            this.setItemType(1)
            this.setOnItemClickListener(object : MyBookingsItemAdapter.OnItemClickListener {
                override fun onTicketItemClicked(ticketId: Long) {
                    startActivity(Intent(context, BookingDetailActivity::class.java))
                }
            })
        }

        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = myBookingsItemAdapter
        }

        binding.swipeRefreshLayout?.setOnRefreshListener {
            // A pull-to-refresh goes through the same loader as the first load, so it uses the
            // same callback and the same loading and placeholder handling.
            initService()
        }

        setupCallServiceBookingList()
    }

    override fun initService() {
        callServiceSilenceBookingList?.load()
    }

    private fun setupCallServiceBookingList() {
        callServiceSilenceBookingList = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is set to 20 before every request, so each load asks for the same
                // amount.
                loadMoreController?.let {
                    it.maxLength = 20
                }
                // The offset comes from the controller's start, and the page size from maxLength.
                // The values 0 and 20 are used only when there is no controller. For example, a
                // reply of 20 items leaves paging open, while a reply of 12 items ends it.
                return loadAllBookingList(loadMoreController?.start ?: 0,
                        loadMoreController?.maxLength ?: 20
                ) { isSuccess: Boolean, productList: List<TheaterTicketBookingResponseInfo> ->
                    if (isSuccess) {
                        // a page shorter than the requested size means there is nothing more to load
                        onLoadFinished(productList.size < (loadMoreController?.maxLength
                                ?: 20))
                        // A load-more appends the page to the existing rows, and any other load
                        // mode replaces the whole list with this page.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setUpBookingList(
                                    ArrayList(productList),
                                    true
                            )

                        } else {
                            setUpBookingList(
                                    ArrayList(productList),
                                    false
                            )
                        }
                        // Once a page has loaded, later loads show no full-screen loader.
                        isLoadMore = isSuccess
                    }
                }
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
                // Checks the fragment's field, not a parameter, so the spinner covers the screen
                // only until the first successful page.
                if (!isLoadMore) {
                    binding?.loadingLayout?.showLoading(true)
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding?.loadingLayout?.hideLoadingAfterAnimationEnd()
            }
        }
        // Ties load-more to scrolling of this RecyclerView, which is what drives LOAD_MORE
        // requests and advances start.
        callServiceSilenceBookingList?.setSupportLoadMore(binding.recyclerView)
    }

    /**
     * The isLoadMore parameter shadows the field of the same name here. A value of true appends
     * the rows through addItemList, and false replaces them through setItemList.
     */
    fun setUpBookingList(bookingList: ArrayList<TheaterTicketBookingResponseInfo>, isLoadMore: Boolean) {
        binding.recyclerView?.visibility = View.VISIBLE
        hidePlaceholder()
        if (isLoadMore) {
            myBookingsItemAdapter?.addItemList(bookingList)
        } else {
            myBookingsItemAdapter?.setItemList(bookingList)
        }
    }

    private fun loadAllBookingList(skip: Int, take: Int, callback: (Boolean, List<TheaterTicketBookingResponseInfo>) -> Unit): Disposable {
        return ClientService.getInstance().getRealUserAPI().getBooking("current", skip, take, object : IRequestListener<List<TheaterTicketBookingResponseInfo>> {
            override fun onCachingBody(result: List<TheaterTicketBookingResponseInfo>) {
                super.onCachingBody(result)
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Stops the spinner and the refresh indicator first, so a failed request never
                // leaves either one running.
                hideLoading()
                binding.swipeRefreshLayout?.isRefreshing = false
                // Errors report failure with an empty list, so the list is left as it is. The
                // placeholder shows only if no page has loaded before.
                callback.invoke(false, emptyList())
                if (!isLoadMore) {
                    showPlaceholder()
                }
            }

            override fun onComplete(result: List<TheaterTicketBookingResponseInfo>) {
                binding.swipeRefreshLayout?.isRefreshing = false
                // An empty page is still reported as success, so paging finishes and a refresh
                // clears the list.
                if (result.isNotEmpty()) {
                    callback.invoke(true, result)
                } else {
                    callback.invoke(true, result)
                    // The placeholder appears only when the list holds no bookings.
                    if (myBookingsItemAdapter?.itemCount == 0) {
                        showPlaceholder()
                    }
                }
                // The loader is hidden only after the callback has put the rows into the adapter.
                hideLoading()
            }
        })
    }

    private fun showLoading() {
        binding?.loadingLayout?.showLoading(true)
    }

    private fun hideLoading() {
        binding?.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    private fun showPlaceholder() {
        // The placeholder and the list replace each other: showing one hides the other.
        binding.recyclerView?.visibility = View.GONE
        binding.linearLayout?.visibility = View.VISIBLE
    }

    private fun hidePlaceholder() {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.linearLayout?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTicketEvent(updateTicketEvent: UpdateTicketEvent) {
        // Update, cancel and transfer events all call initService without checking whether the
        // view still exists.
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelBooking(cancelBookingEvent: BookingEvent) {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferTicketCompleted(evt: EventTransferTicketCompleted) {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(evt: ExchangeTicketCompleteEvent) {
        // Reloads only while the fragment is attached and has a view, so the loader's
        // binding-based UI calls only run when there is a view for them to update.
        if (view != null && isAdded) {
            initService()
        }
    }
}
