/*
 * Shows the cart kept by UserManager, checks it against the server, and lets the user change the
 * variant and quantity of one cart line in a bottom-sheet panel. onCreate calls initView to wire
 * the listeners, then initService, which reloads the stored list into mShopList and passes it to
 * validateCart. validateCart sends each line to cartValidate, copies the server's figures back by
 * position, and redraws the list and the total; if a checkout was requested, it opens
 * ShoppingCheckOutActivity. EventBus handlers drive editing: onVariationClicked opens the panel
 * and setVariationDetail fetches the product, while onVariantSelected and the plus, minus and
 * typed-quantity controls adjust it. addToCartClicked saves the edited list and revalidates. The
 * fields mCurrentItem, mCurrentVariant, mCurrentPos and mCurrentShopAmount describe the line being
 * edited, and isCheckout is set before validateCart and read in its callback.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.DeleteCartItemEvent
import com.melnevex.core.bnkcore.event.OnShoppingCartDestroyed
import com.melnevex.core.bnkcore.event.ShopCartVariationButtonClickEvent
import com.melnevex.core.bnkcore.event.ShopPaymentFinishedEvent
import com.melnevex.core.bnkcore.event.ShopPaymentTimeoutEvent
import com.melnevex.core.bnkcore.event.ShopTotalCalEvent
import com.melnevex.core.bnkcore.event.VariantSelectedEvent
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingCartAdapter
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingVariantImageBsAdapter
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmDeleteCartItemDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateBodyInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateBodyList
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateResponseInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateResponseList
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.InputFilterMinMax
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.toShopNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.binding.ActivityShoppingCartBinding

/**
 * Implements ConfirmDeleteCartItemDialog.OnDialogListener so the delete confirmation dialog can
 * call onDeleteCartConfirm back on this activity.
 */
class ShoppingCartActivity : BaseActivity(), ConfirmDeleteCartItemDialog.OnDialogListener {

    /**
     * onCreate calls this between initView and initService; it sets nothing.
     */
    override fun initValue() {

    }

    internal lateinit var binding: ActivityShoppingCartBinding
    /**
     * Sum of price times cartQuantity over mShopList. validateCart, initCartView and
     * onTotalCalculate each recompute it, and onCheckoutClicked only proceeds when it is above
     * zero.
     */
    private var mTotal: Double = 0.0
    /**
     * Set in onCreate from the stored profile id, or 0 when there is no profile.
     */
    private var mUserId: Long? = 0L
    /**
     * Cart lines in display order. Their indices line up with the validation response items and
     * with the positions that ShopCartVariationButtonClickEvent reports.
     */
    private var mShopList: List<ShopProductDetailInfo>? = null
    /**
     * Raw items of the last successful validation response, kept as the server returned them.
     */
    private var mShopValidateList: List<ShopValidateResponseInfo>? = null
    private val mVariantImageBsListAdapter by lazy { ShoppingVariantImageBsAdapter() }
    private val mShoppingCartAdapter by lazy { ShoppingCartAdapter() }
    private var callServiceSilenceAllCatchup: CallServiceSilence? = null
    /**
     * The product being edited in the bottom sheet. After setVariationDetail succeeds, it is the
     * freshly fetched product detail rather than the object held in mShopList.
     */
    private var mCurrentItem: ShopProductDetailInfo? = null
    private var mCurrentVariant: ProductVariantsInfo? = null
    /**
     * Index in mShopList of the line that opened the sheet. addToCartClicked uses it to replace or
     * merge that line instead of appending a new one.
     */
    private var mCurrentPos: Int? = null
    /**
     * The lower of the selected variant's per-variant limit and the item's per-order limit. It is
     * recomputed on each variant selection and on each quantity text change.
     */
    private var mRealMaxQuantityPerOrder: Int = 0

    /**
     * Quantity shown in the sheet's input. While it is null, plus, minus and add-to-cart do
     * nothing useful: plus and minus return early, and addToCartClicked shows the error dialog.
     */
    private var mCurrentShopAmount: Int? = null
    /**
     * Set by onCheckoutClicked before revalidating, so the validateCart callback knows to go on to
     * checkout. It is cleared whenever that callback or onDeleteCartConfirm handles it.
     */
    private var isCheckout = false
    private var isLoadMore = false
    /**
     * Product and variant of the line awaiting delete confirmation. onDeleteCartItem stores them
     * and onDeleteCartConfirm reads them.
     */
    private var mDeleteId: Long? = null
    private var mDeleteVariantId: Long? = null
    /**
     * Stock of the selected variant, refreshed by the quantity text watcher.
     */
    private var realMaxQuantity = 0

    /**
     * Shown when the variant's stock is the tightest limit (see
     * getBottomSheetQuantityLimitMessage).
     */
    private val MSG_STOCK_LIMIT =
        "You have reached the maximum quantity available for this item."
    /**
     * Shown when a purchase limit or quota, not stock, is the tightest limit.
     */
    private val MSG_ITEM_LIMIT =
        "You have reached the maximum quantity for this item."

