/*
 * Wraps a Play Billing client for one-time in-app products. The client is built and connected as
 * soon as the object is created. The setup callback and the purchase callback are read only when
 * their events fire, so they must be registered before setup finishes or before a purchase flow
 * returns. Queries send product ids to the client and pass the first matching detail or purchase
 * to the caller. Purchase-flow outcomes arrive later through onPurchasesUpdated, and onCleared
 * ends the connection.
 */
package com.melnevex.core.bnkcore.services.inapp_purchase.googlebilling

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.models.purchase.ClaimPurchaseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.launch

/**
 * Registers itself as the client's purchases-updated listener, so purchase flow results come back
 * here and not from launchPurchaseFlow.
 */
class Iam48BillingImpl(context: Context) : Iam48Billing, PurchasesUpdatedListener {
    /**
     * Read each time a purchase update arrives, so whichever callback is set at that moment gets
     * the update.
     */
    private var mOnPurchaseCallback : ((Int, Purchase?, String) -> Unit)? = null
    private var mSetupCallback : (() -> Unit)? = null
    private var billingClient: BillingClient
    private var mPayload: String?=null
    companion object {
        private const val PURCHASE_TYPE_COIN = "coin"
        private const val PURCHASE_TYPE_EBOOK = "ebook"
    }
    init {
        // Passes the application context, so the client holds no reference to a caller's Activity.
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Runs on every setup result, successful or not, because the response code is not
                // checked.
                mSetupCallback?.invoke()
            }
            override fun onBillingServiceDisconnected() {}
        })
    }
    override fun onCleared() {
        billingClient.endConnection()
    }
    /**
     * Builds a flow for exactly one product and starts it. The outcome is reported later through
     * onPurchasesUpdated and is not returned here.
     */
    private fun callBillingFlow(activity: Activity,productDetails: ProductDetails) {
        // --------------- Build product details params for billing flow params ----------------
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = listOf(productDetailsParams)
        // ------------- Build billing flow params ------------
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }
    override suspend fun consumePurchase(purchaseToken : String,callback: (Boolean, String) -> Unit) {
        val consumeParams =
            ConsumeParams.newBuilder()
        .setPurchaseToken(purchaseToken)
        .build()
        // Consumption finishes asynchronously. Response code 0 (OK) gives true with an empty
        // message, and any other code gives false with the client's debug message. The returned
        // token is not used.
        billingClient.consumeAsync(consumeParams) { billingResult, outToken ->
            if(billingResult.responseCode==0)
            {
                callback.invoke(true,"")
            }
            else
            {
                callback.invoke(false,billingResult.debugMessage)
            }

        }
    }
    override suspend fun getClaimPurchaseInfo() : List<ClaimPurchaseInfo> {
        val result = mutableListOf<ClaimPurchaseInfo>()
        // Entries are appended to result from inside the query callbacks below, as each of those
        // callbacks runs.
        getPurchaseList { list ->
            for(purchaseInfo in list){
                // only purchased items are claimed
                if(purchaseInfo.purchaseState==1) {
                    launch {
                        val mProductList = purchaseInfo.products
                        // All of the purchase's product ids go into one query, and only the first
                        // returned detail arrives here, so each purchase yields at most one
                        // record.
                        getProductDetails(mProductList){ value ->
                            val productDetail = value as ProductDetails?

                            val currency = if( productDetail!=null
                                && productDetail.oneTimePurchaseOfferDetails!=null){
                                productDetail.oneTimePurchaseOfferDetails?.formattedPrice
                            }else{
                                null
                            }

                            // The order token field takes the purchase's raw JSON, and the order
                            // id field takes its signature.
                            val orderToken = purchaseInfo.originalJson
                            val orderId = purchaseInfo.signature
                            val productId = (productDetail?.productId)!!
                            // The type is chosen by substring: an id containing "digitalbooks"
                            // becomes an ebook, and any other id becomes a coin.
                            val productType = if (productId.contains("digitalbooks")) PURCHASE_TYPE_EBOOK else PURCHASE_TYPE_COIN
                            val purchaseToken = purchaseInfo.purchaseToken

                            result.add(ClaimPurchaseInfo("-", currency, purchaseToken,orderToken,orderId, null, productType ,productId))
                        }
                    }
                }
            }
        }
        return result
    }
    override suspend fun getProductDetails(productList: List<String>, callback: (ProductDetails?) -> Unit) {
        val products = ArrayList<QueryProductDetailsParams.Product>()

        for (value in productList)
            // Every id is queried as an in-app one-time product.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(value.toString()).setProductType("inapp").build())

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0) {
                // Only the first detail is passed on, or null when the list is empty. On a nonzero
                // response code the callback is not invoked.
                callback.invoke(productDetailsList.firstOrNull())
            }
        }
    }
    override suspend fun getPurchase(sku: String, callback: (Purchase?) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        billingClient.queryPurchasesAsync(params) { billingResult, list ->
            val data = list.firstOrNull { it.products.contains(sku) }
            callback.invoke(data)
        }
    }
    fun getPurchaseList( callback: (List<Purchase>) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        // Passes the client's whole in-app purchase list to the callback whatever the response
        // code.
        billingClient.queryPurchasesAsync(params) { _, list -> callback.invoke(list) }
    }
    /**
     * A PURCHASED state gives Purchased with the purchase, any other state gives Pending, and no
     * matching purchase gives UnspecifiedState.
     */
    override suspend fun getPurchaseStatus(key: String, callback: (Iam48BillingImpl.PurchaseStatus) -> Unit) {
        getPurchase(key){
            val data = it as Purchase?
            if (data != null) {
                callback.invoke(
                    when (data.purchaseState) {
                        Purchase.PurchaseState.PURCHASED-> PurchaseStatus.Purchased(data)
                        else -> PurchaseStatus.Pending
                    }
                )
            } else {
                callback.invoke(PurchaseStatus.UnspecifiedState)
            }
        }
    }

    override suspend fun launchPurchaseFlow(activity: Activity,productDetails:ProductDetails?) {
        // Null details return quietly: no flow starts and no callback fires.
        if(productDetails==null)
            return
        callBillingFlow(activity,productDetails)
    }



    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Always reports the activity result as not handled.
        return false
    }
    /**
     * Fetches coin products from the app's server API, then fills in each coin's price from Play.
     * On success the callback gets true, the updated coins, the raw details list and an empty
     * message.
     */
    fun onLoadPurchaseCoin(callback: (Boolean, List<PurchaseCoins>?, List<ProductDetails>?, String?) -> Unit){
        ClientService.getInstance().realPublicApi.getProductCoin(AppInfoUtils.getInstance().getAPP_CODE(),object :
            IRequestListener<List<PurchaseCoins>> {
            override fun onComplete(result: List<PurchaseCoins>) {
                // An empty server list reaches neither callback branch.
                if (!result.isEmpty()) {
                    val products = ArrayList<QueryProductDetailsParams.Product>()
                    for (value in result)
                        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(value.productId.toString()).setProductType("inapp").build())
                    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build()
                    // The response code is not checked here. A coin without matching details keeps
                    // its current price and currency.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->

                        for (value in result){
                            // Matching uses the exact product id, so a coin with id X takes the
                            // details whose productId is X.
                            val productDetail : ProductDetails? = productDetailsList.firstOrNull { it.productId == value.productId }
                            if (productDetail != null) {
                                // Price gets the formatted string and currency gets the currency
                                // code, each empty when there is no one-time offer.
                                value.price = productDetail.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                value.currency = productDetail.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                            }
                        }
                        callback.invoke(true,result,productDetailsList,"")
                    }
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Server failures reach the callback as false, null lists and the error message.
                callback.invoke(false,null,null,errorInfo.message)
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // With OK and a list, each purchase is reported separately with an empty message. OK with
        // a null list falls through to the last branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            mPayload = null
            for (purchase in purchases) {
                mOnPurchaseCallback?.invoke(billingResult.responseCode,purchase,"")
            }
        }else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            mOnPurchaseCallback?.invoke(billingResult.responseCode,null,billingResult.debugMessage)
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            mOnPurchaseCallback?.invoke(billingResult.responseCode,null,billingResult.debugMessage)
        }
    }

    /**
     * Result of getPurchaseStatus; only Purchased carries the Purchase.
     */
    sealed class PurchaseStatus {
        object UnspecifiedState : PurchaseStatus()
        data class Purchased(val purchase: Purchase): PurchaseStatus()
        object Pending : PurchaseStatus()
    }

    override fun setOnPurchasedCallback(callback: (Int, Purchase?, String) -> Unit) {
        // Replaces any earlier callback, since only one is held.
        mOnPurchaseCallback = callback
    }

    override fun setOnSetupFinished(callback: () -> Unit) {
        // Replaces any earlier callback. One set after setup has finished is not called for the
        // current connection.
        mSetupCallback = callback
    }
}
