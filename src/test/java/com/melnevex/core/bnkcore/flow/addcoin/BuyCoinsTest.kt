/*
 * Robolectric tests that drive the add-coin screen against a signed-in backend and check that
 * tapping a coin pack adds no coins. Each test first installs a fake BillingClient.store. It then
 * calls buyTheFirstPack, which signs in, opens NewAddCoinActivity, taps the first of its two packs
 * and returns the SweetAlertDialog that appears. The test checks the dialog text and reads the
 * spendable balance back from the server through balance(). The store is set on BillingClient
 * itself, so restoreStore puts a default Store back after every test.
 */
package com.melnevex.core.bnkcore.flow.addcoin

import android.app.Activity
import app.ui.binding.ActivityNewAddCoinBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Buying coins on the add-coin screen: the store on this machine takes no payment, and the server verifies no purchase, so no coins are added. */
@RunWith(RobolectricTestRunner::class)
class BuyCoinsTest : SignedInBackend() {

    /**
     * Requests the signed-in user's balance for the app code through await and returns only
     * spendableBalance, or null when the response has no data; both tests expect it to stay at
     * 300.
     */
    private fun balance(): Long? = await<CoreBalance> {
        ClientService.instance.userBalanceAPI.getUserBalance(AppInfoUtils.getInstance().APP_CODE, userId.toInt(), it)
    }.data?.spendableBalance

    @After
    fun restoreStore() {
        // Without this reset, the fake store of one test would still be set on BillingClient for
        // whatever runs next.
        BillingClient.store = BillingClient.Store()
    }

    /** A store that describes its products, as a store would; it takes the payment only when the test says it is paid. */
    private fun store(paid: Boolean) = object : BillingClient.Store() {
        // Answers every requested product with details built from its own productId and a fixed
        // price, so the screen gets details for whichever ids it asks for.
        override fun productDetails(products: List<QueryProductDetailsParams.Product>) = products.map {
            ProductDetails("""{"productId":"${it.productId}","oneTimePurchaseOfferDetails":{"formattedPrice":"THB 35.00","priceCurrencyCode":"THB"}}""")
        }

        override fun buy(activity: Activity, params: BillingFlowParams, bought: MutableList<Purchase>): BillingResult {
            // When unpaid, defers to the default Store's buy and adds nothing to bought; the first
            // test expects the alert that follows to read that billing is unavailable.
            if (!paid) return super.buy(activity, params, bought)
            // single() fails the test if the flow carries anything other than exactly one product.
            val product = params.productDetailsParamsList.single().productDetails.productId
            // Records one purchase of that product; the second test expects the server to refuse
            // to verify it.
            bought += Purchase("""{"orderId":"GPA.0001","productIds":["$product"],"purchaseToken":"token-0001","purchaseState":1}""", "signature")
            return BillingResult(BillingClient.BillingResponseCode.OK, "")
        }
    }

    /** Signs in, opens the add-coin screen and taps its first coin pack: the alert that answers. */
    private fun buyTheFirstPack(): SweetAlertDialog {
        signIn()
        val screen = Robolectric.buildActivity(NewAddCoinActivity::class.java).setup().get()
        val packs = bindingOf<ActivityNewAddCoinBinding>(screen).recyclerView
        // Both packs must be laid out as children before getChildAt(0) below can return a real
        // row.
        idleUntil { packs.childCount == 2 }
        assertEquals(2, packs.adapter?.itemCount)

        tap(packs.getChildAt(0))
        // The alert appears after the tap, so the condition checks that the latest dialog is a
        // SweetAlertDialog and is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as SweetAlertDialog
    }

    @Test
    fun aCoinPackIsOfferedButTheUnpaidStoreAddsNoCoins() {
        BillingClient.store = store(paid = false)
        assertEquals("Billing is not available on this device", buyTheFirstPack().contentText)
        assertEquals(300L, balance())
    }

    @Test
    fun aPaidPackThatTheServerCannotVerifyShowsWhyAndAddsNoCoins() {
        BillingClient.store = store(paid = true)
        assertEquals("The purchase could not be verified.", buyTheFirstPack().contentText)
        assertEquals(300L, balance())
    }
}
