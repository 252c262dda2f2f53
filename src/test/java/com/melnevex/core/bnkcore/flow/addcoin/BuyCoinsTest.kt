package com.melnevex.core.bnkcore.flow.addcoin

import app.ui.binding.LoadingListBinding7
import cn.pedant.SweetAlert.SweetAlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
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

/** Buying coins on the add-coin screen: the store on this machine takes no payment, so no coins are added. */
@RunWith(RobolectricTestRunner::class)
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
        val screen = Robolectric.buildActivity(NewAddCoinActivity::class.java).setup().get()
        val packs = bindingOf<LoadingListBinding7>(screen).recyclerView
        idleUntil { packs.childCount == 2 }
        assertEquals(2, packs.adapter?.itemCount)

        tap(packs.getChildAt(0))
        idleUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.isShowing == true }
        val refusal = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertEquals("Billing is not available on this device", refusal.contentText)
        assertEquals(300L, balance())
    }
}
