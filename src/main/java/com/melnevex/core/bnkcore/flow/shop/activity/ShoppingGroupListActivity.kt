/*
 * Lists shop products grouped by brand, with a badge for the number of products in the cart. After
 * the layout is bound, the brand list is fetched once. One page is built for a leading "All" entry
 * and one for each brand, or a placeholder is shown when no brands come back. The cart badge is
 * recounted from the product list held by UserManager when the view is set up and again whenever
 * the detail or cart screen reports that it was destroyed. EventBus events also open the product
 * detail screen and close this screen on payment timeout.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OnShoppingCartDestroyed
import com.melnevex.core.bnkcore.event.OnShoppingDetailDestroyed
import com.melnevex.core.bnkcore.event.OpenProductDetailEvent
import com.melnevex.core.bnkcore.event.ShopPaymentTimeoutEvent
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingBrandPagerAdapter
import com.melnevex.core.bnkcore.flow.shop.fragment.ShoppingGroupListFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.shop.ShopBrandInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopProductDetailInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.LoadingTabPagerBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.ColorRes
import app.res.SecondaryResIds

class ShoppingGroupListActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Read lazily from the launching intent on first access; -1 stands for a missing extra.
     */
    private val memberId by lazy { intent?.getLongExtra(KEY_MEMBER_ID, -1L) as Long }
    private var dk: String? = null

    private lateinit var binding: LoadingTabPagerBinding

    /**
     * Taken from the "isDebug" extra in onCreate, then handed to every page fragment and forwarded
     * to the detail screen.
     */
    private var isDebug: Boolean = false
    private var mBrandList: List<String>? = null
    private var mArrayFragment: ArrayList<Fragment>? = null

    /**
     * Counts distinct products with a positive cart quantity, not total units: quantities 2, 0 and
     * 1 give 2.
     */
    private var mCartNumber = 0

    companion object {
        val KEY_MEMBER_ID = "key_member_id"
    }

    private fun hideLoading() {
        binding.draft?.hideLoadingAfterAnimationEnd()
    }

    private fun hidePlaceholder() {
        binding.layoutLayout?.visibility = View.GONE
    }

    /**
     * The badge is hidden first, so it stays hidden when UserManager has no list; otherwise the
     * count is rebuilt from zero on every call.
     */
    private fun initCartView() {
        binding.layoutChat?.let { it.gone() }

        mCartNumber = 0
        // Null entries are dropped before counting.
        val list: List<ShopProductDetailInfo>? = UserManager.instance.getShopProductListVariant()?.filterNotNull()
        if (list != null) {
            for (item in list) {
                if (item.cartQuantity > 0) {
                    mCartNumber++
                }
            }
            if (mCartNumber == 0) {
                binding.layoutChat?.let { it.gone() }
            } else {
                binding.layoutChat?.let { it.visible() }
                binding.firstDraft?.text = mCartNumber.toString()
            }
        }
    }

    private fun showLoading() {
        binding.draft?.showLoading(true)
    }

    private fun showPlaceholder() {
        binding.layoutLayout?.visibility = View.VISIBLE
    }

    override fun initValue() {}

    override fun initService() {
        showLoading()
        // The request is added to compositeDisposable; the loading indicator is shown until either
        // callback hides it.
        compositeDisposable.add(ClientService.getInstance().realPublicApi.getBrandList(object : IRequestListener<ShopBrandInfo> {
            public override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                // Confirming the alert dismisses it and finishes the activity, since the screen
                // has nothing to show without brands.
                dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(SecondaryResIds.alertConfirmText), null, 3, { dialog ->
                    dialog.dismissWithAnimation()
                    finish()
                })
            }

            public override fun onComplete(result: ShopBrandInfo) {
                hideLoading()
                // A null brand list counts as zero brands and leads to the placeholder branch.
                val size = result.brand?.size ?: 0
                if (size > 0) {
                    hidePlaceholder()
                    binding.buttonLayout?.let { it.visible() }
                    // Page 0 is "All", followed by one page per brand, so three brands give four
                    // fragments while the adapter also receives the three brand names.
                    mArrayFragment = ArrayList()
                    mArrayFragment!!.add(ShoppingGroupListFragment.newInstance("All", isDebug))
                    for (item in result.brand!!) {
                        mArrayFragment!!.add(ShoppingGroupListFragment.newInstance(item, isDebug))
                    }
                    val adapter = ShoppingBrandPagerAdapter(this@ShoppingGroupListActivity,
                            supportFragmentManager, mArrayFragment!!, result.brand!!)
                    // Keeps up to two pages on each side of the current one alive.
                    binding.viewPager?.offscreenPageLimit = 2
                    binding.viewPager?.adapter = adapter
                    binding.viewPager?.addOnPageChangeListener(this@ShoppingGroupListActivity)

                    binding.tabLayout?.setupWithViewPager(binding.viewPager,
                            this@ShoppingGroupListActivity.getColorEx(ColorRes.tabPrimaryColor),
                            listOf(
                                this@ShoppingGroupListActivity.getColorEx(ColorRes.tabSecondaryColor),
                                this@ShoppingGroupListActivity.getColorEx(ColorRes.tabSecondaryColor)
                            )
                        )
                } else {
                    binding.buttonLayout?.let { it.gone() }
                    showPlaceholder()
                }
            }
        }))
    }

    override fun initView() {
        binding.buttonView?.setOnClickListener {
            // Empties the stored product list, then recounts so the badge disappears.
            UserManager.INSTANCE.clearShopProductListVariant()
            initCartView()
            Toast.makeText(this, "Clear", Toast.LENGTH_LONG).show()
        }
        binding.firstLayout?.setOnClickListener {
            val intent = Intent(this@ShoppingGroupListActivity, ShoppingCartActivity::class.java)
            startActivity(intent)
        }
        binding.layoutMessage?.setOnClickListener {
            val intent = Intent(this@ShoppingGroupListActivity, ShoppingOrderListActivity::class.java)
            startActivity(intent)
        }

        // Runs after the listeners are set so the badge reflects the stored cart as soon as the
        // screen opens.
        initCartView()

        binding.iconActionView?.setOnClickListener {
            finish()
        }
    }

    /**
     * The page-change callbacks are registered on the pager but do nothing.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView and initService, because both read binding
        // views.
        binding = LoadingTabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // Read before initService so the fragments built from the brand response get the flag.
        isDebug = intent.getBooleanExtra("isDebug", false)

        initView()
        initValue()
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenProductDetail(event: OpenProductDetailEvent) {
        val bundle = Bundle()
        // productId is put in the bundle only when the event carries one; isDebug is always
        // forwarded.
        event.mProductId?.let {
            bundle.putLong("productId", it.toLong())
        }
        bundle.putBoolean("isDebug", isDebug)
        val intent = Intent(this, ShoppingDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingDetailDestroyed(event: OnShoppingDetailDestroyed) {
        // The detail screen may have changed cart quantities, so the badge is recounted when it
        // closes.
        initCartView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingCartDestroyed(event: OnShoppingCartDestroyed) {
        // Recounts for the same reason after the cart screen closes.
        initCartView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentTimeout(event: ShopPaymentTimeoutEvent) {
        // A payment timeout closes this screen as well.
        finish()
    }
}
