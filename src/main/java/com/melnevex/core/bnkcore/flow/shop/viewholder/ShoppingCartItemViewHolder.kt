/*
 * Binds one shopping-cart row in a RecyclerView. It shows a product's image, title, price, variant
 * dropdown and an editable quantity with plus and minus buttons, then restyles the row from the
 * item's status string. setInfo stores the item in mInfo and wires every listener. The plus and
 * minus clicks, the text watcher and the focus-loss handler each change mInfo.cartQuantity, write
 * it into the cart list kept by UserManager (matched with isSameCartItem) and post
 * ShopTotalCalEvent so totals are recalculated elsewhere. Deleting an item is only requested by
 * posting DeleteCartItemEvent. The allowed quantity is the smallest of quota, per-order,
 * per-variant and stock limits, computed by getRealQuota and checkQuota; checkAmount and
 * updateQuantityWarning derive button states and the warning from it.
 */
package com.melnevex.core.bnkcore.flow.shop.viewholder

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import databinding.SearchPanelBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.DeleteCartItemEvent
import com.melnevex.core.bnkcore.event.ShopCartVariationButtonClickEvent
import com.melnevex.core.bnkcore.event.ShopTotalCalEvent
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.utils.InputFilterMinMax
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.visible
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/**
 * Holders are recycled across positions, so every bind must reset visibility, layout params,
 * alpha, dropdown styling, listeners and the text watcher rather than assume a fresh view.
 */
