/*
 * Shows one shop order, fetched by the order number passed in the "orderNo" extra, and fills the
 * screen from the reply: customer and address, tax invoice request state, redeem state, order
 * status with tracking, item list, amounts and payment details. onCreate wires listeners
 * (initView), attaches the list adapter (initValue) and then fetches (initService), whose callback
 * does all the binding and keeps the reply in mShopOrderDetail for later clicks and for onDestroy.
 * The redeem button checks for a wallet first. If one is found, it claims the order's tickets and
 * opens AddTicket; if not, it opens MyCodeActivity. The EventBus subscribers reload the order
 * after a claim, retry the claim after a wallet is created, and open a product in view-only mode.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.BackFromAddTicketEvent
import com.melnevex.core.bnkcore.event.BackFromCreateWallet
import com.melnevex.core.bnkcore.event.BackFromShoppingOrderDetailEvent
import com.melnevex.core.bnkcore.event.OpenProductOrderEvent
import com.melnevex.core.bnkcore.flow.manageaddress.activity.ManageAddressActivity
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingOrderDetailAdapter
import com.melnevex.core.bnkcore.flow.taxinvoice.activity.RequestTaxInvoiceActivity
import com.melnevex.core.bnkcore.flow.ticket.activities.AddTicket
import com.melnevex.core.bnkcore.flow.ticket.activities.MyCodeActivity
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderModel
import com.melnevex.core.bnkcore.flow.ticket.models.WalletInfoModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.models.shop.OrderItemInfo
import com.melnevex.core.bnkcore.models.shop.ShopOrderDetailResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopShippingFeeResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.LoadingScreenBinding
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds

class ShoppingOrderDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs; showLoading and hideLoading dereference it, so
     * calling them before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoadingScreenBinding

    private var mOrderListInfo =
        ArrayList<OrderItemInfo>()
    /**
     * Created on first access, which is initValue attaching it to the list; initService later
     * swaps in the order's items with setItemList.
     */
    private val shoppingOrderDetailAdapter by lazy {
        ShoppingOrderDetailAdapter()
    }
    /**
     * Null until the first successful fetch, then replaced on every reload. The tax invoice click,
     * the ticket claim (via its id) and onDestroy (via redeemStatus) all read it when they run,
     * not when it was bound.
     */
    private var mShopOrderDetail: ShopOrderDetailResponseInfo? = null
    /**
     * Read once in onCreate. The request sends its toString(), so an absent extra is sent as the
     * text "null".
     */
    private var mOrderNumber: String? = null
    private var mShopShippingFee: ShopShippingFeeResponseInfo? = null
    private var mCartQuantityTotal = 0
    private var mTotalPrice: Double = 0.0
    private var mShippingFeeTotal: Double = 0.0
    private var mPaymentPosition = -1
    /**
     * Set and cleared only by lockClick; it is a time window, not a flag tied to a request
     * finishing.
     */
    private var isLoading = false
    private var callServiceSilenceProductList: CallServiceSilence? = null
    private var isLoadMore = false
    private var mCurrentAddress: UserAddressInfo? = null
    private val memberId by lazy { intent?.getLongExtra(KEY_MEMBER_ID, -1L) as Long }

    companion object {
        /**
         * Extra key that memberId reads, with -1 as the default when the extra is absent.
         */
        val KEY_MEMBER_ID = "key_member_id"
    }

    /**
     * Fades the toast view from opaque to transparent over 300 ms. fillAfter holds the transparent
     * frame until onAnimationEnd sets GONE, so the view does not flash back to full alpha in
     * between.
     */
    fun hide_ad_hoc_toast(ad_hoc_toast_textview: TextView) {
        val fade_out_animation = AlphaAnimation(1f, 0f)
        fade_out_animation.duration = 300L
        fade_out_animation.fillAfter = true
        fade_out_animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                ad_hoc_toast_textview.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        ad_hoc_toast_textview.startAnimation(fade_out_animation)
    }

    /**
     * Sets the text, makes the view visible and fades it in over 300 ms. Once the fade-in ends, a
     * 2250 ms timer calls hide_ad_hoc_toast, so one call keeps the toast up about 2.85 s in all
     * (300 in, 2250 held, 300 out).
     */
    private fun show_ad_hoc_toast(ad_hoc_toast_textview: TextView, text: String) {
        ad_hoc_toast_textview.text = text

        var	fade_in_animation = AlphaAnimation(0.0f, 1.0f)
        fade_in_animation.duration = 300L
        fade_in_animation.fillAfter = true

        fade_in_animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }
            override fun onAnimationStart(animation: Animation) {

            }
            override fun onAnimationEnd(animation: Animation) {
                // keep the toast on screen for a while, then fade it out
                val timer = object: CountDownTimer(2250, 1) {
                    override fun onTick(millisUnitFinished: Long) {

                    }
                    override fun onFinish() {
                        hide_ad_hoc_toast(ad_hoc_toast_textview)
                    }
                }
                timer.start()
            }

        })

        // Must be VISIBLE before the animation starts, because a previous hide leaves the view
        // GONE and a GONE view draws nothing.
        ad_hoc_toast_textview.visibility = View.VISIBLE
        ad_hoc_toast_textview.startAnimation(fade_in_animation)
    }

    private fun hideLoading() {
        // Safe calls because the binding exposes loadingOverlay as nullable; a missing overlay
        // makes both loading helpers no-ops.
        binding.loadingOverlay?.hideLoadingAfterAnimationEnd()
    }

    private fun showLoading() {
        binding.loadingOverlay?.showLoading(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before initService runs, because loadShopOrderDetail sends this value as the order
        // id.
        mOrderNumber = intent.getStringExtra("orderNo")
        binding = LoadingScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)

        // Order matters: initView shows the overlay and sets listeners, and initValue attaches the
        // adapter before initService's callback hands it items.
        initView()
        initValue()
        initService()
    }

    /**
     * Returns the request's Disposable so initService can add it to compositeDisposable. The
     * callback is only invoked from onComplete, and always with true, after mShopOrderDetail is
     * stored. An error hides the overlay and shows an alert whose button also finishes the
     * activity, since there is nothing to display without the order.
     */
    private fun loadShopOrderDetail(callback: (Boolean, ShopOrderDetailResponseInfo) -> Unit): Disposable {
        return ClientService.getInstance().getRealUserAPI().getOrderById(
            orderId = mOrderNumber.toString(),
            listener = object : IRequestListener<ShopOrderDetailResponseInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                    dialogControl.showAlertDialog(
                        "Oops!",
                        errorInfo.message,
                        getString(SecondaryResIds.alert_button_text),
                        null,
                        3,
                        {
                            it.dismissWithAnimation()
                            finish()
                        }
                    )
                }

                override fun onComplete(result: ShopOrderDetailResponseInfo) {
                    mShopOrderDetail = result
                    callback.invoke(true, result)
                }
            }
        )
    }

    /**
     * Runs the callback at most once per 2000 ms window and drops taps inside it. For example, a
     * tap at 0 ms runs, a tap at 1500 ms is ignored and a tap at 2100 ms runs again. The window
     * does not wait for the wallet or claim requests to finish.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed(
                { isLoading = false }, 2000
            )
        }
    }

    /**
     * Sends a claim for the given order id. On success it hides the overlay and opens AddTicket
     * with the returned items; on error it shows a dismiss-only alert and stays on this screen.
     */
    private fun onAddTicket(orderNumber: String) {
        val mIAMShopClaimOrderModel = IamShopClaimOrderModel()
        mIAMShopClaimOrderModel.orderId = orderNumber

        ClientService.getInstance().getTicketApi().onClaimTicketIamV2(
            shopeeClaimOrderModel = mIAMShopClaimOrderModel,
            listener = object : IRequestListener<List<IamShopClaimOrderItemModel>> {
                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                    dialogControl.showAlertDialog(
                        "Oops!",
                        errorInfo.message,
                        getString(SecondaryResIds.alert_button_text),
                        null,
                        3,
                        { it.dismissWithAnimation() }
                    )
                }

                override fun onComplete(result: List<IamShopClaimOrderItemModel>) {
                    hideLoading()
                    this@ShoppingOrderDetailActivity.startActivity(Intent(
                        this@ShoppingOrderDetailActivity,
                        AddTicket::class.java
                    ).apply {
                        val bundle = Bundle()
                        // putParcelableArrayList needs an ArrayList, so the returned List is
                        // wrapped in one.
                        bundle.putParcelableArrayList("ticket_items_iam", ArrayList(result))
                        putExtras(bundle)
                    })
                }
            }
        )
    }

    /**
     * Shows the overlay and reduces the wallet lookup to a boolean: any error gives false and any
     * reply gives true, whatever the wallet holds. The overlay stays up, so each caller either
     * hides it or passes control to onAddTicket, which hides it when its request ends.
     */
    private fun onCheckWallet(callback: (Boolean) -> Unit) {
        showLoading()
        val ticketApi = ClientService.getInstance().getTicketApi()

        compositeDisposable.add(ticketApi.getMyWalletInfo(
            listener = object : IRequestListener<WalletInfoModel> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false)
                }

                override fun onComplete(result: WalletInfoModel) {
                    callback.invoke(true)
                }
            }
        ))
    }

    /**
     * Fetches the order and binds every section in the callback, then hides the overlay at the end
     * of that callback. It also runs again from onBackFromRedeem, so each branch below sets its
     * views explicitly rather than relying on their first-load state.
     */
    override fun initService() {
        showLoading()

        compositeDisposable.add(loadShopOrderDetail(callback = { success, info ->
            if (success) {

                // A non-null paymentAt shows the tax invoice bar and picks one of three states;
                // otherwise the whole bar is hidden.
                if (mShopOrderDetail?.paymentAt != null) {

                    binding.actionBar?.visible()
                    // Reads mShopOrderDetail when tapped and passes type "shop", refCode as
                    // "number" and the expiry as "expiredAt" to RequestTaxInvoiceActivity.
                    binding.actionBar?.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("type", "shop")
                        bundle.putString("number", mShopOrderDetail?.refCode)
                        bundle.putString(
                            "expiredAt",
                            mShopOrderDetail?.taxInvoiceRequestExpireAt
                        )

                        startActivity(
                            Intent(
                                this,
                                RequestTaxInvoiceActivity::class.java
                            ).apply {
                                putExtras(bundle)
                            }
                        )
                    }

                    // "pending" is the only state that leaves the bar enabled. "requested"
                    // disables it and shows the email the invoice goes to. Any other status shows
                    // the unavailable icon, disables the bar and hides iconOne.
                    if (mShopOrderDetail?.taxInvoiceRequestStatus == "pending") {
                        binding.iconOne?.visible()
                        binding.iconOne?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                ResourceIdTable.ic_tax_invoice_status_pending
                            )
                        )
                        binding.iconTwo?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                ResourceIdTable.ic_tax_invoice_available
                            )
                        )
                        binding.textOne?.setTextColor(ContextCompat.getColor(this, ColorRes.highlight_text))

                        if (mShopOrderDetail?.taxInvoiceRequestExpireAt != null) {

                            // Date and month both come from the same toLocalDate conversion. The
                            // text is built as day ("dd"), month name from
                            // getMonthThailandFormatted, year ("yyyy") and time ("HH:mm"), joined
                            // by single spaces.
                            val date =
                                mShopOrderDetail?.taxInvoiceRequestExpireAt?.toLocalDate()?.toDate()
                            val month =
                                mShopOrderDetail?.taxInvoiceRequestExpireAt?.toLocalDate()?.monthOfYear

                            binding.textTwo?.text = "Available to request until " + DateTimeUtils.getDateFormatted(
                                date!!,
                                "dd"
                            ) + " " + DateTimeUtils.getMonthThailandFormatted(
                                this,
                                month!!
                            ) + " " + DateTimeUtils.getDateFormatted(
                                date,
                                "yyyy"
                            ) + " " + DateTimeUtils.getDateFormatted(date, "HH:mm")

                        }

                        // The listener stays attached in every state; a disabled view does not
                        // deliver clicks, so this flag alone decides whether the request screen
                        // can open.
                        binding.actionBar?.isEnabled = true

                    } else if (mShopOrderDetail?.taxInvoiceRequestStatus == "requested") {
                        binding.iconOne?.visible()
                        binding.iconOne?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                ResourceIdTable.ic_tax_invoice_status_requested
                            )
                        )
                        binding.iconTwo?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                ResourceIdTable.ic_tax_invoice_requested
                            )
                        )
                        binding.textOne?.setTextColor(ContextCompat.getColor(this, ColorRes.requested_text))

                        binding.textTwo?.text = "Your request has been received. An invoice will be sent to ${mShopOrderDetail?.taxInvoiceRequestEmail} within 24 hours."

                        // Disabled so a second tax invoice request cannot be opened for an order
                        // already requested.
                        binding.actionBar?.isEnabled = false

                    } else {
                        binding.iconTwo?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                ResourceIdTable.ic_tax_invoice_unavailable
                            )
                        )
                        binding.textOne?.setTextColor(ContextCompat.getColor(this, ColorRes.unavailable_text))

                        if (mShopOrderDetail?.taxInvoiceRequestExpireAt != null) {

                            val date =
                                mShopOrderDetail?.taxInvoiceRequestExpireAt?.toLocalDate()?.toDate()
                            val month =
                                mShopOrderDetail?.taxInvoiceRequestExpireAt?.toLocalDate()?.monthOfYear

                            binding.textTwo?.text = "Available to request until " + DateTimeUtils.getDateFormatted(
                                date!!,
                                "dd"
                            ) + " " + DateTimeUtils.getMonthThailandFormatted(
                                this,
                                month!!
                            ) + " " + DateTimeUtils.getDateFormatted(
                                date,
                                "yyyy"
                            ) + " " + DateTimeUtils.getDateFormatted(date, "HH:mm")

                        }

                        binding.actionBar?.isEnabled = false

                        // Only this branch hides iconOne; the pending and requested branches make
                        // it visible.
                        binding.iconOne?.gone()
                    }

                } else {
                    binding.actionBar?.gone()
                }

                binding.headerText?.text = "${info.firstName} ${info.lastName}"
                binding.label1?.text = info.phone
                binding.label2?.text = info.address

                // Exact, case-sensitive matches. "Redeemable" shows retryButton, which starts the
                // wallet check and claim. "Redeemed" shows panelOne instead. Any other value, null
                // included, hides both.
                if (info.redeemStatus == "Redeemable") {

                    binding.retryButton?.visible()
                    binding.panelOne?.gone()

                } else if (info.redeemStatus == "Redeemed") {

                    binding.retryButton?.gone()
                    binding.panelOne?.visible()

                } else {

                    binding.retryButton?.gone()
                    binding.panelOne?.gone()

                }


                // Maps orderStatusCode to icon, text and colour. Only "shipped" shows the tracking
                // row, and "soldout" shows the server's own orderStatus text. A null or empty code
                // and any unknown code both end with the closed icon and an "Expired at" line
                // built from expiredAt.
                if (info.orderStatusCode == "waitpayment") {
                    binding.iconThree?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_order_wait_payment))
                    binding.label3?.text = "Waiting for payment"
                    binding.label3?.setTextColor(ContextCompat.getColor(this, ColorRes.wait_payment_text))
                } else if (info.orderStatusCode == "waitshipment") {
                    binding.iconThree?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_order_wait_shipment))
                    binding.label3?.text = "Waiting for shipment"
                    binding.label3?.setTextColor(ContextCompat.getColor(this, ColorRes.wait_shipment_text))
                } else if (info.orderStatusCode == "shipped") {
                    binding.iconThree?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_order_shipped))
                    binding.label3?.text = "Shipped"
                    binding.label3?.setTextColor(ContextCompat.getColor(this, ColorRes.shipped_text))
                    // Made visible first; the tracking-number check below hides it again when
                    // there is no number.
                    binding.label4?.visible()

                    if (!TextUtils.isEmpty(info.trackingNo)) {
                        binding.label4?.text = info.trackingNo
                        binding.iconFour?.visible()
                        binding.iconFour?.setOnClickListener {
                            BounceAnimationController().playAnimation(
                                it,
                                1.2f,
                                0L,
                                250
                            ) {
                                // Runs inside the bounce animation's callback: it puts the
                                // tracking number on the clipboard as plain text labelled
                                // "trackingNo", then shows "Copied" in label5.
                                val clipboard =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip =
                                    ClipData.newPlainText("trackingNo", info.trackingNo)
                                clipboard.setPrimaryClip(clip)

                                show_ad_hoc_toast(binding.label5, "Copied")
                            }
                        }
                    } else {
                        binding.label4?.gone()
                        binding.iconFour?.gone()
                    }
                    // A tracking URL turns label4 into a link that opens WebViewActivity with the
                    // URL under LINK_URL. Without one, label4 is greyed and its paint flags are
                    // cleared.
                    if (!TextUtils.isEmpty(info.trackingUrl)) {
                        binding.label4?.setTextColor(ContextCompat.getColor(this, ColorRes.highlight_text))
                        // Assigns rather than ORs the flag, so any other paint flags on label4 are
                        // replaced by underline only.
                        binding.label4?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        binding.label4?.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString(
                                WebViewActivity.LINK_URL,
                                info.trackingUrl
                            )
                            startActivity(
                                Intent(
                                    this,
                                    WebViewActivity::class.java
                                ).apply {
                                    putExtras(bundle)
                                })
                        }
                    } else {
                        binding.label4?.setTextColor(ContextCompat.getColor(this, ColorRes.inactive_text))
                        binding.label4?.paintFlags = 0
                    }
                } else if (info.orderStatusCode == "soldout") {
                    binding.iconThree?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_order_closed))
                    binding.label3?.text = info.orderStatus
                    binding.label3?.setTextColor(ContextCompat.getColor(this, ColorRes.inactive_text))
                } else if (info.orderStatusCode.isNullOrEmpty()) {
                    binding.iconThree?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_order_closed))
                    binding.label3?.text = "Expired at ${info.expiredAt?.dateTimeFormat(
                        fromPattern = DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                        toPattern = DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME)
                    }"
                    binding.label3?.setTextColor(ContextCompat.getColor(this, ColorRes.inactive_text))
                } else {
                    binding.iconThree?.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_order_closed))
                    binding.label3?.text = "Expired at ${info.expiredAt?.dateTimeFormat(
                        fromPattern = DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                        toPattern = DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME)
                    }"
                    binding.label3?.setTextColor(ContextCompat.getColor(this, ColorRes.inactive_text))
                }

                // A null orderItem leaves whatever list the adapter already holds, including the
                // one from an earlier load.
                info.orderItem?.let {
                    shoppingOrderDetailAdapter.setItemList(it)
                }
                // Each amount is formatted with toShopNumberFormatV2 and given a " THB" suffix;
                // these three labels hold the item amount, the shipping fee and the total, in that
                // order.
                binding.label6?.text = "${info.amount?.toShopNumberFormatV2()} THB"
                binding.label7?.text = "${info.shippingFee?.toShopNumberFormatV2()} THB"
                binding.label8?.text = "${info.totalAmount?.toShopNumberFormatV2()} THB"
                binding.coverImage?.setResizeSmallImageURI(info.paymentImageUrl)
                binding.titleText?.text = info.paymentChannel
                binding.label9?.text = info.refCode
                // Copies refCode, labelled "ordernumber", in the same bounce-then-copy way as the
                // tracking number, and reuses the label5 toast.
                binding.textThree?.setOnClickListener {
                    BounceAnimationController().playAnimation(
                        it, 1.2f, 0L, 250
                    ) {
                        val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip =
                            ClipData.newPlainText("ordernumber", info.refCode)
                        clipboard.setPrimaryClip(clip)

                        show_ad_hoc_toast(binding.label5, "Copied")
                    }
                }
                // The elvis fallback gives an empty label when createdAt is null or dateTimeFormat
                // returns null.
                binding.label10?.text = info.createdAt?.dateTimeFormat(
                    fromPattern = DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                    toPattern = DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME
                ) ?: ""
                // Unlike the tax invoice check, which only tests for null, this test treats an
                // empty paymentAt like a missing one and hides the payment-time panel.
                if (!TextUtils.isEmpty(info.paymentAt)) {
                    binding.label11?.text = info.paymentAt?.dateTimeFormat(
                        fromPattern = DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                        toPattern = DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME) ?: ""
                    binding.panelTwo?.visible()
                } else {
                    binding.panelTwo?.gone()
                }
            }

            hideLoading()
        }))
    }

    /**
     * Vertical, non-reversed list; it must be attached before initService's callback calls
     * setItemList.
     */
    override fun initValue() {
        binding.itemList?.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        binding.itemList?.adapter = shoppingOrderDetailAdapter
    }

    /**
     * Shows the overlay before any data arrives. bottomBar closes the screen and primaryButton
     * opens ManageAddressActivity without waiting for a result.
     */
    override fun initView() {
        showLoading()

        binding.bottomBar?.setOnClickListener {
            finish()
        }

        binding.primaryButton?.setOnClickListener {
            startActivity(Intent(this, ManageAddressActivity::class.java))
        }

        // Claim flow: lockClick, then the wallet check. With a wallet it claims using the loaded
        // order's id. Without one it hides the overlay and opens MyCodeActivity with KEY_MY_TICKET
        // set to true; onBackFromCreateWallet picks the flow up again if a wallet is created
        // there.
        binding.retryButton?.setOnClickListener {
            lockClick(callback = {
                onCheckWallet(callback = {
                    if (it) {
                        onAddTicket(mShopOrderDetail?.id.toString())
                    } else {
                        hideLoading()
                        val mIntent = Intent(this, MyCodeActivity::class.java)
                        val bundle = Bundle()
                        bundle.putBoolean(MyCodeActivity.KEY_MY_TICKET, true)
                        mIntent.putExtras(bundle)
                        startActivity(mIntent)
                    }
                })
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackFromCreateWallet(event: BackFromCreateWallet) {
        // Only a successful wallet creation retries the claim. A false result does nothing here,
        // and a wallet lookup that still fails only hides the loading overlay.
        if (event.mIsSuccess == true) {
            // Repeats the claim with the same order id as the button path, so mShopOrderDetail
            // must still hold this order.
            onCheckWallet(callback = {
                if (it) {
                    onAddTicket(mShopOrderDetail?.id.toString())
                } else {
                    hideLoading()
                }
            })
        }
    }

    /**
     * Reloads the whole order after tickets are added, so redeemStatus and the redeem button and
     * panel reflect the claim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackFromRedeem(event: BackFromAddTicketEvent) {
        initService()
    }

    /**
     * Posts BackFromShoppingOrderDetailEvent(true) only when the last loaded detail says
     * "Redeemed". It runs on every destruction of this activity, which includes one caused by a
     * configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (mShopOrderDetail?.redeemStatus == "Redeemed") {
            EventBus.getDefault().post(BackFromShoppingOrderDetailEvent(true))
        }
    }

    /**
     * Opens ShoppingDetailActivity with isViewOnly true and isDebug false. productId is added as a
     * Long only when the event carries one, so the product screen otherwise gets no productId
     * extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProductOrder(event: OpenProductOrderEvent) {
        startActivity(Intent(
            this,
            ShoppingDetailActivity::class.java
        ).apply {
            val bundle = Bundle()
            event.mProductId?.let {
                bundle.putLong("productId", it.toLong())
            }
            bundle.putBoolean("isViewOnly", true)
            bundle.putBoolean("isDebug", false)
            putExtras(bundle)
        })
    }
}
