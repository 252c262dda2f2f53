/*
 * Runs the shop checkout screen: it turns the cart held by UserManager into order items and a
 * subtotal, then loads payment options, then the user's addresses, picks the default one and asks
 * the server for a shipping fee before showing the address and grand total. onCreate must run
 * initView, initValue and initService in that order, because initValue fills mOrderListInfo and
 * mTotalPrice, which the later shipping-fee and order requests read. Placing an order goes through
 * phone and payment checks, then a confirm dialog whose callback posts the order and opens the
 * payment web view. EventBus events from other screens reload the address, change the selected
 * payment option or open a product.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberUtils

import androidx.recyclerview.widget.LinearLayoutManager


import app.res.SecondaryResIds
import app.ui.binding.FullScreenBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BackFromManageAddressEvent
import com.melnevex.core.bnkcore.event.OnShoppingDetailDestroyed
import com.melnevex.core.bnkcore.event.OpenProductDetailEvent
import com.melnevex.core.bnkcore.event.PaymentSelectPositionEvent
import com.melnevex.core.bnkcore.flow.manageaddress.activity.ManageAddressActivity
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingCheckOutAdapter
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingPaymentOptionAdapter
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmPlaceOrderFragment
import com.melnevex.core.bnkcore.flow.shop.fragment.InvalidAddressAlertDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.models.shop.OrderItemInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderBodyInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopShippingFeeBodyInfo
import com.melnevex.core.bnkcore.models.shop.ShopShippingFeeResponseInfo
import com.melnevex.core.bnkcore.models.shoppayment.ShopPaymentListResponseInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toShopNumberFormatV2
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


/**
 * Serves as the listener for both dialogs it shows: ConfirmPlaceOrderFragment leads to
 * onPlaceOrderConfirm, and InvalidAddressAlertDialog leads to onEditAddressConfirm.
 */