class ShoppingCartItemViewHolder(
        val binding: SearchPanelBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The bound cart item, mutated in place as the quantity changes; every handler reads it at
     * call time, so after a rebind the listeners act on the new item.
     */
    private var mInfo: ShopProductDetailInfo? = null
    /**
     * Captured at bind time and read only by the focus-loss handler when it recomputes limits for
     * variation products.
     */
    private var mCurrentVariant: ProductVariantsInfo? = null
    /**
     * Kept so the next bind can detach this watcher before attaching a new one, leaving at most
     * one watcher on the input.
     */
    private var mAmountWatcher: TextWatcher? = null
    /**
     * Both limits are recomputed on every focus loss and used only inside that handler's range
     * checks.
     */
    private var mRealMaxQuantityPerOrder: Int = 0
    private var realMaxQuantity: Int = 0
    /**
     * Status values compared against mInfo.status in the status switch at the end of setInfo; a
     * status matching none of them leaves the quantity-based UI from earlier in the bind
     * unchanged.
     */
    private var mAvailable: String = "AVAILABLE"
    private var mInsufficientStockStatus: String = "INSUFFICIENT_STOCK"
    private var mExceedsUserLimitStatus: String = "EXCEEDS_USER_LIMIT"
    private var mOutOfStockStatus: String = "OUT_OF_STOCK"
    private var mUnavailable: String = "UNAVAILABLE"
    private var mProductExceedsQuotaLimit: String = "PRODUCT_EXCEEDS_QUOTA_LIMIT"
    private var mMaxQuantityPerOrder: String = "MAX_QUANTITY_PER_ORDER_EXCEEDED"

    /**
     * getQuantityLimitMessage picks MSG_STOCK_LIMIT when stock is the tightest limit and
     * MSG_ITEM_LIMIT otherwise.
     */
    private val MSG_STOCK_LIMIT = "You have reached the maximum quantity available for this item."
    private val MSG_ITEM_LIMIT = "You have reached the maximum quantity for this item."

    /**
     * Expects mInfo.remains to be non-null, and checkQuota also needs remainingQuota (plus
     * currentVariant for variation products), since both are force-unwrapped. Steps run in order:
     * quantity limits and warning, visibility, content and listeners, then the status switch,
     * whose settings override the earlier ones.
     */
    fun setInfo(infos: ShopProductDetailInfo) {
        mInfo = infos
        mCurrentVariant = infos.currentVariant

        with(binding) {
            label1.visibility = View.GONE
            rightColumn.visibility = View.VISIBLE
            checkQuota()
            if (mInfo?.preOrder == true) {
                arrowIcon.visibility = View.VISIBLE
            } else {
                arrowIcon.visibility = View.GONE
            }
            if (mInfo?.isLimited == true) {
                statusIcon.visibility = View.VISIBLE
            } else {
                statusIcon.visibility = View.GONE
            }
            if (mInfo?.hasVariations == true) {
                leftColumn.visibility = View.VISIBLE
                label2.text = mInfo?.currentVariant?.variantTitle
                leftColumn.isEnabled = true

                leftColumn.setOnClickListener {
                    EventBus.getDefault().post(ShopCartVariationButtonClickEvent(adapterPosition))
                }
            } else {
                leftColumn.visibility = View.GONE
            }

            // All three branches show the same limit warning and disable plus. They differ only in
            // the test: quantity at or above the per-order limit while within remains, at or above
            // the per-order limit, or at or above remains. With per-order 5 and remains 3, a
            // quantity of 3 fails the first two and is caught by the third.
            if (!TextUtils.isEmpty(mInfo!!.cartQuantity.toString()) && mInfo!!.cartQuantity >= mInfo!!.getRealMaxQuantityPerOrder() && mInfo!!.cartQuantity <= mInfo!!.remains!!) {
                shoppingCartWarning.visible()
                shoppingCartWarning.text = getQuantityLimitMessage()

                clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_inactive))
                clearButton.isEnabled = false
            } else if (!TextUtils.isEmpty(mInfo!!.cartQuantity.toString()) && mInfo!!.cartQuantity.toString().toInt() >= mInfo!!.getRealMaxQuantityPerOrder()) {
                shoppingCartWarning.visible()
                shoppingCartWarning.text = getQuantityLimitMessage()

                clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_inactive))
                clearButton.isEnabled = false
            } else if (!TextUtils.isEmpty(mInfo!!.cartQuantity.toString()) && mInfo!!.cartQuantity.toString().toInt() >= mInfo!!.remains!!) {
                shoppingCartWarning.visible()
                shoppingCartWarning.text = getQuantityLimitMessage()

                clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_inactive))
                clearButton.isEnabled = false
            } else {
                shoppingCartWarning.gone()

                clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_active))
                clearButton.isEnabled = true
                // For a quantity from 1 up to remains, reaching remains exactly greys the plus
                // icon and shows the warning; the enabled flag set just above stays true in that
                // case.
                if (!TextUtils.isEmpty(mInfo!!.cartQuantity.toString()) && mInfo!!.cartQuantity <= mInfo!!.remains!! && mInfo!!.cartQuantity >= 1) {

                    mInfo!!.cartQuantity = mInfo!!.cartQuantity
                    if (mInfo!!.cartQuantity == mInfo!!.remains) {
                        clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_inactive))
                        shoppingCartWarning.visible()
                        shoppingCartWarning.text = getQuantityLimitMessage()
                    } else {
                        clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_active))
                    }

                    if (mInfo!!.cartQuantity == 0) {
                        searchIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_minus_inactive))
                    } else {
                        searchIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_minus_active))
                    }
                } else if (mInfo!!.cartQuantity.toString().toInt() == 0) {
                    mInfo!!.cartQuantity = mInfo!!.cartQuantity.toString().toInt()
                }
            }

            // Touching anywhere on the row clears the input's focus, which fires the focus-loss
            // handler below and commits typed text. Returning false leaves the touch unconsumed.
            binding.root.setOnTouchListener { _, _ ->
                searchInput.clearFocus()
                false
            }

            // An AVAILABLE item with quantity 0 is collapsed to zero size so the list leaves no
            // gap. Any other row gets full width and wrap height back, because a recycled holder
            // may still carry the collapsed params.
            if (mInfo != null && mInfo!!.cartQuantity == 0 && mInfo?.status == mAvailable) {
                root.visibility = View.GONE
                shoppingCartRl.gone()
                root.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                root.visibility = View.VISIBLE
                shoppingCartRl.visible()
                root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }

            // Variation products use the variant thumbnail when it is non-empty and fall back to
            // the product thumbnail otherwise.
            mInfo?.let { info ->
                val imageUrl = if (info.hasVariations == true && !info.currentVariant?.thumbnailImageUrl.isNullOrEmpty()) {
                    info.currentVariant?.thumbnailImageUrl
                } else {
                    info.thumbnailImageUrl
                }
                shoppingCartImv.setResizeImageURI(imageUrl)



                titleText.text = info.title


                // The price shown is the current variant's price for variation products and
                // maxPrice otherwise, formatted with toShopNumberFormat and a THB suffix.
                subtitleText.text = if (info.hasVariations == true) {
                    "${info.currentVariant?.price?.toShopNumberFormat()} THB"
                } else {
                    "${info.maxPrice?.toShopNumberFormat()} THB"
                }

                // On a rebind the previous bind's watcher is still attached here, so this setText
                // runs afterAmountChange against the newly stored mInfo. The cursor is then moved
                // to the end of the text.
                searchInput.setText(info.cartQuantity.toString())
                checkAmount()
                searchInput.setSelection(searchInput.text?.length ?: 0)
                checkAmount()

                // Posts a delete request carrying the product id and the variant id, which is null
                // when there is no current variant; the removal itself happens wherever the event
                // is handled.
                shareIcon.setOnClickListener {
                    val longValue = mInfo!!.id!!
                    val productVariantId = mInfo?.currentVariant?.productVariantId
                    EventBus.getDefault().post(DeleteCartItemEvent(longValue, productVariantId))
                }

                if (info.cartQuantity == 0) {
                    searchIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_minus_inactive))
                } else {
                    searchIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_minus_active))
                }


                // The increment runs only while the quantity is below getRealQuota. With a quota
                // of 3, a quantity of 2 becomes 3 and a further tap does nothing. The setText also
                // triggers the watcher's afterAmountChange.
                clearButton.setOnClickListener {
                    val realQuota = getRealQuota()
                    if ((mInfo?.cartQuantity ?: 0) < realQuota) {
                        mInfo!!.cartQuantity += 1
                        searchInput.setText(mInfo!!.cartQuantity.toString())
                        checkAmount()

                        // Requires the stored cart list to exist, since it is force-unwrapped when
                        // saved. The matching entry gets the new quantity before the list is saved
                        // and totals are recalculated.
                        val productListVariant = UserManager.INSTANCE.getShopProductListVariant()
                        productListVariant?.find { item ->
                            isSameCartItem(item, mInfo!!)
                        }?.cartQuantity = mInfo!!.cartQuantity

                        UserManager.INSTANCE.saveProductListVariant(productListVariant!!)
                        EventBus.getDefault().post(ShopTotalCalEvent())
                    }
                }



                // Minus never takes the quantity to zero: at 1 it posts a delete request instead.
                // Above 1 it decrements and persists. Button states are then refreshed through the
                // watcher, which runs checkAmount after the setText.
                searchIcon.setOnClickListener {
                    if (mInfo!!.cartQuantity > 0) {
                        if (mInfo!!.cartQuantity == 1) {
                            val longValue = mInfo!!.id!!
                            val productVariantId = mInfo?.currentVariant?.productVariantId
                            EventBus.getDefault().post(DeleteCartItemEvent(longValue, productVariantId))
                        } else {
                            mInfo!!.cartQuantity -= 1
                            searchInput.setText(mInfo!!.cartQuantity.toString())

                            val productListVariant = UserManager.INSTANCE.getShopProductListVariant()
                            productListVariant?.find { item ->
                                isSameCartItem(item, mInfo!!)
                            }?.cartQuantity = mInfo!!.cartQuantity

                            UserManager.INSTANCE.saveProductListVariant(productListVariant!!)
                            EventBus.getDefault().post(ShopTotalCalEvent())
                        }
                    }
                }

                // Typed quantities are committed when the input loses focus. Empty text is
                // replaced by the current quantity. Otherwise the text is parsed with toInt, so it
                // is expected to be a decimal integer.
                searchInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    val InputAmount = binding.searchInput.text.toString()

                    if (!hasFocus) {
                        if (!TextUtils.isEmpty(InputAmount)) {

                            if (mInfo!!.cartQuantity == 0) {
                                searchIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_minus_inactive))
                            } else {
                                searchIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_minus_active))
                            }

                            // For variation products the per-order limit is the smaller of the
                            // variant and order limits: per-variant 4 and per-order 6 give 4, with
                            // the variant's realQuantity as the stock cap. Other products use
                            // remains and the order limit directly.
                            if (mInfo?.hasVariations == true) {
                                realMaxQuantity = mCurrentVariant?.realQuantity!!

                                mRealMaxQuantityPerOrder = if (mCurrentVariant!!.realMaxQuantityPerVariant < mInfo!!.getRealMaxQuantityPerOrder()) {
                                    mCurrentVariant!!.realMaxQuantityPerVariant
                                } else {
                                    mInfo!!.getRealMaxQuantityPerOrder()
                                }
                            } else {
                                realMaxQuantity = mInfo!!.remains!!
                                mRealMaxQuantityPerOrder = mInfo!!.getRealMaxQuantityPerOrder()
                            }

                            // An input at or above the per-order limit is rejected: the warning
                            // shows, plus is disabled and the text reverts to the stored quantity.
                            // The second branch covers values above realMaxQuantity, which the
                            // range check excludes.
                            if (InputAmount.toInt() in mRealMaxQuantityPerOrder..realMaxQuantity) {
                                shoppingCartWarning.visible()
                                shoppingCartWarning.text = getQuantityLimitMessage()

                                clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_inactive))
                                clearButton.isEnabled = false
                                binding.searchInput.setText(mInfo!!.cartQuantity.toString())

                            } else if (InputAmount.toInt() >= mRealMaxQuantityPerOrder) {
                                shoppingCartWarning.visible()
                                shoppingCartWarning.text = getQuantityLimitMessage()

                                clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_inactive))
                                clearButton.isEnabled = false
                                binding.searchInput.setText(mInfo!!.cartQuantity.toString())
                            } else {
                                // Only inputs below the per-order limit reach here. A value from 1
                                // to realMaxQuantity is stored and persisted, with plus greyed
                                // when it hits the stock cap exactly.
                                shoppingCartWarning.gone()
                                clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_active))
                                clearButton.isEnabled = true

                                if (InputAmount.toInt() <= realMaxQuantity && InputAmount.toInt() >= 1) {
                                    mInfo!!.cartQuantity = InputAmount.toInt()

                                    if (mInfo!!.cartQuantity == realMaxQuantity) {
                                        clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_inactive))
                                        shoppingCartWarning.visible()
                                        shoppingCartWarning.text = getQuantityLimitMessage()
                                    } else {
                                        clearButton.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.ic_plus_active))
                                    }

                                    val productListVariant = UserManager.INSTANCE.getShopProductListVariant()
                                    productListVariant?.find { item ->
                                        isSameCartItem(item, mInfo!!)
                                    }?.cartQuantity = mInfo!!.cartQuantity

                                    UserManager.INSTANCE.saveProductListVariant(productListVariant!!)
                                    EventBus.getDefault().post(ShopTotalCalEvent())
                                } else if (InputAmount.toInt() == 0) {
                                    // Zero is stored on the item but not written to the saved cart
                                    // list.
                                    mInfo!!.cartQuantity = InputAmount.toInt()
                                }


                            }


                        } else {
                            // Restores the stored quantity when the field was left empty.
                            binding.searchInput.setText(mInfo!!.cartQuantity.toString())
                        }
                    }
                }

                // Only afterTextChanged does work; it hands the final text to afterAmountChange.
                val amountWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        afterAmountChange(s)
                    }

                }
                // Removing the previous watcher keeps edits from being handled once per past bind.
                mAmountWatcher?.let { searchInput.removeTextChangedListener(it) }
                mAmountWatcher = amountWatcher
                searchInput.addTextChangedListener(amountWatcher)
            }

            // ===================== UI Updates =====================
            resetVariantDropdownUi()
            // resetVariantDropdownUi runs first so a recycled row does not keep the highlighted
            // dropdown from an earlier OUT_OF_STOCK bind. Each branch then applies its
            // status-specific look on top of the quantity state set above.
            when (mInfo?.status) {
                mAvailable -> {
                    resetVariantDropdownUi()
                    setAlpha(false)
                    shoppingCartWarning.visibility = View.GONE
                    shoppingCartItemOutOfStock.visibility = View.GONE
                    label1.visibility = View.GONE
                    rightColumn.visibility = View.VISIBLE
                    leftColumn.isEnabled = true
                    checkAmount()
                }

                mUnavailable -> {
                    setAlpha(true)
                    contentLayout.alpha = 0.2f
                    shoppingCartImv.alpha = 0.2f
                    shoppingCartWarning.visibility = View.VISIBLE
                    shoppingCartWarning.text = "This product is unavailable."
                    shoppingCartItemOutOfStock.visibility = View.GONE
                }

                // The quantity is clamped to the available stock. With stockQty 2 the input shows
                // 2, plus is disabled, minus stays enabled and the message reads "Only 2 items
                // available." A null stockQty counts as 0.
                mInsufficientStockStatus -> {
                    setAlpha(false)
                    val stockQty = mInfo?.stockQty ?: 0
                    mInfo?.cartQuantity = stockQty
                    searchInput.setText(stockQty.toString())

                    shoppingCartItemOutOfStock.visibility = View.GONE
                    shoppingCartWarning.visibility = View.VISIBLE
                    shoppingCartWarning.text = "Only $stockQty items available."
                    clearButton.isEnabled = false
                    clearButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.ic_plus_inactive))
                    searchIcon.isEnabled = stockQty >= 1
                    searchIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                    requireContext(),
                                    if (stockQty >= 1) ResourceIdTable.ic_minus_active else ResourceIdTable.ic_minus_inactive
                            )
                    )

                    // Unlike the click handlers, this save is skipped when no stored list exists,
                    // while the totals event is still posted.
                    val productListVariant = UserManager.INSTANCE.getShopProductListVariant()
                    productListVariant?.find { item ->
                        isSameCartItem(item, mInfo!!)
                    }?.cartQuantity = mInfo?.cartQuantity ?: 0

                    if (productListVariant != null) {
                        UserManager.INSTANCE.saveProductListVariant(productListVariant)
                    }
                    EventBus.getDefault().post(ShopTotalCalEvent())

                }

                // When other variants have stock, the row stays opaque and the dropdown is
                // highlighted as a prompt to switch, while the quantity column is hidden.
                // Otherwise the row is dimmed, the dropdown listener is removed and the
                // out-of-stock marker is shown.
                mOutOfStockStatus -> {
                    shoppingCartWarning.visibility = View.VISIBLE
                    if (mInfo?.hasOtherVariantStock == true) {
                        setAlpha(false)
                        leftColumn.visibility = View.VISIBLE
                        leftColumn.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bg_variant_dropdown_highlight)
                        moreIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.ic_dropdown_arrow_highlight))
                        label2.text = "Change Variation"
                        label2.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.variant_dropdown_text_highlight))
                        shoppingCartItemOutOfStock.gone()
                        label1.visibility = View.VISIBLE
                        label1.text = "Selected variation is unavailable"
                        shoppingCartWarning.visibility = View.GONE
                        rightColumn.visibility = View.GONE

                    } else {
                        setAlpha(true)
                        leftColumn.setOnClickListener(null)
                        leftColumn.isEnabled = false
                        shoppingCartItemOutOfStock.visible()
                        leftColumn.visibility = if (mInfo?.hasVariations == true) View.VISIBLE else View.GONE
                        shoppingCartWarning.text = "This product is out of stock."
                        shoppingCartWarning.visibility = View.VISIBLE

                        rightColumn.visibility = View.VISIBLE
                        label1.visibility = View.GONE
                    }
                }

                // The quantity is clamped to remainingQuota; a null quota counts as 0. A positive
                // quota sets that quantity and leaves only minus active. A zero quota sets 0 and
                // disables both buttons with the purchase-limit message.
                mExceedsUserLimitStatus -> {
                    resetVariantDropdownUi()
                    setAlpha(false)
                    val remainingQuota = mInfo?.remainingQuota ?: 0
                    shoppingCartItemOutOfStock.visibility = View.GONE
                    shoppingCartWarning.visibility = View.VISIBLE
                    if (remainingQuota > 0) {
                        mInfo?.cartQuantity = remainingQuota
                        searchInput.setText(remainingQuota.toString())
                        shoppingCartWarning.text = "You can only purchase up to $remainingQuota items."
                        clearButton.isEnabled = false
                        clearButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.ic_plus_inactive))
                        searchIcon.isEnabled = true
                        searchIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.ic_minus_active))
                    } else {
                        mInfo?.cartQuantity = 0
                        searchInput.setText("0")
                        shoppingCartWarning.text = getPurchaseLimitMessage()
                        clearButton.isEnabled = false
                        searchIcon.isEnabled = false
                        clearButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.ic_plus_inactive))
                        searchIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.ic_minus_inactive))
                    }

                    val productListVariant = UserManager.INSTANCE.getShopProductListVariant()
                    productListVariant?.find { item ->
                        isSameCartItem(item, mInfo!!)
                    }?.cartQuantity = mInfo?.cartQuantity ?: 0

                    if (productListVariant != null) {
                        UserManager.INSTANCE.saveProductListVariant(productListVariant)
                    }
                    EventBus.getDefault().post(ShopTotalCalEvent())
                }

                // These two statuses only change the warning text and alpha; quantity and buttons
                // stay as set earlier in the bind.
                mProductExceedsQuotaLimit -> {
                    resetVariantDropdownUi()
                    setAlpha(false)
                    shoppingCartItemOutOfStock.visibility = View.GONE
                    shoppingCartWarning.visibility = View.VISIBLE
                    shoppingCartWarning.text = "You have exceeded your purchase limit."
                }

                mMaxQuantityPerOrder -> {
                    resetVariantDropdownUi()
                    setAlpha(false)
                    shoppingCartItemOutOfStock.visibility = View.GONE
                    shoppingCartWarning.visibility = View.VISIBLE
                    shoppingCartWarning.text = "You have exceeded the per-order limit."
                }
            }
        }
    }

    /**
     * Non-numeric or empty text is ignored entirely, checkAmount included. Values at or below 0
     * store 0 without saving. Values within getRealQuota are stored, saved and trigger a total
     * recalculation. Larger values take the else branch.
     */
    private fun afterAmountChange(editable: Editable?) {
        editable?.toString()?.toIntOrNull()?.let { newAmount ->
            val maxQuantity = getRealQuota()

            when {
                newAmount <= 0 -> {
                    mInfo?.cartQuantity = 0
                }

                newAmount <= maxQuantity -> {
                    mInfo?.cartQuantity = newAmount

                    val productListVariant = UserManager.INSTANCE.getShopProductListVariant()
                    productListVariant?.find { item ->
                        isSameCartItem(item, mInfo!!)
                    }?.cartQuantity = newAmount

                    if (productListVariant != null) {
                        UserManager.INSTANCE.saveProductListVariant(productListVariant)
                    }
                    EventBus.getDefault().post(ShopTotalCalEvent())
                }

                else -> {
                    // newAmount > maxQuantity: ไม่อัพเดท mInfo, เซ็ต input กลับไปเป็นค่าเก่า
                    binding.searchInput.setText(mInfo?.cartQuantity.toString())
                    binding.searchInput.setSelection(binding.searchInput.text?.length ?: 0)
                }
            }

            checkAmount()
        }
    }

    /**
     * The text takes precedence, and the stored quantity is used only when the text is not an
     * integer. Minus is enabled from 1 up; plus is enabled strictly below the quota, so an amount
     * of 3 with quota 3 disables plus.
     */
    private fun checkAmount() {
        val input = binding.searchInput.text?.toString()?.toIntOrNull()
        val amount = input ?: (mInfo?.cartQuantity ?: 0)

        val maxQuantity = getRealQuota()


        binding.searchIcon.isEnabled = amount >= 1
        binding.searchIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (amount >= 1) ResourceIdTable.ic_minus_active else ResourceIdTable.ic_minus_inactive))

        binding.clearButton.isEnabled = amount < maxQuantity
        binding.clearButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (amount < maxQuantity) ResourceIdTable.ic_plus_active else ResourceIdTable.ic_plus_inactive))

        updateQuantityWarning()
    }

    /**
     * Each missing value counts as 0, so a null remainingQuota or stock yields a quota of 0 and
     * plus stays disabled. Example with variations: quota 10, per-variant 5, variant stock 3,
     * per-order 8 gives 3.
     */
    private fun getRealQuota(): Int {
        return if (mInfo?.hasVariations == true) {
            minOf(
                    mInfo?.remainingQuota ?: 0,
                    mInfo?.currentVariant?.realMaxQuantityPerVariant ?: 0,
                    mInfo?.currentVariant?.realQuantity ?: 0,
                    mInfo?.getRealMaxQuantityPerOrder() ?: 0
            )
        } else {
            minOf(mInfo?.remainingQuota ?: 0, minOf(mInfo?.getRealMaxQuantityPerOrder() ?: 0, mInfo?.remains ?: 0))
        }
    }

    /**
     * The warning is visible whenever the amount has reached or passed the quota, including the
     * case of a quota of 0.
     */
    private fun updateQuantityWarning() {
        val input = binding.searchInput.text?.toString()?.toIntOrNull()
        val amount = input ?: (mInfo?.cartQuantity ?: 0)

        val maxQuantity = getRealQuota()

        if (amount >= maxQuantity) {
            binding.shoppingCartWarning.visible()
            binding.shoppingCartWarning.text = getQuantityLimitMessage()
        } else {
            binding.shoppingCartWarning.gone()
        }
    }

    /**
     * Missing limits count as Int.MAX_VALUE so they never win. Example: variant stock 3, quota 10,
     * per-variant 5, per-order 8 gives stock 3 against quota 5, so the stock message is used. A
     * tie, including both missing, also selects the stock message.
     */
    private fun getQuantityLimitMessage(): String {
        val stockLimit: Int = if (mInfo?.hasVariations == true) {
            mInfo?.currentVariant?.realQuantity ?: Int.MAX_VALUE
        } else {
            mInfo?.remains ?: Int.MAX_VALUE
        }

        val quotaLimit: Int = if (mInfo?.hasVariations == true) {
            minOf(
                    mInfo?.remainingQuota ?: Int.MAX_VALUE,
                    minOf(mInfo?.currentVariant?.realMaxQuantityPerVariant ?: Int.MAX_VALUE,
                            mInfo?.getRealMaxQuantityPerOrder() ?: Int.MAX_VALUE)
            )
        } else {
            minOf(mInfo?.remainingQuota ?: Int.MAX_VALUE,
                    mInfo?.getRealMaxQuantityPerOrder() ?: Int.MAX_VALUE)
        }

        return if (stockLimit <= quotaLimit) MSG_STOCK_LIMIT else MSG_ITEM_LIMIT
    }

    /**
     * Used only when the user's remaining quota is 0; the wording depends on whether the product
     * has variations.
     */
    private fun getPurchaseLimitMessage(): String {
        return if (mInfo?.hasVariations == true) {
            "Purchase limit reached. You can no longer purchase this variant."
        } else {
            "Purchase limit reached. You can no longer purchase this product."
        }
    }

    /**
     * Installs a single InputFilterMinMax from "0" to the same minimum that getRealQuota computes,
     * replacing any filters set by a previous bind. Unlike getRealQuota, null values here throw
     * instead of counting as 0.
     */
    fun checkQuota() {
        if (mInfo?.hasVariations == true) {
            val realLimitQuantity = minOf(
                    mInfo!!.remainingQuota!!,
                    mInfo!!.currentVariant!!.realMaxQuantityPerVariant,
                    mInfo!!.currentVariant!!.realQuantity,
                    mInfo!!.getRealMaxQuantityPerOrder()

            )

            binding.searchInput.filters = arrayOf<InputFilter>(
                    InputFilterMinMax("0", realLimitQuantity.toString())
            )

        } else {
            val realLimitQuantity = minOf(
                    mInfo!!.remainingQuota!!,
                    minOf(
                            mInfo!!.getRealMaxQuantityPerOrder(),
                            mInfo!!.remains!!
                    )
            )

            binding.searchInput.filters = arrayOf<InputFilter>(
                    InputFilterMinMax("0", realLimitQuantity.toString())
            )
        }
    }

    /**
     * True dims the content and image to 0.2 alpha; false restores full opacity. This must run on
     * every bind because recycled rows keep their alpha.
     */
    fun setAlpha(isAlpha: Boolean) {
        if (isAlpha) {
            binding.contentLayout.alpha = 0.2f
            binding.shoppingCartImv.alpha = 0.2f
        } else {
            binding.contentLayout.alpha = 1f
            binding.shoppingCartImv.alpha = 1f
        }
    }

    /**
     * Two entries match when their product ids are equal and, for variation products, their
     * variant ids are also equal. Product 7 with variants 1 and 2 are therefore distinct cart
     * entries. A null entry never matches.
     */
    private fun isSameCartItem(cartItem: ShopProductDetailInfo?, targetItem: ShopProductDetailInfo): Boolean {
        if (cartItem == null || cartItem.id != targetItem.id) return false
        return if (targetItem.hasVariations == true) {
            cartItem.currentVariant?.productVariantId == targetItem.currentVariant?.productVariantId
        } else {
            true
        }
    }

    /**
     * Restores the default dropdown background, text color, arrow icon and variant title that the
     * OUT_OF_STOCK branch may have replaced on this recycled holder.
     */
    private fun resetVariantDropdownUi() {
        binding.leftColumn.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.bg_variant_dropdown)
        binding.label2.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.variant_dropdown_text))

        val moreIcon: ImageView? = binding.moreIcon
        moreIcon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.ic_dropdown_arrow))

        binding.label2.text = mInfo?.currentVariant?.variantTitle

    }

    private fun dpToPx(dp: Int) = (dp * itemView.context.resources.displayMetrics.density).roundToInt()
}
