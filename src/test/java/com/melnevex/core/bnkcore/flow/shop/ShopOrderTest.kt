package com.melnevex.core.bnkcore.flow.shop

import com.melnevex.core.bnkcore.utils.InputFilterMinMax
import android.text.InputFilter
import android.widget.EditText
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailCardBinding
import app.ui.binding.FullScreenBinding
import app.ui.binding.FragmentShoppingGroupListBinding
import app.ui.binding.LoadingScreenBinding
import app.ui.binding.ActivityShoppingDetailBinding
import app.ui.binding.ActivityShoppingCartBinding
import app.ui.binding.ItemPaymentOptionBinding
import app.ui.binding.RefreshableListBinding
import app.ui.binding.ScrollablePageBinding
import app.ui.binding.TwoButtonPanelBinding
import app.ui.binding.WebViewLayoutBinding
import com.facebook.drawee.drawable.FadeDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.discover.fragments.NewDiscoverFragment
import com.melnevex.core.bnkcore.flow.live.find
import com.melnevex.core.bnkcore.flow.manageaddress.activity.ManageAddressActivity
import com.melnevex.core.bnkcore.flow.manageaddress.addAddress
import com.melnevex.core.bnkcore.flow.profile.open
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.shop.activity.ShopPaymentResultActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingCartActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingCheckOutActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingDetailActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingGroupListActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingOrderDetailActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingOrderListActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingPaymentWebViewActivity
import com.melnevex.core.bnkcore.flow.shop.fragment.ConfirmPlaceOrderFragment
import com.melnevex.core.bnkcore.flow.shop.fragment.ShoppingGroupListFragment
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.shop.ShopCreateOrderResponseInfo
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ShopRoutes

/**
 * Two products from the shop's front list (the discover tab's shop button) put in the cart, checked
 * out from the cart with an address added on the way, left unpaid by the stand-in gateway, paid at a
 * paying one, and the order seen in my orders as waiting for shipment, its page naming the payment
 * method and showing its picture.
 */
