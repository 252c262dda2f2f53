/*
 * Shows the user's cancelled theater bookings in a paged, pull-to-refresh list. onViewCreated runs
 * initView, which builds the adapter and the CallServiceSilence, and then initService, which calls
 * load(). Its callService override reads skip and take from loadMoreController and fetches one
 * page through loadAllBookingList. A successful page either replaces or appends rows, and an empty
 * result or a first-load error swaps the list for a placeholder. The isLoadMore field is shared by
 * the loading overlay and the error path, and EventBus events from other screens trigger a reload.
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

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCancelledBookingFragment : BNKFragment() {

    /**
     * Built in setupCallServiceBookingList. Until initView runs it is null, so initService does
     * nothing.
     */
    private var callServiceSilenceBookingList: CallServiceSilence? = null
    private var myBookingsItemAdapter: MyBookingsItemAdapter? = null
    /**
     * Read by the overlay's showLoading override and by onError. No shown code sets it back to
     * false once a page has loaded.
     */
    private var isLoadMore = false

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SwipeRefreshBinding

    override fun initValue() {
    }

    override fun initView() {
        showLoading()
        myBookingsItemAdapter = MyBookingsItemAdapter().apply {
            setItemType(1)
            setOnItemClickListener(object : MyBookingsItemAdapter.OnItemClickListener {
                override fun onTicketItemClicked(ticketId: Long) {
                    startActivity(Intent(context, BookingDetailActivity::class.java))
                }
            })
        }

        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = myBookingsItemAdapter
        }

        binding.swipeRefreshLayout?.apply {
            // Pull-to-refresh calls load() again on the same CallServiceSilence instance.
            setOnRefreshListener {
                this@MyCancelledBookingFragment.initService()
            }
        }

        setupCallServiceBookingList()
    }

    private fun setupCallServiceBookingList() {
        callServiceSilenceBookingList = object : CallServiceSilence() {
            override fun callService(): Disposable? {
                // maxLength is reset to LIMIT_TAKE on every call, so take is 20. If
                // loadMoreController is null, skip falls back to 0 and take to LIMIT_TAKE.
                loadMoreController?.maxLength = LIMIT_TAKE

                val skip = loadMoreController?.start ?: 0
                val take = loadMoreController?.maxLength ?: LIMIT_TAKE

                return loadAllBookingList(skip, take) { isSuccess, productList ->
                    if (isSuccess) {
                        // With maxLength 20, a full page of 20 rows gives false, so more pages may
                        // follow. A page of 7 rows gives true, which marks the end of the list.
                        val isOutRange = productList.size < (loadMoreController?.maxLength ?: LIMIT_TAKE)
                        onLoadFinished(isOutRange)

                        // Only LOAD_MORE appends rows; any other mode replaces the whole list.
                        if (currentLoadingMode === LoadMode.LOAD_MORE) {
                            setUpBookingList(ArrayList(productList), true)
                        } else {
                            setUpBookingList(ArrayList(productList), false)
                        }

                        // This only ever sets the flag to true, after any successful page. From
                        // then on, the full-screen loading is skipped.
                        this@MyCancelledBookingFragment.isLoadMore = isSuccess
                    }
                }
            }

            override fun showLoading() {
                super.showLoading()
                // The full-screen overlay appears only before the first successful page. Later
                // loads rely on the list's own indicators.
                if (!this@MyCancelledBookingFragment.isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }
        }

        // Hands the RecyclerView to CallServiceSilence so it can drive load-more on this list.
        callServiceSilenceBookingList?.setSupportLoadMore(binding.recyclerView)
    }

    override fun initService() {
        callServiceSilenceBookingList?.load()
    }

    private fun loadAllBookingList(skip: Int, take: Int, callback: (Boolean, List<TheaterTicketBookingResponseInfo>) -> Unit): Disposable? {
        // Requests bookings with the "cancelled" status, using the skip and take from callService.
        // The returned Disposable goes back to CallServiceSilence.
        return ClientService.getInstance().getRealUserAPI().getBooking("cancelled", skip, take, object : IRequestListener<List<TheaterTicketBookingResponseInfo>> {
            override fun onComplete(result: List<TheaterTicketBookingResponseInfo>) {
                // Runs on success and on error alike, so a pull-to-refresh spinner stops however
                // the request ends.
                binding.swipeRefreshLayout?.isRefreshing = false

                // An empty page is still a success, so the callback updates the list and calls
                // onLoadFinished.
                if (result.isNotEmpty()) {
                    callback(true, result)
                } else {
                    callback(true, emptyList())

                    // The placeholder appears only if the list holds no rows, so an empty later
                    // page leaves the existing rows visible.
                    if (myBookingsItemAdapter?.itemCount == 0) {
                        showPlaceholder()
                    }
                }
                hideLoading()
            }

            // On an error the placeholder is shown only if no rows were loaded before.
            override fun onError(errorInfo: ErrorInfo) {
                binding.swipeRefreshLayout?.isRefreshing = false
                // The callback from callService acts only when isSuccess is true. On failure the
                // rows stay as they were and onLoadFinished is not called.
                callback(false, emptyList())
                if (!isLoadMore) {
                    showPlaceholder()
                }
                hideLoading()
            }

        })
    }

    /**
     * This parameter shadows the field of the same name. Here it only chooses between appending
     * and replacing rows.
     */
    private fun setUpBookingList(bookingList: ArrayList<TheaterTicketBookingResponseInfo>, isLoadMore: Boolean) {
        // Also clears the placeholder, because a successful page, even an empty one, makes the
        // list visible again.
        binding.recyclerView?.visibility = View.VISIBLE
        hidePlaceholder()
        if (isLoadMore) {
            myBookingsItemAdapter?.addItemList(bookingList)
        } else {
            myBookingsItemAdapter?.setItemList(bookingList)
        }
    }

    private fun showLoading() {
        binding.loadingLayout?.showLoading(true)
    }

    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    private fun hidePlaceholder() {
        binding.apply {
            recyclerView?.visibility = View.VISIBLE
            linearLayout?.visibility = View.GONE
        }
    }

    private fun showPlaceholder() {
        binding.apply {
            recyclerView?.visibility = View.GONE
            linearLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The subscribers run on the main thread, so each can reload the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelBooking(event: BookingEvent) {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeTicketComplete(event: ExchangeTicketCompleteEvent) {
        // Of the four handlers, only this one checks that the view exists and the fragment is
        // attached before reloading.
        if (view != null && isAdded) {
            initService()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferTicketCompleted(event: EventTransferTicketCompleted) {
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTicketEvent(event: UpdateTicketEvent) {
        initService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so events can also arrive while the
        // fragment has no view.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SwipeRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView has to run first, because it creates the CallServiceSilence that initService
        // loads.
        initView()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun newInstance() = MyCancelledBookingFragment()
        /**
         * Page size for each request. It also sets the row count below which a page counts as the
         * last one.
         */
        private const val LIMIT_TAKE = 20
    }
}
