/*
 * Shows a grid of coin packages for in-app purchase, runs each purchase through the billing
 * wrapper, claims it with the server and then consumes it. After billing setup finishes, the
 * activity stores existing purchases in allList, loads the packages and their product details,
 * asks the billing wrapper for each package's status and submits the sorted list to the adapter. A
 * tap stores the package in currentPurchaseCoinInfo and, depending on its status, launches the
 * billing flow, shows a pending dialog or claims an already purchased item. Both the purchase
 * callback and the purchased-status path end in onClaimReady, which posts the signed purchase to
 * the server. A successful claim leads to consumption, analytics events, a balance reload, a
 * success dialog and a fresh status check.
 */
package com.melnevex.core.bnkcore.flow.addcoin.activities

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.res.SecondaryResIds
import app.ui.binding.DraweeButtonBinding
import app.ui.binding.ActivityNewAddCoinBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.addcoin.fragments.ConfirmPurchaseCoinDialogFragment
import com.melnevex.core.bnkcore.flow.addcoin.fragments.PurchaseCoinSuccessDialogFragment
import com.melnevex.core.bnkcore.flow.addcoin.fragments.PurchasePendingDialogFragment
import com.melnevex.core.bnkcore.flow.addcoin.view_holder.AddCoinViewHolder
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.CoreClaimResponse
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.PurchaseCoinInfo
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.services.inapp_purchase.IabHelper
import com.melnevex.core.bnkcore.services.inapp_purchase.IabResult
import com.melnevex.core.bnkcore.services.inapp_purchase.InAppPurchase
import com.melnevex.core.bnkcore.services.inapp_purchase.googlebilling.Iam48BillingImpl
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.adapters.MyListAdapter
import com.melnevex.core.bnkcore.share_component.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.share_component.models.ClaimBody
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.extensions.launch
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.toNumberFormat
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * Acts as the click listener for its own adapter, as the confirm dialog's listener and as the
 * setup listener for the InAppPurchase helper.
 */
