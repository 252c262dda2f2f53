/*
 * Shows one theater or concert event, fetched by the id passed in the intent, lists its rounds,
 * and is the entry point for booking it. onCreate inflates the layout, initView wires the clicks
 * and the round list, and initService starts loadEventDetail. A successful load then calls
 * getMyBooking, and only that response hides the loading overlay. The Book button runs
 * getEkycStatus and then getWalletInfo, and opens zone selection, the code screen or the identity
 * check flow. Two EventBus handlers resume the same routing when other screens finish.
 * mCurrentRoundId and mCurrentRound are set by loadEventDetail and read by every booking path.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevex.core.bnkcore.event.EkycTheaterFinishedResult
import com.melnevex.core.bnkcore.event.OpenSelectZoneEvent
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.adapters.TheatersAndConcertsRoundListAdapter
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.ekyc.EkycGetStatusResponseInfo
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertPerformanceInfo
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertRoundList
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlur
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import app.ui.binding.LoadingContentBinding

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import res.R

/**
 * Implements OnRefreshListener so the swipe layout's pull gesture calls onRefresh, which reloads
 * the event without closing the screen on failure.
 */
class TheatersAndConcertsEventDetailActivity : BaseActivity(),
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts at -1L and is replaced in onCreate by the "eventId" extra, which also falls back to
     * -1L when absent. It is the key for the event request and for matching the user's bookings.
     */
    private var mEventId: Long? = -1L
    /**
     * Null until loadEventDetail finds a round open for booking. Every path that starts zone
     * selection reads it with `!!`, so a round must have been found first.
     */
    private var mCurrentRoundId: Long? = null
    /**
     * The round shown in the booking card; getMyBooking reads its sold-out flag.
     */
    private var mCurrentRound: TheaterAndConcertRoundList? = null
    /**
     * Becomes true when the user's current bookings contain one for mEventId, and is set back to
     * false at the start of each booking response.
     */
    private var mIsAlreadyBooking: Boolean?  = false
    /**
     * Member ids from the last successful event load, handed to the members screen; null until
     * that load completes.
     */
    private var mMemberList: ArrayList<Int>? = null
    private var mRoundListAdapter: TheatersAndConcertsRoundListAdapter? = null
    private lateinit var binding: LoadingContentBinding
    /**
     * Empty, but onCreate still calls it between initView and initService.
     */
    override fun initValue() {

    }

    /**
     * The binding must be inflated before initView touches views, and mEventId must be read before
     * initService, because loadEventDetail uses it at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        mEventId =  intent.getLongExtra("eventId", -1L)
        binding = LoadingContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initValue()
        initService()
    }

    /**
     * Passes true, so if this first load fails, dismissing the error dialog also closes the
     * screen.
     */
    override fun initService() {
        loadEventDetail(true)
    }

    /**
     * The overlay shown here stays up until getMyBooking returns or an error handler hides it.
     */
    override fun initView() {
        showLoading()
        binding.AppCompatImageView5?.setOnClickListener { finish() }
        mRoundListAdapter = TheatersAndConcertsRoundListAdapter()
        binding.RecyclerView2.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.RecyclerView2?.adapter = mRoundListAdapter
        binding.SwipeRefreshLayout1?.setOnRefreshListener(this)
        // OR-ing the underline flag into the current flags keeps any paint flags already set.
        binding.AppCompatTextView17.paintFlags = binding.AppCompatTextView17.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.AppCompatTextView17?.setOnClickListener {
            val bundle = Bundle()
            // A tap before the first load finishes puts a null list in the bundle.
            bundle.putIntegerArrayList("memberList", mMemberList)
            val intent = Intent(this, TheatersAndConcertsMembersActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The overlay stays up through the identity and wallet checks, and each outcome branch
        // hides it.
        binding.PMPISubmitButton?.setOnClickListener {
            showLoading()
            getEkycStatus()
        }
    }

    /**
     * Passes false, so a failed refresh only shows the error dialog and leaves the screen open.
     */
    override fun onRefresh() {
        loadEventDetail(false)
    }

    private fun hideLoading() {
        binding.LoadingLayout1?.hideLoadingAfterAnimationEnd()
    }

    /**
     * Requests the event by mEventId and fills the header, the member row, the round list and the
     * booking card. It ends by calling getMyBooking rather than hiding the overlay itself. The
     * subscription is added to compositeDisposable.
     */
    private fun loadEventDetail(isFirstTime: Boolean) {
        showLoading()
        compositeDisposable.add(
            ClientService.getInstance().getRealPublicApi().getPerformanceByEventId(mEventId!!, object : IRequestListener<TheaterAndConcertPerformanceInfo> {
                override fun onComplete(result: TheaterAndConcertPerformanceInfo) {

                    // Stops the pull-to-refresh spinner even when this load came from initService.
                    binding.SwipeRefreshLayout1?.isRefreshing = false
                    // A null member list casts to null, leaving the members screen with no ids.
                    mMemberList = result.memberIdList as ArrayList<Int>?
                    binding.SimpleDraweeView2?.setResizeImageURIBlur(result.imageFileUrl)
                    binding.rewardImage.setResizeImageURI(result.imageFileUrl)
                    binding.AppCompatTextView4?.text = result.title
                    // The date text is day ("dd"), month text from getMonthThailandFormatted, then
                    // year ("yyyy"). Any part whose value is null is interpolated as the word
                    // null.
                    val startDate = result.date?.toServerDate()?.toDate()
                    val monthNum = result.date?.toServerDate()?.monthOfYear
                    binding.AppCompatTextView5?.text = "${startDate?.let { DateTimeUtils.getDateFormatted(it, "dd") }} ${monthNum?.let { DateTimeUtils.getMonthThailandFormatted(this@TheatersAndConcertsEventDetailActivity, it) }} ${startDate?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }}"
                    binding.AppCompatTextView6?.text = result.time
                    binding.AppCompatTextView11?.text = result.placeName
                    binding.AppCompatTextView12?.text = result.description
                    // A null or empty list hides the member row. Otherwise the count is shown, so
                    // three ids give "3 Members on this stage."
                    if (result.memberIdList.isNullOrEmpty()) {
                        binding.RelativeLayout8?.gone()
                    } else {
                        binding.RelativeLayout8?.visible()
                        binding.AppCompatTextView17?.text = "${result.memberIdList?.size} Members on this stage."
                    }

                    // With no rounds, the list and the booking card are hidden and the empty-state
                    // text is shown.
                    if (result.roundList.isNullOrEmpty()) {
                        binding.RecyclerView2?.gone()
                        binding.AppCompatTextView18?.visible()
                        binding.RelativeLayout7?.gone()
                    } else {
                        binding.RecyclerView2?.visible()
                        binding.AppCompatTextView18?.gone()
                        result.roundList?.let { mRoundListAdapter?.setItemList(it) }
                        // Picks the first round whose isOpenForBooking is true, and break stops
                        // the scan there. Each closed round met before it hides the card. If no
                        // round is open, the card stays hidden and mCurrentRound and
                        // mCurrentRoundId keep what an earlier load set.
                        for (i in result.roundList!!){
                            if (i.isOpenForBooking == true){
                                mCurrentRound = i
                                mCurrentRoundId = i.roundId
                                binding.RelativeLayout7?.visible()
                                binding.AppCompatTextView20?.text = "${i.roundName} round"
                                val startDateTime = i.startDate?.toServerDate()?.toDate()
                                val startMonthNum = i.startDate?.toServerDate()?.monthOfYear
                                binding.AppCompatTextView21?.text = "Start Date : ${startDateTime?.let { DateTimeUtils.getDateFormatted(it, "dd") }} ${startMonthNum?.let { DateTimeUtils.getMonthThailandFormatted(this@TheatersAndConcertsEventDetailActivity, it) }} ${startDateTime?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }} ${startDateTime?.let { DateTimeUtils.getDateFormatted(it, "HH:mm") }}"
                                val endDateTime = i.endDate?.toServerDate()?.toDate()
                                val endMonthNum = i.endDate?.toServerDate()?.monthOfYear
                                binding.AppCompatTextView22?.text = "End Date : ${endDateTime?.let { DateTimeUtils.getDateFormatted(it, "dd") }} ${endMonthNum?.let { DateTimeUtils.getMonthThailandFormatted(this@TheatersAndConcertsEventDetailActivity, it) }} ${endDateTime?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }} ${endDateTime?.let { DateTimeUtils.getDateFormatted(it, "HH:mm") }}"
                                // A sold-out round disables Book with the label "Sold Out"; any
                                // other value, null included, enables it as "Book".
                                if (i.isSoldOut == true) {
                                    binding.PMPISubmitButton?.text = "Sold Out"
                                    binding.PMPISubmitButton?.isEnabled = false
                                } else {
                                    binding.PMPISubmitButton?.text = "Book"
                                    binding.PMPISubmitButton?.isEnabled = true
                                }
                                break
                            } else {
                                binding.RelativeLayout7?.gone()
                            }
                        }
                    }
                    // The icon is chosen by exact, case-sensitive matches on the band and type
                    // strings. "exclusive" and unmatched types map to the same icons in the first
                    // two branches. In the last branch an unmatched type falls back to the same
                    // icon as "theater".
                    if (result.band == "BNK48"){
                        if (result.type == "concert"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_bnk48_concert))
                        }else if (result.type == "theater"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_theater_event))
                        }else if (result.type == "exclusive"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_exclusive_event))
                        }else {
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_other_event))
                        }
                    }else if (result.band == "CGM48"){
                        if (result.type == "concert"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_cgm48_concert))
                        }else if (result.type == "theater"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_cgm48_event))
                        }else if (result.type == "exclusive"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_exclusive_event))
                        }else {
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_other_event))
                        }
                    }else {
                        if (result.type == "concert"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_concert_event))
                        }else if (result.type == "theater"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_event))
                        }else if (result.type == "exclusive"){
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_exclusive_event))
                        }else {
                            binding.AppCompatImageView6.setImageDrawable(ContextCompat.getDrawable(this@TheatersAndConcertsEventDetailActivity, R.drawable.ic_event))
                        }
                    }
                    // Runs after the button state is set above, so an existing booking can then
                    // disable Book.
                    getMyBooking()
                }

                // Hides the overlay and the spinner. The dialog's button closes the activity only
                // when isFirstTime was true.
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                    binding.SwipeRefreshLayout1?.isRefreshing = false
                    dialogControl.setLoadingDialogFailedWithMessage(getString(R.string.error_title), errorInfo.message, getString(R.string.iam48_ok)) { dialog ->
                        dialog.dismiss()
                        if (isFirstTime) finish()
                    }
                }
            })

        )
    }

    /**
     * Requests the user's bookings with "current", 0 and 100, and looks in the returned list for
     * one whose event matches mEventId. It shows or hides the booked row, then hides the overlay
     * on success or error.
     */
    private fun getMyBooking() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getBooking("current", 0, 100, object: IRequestListener<List<TheaterTicketBookingResponseInfo>>{
                override fun onComplete(result: List<TheaterTicketBookingResponseInfo>) {
                    mIsAlreadyBooking = false
                    if (!result.isNullOrEmpty()){
                        var bookingNumber = ""
                        // The first booking whose event id equals mEventId wins, and its bookingNo
                        // becomes the link target.
                        for (i in result) {
                            if (i.event?.eventId == mEventId){
                                // Reset to false at the start of each booking load, so a
                                // cancelled booking clears it on refresh.
                                mIsAlreadyBooking = true
                                bookingNumber = i.bookingNo.toString()
                                break
                            }
                        }
                        // An empty booking list skips this block and hides bookedLayout below;
                        // the loading view is still hidden below.
                        if (mIsAlreadyBooking == true){
                            // Shows the booked row and disables Book whatever the round's sold-out
                            // state.
                            binding.RelativeLayout11?.visible()
                            binding.AppCompatTextView23.paintFlags = binding.AppCompatTextView23.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            binding.PMPISubmitButton?.isEnabled = false
                            if (mCurrentRound?.isSoldOut == false) binding.PMPISubmitButton?.isEnabled = false
                        // The listener is set again on every load, so the link always opens the
                        // booking number from the latest response.
                        binding.AppCompatTextView23?.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString("bookingNumber", bookingNumber)
                            val intent = Intent(this@TheatersAndConcertsEventDetailActivity, BookingDetailActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)

                        }
                        } else {
                            // Book keeps the enabled state that loadEventDetail gave it.
                            binding.RelativeLayout11?.gone()
                        }
                    } else {
                        // Book keeps the enabled state that loadEventDetail gave it here too.
                        binding.RelativeLayout11?.gone()
                    }
                    hideLoading()

                }
                // A failed booking request only hides the overlay, and the booked row keeps its
                // previous visibility.
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                }

            })
        )

    }

    /**
     * Shows the overlay that hideLoading later removes after its animation ends.
     */
    private fun showLoading() {
        binding.LoadingLayout1?.showLoading(true)
    }


    /**
     * Any successful status response leads to the wallet check without its fields being read.
     * Error 404 opens the identity check flow with "isFromTheater" set. Any other error shows an
     * alert that closes this screen.
     */
    private fun getEkycStatus() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getEkycStatus(object : IRequestListener<EkycGetStatusResponseInfo> {

                override fun onComplete(result: EkycGetStatusResponseInfo) {
                    // A true result opens zone selection with the current round id. A false result
                    // opens MyCodeActivity with KEY_THEATER set. The overlay is hidden after
                    // either screen is started.
                    getWalletInfo {
                        if (it) {
                            val bundle = Bundle()
                            bundle.putLong("roundId", mCurrentRoundId!!)
                            val intent = Intent(this@TheatersAndConcertsEventDetailActivity, TheatersAndConcertsSelectZoneActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            hideLoading()
                        } else {
                            val bundle = Bundle()
                            bundle.putBoolean(MyCodeActivity.KEY_THEATER, true)
                            val intent = Intent(this@TheatersAndConcertsEventDetailActivity, MyCodeActivity::class.java)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            hideLoading()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // 404 is the one code that routes to EkycMainActivity; every other code falls
                    // to the alert branch.
                    if (errorInfo.code == 404){
                        hideLoading()
                        val bundle = Bundle()
                        bundle.putBoolean("isFromTheater", true)
                        val intent = Intent(this@TheatersAndConcertsEventDetailActivity, EkycMainActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        hideLoading()
                        // Dismissing this alert also finishes the activity, unlike the
                        // first-load-only rule in loadEventDetail.
                        dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(R.string.iam48_ok), null, 3, { dialog ->
                            dialog.dismissWithAnimation()
                            finish()
                        })
                    }
                }
            })
        )
    }

    /**
     * Runs on the main thread when an OpenSelectZoneEvent is posted. It opens zone selection
     * straight away with mCurrentRoundId, with no identity or wallet check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSelectZone(event: OpenSelectZoneEvent) {
        val bundle = Bundle()
        bundle.putLong("roundId", mCurrentRoundId!!)
        val intent = Intent(this@TheatersAndConcertsEventDetailActivity, TheatersAndConcertsSelectZoneActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Posted when identity verification for a theater booking finishes. It repeats the wallet
     * routing from getEkycStatus but leaves the overlay alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycFinishedVerify(event: EkycTheaterFinishedResult) {
        getWalletInfo {
            if (it) {
                val bundle = Bundle()
                bundle.putLong("roundId", mCurrentRoundId!!)
                val intent = Intent(this@TheatersAndConcertsEventDetailActivity, TheatersAndConcertsSelectZoneActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putBoolean(MyCodeActivity.KEY_THEATER, true)
                val intent = Intent(this@TheatersAndConcertsEventDetailActivity, MyCodeActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    // Reports true when the wallet PIN check succeeds, false on any error.
    private fun getWalletInfo(callback: (Boolean) -> Unit) {
        // Only whether the call succeeds matters; the response body is never read.
        compositeDisposable.add(ClientService.getInstance().getTicketApi().checkWalletHasPin(object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                callback.invoke(true)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false)
            }
        }))
    }

}
