/*
 * Shows the user's bookings as tabbed pages in a pager and reacts to booking events posted on an
 * EventBus. onCreate inflates the layout and then calls initView, initValue and initService in
 * that order. Only initService does work: it links the tab strip to the pager, gives the pager a
 * new adapter and makes the banner close the screen. A BookingEvent runs initService again, and
 * the other two events open the event detail or booking detail screen, passing the id as an extra.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.Intent
import android.os.Bundle
import app.res.ColorRes
import app.ui.binding.LoadingPagerBinding
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.event.CheckoutBookingEvent
import com.melnevex.core.bnkcore.event.OpenEventDetailEvent
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.MyBookingsPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyBookingsActivity : BaseActivity() {

    private lateinit var binding: LoadingPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)

        binding = LoadingPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
        initService()
    }

    override fun initView() {
    }

    override fun initValue() {
    }

    override fun initService() {
        binding.tabLayout.apply {
            // The tabs follow the pager's pages. The first colour is used for the selected tab,
            // and the list holds the colour for unselected tabs.
            setupWithViewPager(
                binding.viewPager, this@MyBookingsActivity.getColorEx(ColorRes.tabSelected), mutableListOf(
                    this@MyBookingsActivity.getColorEx(ColorRes.tabUnselected)
                )
            )
            wrapTabIndicatorToTitle(40, 40)
        }

        val myBookingsAdapter = MyBookingsPagerAdapter(this@MyBookingsActivity, supportFragmentManager)
        binding.viewPager.apply {
            // Keeps up to three pages on each side of the current one alive, so switching between
            // nearby tabs does not recreate them.
            offscreenPageLimit = 3
            adapter = myBookingsAdapter
        }

        binding.bannerLayout?.setOnClickListener {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelBooking(event: BookingEvent) {
        // Running the full setup again replaces the pager's adapter with a new one, so the pages
        // are rebuilt after a BookingEvent.
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openEventDetail(event: OpenEventDetailEvent) {
        val intent = Intent(this, TheatersAndConcertsEventDetailActivity::class.java)
        var bundle = Bundle()
        // The eventId extra is added only when the event carries an id. The id is converted to
        // Long, so the detail screen must read it as a long.
        event.mEventId?.also {
            bundle.putLong("eventId", it.toLong())
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openEventDetail(event: CheckoutBookingEvent) {
        val intent = Intent(this, BookingDetailActivity::class.java)
        var bundle = Bundle()
        // The booking number goes under the "bookingNumber" key and may be null if the event has
        // none.
        bundle.putString("bookingNumber", event.mBookingNo)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
