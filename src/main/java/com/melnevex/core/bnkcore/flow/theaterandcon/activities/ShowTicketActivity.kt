/*
 * Loads the tickets of one booking and shows them as swipeable pages with a page indicator.
 * onCreate reads the booking number from the "bookingNumber" extra and then calls initView,
 * initValue and initService. initService shows a loading view, requests the booking's tickets and
 * adds the returned disposable to compositeDisposable. On success, the title, the indicator and
 * the pager adapter are built from the ticket list. On error, an alert is shown, and closing it
 * finishes the activity.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.res.SecondaryResIds
import app.ui.binding.ActivityShowTicketBinding
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.ShowTicketAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingTicketInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class ShowTicketActivity : BaseActivity() {

    lateinit var binding: ActivityShowTicketBinding

    private var mBookingNo: String? = null
    private var mShowticketAdapter: ShowTicketAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)

        // This is null when the extra is missing. initService unwraps it with !!, which throws
        // before any request is sent.
        mBookingNo = intent.getStringExtra("bookingNumber")

        binding = ActivityShowTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding.relativeLayout?.setOnClickListener { finish() }
    }

    override fun initValue() {
    }

    override fun initService() {
        binding.loadingLayout?.showLoading(true)
        // The request is added to compositeDisposable, so it is tracked together with the
        // activity's other subscriptions.
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getBookingTicket(mBookingNo!!, object :
                IRequestListener<TheaterTicketBookingTicketInfo> {

                // Hides the loading view and shows the server's error message. The button callback
                // dismisses the dialog and then finishes the activity, which returns the user to
                // the previous screen.
                override fun onError(error: ErrorInfo) {
                    binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                    dialogControl.showAlertDialog(
                        "Oops!",
                        error.message,
                        getString(SecondaryResIds.alertButton),
                        null,
                        3,
                        {
                            it.dismissWithAnimation()
                            finish()
                        })
                }

                override fun onComplete(result: TheaterTicketBookingTicketInfo) {
                    binding.loadingLayout?.hideLoadingAfterAnimationEnd()

                    // More than one ticket gives a plural title and shows the indicator, so 3
                    // tickets show "3 Tickets". One ticket shows "1 Ticket". A null list counts as
                    // zero and shows "0 Ticket", and the indicator is hidden in both of these
                    // cases.
                    if ((result.ticketList?.size ?: 0) > 1) {
                        binding.titleView?.text = "${result.ticketList?.size} Tickets"
                        binding.pageIndicator?.apply {
                            this.visible()
                        }
                    } else {
                        binding.titleView?.text = "${result.ticketList?.size ?: 0} Ticket"
                        binding.pageIndicator?.gone()
                    }

                    // A null ticket list becomes an empty list, so the adapter always gets a list.
                    // The whole result is passed as well.
                    mShowticketAdapter =
                        ShowTicketAdapter(
                            this@ShowTicketActivity,
                            result.ticketList ?: emptyList(),
                            false,
                            result
                        )

                    binding.viewPager?.apply {
                        K()
                        setAdapter(mShowticketAdapter)
                    }
                    // The count is read from the pager after the adapter is set. It falls back to
                    // 0 when the pager view is absent.
                    binding.pageIndicator?.setCount(binding.viewPager?.getIndicatorCount() ?: 0)

                    binding.viewPager?.setOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        // Only page selection is handled. It moves the indicator to the selected
                        // position so the indicator stays in step with swiping.
                        override fun onPageSelected(position: Int) {
                            binding.pageIndicator?.setSelection(position)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }

                    })
                }
            })
        )
    }
}
