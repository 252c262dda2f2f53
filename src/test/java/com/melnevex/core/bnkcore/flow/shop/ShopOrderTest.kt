package com.melnevex.core.bnkcore.flow.shop

import android.content.Intent
import app.ui.binding.FullScreenBinding
import app.ui.binding.LoadingScreenBinding3
import app.ui.binding.MainScreenBinding3
import app.ui.binding.RefreshableListBinding
import app.ui.binding.TwoButtonPanelBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingCartActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingCheckOutActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingDetailActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingOrderListActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingPaymentWebViewActivity
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmPlaceOrderFragment
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.address.AddUserAddressInfo
import com.melnevex.core.bnkcore.models.address.UserAddressInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A product added to the cart on its page, checked out from the cart, and the order seen in my orders. */
@RunWith(RobolectricTestRunner::class)
class ShopOrderTest : SignedInBackend() {

    @Test
    fun aCartLineIsCheckedOutAndTheOrderIsListed() {
        signIn()
        await<UserAddressInfo> {
            ClientService.instance.realUserAPI.addAddress(AddUserAddressInfo(firstName = "Fan", lastName = "One", phone = "0812345678",
                address = "1 Road", subDistrictId = 100101, districtId = 1001, provinceId = 10, postalCode = 10200), it)
        }
        val detail = Robolectric.buildActivity(ShoppingDetailActivity::class.java, Intent().putExtra("productId", 401L)).setup().get()
        val page = bindingOf<LoadingScreenBinding3>(detail)
        idleUntil { page.tagList.childCount == 2 }
        tap(page.followButton)
        tap(page.tagList.getChildAt(0))
        tap(page.moreIcon)
        tap(page.followButton)
        assertEquals(listOf(2), UserManager.instance.shopProductListVariant!!.map { it!!.cartQuantity })

        tap(page.countIcon)
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        tap(bindingOf<MainScreenBinding3>(cart).submitButton)
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }
        val checkout = Robolectric.buildActivity(ShoppingCheckOutActivity::class.java, shadowOf(cart).nextStartedActivity).setup().get()
        val form = bindingOf<FullScreenBinding>(checkout)
        idleUntil { (form.itemViewMediaGroup.childCount) == 1 }
        tap(form.itemViewMediaGroup.getChildAt(0))
        tap(form.itemViewLink)
        val confirm = checkout.supportFragmentManager.fragments.filterIsInstance<ConfirmPlaceOrderFragment>().single()
        tap(bindingOf<TwoButtonPanelBinding>(confirm).negativeButton)
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val payment = shadowOf(checkout).nextStartedActivity
        assertEquals(ShoppingPaymentWebViewActivity::class.java.name, payment.component?.className)
        val order = payment.getParcelableExtra<ShopCreateOrderResponseInfo>("order_info")!!
        assertEquals(550L, order.total?.toLong())
        assertTrue(UserManager.instance.shopProductListVariant.isNullOrEmpty())

        val orders = bindingOf<RefreshableListBinding>(Robolectric.buildActivity(ShoppingOrderListActivity::class.java).setup().get()).recyclerView
        idleUntil { orders.adapter?.itemCount == 1 }
        assertTrue(rowTexts(orders).containsAll(listOf("Photo set December", "Mira", "x2")))
    }
}