class ShoppingCheckOutActivity : BaseActivity(),
    ConfirmPlaceOrderFragment.OnDialogListener,
    InvalidAddressAlertDialog.OnDialogListener {

    /**
     * Assigned in onCreate before any init method runs; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FullScreenBinding

    private var callServiceSilenceProductList: CallServiceSilence? = null
    private var isLoadMore = false
    /**
     * Click gate used by lockClick, not a network flag; it stays true for two seconds after a
     * guarded action runs.
     */
    private var isLoading = false
    /**
     * Sum of cartQuantity over every cart entry, including entries whose quantity is zero.
     */
    private var mCartQuantityTotal = 0
    /**
     * Default address from the latest address load, or null when no address is flagged default. A
     * null value makes the place-order button ask the user to add an address.
     */
    private var mCurrentAddress: UserAddressInfo? = null
    private var mIsDebug: Boolean = false
    /**
     * Stored when payment options load, and indexed by mPaymentPosition when the order is built.
     */
    private var mPaymentOptionList: List<ShopPaymentListResponseInfo>? = null
    private var mShippingFeeTotal: Double = 0.0
    /**
     * Latest shipping-fee response; it is stored only when its price is non-null, so the later !!
     * on price holds.
     */
    private var mShopShippingFee: ShopShippingFeeResponseInfo? = null
    /**
     * Cart subtotal, the sum of unit price times quantity. It only accumulates, so initValue must
     * run once per screen.
     */
    private var mTotalPrice: Double = 0.0
    private val shoppingCheckOutAdapter: ShoppingCheckOutAdapter by lazy { ShoppingCheckOutAdapter() }
    private val shoppingPaymentOptionAdapter: ShoppingPaymentOptionAdapter by lazy { ShoppingPaymentOptionAdapter() }
    /**
     * Reads the member id extra on first access and falls back to -1 when the extra is absent.
     */
    private val memberId: Long by lazy { intent?.getLongExtra(ShoppingCheckOutActivity.KEY_MEMBER_ID, -1L) as Long }
    /**
     * Order lines for cart entries with positive quantity. Both the shipping-fee and create-order
     * bodies use a copy of it, and the first entry's title goes to the payment screen.
     */
    private val mOrderListInfo = ArrayList<OrderItemInfo>()
    /**
     * -1 means no payment option is chosen yet, which blocks placing an order.
     * PaymentSelectPositionEvent sets it.
     */
    private var mPaymentPosition = -1

    private fun hideLoading() {
        binding?.let {
            it.itemViewGroup?.hideLoadingAfterAnimationEnd()
        }
    }

    /**
     * Despite the name, this accepts any string that PhoneNumberUtils.isGlobalPhoneNumber treats
     * as a phone number, not only digits. The caller adds the length and leading-zero checks.
     */
    private fun isNumeric(data: String): Boolean {
        return PhoneNumberUtils.isGlobalPhoneNumber(data)
    }

    /**
     * Fetches all of the user's addresses, not only the default, and hands the full list to the
     * listener with true. On error it never calls the listener; it shows an alert whose OK button
     * closes the screen. The caller must add the returned Disposable to compositeDisposable.
     */
    private fun loadDefaultAddress(listener: (Boolean, List<UserAddressInfo>) -> Unit): Disposable? {
        return ClientService.getInstance()
            .getRealUserAPI()
            .getUserAddress(object : IRequestListener<List<UserAddressInfo>> {
                override fun onComplete(results: List<UserAddressInfo>) {
                    listener.invoke(true, results)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                    getDialogControl().showAlertDialog(
                        "Oops!",
                        errorInfo.message,
                        getString(SecondaryResIds.ok),
                        null,
                        3,
                        {
                            it.dismissWithAnimation()
                            finish()
                        }
                    )
                }
            })
    }

    /**
     * Caches the result in mPaymentOptionList before calling the listener, so the list exists
     * before any order is built. Both outcomes hide the loading view, and an error closes the
     * screen through the alert's OK button.
     */
    private fun loadPaymentOption(listener: (Boolean, List<ShopPaymentListResponseInfo>) -> Unit): Disposable? {
        return ClientService.getInstance()
            .getRealPublicApi()
            .getShopPaymentList(object : IRequestListener<List<ShopPaymentListResponseInfo>> {
                override fun onComplete(results: List<ShopPaymentListResponseInfo>) {
                    hideLoading()
                    mPaymentOptionList = results
                    listener.invoke(true, results)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                    getDialogControl().showAlertDialog(
                        "Oops!",
                        errorInfo.message,
                        getString(SecondaryResIds.ok),
                        null,
                        3,
                        {
                            it.dismissWithAnimation()
                            finish()
                        }
                    )
                }
            })
    }

    /**
     * Posts the current address and order lines to get a shipping fee. A null mCurrentAddress
     * sends null location fields rather than stopping. On success it switches the panel to the
     * address-present layout and writes the fee and the grand total. For example, a subtotal of
     * 1000.0 with a price of 50.0 shows 1050.0 THB, formatted by toShopNumberFormatV2.
     */
    private fun loadShippingFee() {
        val shopShippingFeeBodyInfo = ShopShippingFeeBodyInfo().apply {
            subDistrict = mCurrentAddress?.subDistrictNameEn
            district = mCurrentAddress?.districtNameEn
            province = mCurrentAddress?.provinceNameEn
            postalCode = mCurrentAddress?.postalCode
            // toList copies the lines, so later changes to mOrderListInfo do not alter the request
            // body.
            orderItem = mOrderListInfo.toList()
        }
        compositeDisposable.add(
            ClientService
                .getInstance()
                .getRealUserAPI()
                .getShippingFee(shopShippingFeeBodyInfo, object :
                    IRequestListener<ShopShippingFeeResponseInfo> {
                    override fun onComplete(results: ShopShippingFeeResponseInfo) {
                        hideLoading()
                        // A response without a price is treated as a failure, and OK closes the
                        // checkout.
                        if (results.price == null) {
                            getDialogControl().showAlertDialog(
                                "Oops!",
                                "Cannot process your request. Please try again.",
                                getString(SecondaryResIds.ok),
                                null,
                                3,
                                {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        } else {
                            mShopShippingFee = results
                            // Shows the address details and change button and hides the
                            // add-address header and button. This is the inverse of the no-address
                            // layout in initService and onBackFromManageAddress.
                            binding?.let {
                                it.itemViewTitle?.visible()
                                it.itemViewSubtitle?.visible()
                                it.itemViewInfo1?.visible()
                                it.itemViewInfo2?.visible()
                                it.headerViewText?.visible()
                                it.headerViewTitle?.gone()
                                it.btnSecondary?.visible()
                                it.btnPrimary?.gone()
                                it.viewDetailInfoButton2?.gone()
                                // The inner it shadows the binding, so text here is set on the
                                // title view itself.
                                it.itemViewTitle?.let {
                                    it.text =
                                        "${mCurrentAddress?.firstName} ${mCurrentAddress?.lastName}"
                                }
                                it.itemViewSubtitle?.text = mCurrentAddress?.phone
                                it.itemViewInfo2?.let {
                                    it.text =
                                        "${mCurrentAddress?.provinceNameEn}, ${mCurrentAddress?.districtNameEn}, ${mCurrentAddress?.subDistrictNameEn} ${mCurrentAddress?.postalCode}"
                                }
                                it.itemViewInfo1?.text = mCurrentAddress?.address
                                it.viewDetailInfoButton1?.visible()
                                it.viewDetailInfoButton1?.let {
                                    it.text = "${mShopShippingFee!!.price?.toShopNumberFormatV2()} THB"
                                }
                                it.viewDetailInfo?.let {
                                    // Replaces the subtotal-only total that initValue wrote with
                                    // subtotal plus the fee.
                                    it.text =
                                        "${(mTotalPrice + mShopShippingFee!!.price!!).toShopNumberFormatV2()} THB"
                                }
                            }
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoading()
                        getDialogControl().showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            getString(SecondaryResIds.ok),
                            null,
                            3,
                            {
                                it.dismissWithAnimation()
                                finish()
                            }
                        )
                    }
                })
        )
    }

    private fun showLoading() {
        // The !! and the lateinit binding mean this may only be called after onCreate has inflated
        // the layout.
        binding!!.itemViewGroup?.showLoading(true)
    }

    /**
     * Chains the loads one after another: payment options, then addresses, then the shipping fee.
     * An empty payment list shows an error that closes the screen and stops the chain. An empty
     * address list shows the add-address layout without asking for a fee. Addresses where none is
     * flagged default leave mCurrentAddress null, yet still lead to a fee request.
     */
    override fun initService() {
        showLoading()
        loadPaymentOption { success: Boolean, paymentOptionInfoList: List<ShopPaymentListResponseInfo>? ->
            if (success) {
                if (paymentOptionInfoList!!.isNotEmpty()) {
                    // Passes the current mPaymentPosition so the adapter can mark an option that
                    // is already chosen; -1 on first load.
                    shoppingPaymentOptionAdapter.setItemList(
                        paymentOptionInfoList,
                        mPaymentPosition
                    )
                    loadDefaultAddress { isSuccess, addressInfoList ->
                        if (isSuccess) {
                            if (addressInfoList.isNotEmpty()) {
                                var addressFinal: UserAddressInfo? = null
                                // The first address with isDefault == true wins. In the list
                                // [A(false), B(true), C(true)], B is chosen. A null or false flag
                                // never matches.
                                for (addressInfo in addressInfoList) {
                                    if (addressInfo.isDefault == true) {
                                        addressFinal = addressInfo
                                        break
                                    }
                                }
                                mCurrentAddress = addressFinal
                                loadShippingFee()
                            } else {
                                // Loading is hidden here because no shipping-fee request follows
                                // to hide it.
                                hideLoading()
                                binding?.let {
                                    it.itemViewTitle?.gone()
                                    it.itemViewSubtitle?.gone()
                                    it.itemViewInfo1?.gone()
                                    it.itemViewInfo2?.gone()
                                    it.headerViewText?.gone()
                                    it.headerViewTitle?.visible()
                                    it.btnSecondary?.gone()
                                    it.btnPrimary?.visible()
                                    it.viewDetailInfoButton1?.gone()
                                    it.viewDetailInfoButton2?.visible()
                                }
                            }
                        }
                    }?.let { compositeDisposable.add(it) }
                } else {
                    getDialogControl().showAlertDialog(
                        "Oops!",
                        "Cannot process your request. Please contact help and support.",
                        getString(SecondaryResIds.ok),
                        null,
                        3,
                        {
                            it.dismissWithAnimation()
                            finish()
                        }
                    )
                }
            }
        }?.let { compositeDisposable.add(it) }
    }

    /**
     * Fills the item list, then walks the cart to build order lines and the subtotal. With
     * variations, the unit price is the current variant's price; without them it is maxPrice; a
     * missing value gives 0.0. For example, a variant at 250.0 with cartQuantity 2 adds 500.0. The
     * !! on the cart list and on each element means a null list or a null entry throws, even
     * though the adapter gets a copy with nulls filtered out.
     */
    override fun initValue() {
        binding.itemViewItemGroup?.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = shoppingCheckOutAdapter
        }
        UserManager.getInstance().shopProductListVariant?.let {
            shoppingCheckOutAdapter.setItemList(it.filterNotNull())
        }

        for (infoMain in UserManager.getInstance().shopProductListVariant!!) {
            val price = if (infoMain!!.hasVariations == true) {
                infoMain.currentVariant?.let {
                    it.price
                } ?: 0.0
            } else {
                infoMain.maxPrice ?: 0.0
            }

            // Uses the variant thumbnail only when it is non-empty; otherwise it uses the
            // product's own thumbnail.
            val picture = if (infoMain.hasVariations == true) {
                if (!infoMain.currentVariant?.thumbnailImageUrl.isNullOrEmpty()) {
                    infoMain.currentVariant?.thumbnailImageUrl
                } else {
                    infoMain.thumbnailImageUrl
                }
            } else {
                infoMain.thumbnailImageUrl
            }

            mCartQuantityTotal += infoMain.cartQuantity
            mTotalPrice += price * infoMain.cartQuantity

            // Entries with quantity zero still add 0 to the totals above but get no order line.
            if (infoMain.cartQuantity > 0) {
                val orderInfo = OrderItemInfo().apply {
                    productGroupId = infoMain.id
                    // productId is assigned only for products with variations; plain products send
                    // just productGroupId.
                    if (infoMain.hasVariations == true)
                        productId = infoMain.currentVariant?.productVariantId
                    quantity = infoMain.cartQuantity
                    title = infoMain.title
                    thumbnailImageUrl = picture
                    this.price = price
                }
                mOrderListInfo.add(orderInfo)
            }
        }
        // mShippingFeeTotal is still 0.0 here, so both labels show the subtotal until
        // loadShippingFee overwrites the total.
        binding?.let {
            it.itemViewPoint?.text = "${mTotalPrice.toShopNumberFormatV2()} THB"
            it.viewDetailInfo?.text = "${(mTotalPrice + mShippingFeeTotal).toShopNumberFormatV2()} THB"
        }
    }

    override fun initView() {
        binding.let {

            it.itemViewGroup?.setCancelAble(false)

            lockClick {
                it.itemViewLink?.let {
                    it.setOnClickListener {
                        // Checks run in order: an address must exist, its phone must pass the
                        // check, and a payment option must be chosen before the confirm dialog
                        // appears. For example, "0812345678" passes, while "812345678" fails the
                        // length and leading-zero checks.
                        if (mCurrentAddress != null) {
                            // A valid phone number has 10 digits and starts with 0
                            if (isNumeric(mCurrentAddress!!.phone.toString())
                                && mCurrentAddress!!.phone?.length == 10
                                && mCurrentAddress!!.phone?.let { phone -> phone.startsWith("0", false) } == true
                            ) {
                                if (mPaymentPosition == -1) {
                                    getDialogControl().showAlertDialog(
                                        "Oops!",
                                        "Please select payment method.",
                                        getString(SecondaryResIds.ok),
                                        null,
                                        3,
                                        { dialog -> dialog.dismissWithAnimation() }
                                    )
                                } else {
                                    // If a fragment is already registered under the class-name
                                    // tag, that instance is reused and given the new instance's
                                    // arguments, so only one confirm fragment is handed to
                                    // showDialog.
                                    var confirmDialog = ConfirmPlaceOrderFragment.newInstance()
                                    val existingDialog = supportFragmentManager
                                        .findFragmentByTag(ConfirmPlaceOrderFragment::class.java.name)
                                    if (existingDialog != null) {
                                        existingDialog.arguments = confirmDialog.arguments
                                        confirmDialog = existingDialog as ConfirmPlaceOrderFragment
                                    }
                                    showDialog(FragmentLauncher(confirmDialog).fragment)
                                }
                            } else {
                                // The invalid-phone dialog reuses any existing fragment in the
                                // same way. Its confirm callback, onEditAddressConfirm, opens
                                // address management.
                                var invalidAddressDialog = InvalidAddressAlertDialog.newInstance()
                                val existingDialog = supportFragmentManager
                                    .findFragmentByTag(InvalidAddressAlertDialog::class.java.name)
                                if (existingDialog != null) {
                                    existingDialog.arguments = invalidAddressDialog.arguments
                                    invalidAddressDialog = existingDialog as InvalidAddressAlertDialog
                                }
                                showDialog(FragmentLauncher(invalidAddressDialog).fragment)
                            }
                        } else {
                            // With no default address, the only way forward leads to
                            // ManageAddressActivity. The address is reloaded when
                            // BackFromManageAddressEvent arrives.
                            getDialogControl().setLoadingDialogFailedWithMessage(
                                getString(SecondaryResIds.alertTitle),
                                "Please add delivery address.",
                                "Add Address"
                            ) { dialog ->
                                dialog.dismissWithAnimation()
                                startActivity(Intent(this@ShoppingCheckOutActivity, ManageAddressActivity::class.java))
                            }
                        }
                    }
                }
            }
            // Payment options appear in their own vertical list. The adapter gets its items once
            // initService loads them.
            it.itemViewMediaGroup?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.itemViewMediaGroup?.adapter = shoppingPaymentOptionAdapter
            it.headerViewGroup?.let {
                it.setOnClickListener {
                    finish()
                }
            }
            // Shown in the address-present layout; it opens address management so the user can
            // change the address.
            it.btnSecondary?.let {
                it.setOnClickListener {
                    startActivity(Intent(this, ManageAddressActivity::class.java))
                }
            }
            // Shown in the no-address layout; it opens the same address management screen.
            it.btnPrimary?.let {
                it.setOnClickListener {
                    startActivity(Intent(this, ManageAddressActivity::class.java))
                }
            }
            // Opens the terms and conditions URL from BaseAPI in WebViewActivity after a 250 ms
            // bounce to scale 1.1. lockClick limits this to one run per two seconds.
            it.itemViewButton?.let {
                it.setOnClickListener { view ->
                    lockClick {
                        BounceAnimationController().apply {
                            playAnimation(view, 1.1f, 0, 250) {
                                val termsAndConditions = BaseAPI.getTermsAndConditions(this@ShoppingCheckOutActivity)
                                val bundle = Bundle().apply {
                                    putString(WebViewActivity.LINK_URL, termsAndConditions)
                                }
                                startActivity(Intent(this@ShoppingCheckOutActivity, WebViewActivity::class.java).apply {
                                    putExtras(bundle)
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the action only when the gate is open, then closes it for 2000 ms. A second tap one
     * second later is ignored; a tap after 2.5 seconds runs. The no-argument Handler posts the
     * reset to the calling thread's looper, the main thread for clicks.
     */
    private fun lockClick(listener: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            listener.invoke()
            Handler().postDelayed(
                { isLoading = false },
                2000L
            )
        }
    }

    /**
     * Runs after the user returns from address management. It repeats the default-address pick and
     * shipping-fee request from initService, but it keeps the payment options already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackFromManageAddress(event: BackFromManageAddressEvent) {
        loadDefaultAddress { success: Boolean, orderInfoList: List<UserAddressInfo>? ->
            if (success) {
                // The !! cannot fail here, because loadDefaultAddress always passes a non-null
                // list.
                if (orderInfoList!!.isNotEmpty()) {
                    var addressFinal: UserAddressInfo? = null
                    for (addressInfo in orderInfoList) {
                        if (addressInfo.isDefault == true) {
                            addressFinal = addressInfo
                            break
                        }
                    }
                    mCurrentAddress = addressFinal
                    loadShippingFee()
                } else {
                    hideLoading()
                    binding.itemViewTitle?.gone()
                    binding.itemViewSubtitle?.gone()
                    binding.itemViewInfo1?.gone()
                    binding.itemViewInfo2?.gone()
                    binding.headerViewText?.gone()
                    binding.headerViewTitle?.visible()
                    binding.btnSecondary?.gone()
                    binding.btnPrimary?.visible()
                    binding.viewDetailInfoButton1?.gone()
                    binding.viewDetailInfoButton2?.visible()
                }
            }
        }?.let { compositeDisposable.add(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When true, onPlaceOrderConfirm posts to the debug create-order endpoint instead of the
        // normal one.
        mIsDebug = intent.getBooleanExtra("isDebug", false)
        setTransparentTextBlackStatusBar(true)

        initView()
        initValue()
        initService()
    }

    /**
     * Called from InvalidAddressAlertDialog so the user can correct the phone number.
     */
    override fun onEditAddressConfirm() {
        startActivity(Intent(this, ManageAddressActivity::class.java))
    }

    /**
     * Opens product detail for the event's id. When the id is null the bundle stays empty and the
     * detail screen opens without a productId extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProductDetail(productId: OpenProductDetailEvent) {
        val bundle = Bundle().apply {
            productId.mProductId?.let {
                putLong("productId", productId.mProductId!!.toLong())
            }
        }
        startActivity(
            Intent(this, ShoppingDetailActivity::class.java).apply {
                this.putExtras(bundle)
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentSelectPositionEvent(event: PaymentSelectPositionEvent) {
        // An event without a position selects index 0, the first option. The adapter is told so
        // its highlight follows.
        mPaymentPosition = event.position ?: 0
        shoppingPaymentOptionAdapter.setPosition(mPaymentPosition)
    }

    /**
     * Builds the order from the current address, payment choice and order lines, then posts it.
     * postalCode becomes null when it is not a whole number. This is reached only after the click
     * handler has checked that mPaymentPosition is not -1; the lookup still needs
     * mPaymentOptionList loaded and the position in range. On success it clears the shared cart,
     * finishes this screen and starts the payment web view with the order, the chosen gateway URL
     * and the first item's title, which requires at least one order line.
     */
    override fun onPlaceOrderConfirm() {
        showLoading()
        val shopCreateOrderBodyInfo = ShopCreateOrderBodyInfo().apply {
            address = mCurrentAddress?.address
            subDistrict = mCurrentAddress?.subDistrictNameEn
            district = mCurrentAddress?.districtNameEn
            province = mCurrentAddress?.provinceNameEn
            postalCode = mCurrentAddress?.postalCode?.toLongOrNull()
            firstName = mCurrentAddress?.firstName
            lastName = mCurrentAddress?.lastName
            phone = mCurrentAddress?.phone
            paymentMethodId = mPaymentOptionList?.get(mPaymentPosition)!!.id
            orderItem = mOrderListInfo.toList()
        }
        // Both branches handle results the same way; they differ only in the endpoint called and
        // in the bearer token the debug branch passes.
        if (!mIsDebug) {
            compositeDisposable.add(
                ClientService.getInstance().getRealUserAPI()
                    .createOrderV3(shopCreateOrderBodyInfo, object :
                        IRequestListener<ShopCreateOrderResponseInfo> {
                        override fun onComplete(results: ShopCreateOrderResponseInfo) {
                            hideLoading()
                            // The cart is cleared only after the server accepts the order. On
                            // error the cart stays, and OK on the alert closes the checkout.
                            UserManager.INSTANCE.clearShopProductListVariant()
                            finish()
                            startActivity(
                                Intent(
                                    this@ShoppingCheckOutActivity,
                                    ShoppingPaymentWebViewActivity::class.java
                                )
                                    .also {
                                        it.putExtras(
                                            Bundle().apply {
                                                putParcelable("order_info", results)
                                                putString(
                                                    "gateway_url",
                                                    mPaymentOptionList!![mPaymentPosition].gatewayUrl
                                                )
                                                putString(
                                                    "first_product_name",
                                                    mOrderListInfo[0].title.toString()
                                                )
                                            }
                                        )
                                    })
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            hideLoading()
                            binding.itemViewGroup?.hideLoadingAfterAnimationEnd()
                            getDialogControl().showAlertDialog(
                                "Oops!",
                                errorInfo.message,
                                getString(SecondaryResIds.ok),
                                null,
                                3,
                                {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        }
                    })
            )
        } else {
            // The token passed to the debug endpoint depends on whether ServiceEnvironment is in
            // DEV mode.
            val bearerToken = if (ServiceEnvironment.getInstance().getMode() == ServiceEnvironment.Mode.DEV) "DEV_DEBUG_TOKEN_PLACEHOLDER" else "PROD_DEBUG_TOKEN_PLACEHOLDER"
            compositeDisposable.add(
                ClientService
                    .getInstance()
                    .getRealUserAPI()
                    .createOrderV2Debug(bearerToken, shopCreateOrderBodyInfo, object :
                        IRequestListener<ShopCreateOrderResponseInfo> {
                        override fun onComplete(results: ShopCreateOrderResponseInfo) {
                            hideLoading()
                            UserManager.INSTANCE.clearShopProductListVariant()
                            finish()
                            startActivity(
                                Intent(
                                    this@ShoppingCheckOutActivity,
                                    ShoppingPaymentWebViewActivity::class.java
                                )
                                    .also {
                                        it.putExtras(
                                            Bundle().apply {
                                                putParcelable("order_info", results)
                                                putString(
                                                    "gateway_url",
                                                    mPaymentOptionList!![mPaymentPosition].gatewayUrl
                                                )
                                                putString(
                                                    "first_product_name",
                                                    mOrderListInfo[0].title.toString()
                                                )
                                            }
                                        )
                                    })
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            hideLoading()
                            binding.itemViewGroup?.hideLoadingAfterAnimationEnd()
                            getDialogControl().showAlertDialog(
                                "Oops!",
                                errorInfo.message,
                                getString(SecondaryResIds.ok),
                                null,
                                3,
                                {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        }
                    })
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingDetailDestroyed(event: OnShoppingDetailDestroyed) {
    }

    companion object {
        /**
         * Intent extra key that memberId reads.
         */
        val KEY_MEMBER_ID: String = "key_member_id"
    }
}
