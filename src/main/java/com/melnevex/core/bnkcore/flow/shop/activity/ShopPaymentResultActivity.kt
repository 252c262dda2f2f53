/*
 * Shows the outcome of a shop payment for the order whose reference code arrives in the refCode
 * extra. onCreate reads that code and builds the static links in initView. initService then
 * fetches the order by code and redraws the card as approved or waiting for payment, depending on
 * the order status. A failed fetch also shows the waiting state. The fetch's Disposable is held so
 * onDestroy can cancel it, and every onDestroy posts a ShopPaymentFinishedEvent.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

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

import app.ui.binding.DetailCardBinding

import com.melnevex.core.bnkcore.event.ShopPaymentFinishedEvent
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingOrderDetailAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.models.shop.OrderItemInfo
import com.melnevex.core.bnkcore.models.shop.ShopOrderDetailResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopShippingFeeResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class ShopPaymentResultActivity : BaseActivity() {

    companion object {
        val KEY_MEMBER_ID = "key_member_id"
    }

    /**
     * Read lazily on first use, falling back to -1 when the extra is absent.
     */
    private val memberId by lazy {
        intent?.getLongExtra(KEY_MEMBER_ID, -1L) as Long
    }

    private val shoppingOrderDetailAdapter by lazy {
        ShoppingOrderDetailAdapter()
    }

    private var mCurrentAddress: UserAddressInfo? = null
    private var callServiceSilenceProductList: CallServiceSilence? = null
    private var mTotalPrice: Double = 0.0
    private var mCartQuantityTotal: Int = 0
    private var mShippingFeeTotal: Double = 0.0
    private var isLoading: Boolean = false
    private var isLoadMore: Boolean = false
    private var mRefCode: String? = null
    private var mShopShippingFee: ShopShippingFeeResponseInfo? = null
    private var mShopOrderDetail: ShopOrderDetailResponseInfo? = null
    private var mOrderListInfo: ArrayList<OrderItemInfo> = ArrayList()
    private var mPaymentPosition = -1
    private var orderDetailDisposable: Disposable? = null

    private lateinit var binding: DetailCardBinding

    /**
     * Link span on the redeem hint: tapping it opens the order detail screen, adding orderNo only
     * when mRefCode is non-null, and it is drawn underlined in the accent color.
     */
    private inner class MyClickableSpan : ClickableSpan() {
        override fun onClick(view: View) {
            this@ShopPaymentResultActivity.startActivity(
                Intent(
                    this@ShopPaymentResultActivity,
                    ShoppingOrderDetailActivity::class.java
                ).apply {
                    putExtras(Bundle().apply {
                        mRefCode?.let {
                            putString("orderNo", it)
                        }
                    })
                }
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
            ds.color = ContextCompat.getColor(this@ShopPaymentResultActivity, ColorRes.accentColor)
        }
    }

    /**
     * Appends the text, then spans from startPos to the new end, so callers pass the length before
     * appending; with a 10-character builder and "order details." (14 chars), the span covers 10
     * to 24.
     */
    private fun addClickableText(ssb: SpannableStringBuilder, startPos: Int, clickableText: String) {
        ssb.append(clickableText)
        ssb.setSpan(MyClickableSpan(), startPos, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The callback fires only on success; an order with status code waitshipment gets the approved
     * layout, and any other status gets the waiting layout.
     */
    override fun initService() {
        orderDetailDisposable = loadShopOrderDetail { isComplete, shopOrderDetailResponseInfo ->
            if (isComplete) {
                shopOrderDetailResponseInfo.takeIf {
                    shopOrderDetailResponseInfo?.orderStatusCode == "waitshipment"
                }?.run {
                    binding?.apply {
                        // The redeem hint with its order-details link shows only when redeemStatus
                        // is Redeemable.
                        if (shopOrderDetailResponseInfo?.redeemStatus == "Redeemable") {
                            binding?.titleText?.visible()
                        } else {
                            binding?.titleText?.gone()
                        }
                        detailsLayout?.visible()
                        countText?.text = "Payment Time"
                        subtitleText?.text = mRefCode
                        statusText?.text = "${shopOrderDetailResponseInfo?.totalAmount?.toShopNumberFormatV2()} THB"
                        // An empty or null paymentAt hides the date row; otherwise it is converted
                        // from the server GMT format to the month-name display format, blank if
                        // conversion yields null.
                        if (!TextUtils.isEmpty(shopOrderDetailResponseInfo?.paymentAt)) {
                            infoLayout?.visible()
                            dateText?.text = shopOrderDetailResponseInfo?.paymentAt?.dateTimeFormat(
                                DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                                DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME
                            ) ?: ""
                        } else {
                            infoLayout?.gone()
                        }
                        badgeImage?.setImageDrawable(ContextCompat.getDrawable(this@ShopPaymentResultActivity, ResourceIdTable.paymentApprovedIcon))
                        priceText?.text = "Your payment is approved"
                        priceText?.setTextColor(ContextCompat.getColor(this@ShopPaymentResultActivity, ColorRes.approvedColor))
                    }
                } ?: kotlin.run {
                    binding?.apply {
                        // Waiting layout hides the redeem hint and the details block and labels
                        // the date row as the expiry, shown only when expiredAt is non-empty.
                        titleText?.gone()
                        detailsLayout?.gone()
                        subtitleText?.text = mRefCode
                        countText?.text = "Expire on"
                        if (!TextUtils.isEmpty(shopOrderDetailResponseInfo?.expiredAt)) {
                            infoLayout?.visible()
                            dateText?.text = shopOrderDetailResponseInfo?.expiredAt?.dateTimeFormat(
                                DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                                DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME
                            ) ?: ""
                        } else {
                            infoLayout?.gone()
                        }
                        badgeImage?.setImageDrawable(ContextCompat.getDrawable(this@ShopPaymentResultActivity, ResourceIdTable.paymentWaitingIcon))
                        priceText?.text = "Waiting for payment"
                        priceText?.setTextColor(ContextCompat.getColor(this@ShopPaymentResultActivity, ColorRes.accentColor))
                    }
                }
            }
        }
    }

    /**
     * Requests the order by reference code; success caches the result in mShopOrderDetail before
     * invoking the callback, while errors bypass the callback and draw the waiting state directly.
     * The returned Disposable lets onDestroy cancel the request.
     */
    private fun loadShopOrderDetail(callback: (Boolean, ShopOrderDetailResponseInfo) -> Unit): Disposable {
        return ClientService.getInstance().realUserAPI.getOrderById(mRefCode.toString(),
            object : IRequestListener<ShopOrderDetailResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    // Unlike the success waiting branch, this path leaves detailsLayout's
                    // visibility untouched and hides the date row outright.
                    binding?.apply {
                        subtitleText?.text = mRefCode
                        countText?.text = "Expire on"
                        infoLayout?.gone()
                        badgeImage?.setImageDrawable(ContextCompat.getDrawable(this@ShopPaymentResultActivity, ResourceIdTable.paymentWaitingIcon))
                        priceText?.text = "Waiting for payment"
                        priceText?.setTextColor(ContextCompat.getColor(this@ShopPaymentResultActivity, ColorRes.accentColor))
                        titleText?.gone()
                    }
                }

                override fun onComplete(result: ShopOrderDetailResponseInfo) {
                    mShopOrderDetail = result
                    callback.invoke(true, result)
                }
            })
    }

    /**
     * Runs callback only if no call ran in the last 2000 ms: isLoading blocks repeats until the
     * posted reset, so taps at 0 ms and 1500 ms run once, and a tap at 2100 ms runs again.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({
                isLoading = false
            }, 2000)
        }
    }

    override fun initValue() {
    }

    /**
     * Overlay tap closes this screen and opens the order list; the action button closes it and
     * opens the group list.
     */
    override fun initView() {
        binding?.overlayLayout?.setOnClickListener {
            finish()
            startActivity(Intent(this, ShoppingOrderListActivity::class.java))
        }
        binding?.actionButton?.setOnClickListener {
            finish()
            startActivity(Intent(this, ShoppingGroupListActivity::class.java))
        }
        // Builds the redeem hint: the clickable span starts at the prefix's length, so only "order
        // details." is a link, and LinkMovementMethod is what makes the span receive taps.
        val ssb = SpannableStringBuilder("")
        ssb.append("The order has redeeemable digital assets, you can redeem it at ")
        this.addClickableText(ssb, ssb.length, "order details.")
        binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
        binding?.titleText?.text = ssb
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mRefCode must be set before initService, whose request and layouts use it; binding is
        // inflated before initView and initService touch it.
        mRefCode = intent.getStringExtra("refCode")
        binding = DetailCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        // Disposes the pending order request before teardown so its listeners don't update a
        // destroyed screen, then notifies subscribers that the payment screen has finished.
        orderDetailDisposable?.dispose()
        super.onDestroy()
        EventBus.getDefault().post(ShopPaymentFinishedEvent())
    }

}
