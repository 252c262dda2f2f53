package com.melnevex.core.bnkcore.flow.addcoin

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.PurchaseCoins
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.inapp_purchase.googlebilling.Iam48BillingImpl
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Buying coins: the store on this machine takes no payment, so no coins are added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyCoinsTest : SignedInBackend() {

    private fun balance(): Long? = await<CoreBalance> {
        ClientService.instance.userBalanceAPI.getUserBalance(AppInfoUtils.getInstance().APP_CODE, userId.toInt(), it)
    }.data?.spendableBalance

    @After
    fun restoreStore() {
        BillingClient.store = BillingClient.Store()
    }

    @Test
    fun aCoinPackIsOfferedButTheUnpaidStoreAddsNoCoins() {
        // The store describes its products, as a store would, but still takes no payment.
        BillingClient.store = object : BillingClient.Store() {
            override fun productDetails(products: List<QueryProductDetailsParams.Product>) = products.map {
                ProductDetails("""{"productId":"${it.productId}","oneTimePurchaseOfferDetails":{"formattedPrice":"THB 35.00","priceCurrencyCode":"THB"}}""")
            }
        }
        signIn()
        val billing = Iam48BillingImpl(context)
        var coins: List<PurchaseCoins>? = null
        var details: List<ProductDetails>? = null
        billing.onLoadPurchaseCoin { _, c, d, _ -> coins = c; details = d }
        idleUntil { coins != null }
        assertEquals(listOf("coin_100", "coin_500"), coins!!.map { it.productId })
        assertEquals("THB 35.00", coins!![0].price)

        var outcome: Pair<Int, Any?>? = null
        billing.setOnPurchasedCallback { code, purchase, _ -> outcome = code to purchase }
        runBlocking { billing.launchPurchaseFlow(Robolectric.buildActivity(Activity::class.java).setup().get(), details!![0]) }
        idleUntil { outcome != null }
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, outcome!!.first)
        assertNull(outcome!!.second)
        assertEquals(300L, balance())
    }
}
