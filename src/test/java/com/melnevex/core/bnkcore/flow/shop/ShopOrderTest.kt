package com.melnevex.core.bnkcore.flow.shop

import android.app.Application
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.models.shop.OrderItemInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderBodyInfo
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderResponseInfo
import com.melnevex.core.bnkcore.models.shop.ShopOrderListResponseInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateBodyInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateBodyList
import com.melnevex.core.bnkcore.models.shop.variants.ShopValidateResponseList
import com.melnevex.core.bnkcore.services.ClientService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A cart line checked against stock, checked out, and the order seen in my orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopOrderTest : SignedInBackend() {

    private fun order(quantity: Int) = ShopCreateOrderBodyInfo(
        firstName = "Fan", lastName = "One", phone = "0812345678", address = "1 Road", subDistrict = "Silom",
        district = "Bang Rak", province = "Bangkok", postalCode = 10500, paymentMethodId = 1,
        orderItem = listOf(OrderItemInfo().apply { productGroupId = 401; productId = 4011; this.quantity = quantity }))

    @Test
    fun aCheckedOutCartBecomesAnOrderAndThePurchaseLimitHolds() {
        signIn()
        val product = await<ShopProductDetailInfo> { ClientService.instance.realPublicApi.getShopProductVariantDetail(401, it) }
        assertEquals(5L, product.remains?.toLong())
        val cart = ShopValidateBodyList(arrayListOf(ShopValidateBodyInfo(401, 4011, 2), ShopValidateBodyInfo(401, 4012, 1)))
        assertEquals(listOf("ok", "outOfStock"),
            await<ShopValidateResponseList> { ClientService.instance.realUserAPI.cartValidate(cart, it) }.items!!.map { it.status })

        val placed = await<ShopCreateOrderResponseInfo> { ClientService.instance.realUserAPI.createOrderV3(order(2), it) }
        assertEquals(550L, placed.total?.toLong())
        assertEquals(listOf(placed.refCode),
            await<List<ShopOrderListResponseInfo>> { ClientService.instance.realUserAPI.getOrderList(0, 10, it) }.map { it.refCode })
        // Three per fan: two bought, two more are refused.
        refusal<ShopCreateOrderResponseInfo> { ClientService.instance.realUserAPI.createOrderV3(order(2), it) }
    }
}