@RunWith(RobolectricTestRunner::class)
// Screens drawn as on a phone: a drawee fetches its picture once it is drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopOrderTest : SignedInBackend() {

    /** A list's row as its own adapter binds it, with the tap listener the adapter gives it. */
    @Suppress("UNCHECKED_CAST")
    private fun boundRow(list: RecyclerView, position: Int): View {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** After a frame, whether the picture has come: the drawee's layer of the fetched image (Fresco's layer 2) is on. */
    private fun shows(picture: SimpleDraweeView): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (picture.topLevelDrawable!!.current as FadeDrawable).isLayerOn(2)
    }

    @After
    fun unpaidGateway() {
        ShopRoutes.paying = false
    }

    private val dateShown = Regex("\\d{2} \\w{3} \\d{4} \\d{2}:\\d{2}")

    @Test
    fun aCartOfTwoProductsIsCheckedOutLeftUnpaidByTheStandInGatewayThenPaidAndListedAsWaitingForShipment() {
        // The discover tab's shop button.
        val home = home()
        tap(bindingOf<ScrollablePageBinding>(home.supportFragmentManager.find(NewDiscoverFragment::class.java)!!).menuLayout)
        val shop = Robolectric.buildActivity(ShoppingGroupListActivity::class.java, started(home, ShoppingGroupListActivity::class.java)).setup().get()
        val all = { shop.supportFragmentManager.fragments.filterIsInstance<ShoppingGroupListFragment>().firstOrNull { it.arguments?.getString("KEY_BRAND") == "All" } }
        idleUntil { all()?.view != null && bindingOf<FragmentShoppingGroupListBinding>(all()!!).list.adapter?.itemCount == 2 }
        val front = bindingOf<FragmentShoppingGroupListBinding>(all()!!).list
        assertTrue(rowTexts(front).containsAll(listOf("Photo set December", "Sticker set")))

        tap(boundRow(front, 0))
        val detail = Robolectric.buildActivity(ShoppingDetailActivity::class.java, started(shop, ShoppingDetailActivity::class.java)).setup().get()
        val page = bindingOf<ActivityShoppingDetailBinding>(detail)
        idleUntil { page.tagList.childCount == 2 }
        tap(page.followButton)
        tap(page.tagList.getChildAt(0))
        tap(page.moreIcon)
        tap(page.followButton)
        tap(boundRow(front, 1))
        val second = Robolectric.buildActivity(ShoppingDetailActivity::class.java, started(shop, ShoppingDetailActivity::class.java)).setup().get()
        val secondPage = bindingOf<ActivityShoppingDetailBinding>(second)
        idleUntil { secondPage.titleText.text.toString() == "Sticker set" }
        tap(secondPage.followButton)
        assertEquals(listOf(2, 1), UserManager.instance.shopProductListVariant!!.map { it!!.cartQuantity })

        tap(secondPage.countIcon)
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, started(second, ShoppingCartActivity::class.java)).setup().get()
        // Check out is tapped once the cart shows the total that the server has validated, as a user reads it first.
        idleUntil { bindingOf<ActivityShoppingCartBinding>(cart).footerText.text.endsWith("THB") }
        tap(bindingOf<ActivityShoppingCartBinding>(cart).submitButton)
        val checkout = Robolectric.buildActivity(ShoppingCheckOutActivity::class.java, started(cart, ShoppingCheckOutActivity::class.java)).setup().get()
        val form = bindingOf<FullScreenBinding>(checkout)
        // The fan has no address yet: the checkout's button opens her address book, where she adds one.
        idleUntil { form.itemViewTitle.visibility == View.GONE }
        tap(form.btnPrimary)
        val book = open<ManageAddressActivity>(started(checkout, ManageAddressActivity::class.java))
        addAddress(book.get(), "Fan")
        book.pause().stop().destroy()
        idleUntil { form.itemViewTitle.text.toString() == "Fan One" }
        idleUntil { (form.itemViewMediaGroup.childCount) == 1 }
        // The payment method's picture, which the stand-in serves.
        idleUntil { shows(ItemPaymentOptionBinding.bind(form.itemViewMediaGroup.getChildAt(0)).photoImage) }
        tap(form.itemViewMediaGroup.getChildAt(0))
        tap(form.itemViewLink)
        val confirm = checkout.supportFragmentManager.fragments.filterIsInstance<ConfirmPlaceOrderFragment>().single()
        tap(bindingOf<TwoButtonPanelBinding>(confirm).negativeButton)
        val paymentIntent = started(checkout, ShoppingPaymentWebViewActivity::class.java)
        val order = paymentIntent.getParcelableExtra<ShopCreateOrderResponseInfo>("order_info")!!
        assertEquals(650L, order.total?.toLong())
        assertTrue(UserManager.instance.shopProductListVariant.isNullOrEmpty())

        // The gateway's page: its button posts the payment, and the page it answers sends the browser
        // to the app's address.
        val gateway = Robolectric.buildActivity(ShoppingPaymentWebViewActivity::class.java, paymentIntent).setup().get()
        // The payment page puts the gateway's invoice on the order.
        idleUntil { saved("shopOrders").contains("\"invoiceNo\":\"${order.invoiceNo!!}\"") }
        val browser = bindingOf<WebViewLayoutBinding>(gateway).webView
        fun tapPay(): String {
            val paid = (URL(order.paymentUrl + "/pay").openConnection() as HttpURLConnection).apply { requestMethod = "POST" }
            val next = Regex("url=([^\"]+)").find(paid.inputStream.bufferedReader().readText())!!.groupValues[1]
            shadowOf(browser).webViewClient.shouldOverrideUrlLoading(browser, next)
            return next
        }
        // The stand-in gateway takes no payment: the app is sent to its fail address and opens the
        // gateway's page again, and the order still waits for payment.
        val firstPage = shadowOf(browser).webViewClient
        assertTrue(tapPay().contains("result=fail"))
        assertTrue(shadowOf(browser).webViewClient !== firstPage && shadowOf(browser).lastLoadedUrl == order.paymentUrl)
        assertTrue(generateSequence { shadowOf(gateway).nextStartedActivity }.none { it.component?.className == ShopPaymentResultActivity::class.java.name })
        assertTrue(saved("shopOrders").contains("\"orderStatusCode\":\"waitpayment\""))

        // A paying gateway, put in place by the test, pays the order.
        ShopRoutes.paying = true
        tapPay()
        val resultScreen = Robolectric.buildActivity(ShopPaymentResultActivity::class.java, started(gateway, ShopPaymentResultActivity::class.java)).setup().get()
        val result = bindingOf<DetailCardBinding>(resultScreen)
        idleUntil { result.priceText.text.toString() == "Your payment is approved" }
        assertTrue(result.dateText.text.toString(), dateShown.matches(result.dateText.text))

        tap(result.overlayLayout)
        val ordersScreen = Robolectric.buildActivity(ShoppingOrderListActivity::class.java, started(resultScreen, ShoppingOrderListActivity::class.java)).setup().get()
        val orders = bindingOf<RefreshableListBinding>(ordersScreen).recyclerView
        idleUntil { orders.adapter?.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(rowTexts(orders).toString(), rowTexts(orders).containsAll(listOf("Photo set December", "Mira", "x2", "3 items", "Waiting for shipment")))
        // The order's page names the payment method chosen at checkout, with its picture.
        tap(boundRow(orders, 0))
        val orderPage = bindingOf<LoadingScreenBinding>(Robolectric.buildActivity(ShoppingOrderDetailActivity::class.java, started(ordersScreen, ShoppingOrderDetailActivity::class.java)).setup().get())
        idleUntil { orderPage.titleText.text.toString() == "Credit card" && shows(orderPage.coverImage) }
    }

    @Test
    fun aQuantityFieldFromTenUpTakesANumberTypedDigitByDigit() {
        val field = EditText(context).apply { filters = arrayOf<InputFilter>(InputFilterMinMax("10", "99")) }
        field.append("1")
        field.append("2")
        assertEquals("12", field.text.toString())
    }
}
