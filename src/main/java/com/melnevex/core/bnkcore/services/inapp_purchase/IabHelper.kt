package com.melnevex.core.bnkcore.services.inapp_purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.android.vending.billing.IInAppBillingService
import com.android.billingclient.api.Purchase

/**
 * Helper for the Play Store's in-app billing service (version 3). It is a billing stand-in: the
 * Play Store's service is not part of this build and no such service is installed, so setup
 * reports the billing service unavailable, [mService] stays null, and every later call fails with
 * "not set up". Nothing is ever bought through it.
 */
class IabHelper(context: Context, signatureBase64: String?) {
    private var debugLog = false
    private var debugTag = "IabHelper"
    private var asyncInProgress = false
    @JvmField var mService: IInAppBillingService? = null

    fun interface OnIabSetupFinishedListener {
        fun onIabSetupFinished(result: IabResult?)
    }

    fun interface OnIabPurchaseFinishedListener {
        fun onIabPurchaseFinished(result: IabResult, info: Purchase?)
    }

    fun interface OnConsumeFinishedListener {
        fun onConsumeFinished(purchase: Purchase, result: IabResult)
    }

    class IabAsyncInProgressException(message: String) : Exception(message)

    fun enableDebugLogging(enable: Boolean, tag: String) {
        debugLog = enable
        debugTag = tag
    }

    fun startSetup(listener: OnIabSetupFinishedListener?) {
        if (debugLog) Log.d(debugTag, "Billing service unavailable on device.")
        listener?.onIabSetupFinished(IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."))
    }

    @Throws(IabAsyncInProgressException::class)
    fun launchPurchaseFlow(activity: Activity, sku: String, requestCode: Int, listener: OnIabPurchaseFinishedListener?) {
        flagStartAsync("launchPurchaseFlow")
        flagEndAsync()
        listener?.onIabPurchaseFinished(IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up."), null)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        flagEndAsync()
        return false
    }

    @Throws(IabException::class)
    fun queryInventory(): Inventory = throw IabException(IABHELPER_NOT_SET_UP, "Billing is not set up.")

    @Throws(IabAsyncInProgressException::class)
    fun consumeAsync(purchase: Purchase, listener: OnConsumeFinishedListener?) {
        flagStartAsync("consume")
        flagEndAsync()
        listener?.onConsumeFinished(purchase, IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up."))
    }

    @Throws(IabAsyncInProgressException::class)
    private fun flagStartAsync(operation: String) {
        if (asyncInProgress) throw IabAsyncInProgressException("Can't start async operation ($operation) because another async operation is in progress.")
        asyncInProgress = true
    }

    fun flagEndAsync() {
        asyncInProgress = false
    }

    companion object {
        const val BILLING_RESPONSE_RESULT_OK = 0
        const val BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3
        const val IABHELPER_NOT_SET_UP = -1008

        private val RESPONSE_DESCRIPTIONS = arrayOf(
            "0:OK", "1:User Canceled", "2:Unknown", "3:Billing Unavailable", "4:Item unavailable",
            "5:Developer Error", "6:Error", "7:Item Already Owned", "8:Item not owned"
        )

        @JvmStatic
        fun getResponseDesc(code: Int): String = when {
            code in RESPONSE_DESCRIPTIONS.indices -> RESPONSE_DESCRIPTIONS[code]
            code == IABHELPER_NOT_SET_UP -> "$code:Billing is not set up"
            else -> "$code:Unknown"
        }
    }
}