    /**
     * Read from the "isDebug" extra in onCreate and passed unchanged to the checkout screen.
     */
    private var mIsDebug = false
    /**
     * Read lazily on first access from the KEY_MEMBER_ID extra, defaulting to -1 when the extra is
     * absent.
     */
    private val memberId by lazy { intent?.getLongExtra(KEY_MEMBER_ID, -1L) as Long }

    companion object {
        val KEY_MEMBER_ID = "key_member_id"
    }

    /**
     * Returns the smallest limit that applies, treating a null remains or remainingQuota as
     * unlimited. A variant product with no selected variant yields 0, so every positive amount
     * fails in addToCartClicked and plus never increments. Example: per-order 5, remains 10, quota
     * null, variant limit 3, variant stock 8 gives 3.
     */
    private fun getMaxAllowedQuantity(item: ShopProductDetailInfo): Int {
        return if (item.hasVariations == true) {
            val selectedVariant = item.currentVariant ?: return 0
            minOf(
                item.getRealMaxQuantityPerOrder(),
                item.remains ?: Int.MAX_VALUE,
                item.remainingQuota ?: Int.MAX_VALUE,
                selectedVariant.realMaxQuantityPerVariant,
                selectedVariant.realQuantity
            )
        } else {
            minOf(
                item.getRealMaxQuantityPerOrder(),
                item.remains ?: Int.MAX_VALUE,
                item.remainingQuota ?: Int.MAX_VALUE
            )
        }
    }

    /**
     * True when at least one line's status is anything other than exactly "AVAILABLE", including
     * null. A null or empty list gives false.
     */
    private fun hasInvalidCartItem(): Boolean {
        val shopList = mShopList
        return !shopList.isNullOrEmpty() && shopList.any { item ->
            item.status != "AVAILABLE"
        }
    }

    /**
     * Chooses the stock message when the variant's stock is at or below the smallest of quota,
     * per-variant limit and per-order limit; a missing value counts as Int.MAX_VALUE. Example:
     * stock 2, quota 5, variant limit 3, order limit 4 gives 2 ≤ 3, so MSG_STOCK_LIMIT. Stock 6
     * with the same limits gives MSG_ITEM_LIMIT. remains is not considered here.
     */
    private fun getBottomSheetQuantityLimitMessage(): String {
        val variantAllowedQuantity =
            mCurrentVariant?.realQuantity ?: Int.MAX_VALUE
        val cartItemAllowedQuantity =
            mCurrentItem?.remainingQuota ?: Int.MAX_VALUE
        val variantPurchaseLimit =
            mCurrentVariant?.realMaxQuantityPerVariant ?: Int.MAX_VALUE
        val itemPurchaseLimit =
            mCurrentItem?.getRealMaxQuantityPerOrder() ?: Int.MAX_VALUE

        return if (
            variantAllowedQuantity <= minOf(
                cartItemAllowedQuantity,
                variantPurchaseLimit,
                itemPurchaseLimit
            )
        ) {
            MSG_STOCK_LIMIT
        } else {
            MSG_ITEM_LIMIT
        }
    }

    /**
     * Shared "Oops!" alert with a single positive button that dismisses the dialog with animation.
     */
    private fun showWarningDialog(message: String) {
        dialogControl.showAlertDialog(
            "Oops!",
            message,
            getString(SecondaryResIds.dialog_positive_button),
            null,
            3,
            { sDialog -> sDialog.dismissWithAnimation() }
        )
    }

    private fun showShopCartError() {
        showWarningDialog("Cannot process your request. Please contact help and support.")
    }

    /**
     * Matches on product id first. For variant products the variant id must also match, while
     * non-variant products match on id alone whatever variantId is passed. onDeleteCartConfirm and
     * addToCartClicked rely on this.
     */
    private fun isSameCartItem(productId: Long?, variantId: Long?, item: ShopProductDetailInfo): Boolean {
        if (item.id != productId) {
            return false
        }

        return if (item.hasVariations == true) {
            item.currentVariant?.productVariantId == variantId
        } else {
            true
        }
    }

    /**
     * Compares two lines by taking the product id and selected variant id from the first and
     * testing them against the second.
     */
    private fun isSameCartItem(item: ShopProductDetailInfo, targetItem: ShopProductDetailInfo): Boolean {
        return isSameCartItem(item.id, item.currentVariant?.productVariantId, targetItem)
    }

