/*
 * Shows the result of a theater ticket payment for the reference code passed in the launching
 * intent. onCreate reads "refCode", inflates the binding, then calls initView, initValue and
 * initService in that order. initView wires the panel and action button to the booking detail
 * screen and builds a tappable "order details." link. initService fetches the booking detail and
 * fills the same views with either a pending or an approved layout; a failed fetch shows the
 * pending layout directly. Leaving through back, the panel or the button finishes this screen and
 * opens BookingDetailActivity keyed by "bookingNumber", and onDestroy cancels the request and
 * posts ShopPaymentFinishedEvent.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.DetailBinding

import com.melnevex.core.bnkcore.event.ShopPaymentFinishedEvent
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingOrderDetailActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class TheaterPaymentResultActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailBinding

    private var mPaymentPosition = -1
    /**
     * Comes from the "refCode" intent extra and may be null. It is sent as "orderNo",
     * "bookingNumber" and the request key, and is shown as the subtitle.
     */
    private var mRefCode: String? = null
    /**
     * Holds the last successfully fetched booking; it is written in onComplete before the callback
     * runs.
     */
    private var mShopOrderDetail: TheaterTicketBookingResponseInfo? = null
    /**
     * Guard flag for lockClick; while true, further lockClick calls are ignored.
     */
    private var isLoading = false
    /**
     * Handle for the detail request, disposed in onDestroy so a late response does not update a
     * destroyed screen.
     */
    private var mDetailDisposable: Disposable? = null

    /**
     * The caller must pass startPos equal to ssb.length before the append, so the span covers only
     * the appended text. With a prefix of length L and "order details." (14 chars), the span is
     * [L, L+14).
     */
    private fun addClickableText(
        ssb: SpannableStringBuilder,
        startPos: Int,
        clickableText: String
    ) {
        ssb.append(clickableText)
        // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge does not become part of the
        // link.
        ssb.setSpan(MyClickableSpan(), startPos, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Underlined link that opens the shop order detail for the current reference code.
    private inner class MyClickableSpan : ClickableSpan() {
        /**
         * mRefCode is read when the link is tapped, not when the span is built. If it is null, the
         * bundle stays empty and no "orderNo" extra is sent.
         */
        override fun onClick(widget: View) {
            this@TheaterPaymentResultActivity.startActivity(
                Intent(
                    this@TheaterPaymentResultActivity,
                    ShoppingOrderDetailActivity::class.java
                ).apply {
                    this.putExtras(Bundle().apply {
                        mRefCode?.let {
                            this.putString("orderNo", it)
                        }
                    })
                }
            )

        }

        /**
         * Replaces the default link look: the text is underlined and drawn in the accent color.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = true
            textPaint.color = ContextCompat.getColor(
                this@TheaterPaymentResultActivity,
                ColorRes.accentColor
            )

        }
    }

    /**
     * Starts the booking detail request and returns its Disposable for cancelling. The callback
     * runs only on success, always with flag true. The error path changes the views itself and
     * never calls the callback.
     */
    private fun loadShopOrderDetail(callback: (Boolean, TheaterTicketBookingResponseInfo) -> Unit): Disposable {
        return ClientService.getInstance()
            .getRealUserAPI()
            .getBookingDetail(
                mRefCode.toString(),
                object : IRequestListener<TheaterTicketBookingResponseInfo> {

                    // Shows the pending look: reference code as subtitle, "Expire on" label,
                    // pending icon, "Waiting for payment" in accent color. Unlike the unpaid
                    // success path, it always hides the stats row and leaves tagsRow untouched.
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.subtitle?.apply {
                            this.setText(mRefCode)
                        }
                        binding.priceText?.apply {
                            this.setText("Expire on")
                        }
                        binding.statsRow?.gone()
                        binding.avatar?.apply {
                            this.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this@TheaterPaymentResultActivity,
                                    ResourceIdTable.pendingIcon
                                )
                            )
                        }
                        binding.dateText?.apply {
                            this.setText("Waiting for payment")
                        }
                        binding.dateText?.setTextColor(
                            ContextCompat.getColor(
                                this@TheaterPaymentResultActivity,
                                ColorRes.accentColor
                            )
                        )
                        binding.titleText?.gone()
                    }

                    override fun onComplete(result: TheaterTicketBookingResponseInfo) {
                        // Cached before the callback, so mShopOrderDetail already holds this
                        // result while the views are being filled.
                        mShopOrderDetail = result
                        callback.invoke(true, result)
                    }
                }
            )
    }

    /**
     * Runs callback at most once per 2000 ms. The flag is set before the call and cleared by a
     * delayed post on the current thread's looper, so calls made within that window are dropped.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!this.isLoading) {
            this.isLoading = true
            callback.invoke()
            Handler().postDelayed(Runnable {
                this.isLoading = false
            }, 2000)
        }
    }

    /**
     * Branches only on bookingStatusCode. The exact, case-sensitive value "paid" gives the
     * approved layout. Any other value, including null, gives the pending layout.
     */
    override fun initService() {
        mDetailDisposable = loadShopOrderDetail { flag: Boolean, shopPaymentProductItemResponse: TheaterTicketBookingResponseInfo ->
            if (flag) {
                val isPaid = shopPaymentProductItemResponse.bookingStatusCode == "paid"
                if (!isPaid) {
                    binding.titleText?.gone()
                    binding.tagsRow?.gone()
                    binding.subtitle.apply {
                        this?.setText(mRefCode)
                    }
                    binding.priceText.apply {
                        this?.setText("Expire on")
                    }

                    // TextUtils.isEmpty treats null and "" alike, so a missing expiry hides the
                    // stats row.
                    val expireTime = shopPaymentProductItemResponse.paymentExpireAt
                    if (!TextUtils.isEmpty(expireTime)) {
                        binding.statsRow?.visible()

                        binding.detailText.apply {
                            // Converts the server GMT date-time format into the display format
                            // with a month name; a null conversion shows empty text.
                            this?.setText(
                                expireTime?.dateTimeFormat(
                                    DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                                    DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME
                                ) ?: ""
                            )
                        }

                    } else {
                        binding.statsRow?.gone()
                    }

                    binding.avatar.apply {
                        this?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@TheaterPaymentResultActivity,
                                ResourceIdTable.pendingIcon
                            )
                        )
                    }

                    binding.dateText?.apply {
                        this.setText("Waiting for payment")
                    }
                    binding.dateText?.setTextColor(
                        ContextCompat.getColor(
                            this@TheaterPaymentResultActivity,
                            ColorRes.accentColor
                        )
                    )
                } else {
                    // Approved layout: tags row shown and "Payment Time" label. The amount goes in
                    // ratingText and the payment time goes in detailText.
                    binding.tagsRow?.visible()

                    binding.priceText?.apply {
                        this.setText("Payment Time")
                    }
                    binding.subtitle?.apply {
                        this.setText(mRefCode)
                    }
                    // A null totalAmount shows "0.00 THB". Otherwise the amount is converted to
                    // Double, formatted with toShopNumberFormatV2, and suffixed with " THB".
                    if (shopPaymentProductItemResponse.totalAmount == null) {
                        binding.ratingText?.apply {
                            this.setText("0.00 THB")
                        }
                    } else {
                        binding.ratingText?.apply {
                            this.setText(
                                "${shopPaymentProductItemResponse.totalAmount?.toDouble()?.toShopNumberFormatV2()} THB"
                            )
                        }
                    }
                    // When paymentAt is non-empty, the text is built as day (dd), the Thai month
                    // name from monthOfYear, the year (yyyy) and HH:mm, joined by single spaces.
                    // When it is empty, the stats row is hidden; otherwise its visibility is left
                    // as it was.
                    val paymentTime = shopPaymentProductItemResponse.paymentAt
                    if (!TextUtils.isEmpty(paymentTime)) {
                        // paymentAt is parsed twice by toServerDate, once for the Date and once
                        // for the month number.
                        val date = paymentTime?.toServerDate()?.toDate()
                        val month = paymentTime?.toServerDate()?.monthOfYear

                        binding.detailText?.apply {
                            this.setText(
                                "${date?.let {
                                    DateTimeUtils.getDateFormatted(
                                        it,
                                        "dd"
                                    )
                                }} ${
                                    month?.let {
                                        DateTimeUtils.getMonthThailandFormatted(
                                            this@TheaterPaymentResultActivity,
                                            it
                                        )
                                    }
                                } ${
                                    date?.let {
                                        DateTimeUtils.getDateFormatted(
                                            it,
                                            "yyyy"
                                        )
                                    }
                                } ${date?.let { DateTimeUtils.getDateFormatted(it, "HH:mm") }}"
                            )
                        }

                    } else {
                        binding.statsRow?.gone()
                    }

                    // Approved icon and "Your payment is approved" in approvedColor replace the
                    // pending visuals.
                    binding.avatar.apply {
                        this?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@TheaterPaymentResultActivity,
                                ResourceIdTable.approvedIcon
                            )
                        )
                    }
                    binding.dateText?.apply {
                        this.setText("Your payment is approved")
                    }
                    binding.dateText?.setTextColor(
                        ContextCompat.getColor(
                            this@TheaterPaymentResultActivity,
                            ColorRes.approvedColor
                        )
                    )
                }
            }
        }
    }

    /**
     * The panel and the action button behave the same: close this screen and open
     * BookingDetailActivity with "bookingNumber" set to mRefCode.
     */
    override fun initView() {
        binding.panel?.apply {
            this.setOnClickListener {

                // finish() only marks the activity to close, so the startActivity call right after
                // it still runs from a live context.
                finish()

                this@TheaterPaymentResultActivity.startActivity(
                    Intent(
                        this@TheaterPaymentResultActivity,
                        BookingDetailActivity::class.java
                    ).apply {
                        this.putExtras(
                            Bundle().apply {
                                this.putString("bookingNumber", mRefCode)
                            }
                        )
                    }
                )
            }
        }
        binding.actionButton?.apply {
            this.setOnClickListener {
                finish()

                this@TheaterPaymentResultActivity.startActivity(
                    Intent(
                        this@TheaterPaymentResultActivity,
                        BookingDetailActivity::class.java
                    ).apply {
                        this.putExtras(
                            Bundle().apply {
                                this.putString("bookingNumber", mRefCode)
                            }
                        )
                    }
                )
            }
        }

        // Builds a plain prefix followed by the clickable "order details." span, shown in
        // titleText. The pending layout hides titleText.
        val ssb = SpannableStringBuilder("")
        val prefix =
            "The order has redeeemable digital assets, you can redeem it at "
        ssb.append(prefix)
        addClickableText(ssb, ssb.length, "order details.")

        binding.titleText?.apply {
            // A ClickableSpan in a TextView gets taps only when LinkMovementMethod is set.
            this.setMovementMethod(LinkMovementMethod.getInstance());
            this.setText(ssb)
        }
    }

    /**
     * Empty hook; onCreate calls it between initView and initService.
     */
    override fun initValue() {
    }

    /**
     * After the default back handling, this also finishes explicitly and opens booking detail with
     * the same "bookingNumber" extra.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        finish()
        startActivity(
            Intent(this, BookingDetailActivity::class.java).apply {
                this.putExtras(
                    Bundle().apply {
                        this.putString("bookingNumber", mRefCode)
                    }
                )
            }
        )
    }

    /**
     * Order matters: mRefCode and binding must be set before initView and initService, because
     * both read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent, mRefCode stays null.
        mRefCode = intent.getStringExtra("refCode")
        binding = DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the request callback cannot run against views being
        // torn down.
        mDetailDisposable?.dispose()
        super.onDestroy()

        // Posted on every destroy of this screen, whatever the payment status was.
        EventBus.getDefault().post(ShopPaymentFinishedEvent())
    }

    companion object {

        val KEY_MEMBER_ID = "key_member_id"
    }
}
