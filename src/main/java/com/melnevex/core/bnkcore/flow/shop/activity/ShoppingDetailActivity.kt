/*
 * Shows one shop product's detail, lets the user pick a variant and a quantity, and merges that
 * choice into the cart list held by UserManager. onCreate reads the intent flags, wires the views
 * in initView, then initService loads the product by its id. The result lands in mInfo and drives
 * setProductDetail and the stock and view-only states. Variant picks arrive as
 * VariantSelectedEvent through EventBus and set mCurrentVariant. Together with mInfo, that feeds
 * getMaxAllowedQuantity, the one limit behind the plus button, the quantity filter, the hint text
 * and the add-to-cart checks. mShopAmount is shared by the quantity field's watcher, the plus and
 * minus buttons and addToCartClicked.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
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
import com.melnevex.core.bnkcore.event.OnShoppingCartDestroyed
import com.melnevex.core.bnkcore.event.OnShoppingDetailDestroyed
import com.melnevex.core.bnkcore.event.ShopPaymentFinishedEvent
import com.melnevex.core.bnkcore.event.ShopPaymentTimeoutEvent
import com.melnevex.core.bnkcore.event.VariantSelectedEvent
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingDetailImageListAdapter
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingVariantImageAdapter
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingVariantImageBsAdapter
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingVariantTextAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.shop.variants.ProductVariantsInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.InputFilterMinMax
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.toShopNumberFormat
import app.ui.binding.ActivityShoppingDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R
import java.util.ArrayList
import kotlin.math.min

class ShoppingDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityShoppingDetailBinding
    /**
     * Number of cart entries with a quantity above zero; recomputed from scratch by initCartView
     * and shown on the badge.
     */
    private var mCartNumber: Int = 0

    private val imageListAdapter by lazy { ShoppingDetailImageListAdapter() }
    /**
     * Read once on first use; it is -1 when the intent carries no "productId" extra, and that
     * value is passed as is to the detail request.
     */
    private val mProductId: Long by lazy {
        intent?.getLongExtra("productId", -1L) as Long
    }
    private var callServiceSilenceAllCatchup: CallServiceSilence? = null
    /**
     * Stays null until a VariantSelectedEvent arrives, so for variant products the add and
     * quantity controls stay disabled until then.
     */
    private var mCurrentVariant: ProductVariantsInfo? = null
    /**
     * Null until the detail request completes; every reader uses safe calls or runs only after a
     * load, so early taps do nothing.
     */
    private var mInfo: ShopProductDetailInfo? = null
    private var mIsDebug: Boolean = false
    private var mIsViewOnly: Boolean = false
    private var mRealMaxQuantityPerOrder: Int = 0
    private var isLoadMore = false
    /**
     * Quantity the user intends to add; starts at 1, is reset to 1 on each variant pick, and is
     * only overwritten by the watcher when the field parses as an integer.
     */
    private var mShopAmount: Int? = 1
    private var mVariants: List<ProductVariantsInfo>? = null
    private var realMaxQuantity: Int = 0
    /**
     * Last URL sent to the bottom sheet image, kept so the same URL is not loaded twice.
     */
    private var currentBottomSheetImageUrl: String? = null

    private val mVariantTextListAdapter by lazy { ShoppingVariantTextAdapter() }
    private val mVariantImageListAdapter by lazy { ShoppingVariantImageAdapter() }
    private val mVariantImageBsListAdapter by lazy { ShoppingVariantImageBsAdapter() }

    /**
     * Validates and merges the current selection into the saved cart. It stamps mInfo with the
     * chosen variant, or with null for plain products, checks the package group, the minimum of 1
     * and the limit from getMaxAllowedQuantity, then either adds the amount to a matching cart
     * entry or appends mInfo as a new one. After a save it shows the banner and calls
     * initCartView, which also closes the bottom sheet. Example: cart holds 2 of the same variant,
     * limit 5, amount 4 gives 6 > 5 and is refused.
     */
    private fun addToCartClicked(hasVariantion: Boolean) {
        if (hasVariantion) {
            // Set before any cart lookup because isSameCartItem compares currentVariant ids on
            // mInfo itself.
            mInfo?.currentVariant = mCurrentVariant
        } else {
            mInfo?.currentVariant = null
        }
        if(mInfo?.packageGroupId.toString().length <= 0 || mInfo?.packageGroupId.toString() == ""){
            dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please contact help and support.", getString(R.string.ok), null, 3, { it: SweetAlertDialog -> it.dismissWithAnimation() })
            return
        }
        if (mInfo?.packageGroupId == null) {
            dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please contact help and support.", getString(R.string.ok), null, 3, { it: SweetAlertDialog -> it.dismissWithAnimation() })
            return
        }
        val mShopCart = UserManager.INSTANCE.shopProductListVariant?.filterNotNull()
        val mShopCartWithSamePackageGroup = mShopCart?.firstOrNull() { it.packageGroupId == mInfo!!.packageGroupId }/// Check if produce has package group
        // An item is refused when no cart entry shares its packageGroupId, unless the cart list
        // exists and is empty; so only an empty cart accepts the first item of any group.
        if(mShopCartWithSamePackageGroup == null && (mShopCart == null || mShopCart.isNotEmpty())) {
            dialogControl.showAlertDialog("Oops!", "The selected item cannot ship with the products in a cart.", getString(R.string.ok), null, 3, { it: SweetAlertDialog -> it.dismissWithAnimation() })
            return
        }
        // Found here with the full variant-aware match; its presence chooses between merging into
        // an existing entry and appending a new one.
        val mItemSameVariantInCart = mShopCart?.firstOrNull() { isSameCartItem(it,mInfo!!) }/// If cart has the same variant product?
        val maxAllowedQuantity = getMaxAllowedQuantity()
        // A zero amount shows the alert and skips every other branch, since the rest sits in the
        // else.
        if(mShopAmount!! < 1) {
            dialogControl.showAlertDialog("Oops!", "Please input quantity at least 1", getString(R.string.ok), null, 3, { it: SweetAlertDialog -> it.dismissWithAnimation() })
        }else{
            if(mShopAmount!! > maxAllowedQuantity ) {
                dialogControl.showAlertDialog("Oops!",  "Maximum quantity is $maxAllowedQuantity", getString(R.string.ok), null, 3, { it: SweetAlertDialog -> it.dismissWithAnimation() })
                return
            }
            if (mItemSameVariantInCart != null) {
                val realQuantity = if (hasVariantion) {
                    mCurrentVariant?.realQuantity
                }else {
                    mInfo?.remains
                }
                // The limit applies to the total in cart after adding, not to the amount alone.
                // Example: limit 3, cart 1, amount 2 gives 3 and passes; amount 3 gives 4 and
                // fails.
                if(mShopAmount!!+mItemSameVariantInCart.cartQuantity > maxAllowedQuantity) {
                    dialogControl.showAlertDialog("Oops!", "You already have ${mItemSameVariantInCart.cartQuantity} quantity in cart. Unable to add selected quantity to cart as it would exceed your purchase limit.", getString(R.string.ok), null, 3, { it: SweetAlertDialog -> it.dismissWithAnimation() })
                }else{
                    val cartQuantity = mShopCart?.firstOrNull() { isSameCartItem(it, mInfo!!) }?.cartQuantity
                    // The matching entry is removed and mInfo re-added with the summed quantity,
                    // so the cart keeps one entry per product and variant.
                    val mOutdatedShopCart = mShopCart?.toMutableList()
                    mOutdatedShopCart?.removeAll { isSameCartItem(it, mInfo!!) }/// drop outdated product
                    mInfo?.apply {
                        this.cartQuantity = (mShopAmount!!+cartQuantity!!)
                    }
                    mOutdatedShopCart?.add(mInfo!!)
                    mOutdatedShopCart?.let { UserManager.INSTANCE.saveProductListVariant(it) }
                    show_ad_hoc_toast(binding.bannerText, "Added to cart")
                    initCartView()
                }
            }else{
                // Re-reads the saved cart list; when no entry matches, mInfo goes in with
                // cartQuantity equal to the chosen amount.
                val mShopCart = UserManager.INSTANCE.shopProductListVariant?.filterNotNull()
                val mNewItemInCart = mShopCart?.firstOrNull() { isSameCartItem(it, mInfo!!) }
                if (mNewItemInCart == null) {
                    mInfo?.apply {
                        this.cartQuantity = (mShopAmount)!!
                    }
                    val mNewShopCart = mShopCart?.toMutableList()
                    mNewShopCart?.add(mInfo!!)
                    mNewShopCart?.let { UserManager.INSTANCE.saveProductListVariant(it) }
                    show_ad_hoc_toast(binding.bannerText, "Added to cart")
                    initCartView()
                }else{
                    val cartQuantity =  mNewItemInCart.cartQuantity
                    val mOutdatedShopCart = mShopCart.toMutableList()
                    mOutdatedShopCart.removeAll { isSameCartItem(it, mInfo!!) }/// drop outdated product
                    mInfo?.apply {
                        this.cartQuantity = (mShopAmount!!+cartQuantity)
                    }
                    mOutdatedShopCart.add(mInfo!!)
                    UserManager.INSTANCE.saveProductListVariant(mOutdatedShopCart)
                    show_ad_hoc_toast(binding.bannerText, "Added to cart")
                    initCartView()
                }
            }
        }
    }

    /**
     * Re-applies the view-only layout as the last step of loading, so it wins over the stock-based
     * visibility set just before it.
     */
    private fun applyViewOnlyMode() {
        if (!mIsViewOnly) return

        binding.run {
            sortContainer.gone()
            countIcon.gone()
            tagContainer.visible()
            emptyText.text = "This is view only mode."
            emptyText.setTextColor(ContextCompat.getColor(this@ShoppingDetailActivity, R.color.viewOnlyText))
            followText.gone()
            bottomDivider.gone()
        }
    }

    /**
     * ลำดับ:
     * 1) แบบ image: mCurrentVariant?.thumbnailImageUrl หรือรูปของ variant แรก
     *    แบบอื่น: mInfo?.thumbnailImageUrl
     * 2) mInfo?.thumbnailImageUrl
     * ถ้าทั้งหมดว่าง -> return null
     */
    private fun getBottomSheetPreviewImageUrl(): String? {
        // For non-image display the product thumbnail is used first; for image display the
        // selected variant's image comes first, or else the first variant's. Blank strings count
        // as missing in both cases.
        val fromVariant = if (mInfo?.variantsDisplayType != "image") {
            mInfo?.thumbnailImageUrl?.takeIf { it.isNotBlank() }
        } else {
            // ถ้ามี current variant ใช้อันนั้น; ถ้าไม่มี ใช้รูปของ variant แรก
            (if (mCurrentVariant != null) mCurrentVariant?.thumbnailImageUrl
            else mInfo?.variants?.firstOrNull()?.thumbnailImageUrl)
                ?.takeIf { it.isNotBlank() }
        }
        if (fromVariant != null) return fromVariant
        return mInfo?.thumbnailImageUrl
            ?.takeIf { it.isNotBlank() }
    }



    /** Title สำหรับ preview รูปของ bottom sheet */
    private fun getBottomSheetPreviewTitle(): String? {
        // With text display only the selected variant's title counts; with image display the first
        // variant's title also fills in. Either way the product title comes last, so the result is
        // null only when all of these are null.
        val fromVariant = if (mInfo?.variantsDisplayType != "image") {
            mCurrentVariant?.variantTitle
        } else {
            // fallback เป็น variant แรก
            mCurrentVariant?.variantTitle
                ?: mInfo?.variants?.firstOrNull()?.variantTitle
        }
        return fromVariant ?: mInfo?.title
    }


    /**
     * Checks the selected variant's thumbnail, then the product thumbnail, then the first gallery
     * image; an empty string is skipped at each step.
     */
    private fun getBottomSheetProductImageUrl(): String? {
        // Try to get image from variant first
        if (mCurrentVariant?.thumbnailImageUrl.isNullOrEmpty().not()) {
            return mCurrentVariant?.thumbnailImageUrl
        }
        // Fallback to product image
        if (mInfo?.thumbnailImageUrl.isNullOrEmpty().not()) {
            return mInfo?.thumbnailImageUrl
        }
        if(mInfo?.imageFileUrlList?.isNotEmpty() == true){
            return mInfo?.imageFileUrlList?.firstOrNull()
        }
        // No image available
        return null

    }

    /**
     * Limit for one add. It is the smallest of the available stock, the per-order and per-user
     * limits, and, for variant products, the per-variant limit. Any null becomes Int.MAX_VALUE, so
     * missing data never lowers the limit. Example: realQuantity 5, perVariant 3, perOrder 10,
     * perUser null gives 3. With variations but no variant selected, both variant values are
     * MAX_VALUE and only the order and user limits apply.
     */
    private fun getMaxAllowedQuantity(): Int {
        // 1) เก็บ quantity ที่ "พร้อมใช้" จริง
        val available = if (mInfo?.hasVariations == true) {
            mCurrentVariant?.realQuantity ?: Int.MAX_VALUE
        } else {
            mInfo?.remains ?: Int.MAX_VALUE
        }

        // 2) คำนวณข้อจำกัดทั้งหมด
        return if (mInfo?.hasVariations == true) {
            val maxPerVariant = mCurrentVariant?.realMaxQuantityPerVariant ?: Int.MAX_VALUE
            val maxPerOrder   = mInfo?.getRealMaxQuantityPerOrder() ?: Int.MAX_VALUE
            val maxPerUser    = mInfo?.getRealMaxQuantityPerUser() ?: Int.MAX_VALUE
            minOf(available, maxPerVariant, maxPerOrder, maxPerUser)
        } else {
            val maxPerOrder  = mInfo?.getRealMaxQuantityPerOrder() ?: Int.MAX_VALUE
            val maxPerUser   = mInfo?.getRealMaxQuantityPerUser() ?: Int.MAX_VALUE
            minOf(available, maxPerOrder, maxPerUser)
        }
    }

    private val MSG_STOCK_LIMIT = "You have reached the maximum quantity available for this item."
    private val MSG_ITEM_LIMIT  = "You have reached the maximum quantity for this item."

    /**
     * Uses the same inputs as getMaxAllowedQuantity but keeps stock apart from the other limits.
     * Example: stock 2, limits 3 gives the stock message; stock 4, limits 3 gives the item
     * message. A tie counts as stock.
     */
    private fun getQuantityLimitMessage(): String {
        // stock ที่พร้อมใช้
        val available = if (mInfo?.hasVariations == true) {
            mCurrentVariant?.realQuantity ?: Int.MAX_VALUE
        } else {
            mInfo?.remains ?: Int.MAX_VALUE
        }

        // limit ต่อผู้ใช้/ต่อค่า variant ที่เลือก แล้วเทียบ “ต่ำสุด” เพื่อตัดสินข้อความ
        val perUserLimit = if (mInfo?.hasVariations == true) {
            val perVariant = mCurrentVariant?.realMaxQuantityPerVariant ?: Int.MAX_VALUE
            val perOrder   = mInfo?.getRealMaxQuantityPerOrder() ?: Int.MAX_VALUE
            val perUser    = mInfo?.getRealMaxQuantityPerUser() ?: Int.MAX_VALUE
            min(perVariant, min(perOrder, perUser))
        } else {
            val perOrder = mInfo?.getRealMaxQuantityPerOrder() ?: Int.MAX_VALUE
            val perUser  = mInfo?.getRealMaxQuantityPerUser() ?: Int.MAX_VALUE
            min(perOrder, perUser)
        }

        // ชน ‘สต๊อก’ ก่อน limit → บอกเรื่อง stock; ไม่งั้น → บอก item limit
        return if (available <= perUserLimit) MSG_STOCK_LIMIT else MSG_ITEM_LIMIT
    }


    /**
     * Fades the banner out over 300 ms; fillAfter holds it at alpha 0 until onAnimationEnd sets it
     * to GONE.
     */
    internal fun hide_ad_hoc_toast(adHocToastTextview: TextView) {
        // Cancels a fade still running so the two animations do not fight over alpha.
        adHocToastTextview.clearAnimation()

        val alphaAnim = AlphaAnimation(1f, 0f)
        alphaAnim.duration = 300
        alphaAnim.fillAfter = true
        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                adHocToastTextview.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        adHocToastTextview.startAnimation(alphaAnim)
    }



    /**
     * Runs before the detail request, so the first layout relies only on the intent flags.
     * initService later changes these same views from stock data once mInfo arrives.
     */
    override fun initView() {
        // Disables Fresco's fade so a variant switch swaps the preview image at once.
        binding.avatarImage.hierarchy.setFadeDuration(0)
        if (mIsViewOnly) {
            binding.run {
                tagContainer.visible()
                emptyText.text = "This is view only mode."
                emptyText.setTextColor(ContextCompat.getColor(this@ShoppingDetailActivity, R.color.viewOnlyText))
                sortContainer.gone()
                countIcon.gone()
                followText.gone()
                bottomDivider.gone()
            }
        }
        else{
            binding.run {
                countIcon.visible()
                tagContainer.gone()
                sortContainer.visible()
                followText.gone()
                bottomDivider.gone()
            }
        }

        binding.run {
            closeIcon.setOnClickListener {
                hideBottomSheetView()
            }

            searchIconLeft.setOnClickListener {
                finish()
            }

            countIcon.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("isDebug", mIsDebug)
                val intent = Intent(this@ShoppingDetailActivity, ShoppingCartActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Counts the saved cart before any product data exists, since the badge depends only
            // on UserManager's list.
            initCartView()

            // Every quantity change goes through this watcher, including text set by the plus and
            // minus buttons and by setEnableQuantity. So this is the single place that stores
            // mShopAmount and sets the button and hint states. Text that is empty or not a number
            // leaves mShopAmount at its previous value.
            sortText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    val name: String? = p0?.toString()
                    name?.toIntOrNull()?.let { quantity ->
                        mShopAmount = quantity
                        if (quantity <= 1){
                            infoIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingDetailActivity, R.drawable.minus_disabled))
                            infoIcon.isEnabled = false
                        }
                        else
                        {
                            infoIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingDetailActivity, R.drawable.minus_enabled))
                            infoIcon.isEnabled = true
                        }
                        // Example: limit 3, quantity 3 disables plus and shows the limit hint;
                        // quantity 2 enables it again.
                        if (quantity >= getMaxAllowedQuantity()){
                            footerHint.visible()
                            footerHint.text = getQuantityLimitMessage()
                            moreIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingDetailActivity, R.drawable.plus_disabled))
                            moreIcon.isEnabled = false
                        }
                        else
                        {
                            footerHint.gone()
                            moreIcon.setImageDrawable(ContextCompat.getDrawable(this@ShoppingDetailActivity, R.drawable.plus_enabled))
                            moreIcon.isEnabled = true
                        }

                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })

            // repliesList holds the bottom sheet's variant rows, while tagList in setProductDetail
            // holds the inline variant row.
            repliesList.adapter = mVariantImageBsListAdapter  // ใช้ตัวนี้สำหรับ bottom sheet
            repliesList.layoutManager = LinearLayoutManager(this@ShoppingDetailActivity, LinearLayoutManager.VERTICAL, false)
            repliesList.itemAnimator = null
            // Raises the amount only while it is below the limit; the new text goes through the
            // watcher, which then updates the buttons.
            moreIcon.setOnClickListener {
                val currentQuantity = mShopAmount ?: 0
                val maxAllowed = getMaxAllowedQuantity()
                if (currentQuantity < maxAllowed) {
                    mShopAmount = currentQuantity + 1
                    sortText.text = mShopAmount.toString()
                }
            }
            // Lowers the amount but never below 1; the watcher disables minus once it reaches 1.
            infoIcon.setOnClickListener {
                if (mShopAmount!!>1){         mShopAmount = mShopAmount!!-1

                    sortText.text = mShopAmount.toString()}

            }
            // Out-of-stock products only get the banner. Variant products take two taps: the first
            // opens the bottom sheet, the second adds once a variant is chosen. Plain products add
            // right away.
            followButton.setOnClickListener {
                if (isOutOfStock()) {
                    show_ad_hoc_toast(binding.bannerText, "Out of stock")
                    return@setOnClickListener
                }
                if(mInfo?.hasVariations == true){
                    if (footerContainer.visibility == View.GONE) {
                        footerContainer.visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE

                        countIcon.alpha = 0.4f

                        menuContainer.visibility = View.VISIBLE

                        // The add button stays disabled until a variant is picked;
                        // updateCurrentVariantPos enables it.
                        followButton.isEnabled = mCurrentVariant != null

                        // Measured after the sheet becomes visible, so the list height uses the
                        // laid-out sizes.
                        updateVariantListMaxHeight()
                    } else {
                        followButton.isEnabled = true

                        // While open
                        footerContainer.visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE
                        countIcon.alpha = 0.4f

                        menuContainer.visibility = View.VISIBLE
                        if (mCurrentVariant != null ) {
                            addToCartClicked(true)
                        }

                        updateVariantListMaxHeight()

                    }

                }else{
                    addToCartClicked(false)
                }
            }
        }
    }

    /**
     * Loads the product by mProductId and keeps the request in compositeDisposable. On failure it
     * shows the error and closes the screen once the dialog is dismissed. On success it fills the
     * views, sets the stock state, caps the quantity field at the current limit and sets the
     * footer price.
     */
    override fun initService() {

        val api = ClientService.getInstance().realPublicApi

        compositeDisposable.add(
            api.getShopProductVariantDetail(
                mProductId,
                object : IRequestListener<ShopProductDetailInfo> {

                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message,
                            "Close",
                            null,
                            3,
                            { it: SweetAlertDialog ->
                                it.dismissWithAnimation()
                                // The screen has nothing to show without the product, so
                                // dismissing the error also finishes the activity.
                                this@ShoppingDetailActivity.finish()
                            }
                        )
                    }

                    override fun onComplete(result: ShopProductDetailInfo) {
                        mInfo = result
                        // Must run before the stock checks below, since it sets up the variant
                        // lists and quantity controls those checks then show or hide.
                        setProductDetail()

                        if (mInfo?.hasVariations == true) {
                            binding.run {
                                menuContainer.visibility = View.GONE
                                menuContainer.gravity = Gravity.CENTER
                            }

                             // The sold-out check that follows overwrites these visibility choices
                             // in every case, and applyViewOnlyMode runs last, so that order
                             // decides the final state.
                             mInfo?.remains?.let { remain ->
                                 if (remain <= 0 && !mIsViewOnly) {
                                    binding.sortContainer.gone()
                                    binding.countIcon.gone()
                                    binding.tagContainer.visible()
                                    binding.emptyText.text = "Out of stock"
                                    binding.emptyText.setTextColor(
                                        ContextCompat.getColor(
                                            this@ShoppingDetailActivity,
                                            R.color.outOfStockText
                                        )
                                    )
                                    binding.followText.visible()
                                    binding.bottomDivider.visible()
                                }else if (!mIsViewOnly){
                                    binding.sortContainer.visible()
                                    binding.countIcon.visible()
                                    binding.tagContainer.gone()
                                    binding.followText.gone()
                                    binding.bottomDivider.gone()
                                }
                            }
                            if (mInfo?.isSoldOut == true) {
                                binding.sortContainer.gone()
                                binding.countIcon.gone()
                                binding.tagContainer.visible()
                                binding.emptyText.text = "Out of stock"
                                binding.emptyText.setTextColor(
                                    ContextCompat.getColor(
                                        this@ShoppingDetailActivity,
                                        R.color.outOfStockText
                                    )
                                )
                                binding.followText.visible()
                                binding.bottomDivider.visible()
                            }
                            else {
                                binding.sortContainer.visible()
                                binding.countIcon.visible()
                                binding.tagContainer.gone()
                                binding.followText.gone()
                                binding.bottomDivider.gone()
                            }
                            // With no variant chosen yet, this limit ignores the per-variant and
                            // stock values of any variant; updateCurrentVariantPos replaces the
                            // filter after each pick.
                            val maxQuantity = getMaxAllowedQuantity()
                            binding.sortText.filters =
                                arrayOf<InputFilter>(InputFilterMinMax("0", "$maxQuantity"))

                            // Shows the selected variant's price when one is chosen, otherwise the
                            // product's minPrice.
                            binding.footerText.text =
                                if (mCurrentVariant?.price == null) "${mInfo?.minPrice?.toShopNumberFormat()} THB"
                                else "${mCurrentVariant?.price?.toShopNumberFormat()} THB"

                        } else {
                            binding.run {
                                menuContainer.visibility = View.VISIBLE
                                menuContainer.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }

                            // A null remains counts as 0, so a plain product without stock data
                            // shows as out of stock.
                            if ((mInfo?.remains ?: 0) <= 0 && !mIsViewOnly) {
                                binding.sortContainer.gone()
                                binding.countIcon.gone()
                                binding.tagContainer.visible()
                                binding.emptyText.text = "Out of stock"
                                binding.emptyText.setTextColor(
                                    ContextCompat.getColor(
                                        this@ShoppingDetailActivity,
                                        R.color.outOfStockText
                                    )
                                )
                                binding.followText.visible()
                                binding.bottomDivider.visible()
                            }
                            else if(!mIsViewOnly){
                                binding.sortContainer.visible()
                                binding.countIcon.visible()
                                binding.tagContainer.gone()
                                binding.followText.gone()
                                binding.bottomDivider.gone()
                            }
                            if (mInfo?.isSoldOut == true) {
                                binding.sortContainer.gone()
                                binding.countIcon.gone()
                                binding.tagContainer.visible()
                                binding.emptyText.text = "Out of stock"
                                binding.emptyText.setTextColor(
                                    ContextCompat.getColor(
                                        this@ShoppingDetailActivity,
                                        R.color.outOfStockText
                                    )
                                )
                                binding.followText.visible()
                                binding.bottomDivider.visible()
                            } else {
                                binding.sortContainer.visible()
                                binding.countIcon.visible()
                                binding.tagContainer.gone()
                                binding.followText.gone()
                                binding.bottomDivider.gone()
                            }
                            val maxQuantity = getMaxAllowedQuantity()
                            binding.sortText.filters =
                                arrayOf<InputFilter>(InputFilterMinMax("0", "$maxQuantity"))

                            // A null maxPrice shows "0.00 THB"; otherwise minPrice is shown, not
                            // maxPrice.
                            binding.footerText.text =
                                if (mInfo?.maxPrice == null) "0.00 THB"
                                else "${mInfo?.minPrice?.toShopNumberFormat()} THB"
                        }
                        applyViewOnlyMode()

                    }
                })
        )
    }

    override fun initValue() {
    }


    /**
     * isSoldOut wins first. For variant products, an empty variant list or every variant at
     * realQuantity 0 or below counts as out of stock. For plain products, a null remains counts as
     * 0.
     */
    private fun isOutOfStock(): Boolean {
        if (mInfo?.isSoldOut == true) return true
        val isSoldOut = if (mInfo?.hasVariations == true) {
            val quantities =
                mInfo?.variants.orEmpty().map { it.realQuantity }   // stock ที่พร้อมใช้จริง
            quantities.isEmpty() || quantities.all { it <= 0 }
        } else {
            (mInfo?.remains ?: 0) <= 0
        }
        return isSoldOut
    }

    /**
     * Entries match on product id and, for variant products, on productVariantId as well; two null
     * variant ids also match. Plain products match on id alone.
     */
    private fun isSameCartItem(cartItem: ShopProductDetailInfo, targetItem: ShopProductDetailInfo): Boolean {
        if (cartItem.id != targetItem.id) return false
        if (targetItem.hasVariations == true) {
            val cartVariantId = cartItem.currentVariant?.productVariantId
            val targetVariantId = targetItem.currentVariant?.productVariantId
            if (cartVariantId != targetVariantId) return false
        }
        return true
    }

    /**
     * A null or empty URL and a repeat of the current URL both return early, so the image shown
     * stays the same.
     */
    private fun setBottomSheetImage(url: String?) {
        if (url.isNullOrEmpty()) return // ไม่แตะต้อง bottom sheet view เดิม

        // หลีกเลี่ยงการโหลดซ้ำ: ถ้ากำลังโชว์ URL เดิมอยู่แล้ว ไม่ต้องยิง request ใหม่
        if (currentBottomSheetImageUrl == url) return

        currentBottomSheetImageUrl = url
        binding.avatarImage.setResizeImageURI(url)
    }

    /**
     * Greys out both steppers, the quantity box and its text; used while a variant product has no
     * variant chosen.
     */
    private fun setDisableQuantity() {
        binding.moreIcon.isEnabled = false
        binding.moreIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.plus_disabled
            )
        )
        binding.infoIcon.isEnabled = false
        binding.infoIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.minus_disabled
            )
        )
        binding.filterContainer.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.quantity_background_disabled
            )
        )
        binding.sortText.setTextColor(
            ContextCompat.getColor(
                this@ShoppingDetailActivity,
                R.color.disabledText
            )
        )
    }

    /**
     * Resets the amount to 1 on each variant pick. Setting the text fires the watcher, which
     * disables minus at 1 and sets the plus state from the new limit.
     */
    private fun setEnableQuantity(){
        mShopAmount = 1
        binding.sortText.text = mShopAmount?.toString()
        binding.moreIcon.isEnabled = true
        binding.moreIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.plus_enabled
            )
        )
        binding.filterContainer.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.quantity_background_enabled
            )
        )
        binding.sortText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.enabledText
            )
        )
    }

    /**
     * Fills the product views from mInfo. It sets up the image pager with its "n/total" counter,
     * the price, the pre-order, limited and per-user-limit blocks, and the inline and bottom sheet
     * variant lists. Variant products also get their quantity controls disabled here until a
     * variant is chosen.
     */
    private fun setProductDetail() {
        binding.run {
            titleText.text = mInfo?.title
            descriptionText.text = mInfo?.description
            val layoutM = LinearLayoutManager(
                this@ShoppingDetailActivity,
                LinearLayoutManager.HORIZONTAL, false)
            commentList.layoutManager = layoutM
            // With an empty gallery the product thumbnail becomes the only page and the page
            // counter is hidden.
            if (mInfo?.imageFileUrlList?.isEmpty() == true) {
                bannerContainer.setVisibility(View.VISIBLE)
                val photoList: MutableList<String> = ArrayList<String>()
                mInfo?.thumbnailImageUrl?.let { photoList.add(it) }
                if (mInfo?.imageFileUrlList != null) {
                    imageListAdapter.setItemList(photoList)
                }
                avatarContainer.setVisibility(View.GONE) // ⬅️ hide indicator

            } else {
                bannerContainer.setVisibility(View.VISIBLE)
                mInfo?.imageFileUrlList?.let {
                    imageListAdapter.setItemList(it)
                }
                avatarContainer.setVisibility(View.VISIBLE)
            }

            binding.commentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                // Updates the counter only when scrolling stops. It uses the first visible
                // position, so position 0 shows "1/total".
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // ⬅️ ถ้าไม่มีรูป: ไม่ต้องดูสถานะ/ไม่ต้องอัปเดต
                    if (mInfo?.imageFileUrlList?.isEmpty() == true) {
                        binding.avatarContainer.setVisibility(View.GONE)
                        return
                    }

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisiblePosition = layoutM.findFirstVisibleItemPosition()
                        binding.avatarContainer.setVisibility(View.VISIBLE) // ⬅️ show only when page settles
                        commentCountText.text = "${lastVisiblePosition + 1}/${mInfo?.imageFileUrlList?.size}"
                    }
                }
            })

            // current/total
            commentCountText.text = "1/${mInfo?.imageFileUrlList?.size}"
            commentList.adapter = imageListAdapter

            // avatar preview click
            avatarImage.setResizeImageURI(mCurrentVariant?.thumbnailImageUrl)
            // Opens the full preview only when a non-blank URL resolves, passing the URL and title
            // as extras.
            avatarImage.setOnClickListener {
                val previewUrl = getBottomSheetPreviewImageUrl()
                if (!previewUrl.isNullOrBlank()) {
                    val title = getBottomSheetPreviewTitle()
                    val bundle = Bundle().apply {
                        putString("imageUrl", previewUrl)
                        putString("imageTitle", title)
                    }
                    val intent = Intent(this@ShoppingDetailActivity, ShopDetailImagePreviewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            if (mInfo?.preOrder == true) {
                replyContainer.visibility = View.VISIBLE
                dateText.visibility = View.VISIBLE
            } else {
                replyContainer.visibility = View.GONE
                dateText.visibility = View.GONE
            }

            infoValue.text = "${mInfo?.maxPrice?.toShopNumberFormat()} THB"


            if (mInfo?.isLimited == true) {
                searchContainer.visibility = View.VISIBLE
                timeText.visibility = View.VISIBLE
            } else {
                searchContainer.visibility = View.GONE
                timeText.visibility = View.GONE
            }
            infoTitle.text = mInfo?.productOptionName

            // The per-user block shows only for a non-zero limit, and a limit of 1 takes the
            // singular wording.
            if (mInfo?.run { maxTotalQuantityPerUser != null && maxTotalQuantityPerUser != 0} == true) {
                binding.infoContainer.visibility = View.VISIBLE
                if (mInfo?.maxTotalQuantityPerUser==1) locationText.text = "Limit 1 item per user"
                else locationText.text = "Limit ${mInfo?.maxTotalQuantityPerUser} items per user"
            } else {
                // No per-user limit: hide limit info
                binding.infoContainer.visibility = View.GONE
            }

            if (mInfo?.hasVariations == true) {
                setDisableQuantity()
                // variant container
                binding.commentContainer.visibility = View.VISIBLE
                binding.tagList.layoutManager =
                    LinearLayoutManager(this@ShoppingDetailActivity, LinearLayoutManager.HORIZONTAL, false)
                binding.tagList.setItemAnimator(null)

                // Any display type other than "image" gets the text adapter and the product
                // thumbnail. Both display types preview the first variant's title and price and
                // load the same variants into the bottom sheet adapter.
                if (mInfo?.variantsDisplayType != "image") {
                    // text variants
                    binding.avatarImage.setResizeImageURI(mInfo?.thumbnailImageUrl)
                    menuText.text = mInfo?.variants?.firstOrNull()?.variantTitle
                    binding.infoValue.text = "${mInfo?.variants?.firstOrNull()?.price?.toShopNumberFormat()} THB"
                    binding.tagList.adapter = mVariantTextListAdapter
                    mVariantTextListAdapter.setItemList(mInfo?.variants)
                    mVariantImageBsListAdapter.setItemList(mInfo?.variants)
                }
                else {
                    // image variants
                    binding.avatarImage.setResizeImageURI(mInfo?.variants?.firstOrNull()?.thumbnailImageUrl)
                    menuText.text = mInfo?.variants?.firstOrNull()?.variantTitle
                    infoValue.text = "${mInfo?.variants?.firstOrNull()?.price?.toShopNumberFormat()} THB"
                    binding.tagList.adapter = mVariantImageListAdapter
                    binding.repliesList.setItemAnimator(null)
                    mVariantImageListAdapter.setItemList(mInfo?.variants)
                    mVariantImageBsListAdapter.setItemList(mInfo?.variants)
                }

            }
        }
    }

    /**
     * Fades the banner in over 300 ms, keeps it for 3 s, then fades it out. It is raised and given
     * translationZ 100 so it draws above sibling views.
     */
    private fun show_ad_hoc_toast(adHocToastTextview: TextView, text: String) {
        adHocToastTextview.text = text
        adHocToastTextview.bringToFront()
        adHocToastTextview.translationZ = 100f
        adHocToastTextview.visibility = View.VISIBLE

        //Animation

        adHocToastTextview.clearAnimation()

        val alphaAnim = AlphaAnimation(0f, 1f)
        alphaAnim.duration = 300
        alphaAnim.fillAfter = true

        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Animation started
            }

            override fun onAnimationEnd(animation: Animation?) {
                // After showing for a while, hide it
                object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        hide_ad_hoc_toast(adHocToastTextview)
                    }
                }.start()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Animation repeated
            }
        })

        adHocToastTextview.startAnimation(alphaAnim)


    }

    /**
     * Handles a variant pick. mCurrentVariant is set first because setEnableQuantity's watcher and
     * updateQuantityUiForCurrentVariant both read it through getMaxAllowedQuantity. The quantity
     * filter, price texts and highlighted rows are then refreshed.
     */
    private fun updateCurrentVariantPos(pos: Int) {
        // pos indexes mInfo.variants directly, so it has to come from a list built from those same
        // variants.
        mCurrentVariant = if ((mInfo != null) &&  (mInfo?.variants != null))  mInfo!!.variants!![pos] else null

        setEnableQuantity()
        updateQuantityUiForCurrentVariant()
        // Calculate real max quantity for variant
        if (mCurrentVariant!!.realMaxQuantityPerVariant > mInfo!!.getRealMaxQuantityPerOrder()) {
            mRealMaxQuantityPerOrder = mInfo!!.getRealMaxQuantityPerOrder()
        } else {
            mRealMaxQuantityPerOrder = mCurrentVariant!!.realMaxQuantityPerVariant
        }

        val maxAllowedQuantity = getMaxAllowedQuantity()

        // Update input filter to reflect new maximum quantity
        binding.sortText.filters = arrayOf<InputFilter>(InputFilterMinMax("0", "$maxAllowedQuantity"))

        binding.followButton.isEnabled = true
        binding.menuText.text = mCurrentVariant?.variantTitle
        binding.infoValue.text = "${mCurrentVariant?.price?.toShopNumberFormat()} THB"
        binding.infoTitle.text = "${mInfo?.productOptionName} : ${mCurrentVariant?.variantTitle}"
        binding.footerText.text = "${mCurrentVariant?.price?.toShopNumberFormat()} THB"
        binding.run {
            // Both lists are told the position so the sheet and the inline row highlight the same
            // variant; the inline list used depends on the display type.
            mVariantImageBsListAdapter.setCurrentVariantPos(pos)
            setBottomSheetImage(getBottomSheetPreviewImageUrl())
            if (mInfo?.variantsDisplayType != "image") mVariantTextListAdapter.setCurrentVariantPos(pos)
            else mVariantImageListAdapter.setCurrentVariantPos(pos)

        }

    }

    /**
     * A limit of 1 or below disables plus straight away, since the amount has just been reset to
     * 1; the hint then explains which limit applies.
     */
    private fun updateQuantityUiForCurrentVariant() {
        val maxAllowedQuantity = getMaxAllowedQuantity()

        // If max allowed quantity is 1 or less, disable the + button
        if (maxAllowedQuantity <= 1) {
            binding.moreIcon.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.plus_disabled)
            )
            binding.moreIcon.isEnabled = false
            binding.footerHint.visible()
            binding.footerHint.text = getQuantityLimitMessage()
        } else {
            binding.moreIcon.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.plus_enabled)
            )
            binding.moreIcon.isEnabled = true
            binding.footerHint.gone()
        }
    }

    /**
     * Posted so the heights are read after layout. The list is capped to the space below its top,
     * minus a 200dp top margin, the button rows and a 56dp gap, and never below 120dp. Example at
     * density 1: 2000 - 200 - 300 - (150 + 100 + 56) = 1194 px.
     */
    private fun updateVariantListMaxHeight() {
        binding.contentLayout.post {
            val totalH = binding.infoLayout.height
            val topMargin = 200.toPX(this@ShoppingDetailActivity).toInt()
            val btnTop = binding.repliesList.top
            val btnWrapH = binding.menuContainer.height+binding.footerHint.height
            val variantInset = binding.followButton.height

            val availableBelow = totalH - topMargin - btnTop - (btnWrapH + variantInset + 56.toPX(this@ShoppingDetailActivity).toInt())

            // ไม่ให้ต่ำกว่า 120dp
            val maxHeight = maxOf(availableBelow, 120.toPX(this@ShoppingDetailActivity).toInt())

            binding.repliesList.maxHeightPx = maxHeight
            binding.repliesList.requestLayout()
        }
    }



    /**
     * Closes the sheet and restores the badge opacity. The price row stays hidden for variant
     * products, matching initService, and stays visible for plain ones.
     */
    fun hideBottomSheetView() {
        // Restore previous UI defaults
        if (mCurrentVariant == null) {
            // With no variant chosen the add button goes back to enabled, so the next tap can
            // reopen the sheet.
            mInfo?.hasVariations?.let { hasVariations ->
                if (hasVariations == true) {
                    binding.followButton.isEnabled = true
                }
            }
        }

        binding.footerContainer.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.countIcon.alpha = 1.0f

        if (mInfo?.hasVariations == true) {
            binding.menuContainer.visibility = View.GONE
        } else {
            binding.menuContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the sheet and recounts the badge from the saved cart list. Entries with cartQuantity
     * 0 or less are not counted, and an empty or missing list hides the badge.
     */
    fun initCartView() {
        hideBottomSheetView()

        // Default to no cart items
        mCartNumber = 0

        val cartList: List<ShopProductDetailInfo>? = UserManager.getInstance().shopProductListVariant?.filterNotNull()

        if (cartList.isNullOrEmpty()) {
            binding.followContainer.gone()
            return
        }

        // Count items with quantity > 0
        for (item in cartList) {
            if (item.cartQuantity > 0) mCartNumber++
        }

        if (mCartNumber == 0) {
            binding.followContainer.gone()
        } else {
            binding.followContainer.visible()
            binding.countText.text = mCartNumber.toString()
        }
    }

    /**
     * The intent flags are read before initView because it branches on mIsViewOnly; initService
     * comes last since its callback assumes the views are already wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mIsDebug = intent.getBooleanExtra("isDebug", false)
        mIsViewOnly = intent.getBooleanExtra("isViewOnly", false)

        setTransparentTextBlackStatusBar(true)

        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after the superclass teardown so other listeners learn this screen has closed.
        EventBus.getDefault().post(OnShoppingDetailDestroyed())
    }

    /**
     * A finished payment closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentFinished(event: ShopPaymentFinishedEvent) {
        finish()
    }

    /**
     * A payment timeout also closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentTimeout(event: ShopPaymentTimeoutEvent) {
        finish()
    }

    /**
     * Recounts the badge when a cart-closed event arrives, so it matches the saved list at that
     * moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingCartDestroyed(event: OnShoppingCartDestroyed) {
        initCartView()
    }

    /**
     * The event's position goes straight to updateCurrentVariantPos as an index into
     * mInfo.variants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVariantSelected(event: VariantSelectedEvent) {
        updateCurrentVariantPos(event.currentPos)
    }

}