    /**
     * Greys out plus, minus, the input background and the text. It leaves the input text and
     * mCurrentShopAmount untouched.
     */
    private fun setDisableQuantity() {
        binding.searchIcon.isEnabled = false
        binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_plus_disabled))
        binding.clearIcon.isEnabled = false
        binding.clearIcon.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_minus_disabled))
        binding.searchLayout.background = ContextCompat.getDrawable(this, ResourceIdTable.bg_quantity_disabled)
        binding.searchInput.setTextColor(ContextCompat.getColor(this, ColorRes.quantity_text_disabled))
    }

    /**
     * Reloads the amount from mCurrentItem.cartQuantity and writes it to the input, which runs
     * afterTextChanged. Only plus is re-enabled here; the watcher decides the minus state from the
     * amount.
     */
    private fun setEnableQuantity() {
        mCurrentShopAmount = mCurrentItem?.cartQuantity
        binding.searchInput.setText(mCurrentShopAmount?.toString())
        binding.searchIcon.isEnabled = true
        binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(this, ResourceIdTable.ic_plus_enabled))
        binding.searchLayout.background = ContextCompat.getDrawable(this, ResourceIdTable.bg_quantity_enabled)
        binding.searchInput.setTextColor(ContextCompat.getColor(this, ColorRes.quantity_text_enabled))
    }

    /**
     * Clears the variant on both mCurrentVariant and mCurrentItem before writing "0", so the
     * watcher sees no selection and keeps the controls disabled. The image falls back to the first
     * variant's thumbnail, then to the item's own thumbnail.
     */
    private fun clearVariantSelection() {
        val fallbackImage = mCurrentItem?.variants?.firstOrNull()?.thumbnailImageUrl

        binding.avatarView.setResizeImageURI(fallbackImage ?: mCurrentItem?.thumbnailImageUrl)
        mCurrentVariant = null
        mCurrentItem?.currentVariant = null
        mCurrentShopAmount = 0

        binding.searchInput.setText("0")
        setDisableQuantity()
        binding.actionButton.isEnabled = false
        binding.bodyView.gone()
        binding.countView.text = ""
        binding.statusView.text = ""

        mVariantImageBsListAdapter.setCurrentVariantPos(-1) // unselect
    }

    /**
     * Wires every control once. Pull-to-refresh reloads and revalidates through initService, and
     * the header's long-click listener returns true so the long press is consumed with no action.
     */
    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShoppingCartActivity, RecyclerView.VERTICAL, false)
            adapter = mShoppingCartAdapter

        }

        binding.closeLayout.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener { initService() }
        binding.headerLayout.setOnLongClickListener {
            true
        }

        binding.submitButton.setOnClickListener {
            onCheckoutClicked()
        }

        binding.clearIcon.setOnClickListener {
            onMinusClicked()
        }
        binding.searchIcon.setOnClickListener {
            onPlusClicked()
        }
        binding.thirdIcon.setOnClickListener {
            hideBottomSheetView()
        }
        binding.avatarView.setOnClickListener {
            onImageClicked()
        }
        // Only afterTextChanged does work. It runs on typing and also on each setText from plus,
        // minus, setEnableQuantity and clearVariantSelection.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // With no line being edited there is nothing to update. Empty or non-numeric text
                // fails toIntOrNull and leaves mCurrentShopAmount as it was.
                val info = mCurrentItem ?: return
                p0?.toString()?.toIntOrNull()?.let {
                    // A variant product without a selected variant records the typed amount but
                    // keeps the quantity controls and the add button disabled.
                    if (info.hasVariations == true && mCurrentVariant == null) {
                        mCurrentShopAmount = it
                        setDisableQuantity()
                        binding.actionButton.isEnabled = false
                        binding.bodyView.gone()
                        return
                    }
                    if (p0.toString() != "") {
                        mCurrentShopAmount = p0.toString().toInt()
                        // Minus is disabled at exactly 1, so the buttons never go below 1; 0 can
                        // still be typed.
                        if (mCurrentShopAmount != null && mCurrentShopAmount == 1) {
                            binding.clearIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingCartActivity, ResourceIdTable.ic_minus_disabled))
                            binding.clearIcon.isEnabled = false
                        } else {
                            binding.clearIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingCartActivity, ResourceIdTable.ic_minus_enabled))
                            binding.clearIcon.isEnabled = true
                        }
                        // Limits are taken from the selected variant: realMaxQuantity is its
                        // stock, and mRealMaxQuantityPerOrder is the lower of its per-variant
                        // limit and the item's per-order limit.
                        realMaxQuantity = mCurrentVariant?.realQuantity!!
                        mRealMaxQuantityPerOrder = if (mCurrentVariant!!.realMaxQuantityPerVariant < mCurrentItem!!.getRealMaxQuantityPerOrder()) {
                            mCurrentVariant!!.realMaxQuantityPerVariant
                        } else {
                            mCurrentItem!!.getRealMaxQuantityPerOrder()
                        }

                        // Entered quantity reaches the stock or the per-order limit: warn and disable plus
                        if (p0.toString().toInt() in realMaxQuantity..mRealMaxQuantityPerOrder) {
                            binding.bodyView.visible()
                            binding.bodyView.text = getBottomSheetQuantityLimitMessage()
                            binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingCartActivity, ResourceIdTable.ic_plus_disabled))
                            binding.searchIcon.isEnabled = false
                        } else if (p0.toString().toInt() >= mRealMaxQuantityPerOrder) {
                            binding.bodyView.visible()
                            binding.bodyView.text = getBottomSheetQuantityLimitMessage()
                            binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingCartActivity, ResourceIdTable.ic_plus_disabled))
                            binding.searchIcon.isEnabled = false
                        } else {
                            binding.bodyView.gone()
                            binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingCartActivity, ResourceIdTable.ic_plus_enabled))
                            binding.searchIcon.isEnabled = true
                            if (p0.toString().toInt() <= mRealMaxQuantityPerOrder
                                && p0.toString().toInt() >= 0
                            ) {
                                mCurrentShopAmount = p0.toString().toInt()
                                if (mCurrentShopAmount == mRealMaxQuantityPerOrder) {
                                    binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingCartActivity, ResourceIdTable.ic_plus_disabled))
                                    binding.bodyView.visible()
                                    binding.bodyView.text = getBottomSheetQuantityLimitMessage()
                                } else {
                                    binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingCartActivity, ResourceIdTable.ic_plus_enabled))
                                }
                            } else {
                                // Rejected values are replaced by the last accepted amount; this
                                // setText runs the watcher again with that value.
                                binding.searchInput.setText(mCurrentShopAmount?.toString())
                            }
                        }
                    }
                }
            }
        })

        // The sheet's action button commits the edited line through addToCartClicked.
        binding.actionButton.setOnClickListener {
            addToCartClicked()
        }
    }

    /**
     * A zero total shows the error dialog. Otherwise the flag is set and the cart is reloaded and
     * revalidated, so checkout only opens after fresh server data.
     */
    private fun onCheckoutClicked() {
        if (mTotal > 0.0) {
            isCheckout = true
            initService()
        } else {
            dialogControl.showAlertDialog(
                "Oops!",
                "Cannot process your request. Please contact help and support.",
                getString(SecondaryResIds.dialog_positive_button),
                null,
                3,
                { sDialog -> sDialog.dismissWithAnimation() }
            )
        }
    }

    /**
     * Builds one request body per line: quantity, product id, and the selected variant id for
     * variant products or 0L otherwise. An empty cart skips the request, stops the refresh
     * spinner, shows the placeholder and hides the footer.
     */
    private fun validateCart() {
        val shopList = mShopList ?: listOf()
        if (shopList.isEmpty()) {
            binding.refreshLayout.isRefreshing = false
            showPlaceholder()
            binding.footerLayout.gone()
            return
        }

        val validateBodyList = ShopValidateBodyList()
        validateBodyList.items = ArrayList()
        for (i in mShopList!!.indices) {
            val validateBody = ShopValidateBodyInfo()
            validateBody.quantity = mShopList!![i].cartQuantity
            validateBody.productId = mShopList!![i].id
            validateBody.variantId = if (mShopList!![i].hasVariations == true) {
                mShopList!![i].currentVariant?.productVariantId
            } else {
                0L
            }
            validateBodyList.items?.add(validateBody)
        }
        // The request is tracked in compositeDisposable, and both callbacks update the views of
        // this activity.
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.cartValidate(validateBodyList,
                object : IRequestListener<ShopValidateResponseList> {
                    // Clears a pending checkout so a later successful validation does not move on
                    // to checkout.
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.refreshLayout.isRefreshing = false
                        isCheckout = false
                        showShopCartError()
                    }
                    override fun onComplete(data: ShopValidateResponseList) {
                        mShopValidateList = data.items
                        val validateInfo = data.items?.toList()
                        val validateResponse = data.items ?: listOf()
                        // Response items are applied to cart lines by position, so they are copied
                        // only when the counts match. cartQty, stockQty, status and
                        // hasOtherVariantStock are required to be non-null, while remainingQuota
                        // may stay null and getMaxAllowedQuantity then treats it as unlimited.
                        if (mShopList != null && validateResponse.size == mShopList?.size) {
                            for (i in data.items!!.indices) {
                                mShopList!![i].cartQuantity = validateInfo!![i].cartQty!!
                                mShopList!![i].stockQty = validateInfo[i].stockQty!!
                                mShopList!![i].status = validateInfo[i].status!!
                                mShopList!![i].hasOtherVariantStock = validateInfo[i].hasOtherVariantStock!!
                                mShopList!![i].remainingQuota = validateInfo[i].remainingQuota
                            }
                            if (mShopList != null && mShopList?.isNotEmpty() == true) {
                                binding.refreshLayout.isRefreshing = false
                                hidePlaceholder()
                                mShoppingCartAdapter.setItemList(mShopList!!)
                                if (mShopList != null) {
                                    // Variant lines use the selected variant's price and other
                                    // lines use maxPrice, with a missing price counted as 0.
                                    // Example: 150.0 × 2 + 99.5 × 1 gives 399.5, shown formatted
                                    // with " THB".
                                    mTotal = 0.0
                                    mShopList?.forEach { item ->
                                        val price = if (item.hasVariations == true) {
                                            item.currentVariant?.price ?: 0.0
                                        } else {
                                            item.maxPrice ?: 0.0
                                        }
                                        mTotal += price * item.cartQuantity
                                    }
                                }
                                binding.footerLayout.visible()
                                binding.footerText.text = "${mTotal.toShopNumberFormat()} THB"
                            } else {
                                binding.refreshLayout.isRefreshing = false
                                showPlaceholder()
                                binding.footerLayout.gone()
                            }

                            // After a checkout request, any line that is not AVAILABLE blocks
                            // checkout with a review message. Otherwise ShoppingCheckOutActivity
                            // starts with only the isDebug flag in its extras.
                            if (isCheckout) {
                                isCheckout = false
                                if (hasInvalidCartItem()) {
                                    dialogControl.showAlertDialog(
                                        "Oops!",
                                        "Some items in your cart cannot be processed. Please review and try again.",
                                        getString(SecondaryResIds.dialog_positive_button),
                                        null,
                                        3,
                                        { sDialog -> sDialog.dismissWithAnimation() }
                                    )
                                } else {
                                    val bundle = Bundle()
                                    bundle.putBoolean("isDebug", mIsDebug)
                                    val checkOutIntent = Intent(this@ShoppingCartActivity, ShoppingCheckOutActivity::class.java)
                                    checkOutIntent.putExtras(bundle)
                                    startActivity(checkOutIntent)
                                }
                            } else {
                                isCheckout = false
                            }

                        } else {
                            // Counts differ, so nothing from the response is applied. An error
                            // appears only when the user was checking out, and initCartView
                            // recomputes the total from the unchanged list.
                            binding.refreshLayout.isRefreshing = false
                            if (isCheckout) {
                                isCheckout = false
                                showShopCartError()
                            }
                            initCartView()
                        }
                    }
                }
            )
        )
    }

    /**
     * Checks run in this order: missing item or amount, missing packageGroupId, variant product
     * without a variant, package group not shared with the cart, amount below 1, amount above the
     * limit. The first failure shows a dialog and stops. Passing input then either edits the line
     * at mCurrentPos or adds to the cart.
     */
    private fun addToCartClicked() {
        val currentItem = mCurrentItem
        val shopAmount = mCurrentShopAmount
        val currentPosition = mCurrentPos
        // Works on a copy of the list; mShopList is replaced with it only after every check
        // passes.
        val shopList = mShopList?.toMutableList() ?: mutableListOf()

        if (currentItem == null || shopAmount == null) {
            showShopCartError()
            return
        }

        val packageGroupId = currentItem.packageGroupId ?: run {
            showShopCartError()
            return
        }

        if (currentItem.hasVariations == true) {
            // Falls back to the variant the item already had when no new one was picked in the
            // sheet.
            currentItem.currentVariant = mCurrentVariant ?: currentItem.currentVariant
            if (currentItem.currentVariant == null) {
                showWarningDialog("Please select a variation.")
                return
            }
        }

        if (shopList.isNotEmpty()) {
            // A non-empty cart only accepts an item whose packageGroupId matches at least one
            // existing line.
            if (shopList.none { it.packageGroupId == packageGroupId }) {
                showWarningDialog("The selected item cannot ship with the products in a cart.")
                return
            }
        }

        if (shopAmount < 1) {
            showWarningDialog("Please input quantity at least 1")
            return
        }

        val maxAllowedQuantity = getMaxAllowedQuantity(currentItem)

        if (shopAmount > maxAllowedQuantity) {
            showWarningDialog("Maximum quantity is $maxAllowedQuantity")
            return
        }

        // Edit path. If another line already holds the same product and variant, the amounts merge
        // into that line and the edited line is removed. Example: the other line has 2, the amount
        // is 3 and the limit is 4, so 5 > 4 is refused; with a limit of 6 the other line becomes
        // 5.
        if (currentPosition != null && currentPosition in shopList.indices) {
            val editedItem = shopList[currentPosition]
            val variantId = currentItem.currentVariant?.productVariantId
            val duplicatedVariantMatch = shopList.withIndex().firstOrNull { indexedItem ->
                indexedItem.index != currentPosition &&
                    indexedItem.value.id == currentItem.id &&
                    indexedItem.value.currentVariant?.productVariantId == variantId
            }

            if (duplicatedVariantMatch != null) {
                val duplicatedIndex = duplicatedVariantMatch.index
                val duplicatedItem = duplicatedVariantMatch.value
                val combinedQuantity = duplicatedItem.cartQuantity + shopAmount

                if (combinedQuantity > maxAllowedQuantity) {
                    showWarningDialog(
                        "Unable to change variation because total quantity would exceed your purchase limit."
                    )
                    return
                }

                duplicatedItem.cartQuantity = combinedQuantity
                // The merged line is written before removeAt, so duplicatedIndex still points at
                // it; removing currentPosition afterwards only shifts later lines.
                shopList[duplicatedIndex] = duplicatedItem
                shopList.removeAt(currentPosition)
            } else {
                currentItem.cartQuantity = shopAmount
                shopList[currentPosition] = currentItem
            }

            // Saves, replaces mShopList, shows the toast, starts revalidation, then initCartView
            // hides the sheet and shows a local total until the validation callback redraws.
            UserManager.getINSTANCE().saveProductListVariant(shopList)
            mShopList = shopList
            show_ad_hoc_toast(binding.subtitleView, "Added to cart")
            validateCart()
            initCartView()
            return
        }

        // Add path. A matching line (same product, and same variant for variant products) has its
        // quantity combined under the limit; otherwise the item is appended with the chosen
        // amount.
        val existingItemIndex = shopList.indexOfFirst { item ->
            isSameCartItem(item, currentItem)
        }

        if (existingItemIndex >= 0) {
            val existingItem = shopList[existingItemIndex]
            val combinedQuantity = existingItem.cartQuantity + shopAmount

            if (combinedQuantity > maxAllowedQuantity) {
                showWarningDialog(
                    "You already have ${existingItem.cartQuantity} quantity in cart. Unable to add selected quantity to cart as it would exceed your purchase limit."
                )
                return
            }

            existingItem.cartQuantity = combinedQuantity
            if (currentItem.hasVariations == true) {
                // For variant products the existing line takes on the newly selected variant
                // object.
                existingItem.currentVariant = currentItem.currentVariant
            }
            shopList[existingItemIndex] = existingItem
        } else {
            currentItem.cartQuantity = shopAmount
            shopList.add(currentItem)
        }

        UserManager.getINSTANCE().saveProductListVariant(shopList)
        mShopList = shopList
        show_ad_hoc_toast(binding.subtitleView, "Added to cart")
        validateCart()
        initCartView()
    }

    /**
     * Fades subtitleView in over 300 ms. When the fade-in ends, a new thread posts
     * hide_ad_hoc_toast back to the UI thread, so the fade-out follows straight away.
     */
    private fun show_ad_hoc_toast(adHocToastTextview: TextView, text: String) {
        binding.subtitleView.text = text
        val fadeInAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeInAnimation.duration = 300
        fadeInAnimation.fillAfter = true
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                object : Thread() {
                    override fun run() {
                        runOnUiThread { hide_ad_hoc_toast(binding.subtitleView) }
                    }
                }.start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        binding.subtitleView.visibility = View.VISIBLE
        binding.subtitleView.startAnimation(fadeInAnimation)
    }

    /**
     * Fades subtitleView out over 300 ms, then sets it to GONE so it stops taking layout space.
     */
    fun hide_ad_hoc_toast(adHocToastTextview: TextView) {
        val fadeOutAnimation: Animation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.duration = 300
        fadeOutAnimation.fillAfter = true
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.subtitleView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.subtitleView.startAnimation(fadeOutAnimation)
    }

    /**
     * With the "image" display type, the preview uses a non-blank variant thumbnail before the
     * item's own; the title prefers the variant title. Nothing opens when the chosen URL is null
     * or empty.
     */
    private fun onImageClicked() {
        val thumbnailImageUrl = if (mCurrentItem?.variantsDisplayType == "image") {
            mCurrentVariant?.thumbnailImageUrl?.takeIf { url -> url.isNotBlank() }
                ?: mCurrentItem?.thumbnailImageUrl
        } else {
            mCurrentItem?.thumbnailImageUrl
        }
        val imageTitle = mCurrentVariant?.variantTitle ?: mCurrentItem?.title
        if (!thumbnailImageUrl.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("imageUrl", thumbnailImageUrl)
            bundle.putString("imageTitle", imageTitle)
            val previewIntent = Intent(this, ShopDetailImagePreviewActivity::class.java)
            previewIntent.putExtras(bundle)
            startActivity(previewIntent)
        }
    }

    /**
     * Increments only while below getMaxAllowedQuantity. Example: limit 3 and amount 3 does
     * nothing; amount 2 becomes 3 and the watcher then disables plus.
     */
    private fun onPlusClicked() {
        val shopAmount = mCurrentShopAmount ?: return
        val currentItem = mCurrentItem ?: return
        if (shopAmount < getMaxAllowedQuantity(currentItem)) {
            mCurrentShopAmount = shopAmount + 1
            binding.searchInput.setText(mCurrentShopAmount.toString())
        }
    }

    /**
     * Decrements only while above 1, so the buttons keep the amount at 1 or more.
     */
    private fun onMinusClicked() {
        val shopAmount = mCurrentShopAmount ?: return
        if (shopAmount > 1) {
            mCurrentShopAmount = shopAmount - 1
            binding.searchInput.setText(mCurrentShopAmount.toString())
        }
    }

    /**
     * Hides the sheet and recomputes the total from mShopList with the same pricing rule as
     * validateCart, without a server call.
     */
    fun initCartView() {
        hideBottomSheetView()
        mTotal = 0.0
        mShopList?.forEach { item ->
            val price = if (item.hasVariations == true) {
                item.currentVariant?.price ?: 0.0
            } else {
                item.maxPrice ?: 0.0
            }
            mTotal += price * item.cartQuantity
        }
        binding.footerText.text = "${mTotal.toShopNumberFormat()} THB"
    }

    /**
     * The sheet consists of errorView, separator and infoLayout; setVariationDetail shows them
     * again.
     */
    fun hideBottomSheetView() {
        binding.errorView.visibility = View.GONE
        binding.separator.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
    }

    /**
     * binding must be inflated before initView. mIsDebug is read before initService, because a
     * checkout triggered later passes it on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        mIsDebug = intent.getBooleanExtra("isDebug", false)
        mUserId = UserManager.getInstance().profile?.id ?: 0L
        initView()
        initValue()
        initService()
    }

    /**
     * Shows the empty-cart overlay in place of the list.
     */
    private fun showPlaceholder() {
        binding.overlayLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Shows the list in place of the empty-cart overlay.
     */
    private fun hidePlaceholder() {
        binding.overlayLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Refresh, checkout and deletion all pass through here: reload the stored list, then validate
     * it.
     */
    override fun initService() {
        mShopList = UserManager.getINSTANCE().shopProductListVariant as MutableList<ShopProductDetailInfo>?
        validateCart()
    }

    /**
     * Keeps the ids for onDeleteCartConfirm. If a dialog with this tag already exists, it is
     * reused and given the new instance's arguments instead of adding a second one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCartItem(event: DeleteCartItemEvent) {
        mDeleteId = event.productId
        mDeleteVariantId = event.variantId
        var dialog = ConfirmDeleteCartItemDialog.newInstance()
        val fragment = supportFragmentManager.findFragmentByTag(ConfirmDeleteCartItemDialog::class.java.name)
        if (fragment != null) {
            fragment.arguments = dialog.arguments
            dialog = fragment as ConfirmDeleteCartItemDialog
        }
        showDialog(FragmentLauncher(dialog).fragment)
    }

    /**
     * Fetches the full product for the edited line and shows the sheet. The fresh object replaces
     * mCurrentItem but keeps the cart's quantity and selected variant, plus remainingQuota, status
     * and hasOtherVariantStock, which come from cart validation rather than this response.
     */
    fun setVariationDetail() {
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getShopProductVariantDetail(
                mCurrentItem!!.id!!,
                object : IRequestListener<ShopProductDetailInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            "Close",
                            null,
                            3,
                            { sDialog -> sDialog.dismissWithAnimation() }
                        )
                    }

                    override fun onComplete(data: ShopProductDetailInfo) {
                        val oldItem = mCurrentItem
                        mCurrentItem = data
                        mCurrentItem?.cartQuantity = mCurrentShopAmount!!
                        mCurrentItem?.currentVariant = mCurrentVariant
                        mCurrentItem?.remainingQuota = oldItem?.remainingQuota
                        mCurrentItem?.status = oldItem?.status
                        mCurrentItem?.hasOtherVariantStock = oldItem?.hasOtherVariantStock

                        // Badges: firstIcon marks pre-order products and secondIcon marks limited
                        // products.
                        if (mCurrentItem?.preOrder == true) {
                            binding.firstIcon.visibility = View.VISIBLE
                        } else {
                            binding.firstIcon.visibility = View.GONE
                        }
                        if (mCurrentItem?.isLimited == true) {
                            binding.secondIcon.visibility = View.VISIBLE
                        } else {
                            binding.secondIcon.visibility = View.GONE
                        }
                        binding.listView.run {
                            adapter = mVariantImageBsListAdapter
                            layoutManager = LinearLayoutManager(
                                this@ShoppingCartActivity,
                                RecyclerView.VERTICAL,
                                false
                            )
                        }

                        // Both branches end with the sheet visible and the add button enabled;
                        // only the first checks that a product was loaded.
                        if (binding.errorView.visibility == View.GONE) {
                            binding.errorView.visibility = View.VISIBLE
                            binding.separator.visibility = View.VISIBLE
                            binding.separator.visibility = View.VISIBLE
                            binding.infoLayout.visibility = View.VISIBLE
                            if (mCurrentItem == null) {
                                binding.actionButton.isEnabled = false
                            } else {
                                binding.actionButton.isEnabled = true
                            }
                        } else {
                            binding.actionButton.isEnabled = true
                            binding.errorView.visibility = View.VISIBLE
                            binding.separator.visibility = View.VISIBLE
                            binding.separator.visibility = View.VISIBLE
                            binding.infoLayout.visibility = View.VISIBLE
                        }

                        mVariantImageBsListAdapter.setItemList(mCurrentItem?.variants)
                        updateCartVariantListMaxHeight()
                        binding.infoLayout.gravity = Gravity.CENTER
                        // Reselects the line's variant among the fresh variants by id. If it is
                        // not found, or no variant was set (for example, out of stock with other
                        // variants in stock), the selection is cleared and quantity and add are
                        // disabled.
                        val clickedPos = mCurrentItem?.variants?.indexOfFirst {
                            it.productVariantId == mCurrentVariant?.productVariantId
                        } ?: -1
                        if (clickedPos >= 0) {
                            updateCurrentVariantPos(clickedPos)
                        } else {
                            clearVariantSelection()
                            setDisableQuantity()
                            binding.actionButton.isEnabled = false
                        }
                    }
                })
        )
    }

    /**
     * Posted so the heights are measured after layout. List height = root − 200dp − list top −
     * (info + body + action button + 56dp), at least 120dp. Example at 3x density: 2000 − 600 −
     * 100 − (300 + 150 + 168) = 682px; with a root of 1500 the result 182 is raised to 360.
     */
    private fun updateCartVariantListMaxHeight() {
        binding.errorView.post {
            val rootHeight = binding.root.height
            val listHeaderHeight = toPX(200, this).toInt()
            val top = binding.listView.top
            val listFooterHeight = binding.infoLayout.height + binding.bodyView.height
            val actionButtonHeight = binding.actionButton.height
            val spaceHeight = toPX(56, this).toInt()

            val listHeight = rootHeight - listHeaderHeight - top - (listFooterHeight + actionButtonHeight + spaceHeight)
            binding.listView.maxHeightPx = listHeight.coerceAtLeast(toPX(120, this).toInt())
            binding.listView.requestLayout()
        }
    }

    /**
     * pos indexes mCurrentItem.variants. The input filter is installed before setEnableQuantity
     * writes the amount, and the add button is enabled once a variant is set.
     */
    private fun updateCurrentVariantPos(pos: Int) {
        mCurrentVariant = mCurrentItem?.variants
            ?.get(pos)
        mCurrentItem?.currentVariant = mCurrentVariant

        binding.avatarView.setResizeImageURI(
            if (mCurrentItem?.variantsDisplayType != "image") {
                mCurrentItem?.thumbnailImageUrl
            } else {
                mCurrentVariant?.thumbnailImageUrl?.takeIf { thumbnailImageUrl -> thumbnailImageUrl.isNotBlank() }
                    ?: mCurrentItem?.thumbnailImageUrl
            }
        )

        // The same lower-of-two limit that the text watcher computes.
        mRealMaxQuantityPerOrder = if (mCurrentVariant!!.realMaxQuantityPerVariant > mCurrentItem!!.getRealMaxQuantityPerOrder()) {
            mCurrentItem!!.getRealMaxQuantityPerOrder()
        } else {
            mCurrentVariant!!.realMaxQuantityPerVariant
        }
        val maxAllowedQuantity = getMaxAllowedQuantity(mCurrentItem!!)

        binding.searchInput.filters = arrayOf<InputFilter>(
            InputFilterMinMax(
                "0",
                maxAllowedQuantity.toString()
            )
        )
        setEnableQuantity()
        binding.actionButton.isEnabled = true

        binding.countView.text = mCurrentVariant?.variantTitle
        binding.statusView.text = "${mCurrentVariant?.price?.toShopNumberFormat()} THB"

        mVariantImageBsListAdapter.setCurrentVariantPos(pos)
    }

    /**
     * event.pos picks the cart line. An out-of-stock line whose other variants have stock starts
     * with no variant and amount 0, forcing a new choice; any other line keeps its variant and
     * cart quantity. The detail fetch then fills the sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVariationClicked(event: ShopCartVariationButtonClickEvent) {
        mCurrentPos = event.pos
        mCurrentItem = event.pos?.let { pos -> mShopList?.get(pos) }
        val info = mCurrentItem
        mCurrentVariant =
            if (info?.status == "OUT_OF_STOCK" && info.hasOtherVariantStock == true) {
                null
            } else {
                info?.currentVariant
            }
        val nextCurrentVariant = if (info?.status == "OUT_OF_STOCK" && info.hasOtherVariantStock == true) {
            null
        } else {
            info?.currentVariant
        }
        mCurrentVariant = nextCurrentVariant
        mCurrentShopAmount = if (info?.status == "OUT_OF_STOCK" && info.hasOtherVariantStock == true) {
            0
        } else {
            mCurrentItem?.cartQuantity
        }
        setVariationDetail()
    }

    /**
     * The amount and cartQuantity are reset to 1 before updateCurrentVariantPos, because
     * setEnableQuantity copies cartQuantity into the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVariantSelected(event: VariantSelectedEvent) {
        mCurrentShopAmount = 1
        mCurrentItem?.cartQuantity = 1
        binding.searchInput.clearFocus()
        updateCurrentVariantPos(event.currentPos)
        mCurrentItem?.currentVariant = mCurrentVariant
    }

    /**
     * Closes the cart once payment finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentFinished(event: ShopPaymentFinishedEvent) {
        finish()
    }

    /**
     * Closes the cart when payment times out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentTimeout(event: ShopPaymentTimeoutEvent) {
        finish()
    }

    /**
     * Reloads the stored list without server validation and recomputes the total with the same
     * pricing rule; mShopList is replaced as a side effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTotalCalculate(event: ShopTotalCalEvent) {
        mTotal = 0.0
        mShopList = UserManager.getINSTANCE().shopProductListVariant as MutableList<ShopProductDetailInfo>?
        mShopList?.forEach { item ->
            val price = if (item.hasVariations == true) {
                item.currentVariant?.price ?: 0.0
            } else {
                item.maxPrice ?: 0.0
            }
            mTotal += price * item.cartQuantity
        }
        binding.footerText.text = "${mTotal.toShopNumberFormat()} THB"
    }

    /**
     * Removes every stored line matching the pending product and variant, dropping null entries,
     * and saves the result. Nothing is saved when the stored list is null. Clearing isCheckout
     * first keeps the revalidation that follows from going on to checkout.
     */
    override fun onDeleteCartConfirm() {
        isCheckout = false
        val shopProductListVariant = UserManager.getINSTANCE().shopProductListVariant
        val newProductListVariant = shopProductListVariant?.filterNotNull()?.toMutableList()
        newProductListVariant?.removeAll { item ->
            isSameCartItem(mDeleteId, mDeleteVariantId, item)
        }
        newProductListVariant?.let {
            UserManager.getINSTANCE().saveProductListVariant(newProductListVariant)
        }
        initService()
    }

    /**
     * Announces with OnShoppingCartDestroyed that the cart screen has closed, after
     * super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(OnShoppingCartDestroyed())
    }
}
