/*
 * Shows theater and concert performances in two lists, "available" and "upcoming", and a badge
 * with the user's current booking count. onCreate inflates the binding and then calls initView,
 * initValue and initService, in that order. initView builds both adapters and the click and
 * refresh listeners. initService requests the performance list and then the bookings, and a swipe
 * refresh runs both requests again. Both request callbacks switch view visibility. Two main-thread
 * @Subscribe methods react to booking changes and to event taps.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.ActivityTheatersAndConcertsBinding
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.event.OpenEventDetailEvent
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.TheatersAndConcertsPerformanceAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertPerformanceList
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheatersAndConcertsActivity : BaseActivity() {
    private lateinit var binding: ActivityTheatersAndConcertsBinding
    /**
     * The available adapter feeds recyclerView and the upcoming one feeds secondList. Both stay
     * null until initView creates them.
     */
    private var mTheatersAndConsAvailableAdapter: TheatersAndConcertsPerformanceAdapter? = null
    private var mTheatersAndConsUpcomingAdapter: TheatersAndConcertsPerformanceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = ActivityTheatersAndConcertsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // initView must run before initService, so the adapters exist when the performance
        // callback fills them. Otherwise the ?. calls would silently skip and no rows would show.
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        // Only initView shows the overlay, so a swipe refresh relies on the refresh spinner
        // instead. Either performance callback hides the overlay.
        showLoading()
        mTheatersAndConsAvailableAdapter = TheatersAndConcertsPerformanceAdapter()
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@TheatersAndConcertsActivity, RecyclerView.VERTICAL, false)
            adapter = mTheatersAndConsAvailableAdapter
        }
        mTheatersAndConsUpcomingAdapter = TheatersAndConcertsPerformanceAdapter()
        binding?.secondList?.run {
            layoutManager = LinearLayoutManager(this@TheatersAndConcertsActivity, RecyclerView.VERTICAL, false)
            adapter = mTheatersAndConsUpcomingAdapter
        }
        binding?.toolbarLayout?.setOnClickListener {
            startActivity(Intent(this@TheatersAndConcertsActivity, MyBookingsActivity::class.java))
        }
        // Both performance callbacks stop the spinner. The booking request does not affect it.
        binding?.swipeRefresh?.setOnRefreshListener {
            initService()
        }
        binding?.headerLayout?.setOnClickListener {
            finish()
        }
    }

    override fun initValue() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelBooking(event: BookingEvent) {
        getMyBooking()
    }

    override fun initService() {
        compositeDisposable.add(ClientService.getInstance().realPublicApi.getPerformanceList(object : IRequestListener<TheaterAndConcertPerformanceList> {
            override fun onComplete(result: TheaterAndConcertPerformanceList) {
                // A missing list counts as empty. If either one has items, footerLayout is
                // shown. Only when both are empty is the bottomLayout empty state shown instead.
                if (!result.available.isNullOrEmpty() || !result.upcoming.isNullOrEmpty()) {
                    binding?.bottomLayout?.gone()
                    binding?.footerLayout?.visible()
                    // Both checks set dividerView, and the available check runs second, so its
                    // result wins. With available empty and upcoming non-empty, the divider ends
                    // up hidden.
                    if (result.upcoming.isNullOrEmpty()) {
                        binding?.footerText?.gone()
                        binding?.secondList?.gone()
                        binding?.dividerView?.gone()
                    } else {
                        binding?.footerText?.visible()
                        binding?.secondList?.visible()
                        binding?.dividerView?.visible()
                    }
                    if (result.available.isNullOrEmpty()) {
                        binding?.emptyText?.gone()
                        binding?.recyclerView?.gone()
                        binding?.dividerView?.gone()
                    } else {
                        binding?.emptyText?.visible()
                        binding?.recyclerView?.visible()
                        binding?.dividerView?.visible()
                    }
                } else {
                    binding?.bottomLayout?.visible()
                    binding?.footerLayout?.gone()
                }
                binding?.swipeRefresh?.isRefreshing = false
                // Item types are set on every completion. A null list skips setTheaterList, so
                // that adapter keeps whatever rows it held before.
                mTheatersAndConsAvailableAdapter?.setItemType("available")
                result.available?.let {
                    mTheatersAndConsAvailableAdapter?.setTheaterList(it)
                }
                mTheatersAndConsUpcomingAdapter?.setItemType("upcoming")
                result.upcoming?.let {
                    mTheatersAndConsUpcomingAdapter?.setTheaterList(it)
                }
                hideLoading()
            }

            // Failure switches to the same layout as two empty lists: bottomLayout shown,
            // footerLayout hidden. The swipe spinner is also stopped.
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                dialogControl.showAlertDialog("Oops!",
                        errorInfo.message,
                        getString(SecondaryResIds.confirm),
                        null,
                        3,
                        { sweetAlertDialog ->
                            sweetAlertDialog.dismissWithAnimation()
                        })
                binding?.swipeRefresh?.isRefreshing = false
                binding?.bottomLayout?.visible()
                binding?.footerLayout?.gone()
            }
        }))
        // The booking request starts right after the performance request is queued, without
        // waiting for its result. The two callbacks update separate views.
        getMyBooking()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openEventDetail(event: OpenEventDetailEvent) {
        val bundle = Bundle()
        // The id is stored as a Long under "eventId". A null id opens the detail screen with an
        // empty bundle.
        event.mEventId?.let {
            bundle.putLong("eventId", it.toLong())
        }
        val intent = Intent(this, TheatersAndConcertsEventDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun getMyBooking() {
        compositeDisposable.add(ClientService.getInstance().realUserAPI.getBooking("current", 0, 100, object : IRequestListener<List<TheaterTicketBookingResponseInfo>> {
            override fun onComplete(result: List<TheaterTicketBookingResponseInfo>) {
                // The badge shows the size of the returned list, so 3 bookings read "(3)". An
                // empty list hides the badge.
                if (result.isNotEmpty()) {
                    binding?.errorText?.visible()
                    binding?.errorText?.text = "(${result.size})"
                } else {
                    binding?.errorText?.gone()
                }
            }

            // Errors leave the badge as it was.
            override fun onError(errorInfo: ErrorInfo) {
            }
        }))
    }

    private fun hideLoading() {
        binding?.loadingOverlay?.hideLoadingAfterAnimationEnd()
    }

    private fun showLoading() {
        binding?.loadingOverlay?.showLoading(true)
    }

}
