/*
 * Lets the user pick a zone and a ticket quantity for one performance round, then place the order.
 * onCreate reads the round id from the intent, builds the views and listeners, and then fetches
 * the round, whose zone list fills the adapter. Zone taps arrive as ZoneSelectPositionEvent
 * through EventBus and set mPos. The minus and plus buttons share mPos, mQuantity and mRoundInfo
 * with the action button: they step the quantity by the zone's seatBundle, and the action button
 * checks it against the bundle, the remaining seats and the per-booking limit before ordering. A
 * successful order posts BookingEvent and passes the booking number to the checkout screen, while
 * a 400 reply clears the selection and reloads the round.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.LoadingLayoutBinding
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.event.SelectZoneInfoEvent
import com.melnevex.core.bnkcore.event.ZoneSelectPositionEvent
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.TheatersAndConcertsSelectZoneAdapter
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.ZoneInfoFragmentDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertRoundInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketOrderRequestBody
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketOrderResponseBodyInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheatersAndConcertsSelectZoneActivity : BaseActivity() {

    internal lateinit var binding: LoadingLayoutBinding
    private var mRoundInfo: TheaterAndConcertRoundInfo? = null
    private var mTheatersAndConsSelectZoneAdapter: TheatersAndConcertsSelectZoneAdapter? = null
    /**
     * Round id from the intent's roundId extra, or -1 when the extra is absent; it is used both to
     * fetch the round and in the order body.
     */
    private var mRoundId: Long? = -1
    /**
     * Index of the chosen zone in mRoundInfo's zone list; -1 means no zone is chosen, and the
     * button handlers check for it before acting.
     */
    internal var mPos: Int? = -1
    /**
     * Tickets requested, changed only in steps of the chosen zone's seatBundle, and reset to 0
     * whenever the zone changes or an order is rejected with 400.
     */
    internal var mQuantity: Int? = 0

    /*
  hide Loading
   */
    internal fun hideLoading() {
        if (binding.loadingView != null) {
            binding.loadingView!!.hideLoadingAfterAnimationEnd()
        }
    }

 /*
  show Loading
   */
    private fun showLoading() {
        binding.loadingView?.showLoading(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        mRoundId = intent.getLongExtra("roundId", -1)

        binding = LoadingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: initView creates the adapter and listeners on the freshly inflated
        // binding, and the callback in initService relies on that adapter already existing.
        initView()
        initValue()
        initService()
    }

    override fun initService() {
        showLoading()

        // Round data comes from realPublicApi, while the order placed from the action button goes
        // through realUserAPI.
        val clientAPI = ClientService.getInstance().realPublicApi
        // The request handle is added to compositeDisposable, which BaseActivity holds.
        compositeDisposable.add(
        clientAPI.getPerformanceByRoundId(mRoundId!!, object : IRequestListener<TheaterAndConcertRoundInfo> {
            override fun onComplete(result: TheaterAndConcertRoundInfo) {
                hideLoading()
                // Passes the current mPos to the adapter before the new data is applied; it is -1
                // on the first load and after a 400 reset.
                mTheatersAndConsSelectZoneAdapter?.setPosition(mPos!!)
                mRoundInfo = result

                // A sold-out round closes the screen once its dialog is dismissed; a null
                // isSoldOut counts as not sold out.
                if (result.isSoldOut == true) {
                    dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.m2), "Sorry, the seats have been sold out.", getString(
                        SecondaryResIds.j)) { dialog -> dialog.dismiss();finish() }
                } else {
                    binding.captionText?.text = result.roundName + " Round"
                    binding.avatarView?.setImageURI(result.seatMapUrl)

                    // With exactly one zone that still has seats, that zone is chosen
                    // automatically: mPos becomes 0 and the stepper panel is shown, as a
                    // ZoneSelectPositionEvent would do. A single zone with no seats left is never
                    // passed to the adapter.
                    if (result.zoneList != null && result.zoneList!!.size == 1) {
                        if (result.zoneList!![0].remainingSeat!! > 0) {
                            mPos = 0
                            binding.imageTwo?.setImageDrawable(
                                ContextCompat.getDrawable(this@TheatersAndConcertsSelectZoneActivity,
                                    ResourceIdTable.v4)
                            )
                            // The subtitle appears only when more than one ticket may be booked:
                            // limitTicket 4 shows it, while 1 or null hides it.
                            if (mRoundInfo?.limitTicket != null && (mRoundInfo?.limitTicket ?: 0L) > 1)
                                binding.subtitleText?.visible()
                            else
                                binding.subtitleText?.gone()
                            binding.rightPanel?.visible()
                            result.zoneList?.let { zoneList ->
                                mPos?.let { pos -> mTheatersAndConsSelectZoneAdapter?.setItemList(zoneList, pos) }
                            }
                        }
                    } else {
                        // With several zones, the list is set with mPos unchanged, so nothing is
                        // highlighted until the user taps a zone.
                        result.zoneList?.let { zoneList ->
                            mPos?.let { pos -> mTheatersAndConsSelectZoneAdapter?.setItemList(zoneList, pos) }
                        }
                    }
                }

            }

            // A failed fetch leaves nothing to select, so dismissing the dialog closes the screen.
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.m2), errorInfo.message, getString(
                    SecondaryResIds.j)) { dialog -> dialog.dismiss();finish() }
            }
        }))
    }

    override fun initView() {
        // The header acts as a back button.
        binding.headerLayout?.setOnClickListener { finish() }

        mTheatersAndConsSelectZoneAdapter = TheatersAndConcertsSelectZoneAdapter()
        binding.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView?.adapter = mTheatersAndConsSelectZoneAdapter

        // Minus button: lowers the quantity by one seatBundle and clamps it at 0. For example,
        // quantity 4 with bundle 2 gives 2, and quantity 1 with bundle 2 gives 0. It acts only
        // when mPos is not -1.
        binding.imageOne?.setOnClickListener {
            if (mPos == null || mPos != -1) {
                if (mPos?.let { pos -> mRoundInfo?.zoneList?.get(pos)?.seatBundle } != null) {
                    mQuantity = mRoundInfo?.zoneList?.get(mPos!!)?.seatBundle?.toInt()?.let { seatBundle -> mQuantity?.minus(seatBundle) }
                    if (mQuantity!! < 0) {
                        mQuantity = 0
                    }
                    binding.titleText?.text = mQuantity.toString()
                }

                // The minus icon shows t4 while the quantity is above 0 and u4 once it reaches 0.
                if (mQuantity!! > 0) {
                    binding.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@TheatersAndConcertsSelectZoneActivity,
                            ResourceIdTable.t4
                        )
                    )
                }else{
                    binding.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@TheatersAndConcertsSelectZoneActivity,
                            ResourceIdTable.u4
                        )
                    )
                }
            }
        }
        // Plus button: raises the quantity by one seatBundle with no upper bound here, so 0
        // becomes 2 with bundle 2. Remaining seats and the booking limit are checked only when
        // ordering.
        binding.imageTwo?.setOnClickListener{
            if (mPos == null || mPos != -1) {
                if (mPos?.let { pos -> mRoundInfo?.zoneList?.get(pos)?.seatBundle } != null) {
                    mQuantity = mRoundInfo?.zoneList?.get(mPos!!)?.seatBundle?.toInt()?.let { seatBundle -> mQuantity?.plus(seatBundle) }
                    binding.titleText?.text = mQuantity.toString()
                }
                if (mQuantity!! > 0) {
                    binding.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@TheatersAndConcertsSelectZoneActivity,
                            ResourceIdTable.t4
                        )
                    )
                }else{
                    binding.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@TheatersAndConcertsSelectZoneActivity,
                            ResourceIdTable.u4
                        )
                    )
                }
            }
        }
        // Submits the order after checks that run in this order: the zone has a seatBundle, the
        // quantity is at least one bundle, it is not above remainingSeat, and it is not above
        // limitTicket. A missing remainingSeat or limitTicket counts as 0, so any positive
        // quantity is refused. Example: with bundle 2, 10 seats left and limit 4, quantity 2 or 4
        // is ordered, while 6 fails the limit check.
        binding.actionButton?.setOnClickListener {
            if (mPos == null || mPos != -1) {
                if (mRoundInfo?.zoneList?.get(mPos!!)?.seatBundle==null){
                    dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.m2), "Cannot process your request", getString(
                        SecondaryResIds.j)) { dialog -> dialog.dismiss() }
                }else
                if (mQuantity!! < (mRoundInfo?.zoneList?.get(mPos!!)?.seatBundle?.toInt() ?: 0)) {
                    dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.m2), "Please enter quantity at least " + mRoundInfo?.zoneList?.get(
                        mPos!!)?.seatBundle + ".", getString(
                        SecondaryResIds.j)) { dialog -> dialog.dismiss() }
                } else if (mQuantity!!.toLong() > (mPos?.let { pos -> mRoundInfo?.zoneList?.get(pos)?.remainingSeat } ?: 0L)) {
                    dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.m2), "Sorry, your selected quantity exceeds the available quantity of " + mRoundInfo?.zoneList?.get(
                        mPos!!)?.remainingSeat + " seats", getString(
                        SecondaryResIds.j)) { dialog -> dialog.dismiss() }
                } else if (mQuantity!!.toLong() > (if (mPos != null) mRoundInfo?.limitTicket ?: 0L else 0L)) {
                    dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.m2), "Sorry, the maximum of " + mRoundInfo?.limitTicket + " seats can be booked at one time.", getString(
                        SecondaryResIds.j)) { dialog -> dialog.dismiss() }
                } else {
                    showLoading()

                    val clientAPI = ClientService.getInstance().realUserAPI
                    val body = TheaterTicketOrderRequestBody()

                    // The order body carries the chosen zone's zoneId, the stepped quantity and
                    // the round id from the intent.
                    body.zoneId = mRoundInfo?.zoneList?.get(mPos!!)?.zoneId
                    body.quantity = mQuantity
                    body.roundId = mRoundId

                    compositeDisposable.add(
                    clientAPI.orderTicket(
                        body,
                        object : IRequestListener<TheaterTicketOrderResponseBodyInfo> {
                            override fun onComplete(result: TheaterTicketOrderResponseBodyInfo) {
                                // BookingEvent is posted before leaving so subscribers can react
                                // to the new booking; the loading view is not hidden, since this
                                // screen finishes.
                                EventBus.getDefault().post(BookingEvent())
                                val intent = Intent(
                                    this@TheatersAndConcertsSelectZoneActivity,
                                    TheatersAndConcertsCheckoutActivity::class.java
                                )
                                intent.putExtras(Bundle().apply {
                                    putString("bookingNumber", result.bookingNo)
                                })
                                startActivity(intent)
                                finish()
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                // On a 400 reply, dismissing the dialog clears the zone and
                                // quantity and refetches the round, which reloads the zone list
                                // and seat counts. Other errors keep the current selection so the
                                // user can retry.
                                if (errorInfo.code == 400) {
                                    hideLoading()
                                    dialogControl.setLoadingDialogFailedWithMessage(getString(
                                        SecondaryResIds.m2), errorInfo.message, getString(
                                        SecondaryResIds.j)) { dialog ->
                                        dialog.dismiss()

                                        mQuantity = 0
                                        mPos = -1
                                        binding.titleText?.text = mQuantity.toString()

                                        initService()
                                    }
                                } else {
                                    hideLoading()
                                    dialogControl.setLoadingDialogFailedWithMessage(getString(
                                        SecondaryResIds.m2), errorInfo.message, getString(
                                        SecondaryResIds.j)) { dialog -> dialog.dismiss() }
                                }
                            }
                        }))
                }
            }
            else{
                // Reached when mPos is -1, meaning no zone has been chosen yet.
                dialogControl.setLoadingDialogFailedWithMessage(getString(SecondaryResIds.m2), "Please select zone."
                    , getString(
                    SecondaryResIds.j)) { dialog -> dialog.dismiss() }
            }
        }
    }

    /**
     * Has no body; all setup happens in initView and initService.
     */
    override fun initValue() {

    }

    /**
     * Handles a zone tap by showing the stepper for the new zone and resetting the quantity to 0,
     * so a count built on the previous zone's bundle is not carried over. It stores the tapped
     * position, which defaults to 0 when the event carries none. It runs on the main thread
     * because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZoneSelectPositionEvent(event: ZoneSelectPositionEvent) {
        // A null limitTicket counts as 0, so the subtitle shows only for limits above 1.
        if (mRoundInfo?.limitTicket?:0>1)
            binding.subtitleText?.visible()
        else
            binding.subtitleText?.gone()
        binding.imageTwo?.setImageDrawable(
            ContextCompat.getDrawable(this@TheatersAndConcertsSelectZoneActivity,
                ResourceIdTable.v4)
        )
        binding.rightPanel?.visible()
        mQuantity = 0
        binding.titleText?.text = mQuantity.toString()
        mPos = event.position ?: 0

        mTheatersAndConsSelectZoneAdapter?.setPosition(mPos!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectZoneInfo(event: SelectZoneInfoEvent) {
        // Builds a fresh dialog holding the tapped zone's name and seatBundle; its arguments are
        // used even when an existing instance is reused below.
        var dialog = ZoneInfoFragmentDialog.Builder()
            .apply {
                zoneName = event.mZoneName
                seatBundle = event.mSeatBundle
            }.build()
        // Reuse an already attached dialog instance, handing it the new arguments
        val fragment = supportFragmentManager.findFragmentByTag(ZoneInfoFragmentDialog::class.java.name)
        if (fragment != null) {
            fragment.arguments = dialog.arguments
            dialog = fragment as ZoneInfoFragmentDialog
        }
        // Whichever instance was chosen, new or reused, is shown through FragmentLauncher on this
        // activity's fragment manager.
        FragmentLauncher(dialog).show(supportFragmentManager)
    }
}
