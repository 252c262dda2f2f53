/*
 * Shows a ticket's QR code and counts down to when it expires. onCreate reads the intent extras,
 * wires the click listeners, then asks ticketApi for the offline ticket. A successful reply fills
 * the screen and starts a one-second countdown to the reply's endDate. When the countdown ends, or
 * the footer is tapped, the timer is cancelled and the ticket is requested again, so the QR code
 * and the countdown restart. A 409 error shows an alert, and dismissing it posts
 * UpdateTicketRemainEvent and closes the screen.
 */
package com.melnevex.core.bnkcore.flow.ticket.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import com.melnevex.core.bnkcore.event.UpdateTicketRemainEvent
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.flow.ticket.models.QRTicketModel
import com.melnevex.core.bnkcore.flow.ticket.models.TicketDetailModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.ticketUnits
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.pixplicity.sharp.Sharp
import org.greenrobot.eventbus.EventBus
import app.res.SecondaryResIds
import app.ui.binding.ActivityUseTicketBinding
import java.io.ByteArrayInputStream
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class UseTicketActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityUseTicketBinding

    /**
     * Stays -1 when the intent carries no TICKET_ID extra, and that value is still sent to the
     * API.
     */
    private var ticketId: Long = -1

    private var memberInfo: MemberProfileInfo? = null
    private var ticketDetail: TicketDetailModel? = null
    private var ticketAmount: Long = -1
    /**
     * True shows "Normal" as the use type, false shows "Special".
     */
    private var ticketType = false

    /**
     * Replaced by each onCountDown call, so countDownTimerStop cancels only the most recently
     * started timer.
     */
    var countDownTimer: CountDownTimer? = null
    private var isRedeem = false

    private fun goToMyTicketsScreen() {
        startActivity(Intent(this@UseTicketActivity, MyTicketsActivity::class.java))
    }


    private fun onCountDown(endDate: String) {
        val date = endDate.toLocalDate().toDate()
        val today = DateTimeUtils.getTodayDate()
        // Milliseconds from now until endDate. For example, an end time two hours ahead gives
        // 7,200,000.
        val deff = date.time.minus(today.time)
        countDownTimer = object : CountDownTimer(deff, 1000) {
            //1000 = 1second interval

            // API call at the end of the timer
            override fun onFinish() {
                // The loading dialog stays up until the next request completes, because onComplete
                // or a non-409 error dismisses it.
                dialogControl.showLoadingDialog(null)
                val handler = Handler()
                // Waits 800 ms, then stops the timer and requests the ticket again, which starts a
                // new countdown.
                handler.postDelayed({
                    countDownTimerStop()
                    initService()
                }, 800)
            }

            override fun onTick(p0: Long) {
                // Hours are not wrapped at 24, so 30 hours remaining shows as 30.
                val hr: Long = TimeUnit.MILLISECONDS.toHours(p0)
                // For example, p0 = 3,725,000 ms is 3725 s, which gives hr 1, min (3725 % 3600) /
                // 60 = 2 and sec 3725 % 60 = 5, shown as "01:02:05".
                val min: Long = (TimeUnit.MILLISECONDS.toSeconds(p0) % 3600) / 60
                val sec: Long = (TimeUnit.MILLISECONDS.toSeconds(p0) % 60)

                binding.includedRow.valueText.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hr, min, sec)
            }

        }.start()
    }

    private fun onLoadOfflineTicket() {
        compositeDisposable.add(ClientService.getInstance().ticketApi.onOfflineTicket(ticketId, object : IRequestListener<QRTicketModel> {
            override fun onComplete(result: QRTicketModel) {
                dialogControl.dismissDialog()
                setupTicketInfo(result)
            }

            override fun onError(error: ErrorInfo) {
                // Only a 409 closes the screen. On any other error, the loading dialog is
                // dismissed and the current view is kept.
                if (error.code == 409) {
                    val dialog = dialogControl.showAlertDialog(getString(SecondaryResIds.alertTitle), error.message, "OK", null, 1)
                    dialog?.setOnDismissListener {
                        EventBus.getDefault().post(UpdateTicketRemainEvent(error.code))
                        finish()
                    }
                } else {
                    dialogControl.dismissDialog()
                }
            }

        }))
    }

    /**
     * Text fields come from the ticketDetail extra, while the expiry, QR code and quantity come
     * from the API reply.
     */
    private fun setupTicketInfo(result: QRTicketModel) {
        binding.detailText7?.text = ticketDetail?.name
        val useType = if (ticketType) "Normal" else "Special"
        binding.detailText6?.text = useType
        binding.detailText5?.text = ticketDetail?.placeName
        binding.titleText?.text = ticketDetail?.name
        val endDate = result.endDate
        if (endDate != null) {
            val expireDate: Date = endDate.toLocalDate().toDate()
            // The month is passed separately so it is written through getMonthThailandFormatted.
            // The label reads as day, month, year, then HH:mm.
            val expireMonth: Int = endDate.toLocalDate().monthOfYear
            binding.includedRow.labelText?.text = "Expire Date : " +
                    "${DateTimeUtils.getDateFormatted(expireDate, "d")} ${DateTimeUtils.getMonthThailandFormatted(this, expireMonth)} ${DateTimeUtils.getDateFormatted(expireDate, "yyyy")} ${DateTimeUtils.getDateFormatted(expireDate, "HH:mm")}"

            // The countdown starts only when the reply has an endDate, so a reply without one
            // leaves no timer running.
            onCountDown(endDate)
        }
        memberInfo?.let { info ->
            binding.nameText?.text = info.displayName
            binding.avatarView?.setResizeImageURI(info.profileImageUrl)
        }
        val svgQrCode = result.svgQrCode
        if (svgQrCode != null) {
            showSvgImage(svgQrCode, binding.coverView)
        }
        DateTimeUtils.formatDate(ticketDetail?.eventDate!!)
        binding.detailText4?.text = ticketDetail?.eventPeriod
        // When quantity is null, the text is set to null.
        binding.detailText2?.text = result.quantity?.let { it.ticketUnits(true) }
    }

    private fun showSvgImage(svgCode: String?, layout: View) {
        // A null svgCode passes a null stream to the renderer. The stream is closed only after Sharp
        // has drawn into the layout.
        var inputStream: ByteArrayInputStream? = null
        if (svgCode != null) {
            inputStream = ByteArrayInputStream(svgCode.toByteArray(Charsets.UTF_8))
        }
        Sharp.loadInputStream(inputStream).into(layout)
        inputStream?.close()
    }

    /**
     * Does nothing if no timer has been started yet.
     */
    fun countDownTimerStop() {
        countDownTimer?.cancel()
    }

    /**
     * Called from onCreate, from the timer's onFinish and from the footer tap.
     */
    override fun initService() {
        onLoadOfflineTicket()
    }

    override fun initValue() {
        // Every value falls back to -1, null or false when its extra is missing.
        ticketId = intent.getLongExtra(TICKET_ID, -1)
        memberInfo = intent.getParcelableExtra<MemberProfileInfo?>(MEMBER_INFO)
        ticketDetail = intent.getParcelableExtra<TicketDetailModel?>(TICKET_INFO)
        ticketAmount = intent.getLongExtra(QUANLITY, -1)
        ticketType = intent.getBooleanExtra(TICKET_TYPE, false)
    }

    override fun initView() {
        // Shows the quantity from the ticketDetail extra, not the ticketAmount extra.
        binding.detailText3?.text = ": "+ticketDetail?.quantity
        binding.infoLayout?.setOnClickListener(this)
        binding.actionButton?.setOnClickListener(this)
        binding.includedRow.footerText?.setOnClickListener(this)
    }

    override fun onBackPressed() {
        if (isRedeem) {
            goToMyTicketsScreen()
        } else {
            finish()
        }
    }


    /**
     * The info and action taps run after the bounce animation. The footer tap refreshes at once,
     * with no delay and no loading dialog.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.infoLayout -> {
                bounceAnimation.onClickButtonWithAnimation(binding.infoLayout) {
                  finish()
                }
            }
            binding.actionButton -> {
                bounceAnimation.onClickButtonWithAnimation(binding.actionButton) {
                    goToMyTicketsScreen()
                }
            }
            binding.includedRow.footerText -> {
                countDownTimerStop()
                initService()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUseTicketBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        // initValue must run first, because initView and initService read ticketDetail and
        // ticketId.
        initValue()
        initView()
        initService()
    }

    override fun onDestroy() {
        // Cancels the timer so its ticks stop updating the binding and onFinish does not request
        // the ticket after the screen is destroyed.
        countDownTimerStop()
        super.onDestroy()
    }

    /**
     * Keys for the extras that initValue reads from the starting intent.
     */
    companion object {
        val TICKET_ID = "ticketID"
        val QUANLITY = "quantity"
        val MEMBER_INFO = "memberInfo"
        val TICKET_INFO = "ticketInfo"
        val TICKET_TYPE = "ticketType"
        val EVENT_PERIOD = "eventPeriod"

    }
}
