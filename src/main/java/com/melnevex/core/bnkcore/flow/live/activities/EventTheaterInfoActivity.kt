/*
 * Shows one event theater's details and lets the user buy a ticket for it, using the theater id
 * from the launching intent and the current profile's user id. onCreate inflates the binding,
 * wires the clicks, then starts two independent requests. One loads the theater info to fill the
 * screen or show the not-found layout. The other checks live watch status and sets the button text
 * and isCanWatchTheater. Buying is a chain: the eligibility check must succeed before the purchase
 * call runs, and dismissing the success alert re-runs the watch check so the button reflects the
 * new state.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.res.SecondaryResIds
import app.ui.binding.ConstraintScrollBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theater.EventTheaterInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toNumberFormat
import okhttp3.ResponseBody

class EventTheaterInfoActivity : BaseActivity(), TheaterSubscribeDialogFragment.OnClickListener {

    companion object {
        /**
         * Intent extra key for the theater id; a missing extra makes eventTheaterId -1.
         */
        val KEY_THEATER_ID = "key_theater_id"
    }

    private lateinit var binding: ConstraintScrollBinding
    /**
     * Read lazily on first request, so it uses the profile present at that moment, falling back to
     * -1 when there is none.
     */
    private val userId by lazy { UserManager.INSTANCE.profile?.id ?: -1L }
    private val eventTheaterId by lazy { intent.getLongExtra(KEY_THEATER_ID, -1L) }

    private var eventTheaterInfo: EventTheaterInfo? = null
    /**
     * Starts false and is changed only by the watch-status callbacks; until one of them succeeds
     * the main button tap does nothing.
     */
    private var isCanWatchTheater: Boolean = false

    override fun initValue() {}

    override fun initView() {
        // Tapping relativeLayout closes the screen.
        binding.relativeLayout?.setOnClickListener { finish() }
        binding.button?.setOnClickListener {
            if (isCanWatchTheater) {
                Toast.makeText(this, "Can watch theater: $isCanWatchTheater", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initService() {
        // Both requests start without waiting on each other, so their callbacks can arrive in
        // either order. Only one writes the button text, and only the other changes the button's
        // visibility.
        onLoadEventTheaterInfo()
        onCheckCanWatchEventTheaterLive()
    }

    override fun onSubscribeButtonClick() {
        Toast.makeText(this, "Subscribe", Toast.LENGTH_SHORT).show()
    }

    override fun onBuyTicketButtonClick() {
        // The loading dialog stays up across the whole chain and is hidden by whichever callback
        // ends it: the check's onError, or either purchase callback.
        showLoadingDialog()
        onCheckCanPurchaseTheaterTicket()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initView and initService, since both read it and the
        // lateinit field would throw if it were not.
        binding = ConstraintScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initService()
    }

    /**
     * Eligibility step before buying; on success the response body is not read and the purchase
     * request follows at once.
     */
    private fun onCheckCanPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI
                .getCanPurchaseEventTheaterLive(userId, eventTheaterId, object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.event_048),
                            errorInfo.message,
                            getString(SecondaryResIds.event_003)
                        ) {
                            it.dismiss()
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        onPurchaseTheaterTicket()
                    }
                })
        )
    }

    /**
     * Any error counts as "cannot watch", and any successful response counts as "can watch". The
     * content of TheaterStatLiveInfo is not inspected.
     */
    private fun onCheckCanWatchEventTheaterLive() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI
                .getTheaterLiveStatInfo(userId, eventTheaterId, object : IRequestListener<TheaterStatLiveInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        // Dismissing is also called on the first load, when no loading dialog was
                        // shown by this screen.
                        hideLoadingDialog()
                        isCanWatchTheater = false
                        binding.button?.text = getString(SecondaryResIds.activity_044)
                    }

                    override fun onComplete(result: TheaterStatLiveInfo) {
                        hideLoadingDialog()
                        isCanWatchTheater = true
                        binding.button?.text = getString(SecondaryResIds.activity_136)
                    }
                })
        )
    }

    /**
     * Goes through the public API with the theater id only, so the user id is not sent.
     */
    private fun onLoadEventTheaterInfo() {
        compositeDisposable.add(
            ClientService.instance.realPublicApi
                .getEventTheaterInfoById(eventTheaterId, object : IRequestListener<EventTheaterInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        // On failure the scroll content and the button are hidden and only
                        // linearLayout is shown.
                        showEventNotFoundLayout()
                    }

                    override fun onComplete(result: EventTheaterInfo) {
                        eventTheaterInfo = result
                        hideEventNotFoundLayout()
                        setupEventInfo(result)
                    }
                })
        )
    }

    private fun onPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI
                .onPurchaseEventTheaterLive(userId, eventTheaterId, object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.event_048),
                            errorInfo.message,
                            getString(SecondaryResIds.event_003)
                        ) {
                            it.dismiss()
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        hideLoadingDialog()
                        // The success alert uses a fixed message. The watch check runs only when
                        // the alert is dismissed, not when it is shown.
                        dialogControl.showAlertDialog(
                            getString(SecondaryResIds.view_373),
                            "Purchase success!",
                            getString(SecondaryResIds.event_002),
                            null,
                            2
                        )?.setOnDismissListener {
                            it.dismiss()
                            // Re-checks after purchase so the button text and isCanWatchTheater
                            // move to the watchable state if the server now allows it.
                            onCheckCanWatchEventTheaterLive()
                        }
                    }
                })
        )
    }

    private fun setupEventInfo(eventTheaterInfo: EventTheaterInfo) {
        binding.photo?.setResizeImageURI(eventTheaterInfo.imageFileUrl)
        binding.textView4?.text = eventTheaterInfo.title
        // Shows the coin amount formatted by toNumberFormat, followed by the event_057 string.
        binding.textView1?.text = "${eventTheaterInfo.coinAmount?.toNumberFormat()} ${getString(SecondaryResIds.event_057)}"
        binding.textView3?.text = eventTheaterInfo.description
        // When dateTo is null, textView2 keeps whatever text the layout gave it.
        if (eventTheaterInfo.dateTo != null) {
            binding.textView2?.text = "" + setDate(eventTheaterInfo.dateTo!!)
        }
    }

    /**
     * Builds "day monthName year" from the parsed date. For example, day 5, month 3, year 2024
     * gives "05 " + the full Thai name for month 3 + " 2024". The string is parsed twice, once for
     * the Date and once for the month number. The result is empty if toDate returns null.
     */
    private fun setDate(date: String): String {
        val dateA = date.toLocalDate().toDate()
        val monthValue = date.toLocalDate().monthOfYear
        var dateStr = ""
        if (dateA != null) {
            dateStr = DateTimeUtils.getDateFormatted(dateA, "dd") + " " +
                    DateTimeUtils.getMonthThailandFullFormatted(this, monthValue) + " " +
                    DateTimeUtils.getDateFormatted(dateA, "yyyy")
        }
        return dateStr
    }

    /**
     * The not-found layout and the scroll content plus button are shown as mutually exclusive
     * states; this and the next method always toggle all three views together.
     */
    private fun showEventNotFoundLayout() {
        binding.scrollView?.visibility = View.GONE
        binding.linearLayout?.visibility = View.VISIBLE
        binding.button?.visibility = View.GONE
    }

    private fun hideEventNotFoundLayout() {
        binding.scrollView?.visibility = View.VISIBLE
        binding.linearLayout?.visibility = View.GONE
        binding.button?.visibility = View.VISIBLE
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    /**
     * Dismisses through dialogControl, which closes whatever dialog it currently holds, not only
     * the loading one.
     */
    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }
}