class NewAddCoinActivity : BaseActivity(), OnItemClickListener<PurchaseCoinInfo>, ConfirmPurchaseCoinDialogFragment.OnDialogListener, IabHelper.OnIabSetupFinishedListener {
  private val INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST"
  private val INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST"
  private val INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST"
  private lateinit var binding: ActivityNewAddCoinBinding
  /**
   * Each grid cell is an AddCoinViewHolder over an inflated DraweeButtonBinding; setCoinsAdapter
   * replaces the whole list at once through submitList.
   */
  private val addCoinAdapter =
    MyListAdapter<PurchaseCoinInfo, AddCoinViewHolder>({ parent, _ -> AddCoinViewHolder(DraweeButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)) })
  private var mHandler: Void? = null
  private var mInAppHelper: InAppPurchase? = null
  /**
   * Guards setupPurchaseCoin so the InAppPurchase helper is created and started at most once per
   * instance; onDestroy sets it back to false.
   */
  private var isAlreadySetup = false
  /**
   * Set on each tap in onItemClick and compared in onConsumed, so post-consume work happens only
   * for the product the user tapped last.
   */
  private var currentPurchaseCoinInfo: PurchaseCoinInfo? = null
  var mListPurchaseCoins: List<PurchaseCoins>? = null
  /**
   * Purchases the billing client already holds. loadNewPurchaseCoin reads it with !!, so
   * checkProductAlreadyBuy must fill it before the packages load.
   */
  var allList: List<Purchase>? = null
  /**
   * When false, onClaimReady skips the server claim and shows a failure dialog instead; only the
   * DEV-mode text toggle in initView changes it.
   */
  var isClaim =true

  /**
   * Built on first use with this activity; onCreate touches it first when it registers the setup
   * and purchase callbacks.
   */
  private val iam48Billing: Iam48BillingImpl by lazy {
    Iam48BillingImpl(this)
  }

  /**
   * First step of every refresh. The purchase list is stored before the packages load because
   * setCoinsAdapter marks a package as purchased when any stored purchase lists its product id.
   */
  private fun checkProductAlreadyBuy() {
    iam48Billing.getPurchaseList {
      allList = it
      loadNewPurchaseCoin()
     }
  }

  /**
   * Sends the purchase's signature and original JSON to the server under its order id. Only a
   * response carrying data leads to consumption, so an empty response leaves the purchase
   * unconsumed and shows no dialog.
   */
  private fun claimPurchaseInApp(purchase: Purchase, productDetails: ProductDetails) {
    val claimBody = ClaimBody()
    claimBody.inAppDataSignature = purchase.signature
    claimBody.inAppPurchaseData = purchase.originalJson
    claimBody.billingSdkVersion = 0L

    compositeDisposable.add(
      ClientService.instance.purchaseAPI.claim(
        purchase.orderId.toString(),
        claimBody,
        object : IRequestListener<CoreClaimResponse> {
          override fun onError(errorInfo: ErrorInfo) {
            runOnUiThread { showErrorDialog(errorInfo.message) }
          }

          override fun onComplete(result: CoreClaimResponse) {
            if (result?.data != null) {
               consumePurchase(purchase,productDetails,result!!)
            }
          }
        }
      )
    )

  }

  /**
   * Runs only after a successful claim. Consuming makes the product purchasable again in Google
   * Play Billing, so it comes after the server has recorded the order.
   */
  private fun consumePurchase(purchase: Purchase,productDetails:ProductDetails,result:CoreClaimResponse) {
    com.melnevex.core.bnkcore.utils.extensions.launch {
      iam48Billing.consumePurchase(purchase.purchaseToken) { success, message ->
        onConsumed(productDetails,purchase, success, message)
      }
    }
  }

  /**
   * On success for the product tapped last, logs two analytics events, posts UpdateCookieBalance,
   * reloads the balance, shows the success dialog and refreshes. A success for any other product
   * does none of this, and a failure only refreshes.
   */
  private fun onConsumed(productDetails: ProductDetails ,purchase: Purchase, success: Boolean, message: String) {
    if (success) {
      if (currentPurchaseCoinInfo?.data?.productId == productDetails.productId)
      {
        val coins = currentPurchaseCoinInfo?.data
        // Keeps only the regex matches from the price string; a null package or a null price gives
        // null, which the next line turns into "0".
        val priceDouble =  if (coins != null) coins.price?.let { makeSpannable(it, RegexPatternUtils.REGEX_NUMBER_PRICE_PATTERN).toString() } else null
        val priceStringFixed = if (TextUtils.isEmpty(priceDouble)) "0" else priceDouble!!
        val eventBundle = Bundle()

        //Add cookie analytic to log
        eventBundle.putString("productId", coins?.productId)
        eventBundle.putString("cookies_amount", coins?.coinAmount.toString() + " cookies")
        eventBundle.putDouble("price", priceStringFixed.toDouble())
        eventBundle.putString("currency_code", coins?.price)
        FirebaseAnalytics.getInstance(applicationContext).logEvent("topup_cookies_purchased", eventBundle)

        // Add purchased cookie analytic to log
        val ecommercePurchaseBundle = Bundle()
        ecommercePurchaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, coins?.productId)
        ecommercePurchaseBundle.putString(
          FirebaseAnalytics.Param.ITEM_NAME,
          coins?.coinAmount.toString() + " cookies"
        )
        ecommercePurchaseBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Cookies")
        ecommercePurchaseBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "BNK48")
        ecommercePurchaseBundle.putDouble(FirebaseAnalytics.Param.PRICE, priceStringFixed.toDouble())
        ecommercePurchaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, coins?.price)
        ecommercePurchaseBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
        ecommercePurchaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.orderId)
        ecommercePurchaseBundle.putString(FirebaseAnalytics.Param.AFFILIATION, "In-App")
        ecommercePurchaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, priceStringFixed.toDouble())
        ecommercePurchaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, coins?.price)
        FirebaseAnalytics.getInstance(applicationContext).logEvent("ecommerce_purchase", ecommercePurchaseBundle)

        EventBus.getDefault().post(UpdateCookieBalance())
        loadBalance(true)
        coins?.let { showPurchaseCoinDialogSuccess(it) }
        // Reloads purchases and statuses so the consumed package shows its new state.
        initCheckProductAlreadyBuy()
      }

    } else {
      initCheckProductAlreadyBuy()
    }
  }

  /**
   * Checks the stored status of the tapped package before acting; a missing product id is passed
   * as an empty key.
   */
  private fun launchPurchaseFlow(purchaseCoinInfo: PurchaseCoinInfo) {
    com.melnevex.core.bnkcore.utils.extensions.launch {
      iam48Billing.getPurchaseStatus(key = purchaseCoinInfo.data.productId.orEmpty()) {
        onPurchaseStatus(purchaseCoinInfo, it)
      }
    }
  }

  private fun onPurchaseStatus(
    purchaseCoinInfo: PurchaseCoinInfo,
    purchaseStatus: Iam48BillingImpl.PurchaseStatus
  ) {
    // Unspecified opens the billing flow with the package's product details, Pending shows the
    // pending dialog, and Purchased claims the existing purchase instead of buying again.
    when (purchaseStatus) {
      is Iam48BillingImpl.PurchaseStatus.UnspecifiedState -> {
        com.melnevex.core.bnkcore.utils.extensions.launch {
          iam48Billing.launchPurchaseFlow(
            this@NewAddCoinActivity,
            purchaseCoinInfo.productDetail
          )
        }
      }

      is Iam48BillingImpl.PurchaseStatus.Pending -> {
        runOnUiThread { showPendingDialog() }
      }

      is Iam48BillingImpl.PurchaseStatus.Purchased -> {
        this@NewAddCoinActivity.launch {
          runOnUiThread {
            Toast.makeText(this@NewAddCoinActivity ,"purchased claim",Toast.LENGTH_LONG).show()
          }
          // Without product details no purchase is fetched, so nothing is claimed.
          purchaseCoinInfo.productDetail?.productId?.let {
            iam48Billing.getPurchase(it) { purchase ->
              onClaimReady(purchase, purchaseCoinInfo.productDetail)
            }
          }
        }
      }
    }
  }

  /**
   * Shared end point for the purchase callback and the already-purchased path. With isClaim true
   * it claims only when both values are present, and otherwise it does nothing.
   */
  private fun onClaimReady(purchase: Purchase?, productDetails: ProductDetails?) {
    if(isClaim){
      if (productDetails != null && purchase != null) {
        claimPurchaseInApp(purchase, productDetails)
      }
    }else{
      runOnUiThread {
        unclaimFailedDialog()
      }
      // With claiming turned off the purchase is left as it is and the list is reloaded.
      initCheckProductAlreadyBuy()
    }
  }

  private fun unclaimFailedDialog(){
    dialogControl.setLoadingDialogFailed("test unclaim") {
      it.dismissWithAnimation()
    }
  }

  /**
   * Reuses a pending dialog already registered under its class-name tag and gives it the fresh
   * arguments, rather than showing a new instance.
   */
  private fun showPendingDialog() {
    var fragment = PurchasePendingDialogFragment.Builder().build()
    val existedFragment = supportFragmentManager.findFragmentByTag(PurchasePendingDialogFragment::class.java.name)
    if (existedFragment != null) {
      existedFragment.arguments = fragment.arguments
      fragment = existedFragment as PurchasePendingDialogFragment
    }
    showDialog(FragmentLauncher(fragment).fragment)
  }

  /**
   * Does nothing for an unauthorised user. Otherwise it requests the spendable balance for
   * APP_CODE and the profile id, and the profile must be non-null here.
   */
  private fun loadBalance(isBalanceUpdate:Boolean) {
    if (UserManager.instance.isAuthorized) {
      binding.loadingView.showLoading(true)

      compositeDisposable.add(ClientService.instance.userBalanceAPI.getUserBalance(
        AppInfoUtils.instance.APP_CODE,
        UserManager.instance.profile!!.id.toInt(),
        object : IRequestListener<CoreBalance> {
          override fun onError(errorInfo: ErrorInfo) {
            binding.loadingView.hideLoadingAfterAnimationEnd()
            runOnUiThread {
              showBalanceError(errorInfo)
            }
          }

          override fun onComplete(result: CoreBalance) {
            binding.loadingView.hideLoadingAfterAnimationEnd()
            val balance = result.data.spendableBalance
            if (balance != null) {
              val spendableBalance = balance.toLong()
              // Balances above 1 use the plural label: 2 gives plural, while 1 and 0 both give the
              // singular label.
              binding.subtitleText.setText(if (spendableBalance > 1) SecondaryResIds.balanceLabelPlural else SecondaryResIds.balanceLabelSingular)
              binding.titleText.text = spendableBalance.toNumberFormat()
              // The same value is stored in UserManager and then sent as the my_cookies user
              // property.
              UserManager.INSTANCE.balanceCookies = spendableBalance
              FirebaseAnalytics.getInstance(applicationContext).setUserProperty(
                "my_cookies",
                UserManager.INSTANCE.balanceCookies.toString()
              )
            }
          }
        }))
    }
  }

  private fun showBalanceError(errorInfo: ErrorInfo) {
    // A 500 code shows a fixed message and any other code shows the server's message; both close
    // the activity once the dialog is dismissed.
    if (errorInfo.code == 500) {
      dialogControl.showAlertDialog(
        "Oops!",
        "Cannot process your request. Please try again.",
        getString(SecondaryResIds.dialogConfirm),
        null,
        3,
        {
          it.dismissWithAnimation()
          finish()
        }
      )
    } else {
      dialogControl.showAlertDialog(
        "Oops!",
        errorInfo.message,
        getString(SecondaryResIds.dialogConfirm),
        null,
        3,
        {
          it.dismissWithAnimation()
          finish()
        }
      )
    }
  }

  /**
   * On success, fills the adapter from the packages, allList and the product details, and keeps
   * the packages in mListPurchaseCoins. On failure, shows an error dialog that finishes the
   * activity.
   */
  private fun loadNewPurchaseCoin() {
    iam48Billing.onLoadPurchaseCoin { success, coins, details, err ->
      if (success) {
        com.melnevex.core.bnkcore.utils.extensions.launch {
          setCoinsAdapter(coins!!,allList!!,details)
          mListPurchaseCoins = coins
        }
      } else {
        runOnUiThread { showLoadError(err) }
      }
    }
  }

  private fun showLoadError(errorInfo: String?) {
    dialogControl.showAlertDialog(
      "Oops!",
      errorInfo,
      getString(SecondaryResIds.dialogConfirm),
      null,
      3,
      {
        it.dismissWithAnimation()
        finish()
      }
    )
  }

  /**
   * Joins every match of the pattern in order and drops the rest of the text. If the pattern
   * matched "12" and "50" in a text, the result would be "1250"; no match gives an empty builder.
   */
  private fun makeSpannable(text: String, regex: String): SpannableStringBuilder {
    var sb = SpannableStringBuilder()
    val amountPattern = Pattern.compile(regex)
    val amountMatcher = amountPattern.matcher(text)
    val sbName = StringBuffer()

    while (amountMatcher.find()) {
      sbName.setLength(0)
      sb = sb.append(amountMatcher.group())
    }

    return sb
  }

  /**
   * Handles the billing flow result. OK with a purchased item fetches product details for its
   * first product id and claims it, and OK with a pending item shows the pending dialog and
   * refreshes. A user cancel shows a cancel dialog, and any other case, including OK with no
   * purchase, shows the message.
   */
  private fun onPurchased(responseCode: Int, purchases: Purchase?, message: String) {
    com.melnevex.core.bnkcore.utils.extensions.launch {
      when {
        responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
          if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // A purchase that lists no product ends the handling with no dialog.
            val productId = purchases.products.firstOrNull() ?: return@launch
            iam48Billing.getProductDetails(listOf(productId)){
              onClaimReady(purchases,it)
            }
          } else if (purchases.purchaseState == Purchase.PurchaseState.PENDING) {
            runOnUiThread { showPendingDialog() }
            initCheckProductAlreadyBuy()
          }
        }

        responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
          runOnUiThread { showCanceledDialog() }
        }

        else -> {
          runOnUiThread { showErrorDialog(message) }
        }
      }
    }
  }

  private fun showCanceledDialog() {
    dialogControl.setLoadingDialogFailed("User Canceled") {
      it.dismissWithAnimation()
    }
  }

  private fun showErrorDialog(message: String) {
    dialogControl.setLoadingDialogFailed(message) {
      it.dismissWithAnimation()
    }
  }

  /**
   * Status lookups report through callbacks, so each finished lookup adds one entry, and the list
   * is submitted only once the entry count equals the package count. An empty package list never
   * submits, which leaves the grid unchanged.
   */
  private suspend fun setCoinsAdapter(coins: List<PurchaseCoins>, alreadyBuyList: List<Purchase>, productDetailsList: List<ProductDetails>?) {
    val newPurchaseCoinInfo = arrayListOf<PurchaseCoinInfo>()
    coins.indices.forEach { i ->
      val purchased = alreadyBuyList.any { it.products.contains(coins[i].productId) }
      val productDetail = productDetailsList?.firstOrNull { it.productId == coins[i].productId }
      iam48Billing.getPurchaseStatus(key = coins[i].productId.orEmpty()) {
        coins[i].purchaseStatus = it
        newPurchaseCoinInfo += PurchaseCoinInfo(coins[i],purchased,productDetail)
        if (newPurchaseCoinInfo.size == coins.size) {
          runOnUiThread {
            // Sorted ascending by coin amount, so amounts 100, 10 and 50 show as 10, 50, 100.
            addCoinAdapter.submitList(newPurchaseCoinInfo.sortedBy { it.data.coinAmount })
          }
        }
      }
      }
    }



  /**
   * Repeated calls do nothing once the flag is set; the helper is given this activity as its
   * setup-finished listener.
   */
  private fun setupPurchaseCoin() {
    if (!isAlreadySetup) {
      isAlreadySetup = true
      mInAppHelper = InAppPurchase(this)
      mInAppHelper!!.enableDebugLogging(true)
      mInAppHelper!!.startSetup(this)
    }
  }

  /**
   * Shows the success dialog for the purchased package, reusing one already registered under its
   * class-name tag with the new arguments.
   */
  private fun showPurchaseCoinDialogSuccess(coin: PurchaseCoins) {

    var fragment = PurchaseCoinSuccessDialogFragment.newInstance(coin)
    val existedFragment = supportFragmentManager.findFragmentByTag(PurchaseCoinSuccessDialogFragment::class.java.name)
    if (existedFragment != null) {
      existedFragment.arguments = fragment.arguments
      fragment = existedFragment as PurchaseCoinSuccessDialogFragment
    }
    FragmentLauncher(fragment).show(supportFragmentManager)

  }

  /**
   * Public entry into the refresh chain. It runs when billing setup finishes, after consumption,
   * after a pending result and after a skipped claim.
   */
  fun initCheckProductAlreadyBuy() {
    checkProductAlreadyBuy()
  }

  override fun initService() {
    loadBalance(false)
    setupPurchaseCoin()
  }

  override fun initValue() {}

  /**
   * Sets up a three-column grid. Tapping the outer container closes the screen and tapping the
   * list container opens TransactionHistoryActivity, both from the bounce animation's action.
   */
  override fun initView() {
    addCoinAdapter.setOnClickListener(this)
    with(binding.recyclerView) {
      layoutManager = GridLayoutManager(this@NewAddCoinActivity, 3)
      adapter = addCoinAdapter
    }

    binding.relativeContainer.setOnClickListener {
      BounceAnimationController().playAnimation(it, 1.2f, 0, 250, action = {
        finish()
      })
    }
    binding.listContainer.setOnClickListener {
      BounceAnimationController().playAnimation(it, 1.2f, 0, 250, action = {
        startActivity(
          Intent(
            this,
            TransactionHistoryActivity::class.java
          )
        )
      })
    }

    // Only in DEV mode does tapping the text toggle isClaim, switching its label between "unclaim"
    // and the claim label.
    if(ServiceEnvironment.instance.mode==ServiceEnvironment.Mode.DEV){
      binding.textView.setOnClickListener {
        isClaim = if(isClaim) {
          binding.textView.text = "unclaim"
          false
        }else {
          //go back to previous
          binding.textView.text = getString(SecondaryResIds.claimToggleLabel)
          true
        }
      }
    }
  }

  /**
   * The binding is inflated before initView and loadBalance use it. Billing setup completion
   * starts the purchase-list refresh, and purchase results are routed to onPurchased.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTransparentTextBlackStatusBar(true)
    binding = ActivityNewAddCoinBinding.inflate(layoutInflater)
    setContentView(binding.root)
    iam48Billing.setOnSetupFinished {
      initCheckProductAlreadyBuy()
    }
    iam48Billing.setOnPurchasedCallback { responseCode,purchases,message ->
      onPurchased(responseCode,purchases,message)
    }
    initView()
    initValue()
    initService()
  }

  /**
   * Resets the setup guard and, after the base class cleanup, releases the billing wrapper through
   * onCleared.
   */
  override fun onDestroy() {
    isAlreadySetup = false
    super.onDestroy()
    iam48Billing.onCleared()
  }

  /**
   * Records the tapped package and starts its purchase flow inside the bounce animation's action.
   * The checkout event is logged only when a price could be extracted, so a price with no matches
   * starts the purchase without the event.
   */
  override fun onItemClick(view: View, item: PurchaseCoinInfo) {
    BounceAnimationController().playAnimation(view, 1.2f, 0, 250, action = {
      currentPurchaseCoinInfo = item
      launchPurchaseFlow(item)
      val priceString =  makeSpannable(item.data.price, RegexPatternUtils.REGEX_NUMBER_PRICE_PATTERN).toString()
      val bundle = Bundle()
      if (!TextUtils.isEmpty(priceString)) {
        bundle.putString("productId", item.data.productId)
        bundle.putString("cookies_amount", item.data.coinAmount.toString() + " cookies")
        bundle.putDouble("price", priceString.toDouble())
        bundle.putString("currency_code", item.data.currency)
        FirebaseAnalytics.getInstance(applicationContext).logEvent("topup_cookies_checkout", bundle)

      }
    })
  }

  override fun onIabSetupFinished(result: IabResult?) {

  }

  override fun onCancelButtonClick() {
  }

  override fun onConfirmButtonClick(coin: PurchaseCoins) {

  }

}
