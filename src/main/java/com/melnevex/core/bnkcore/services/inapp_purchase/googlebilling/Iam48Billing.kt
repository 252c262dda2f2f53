/*
 * Declares the billing operations the app uses: looking up product details and owned purchases,
 * starting and consuming purchases, and gathering claim records. Most results come back through
 * callbacks, and setup completion and purchase outcomes go to callbacks registered beforehand.
 */
package com.melnevex.core.bnkcore.services.inapp_purchase.googlebilling

import android.app.Activity
import android.content.Intent

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import com.melnevex.core.bnkcore.models.purchase.ClaimPurchaseInfo

interface Iam48Billing {

    fun onCleared()
    suspend fun getProductDetails(productList: List<String>, callback: (ProductDetails?) -> Unit)
    suspend fun getPurchase(sku: String, callback: (Purchase?) -> Unit)
    suspend fun launchPurchaseFlow(activity: Activity,productDetails:ProductDetails?)
    suspend fun getPurchaseStatus(key: String, callback: (Iam48BillingImpl.PurchaseStatus) -> Unit)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun setOnSetupFinished(callback: () -> Unit)
    /**
     * The callback receives the billing response code, the purchase when there is one, and a debug
     * message.
     */
    fun setOnPurchasedCallback(callback: (Int, Purchase?, String) -> Unit)
    suspend fun consumePurchase(purchaseToken : String,callback: (Boolean, String) -> Unit)
    suspend fun getClaimPurchaseInfo() : List<ClaimPurchaseInfo>
}
