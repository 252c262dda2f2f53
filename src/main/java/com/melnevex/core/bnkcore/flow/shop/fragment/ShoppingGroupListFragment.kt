/*
 * Shows one brand's shop variants in a two-column grid with paging, pull-to-refresh and an
 * empty-state placeholder. The factory stores the brand and a debug flag in the arguments, and
 * onCreate reads them. onViewCreated then builds the grid, creates a CallServiceSilence paging
 * helper and starts its first load. The helper's callService asks the API for a page at the
 * controller's start offset with up to 20 items. Its callback either replaces or appends the
 * adapter's items, or leaves the placeholder that the request listener showed. The isLoadMore
 * field is shared by the helper and the listeners to tell the first page from follow-up pages.
 */
package com.melnevex.core.bnkcore.flow.shop.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.binding.FragmentShoppingGroupListBinding
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingGroupListAdapter
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingGroupVariantAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.shop.ShopProductGroupInfo
import com.melnevex.core.bnkcore.models.shop.variants.ShopVariantInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.toPX
import io.reactivex.disposables.Disposable

class ShoppingGroupListFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentShoppingGroupListBinding
    /**
     * Brand filter sent with every request, where an empty string means no filter. It is null if
     * the arguments lack KEY_BRAND, and the !! uses below then throw.
     */
    private var mBrand: String? = ""
    private var mCartNumber: Int = 0
    /**
     * Set only by loadAllProductListDebug, picked by the service environment mode.
     */
    private var debugKey: String? = null
    /**
     * Becomes true after the first successful page. From then on an empty response counts as
     * success, and showLoading skips the full-screen loader.
     */
    var isLoadMore = false
    /**
     * Created in initView before initService runs, so the safe-call load in initService does
     * nothing while this is still null.
     */
    private var callServiceSilenceProductList: CallServiceSilence? = null
    private var mIsDebug: Boolean? = false

    /**
     * Built on first access, so it sees mBrand after onCreate's mapping.
     */
    private val shoppingListAdapter: ShoppingGroupListAdapter by lazy {
        ShoppingGroupListAdapter(mBrand!!)
    }

    private val shoppingVariantListAdapter: ShoppingGroupVariantAdapter by lazy {
        ShoppingGroupVariantAdapter()
    }

    /**
     * Inverse of showPlaceholder: the grid is visible and the footer placeholder is gone.
     */
    private fun hidePlaceholder() {
        binding.list?.visibility = View.VISIBLE
        binding.footerLayout?.visibility = View.GONE
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBrand = arguments?.getString("KEY_BRAND")

        // "All" means no brand filter
        if (mBrand == "All") {
            mBrand = ""
        }
        // Null when no arguments were set, which makes the !! check in initView throw; newInstance
        // always sets it.
        mIsDebug = arguments?.getBoolean("KEY_IS_DEBUG")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShoppingGroupListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initService, since it creates the paging helper that
        // initService loads.
        initView()
        initValue()
        initService()
    }

    protected fun initValue() {}

    fun initService() {
        callServiceSilenceProductList?.load()
    }

    protected fun initView() {
        binding.list?.layoutManager = GridLayoutManager(context, 2)
        binding.list?.adapter = shoppingVariantListAdapter
        binding.list?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter position of this child; for example, position 3 gives 3 % 2 = 1, the
                // right column.
                val index = parent.getChildAdapterPosition(view)
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                // column in the two-column grid
                val pos = index % 2
                val widthView = parent.width - 20.toPX(parent.context)
                // The left column gets 10 on its outer left and 5 inside, and the right column
                // mirrors it. The middle gap is therefore 5 + 5 = 10, equal to each outer edge,
                // with every value passed through toPX using the parent's context.
                if (pos == 0) {
                    params.leftMargin = 10.toPX(parent.context).toInt()
                    params.rightMargin = 5.toPX(parent.context).toInt()
                    params.topMargin = 10.toPX(parent.context).toInt()
                    params.bottomMargin = 10.toPX(parent.context).toInt()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    params.leftMargin = 5.toPX(parent.context).toInt()
                    params.rightMargin = 10.toPX(parent.context).toInt()
                    params.topMargin = 10.toPX(parent.context).toInt()
                    params.bottomMargin = 10.toPX(parent.context).toInt()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // The margins are written to the child's own layout params rather than to outRect,
                // then applied with a layout request and a redraw.
                view.layoutParams = params
                view.requestLayout()
                view.invalidate()
            }
        })
        if (mIsDebug!!) {
            setupCallServiceProductList()
        } else {
            setupCallServiceProductList()
        }
        // Pull-to-refresh reruns initService, which asks the paging helper to load again. Each
        // request listener clears the refresh spinner on completion or error.
        binding.refreshLayout?.setOnRefreshListener { initService() }
    }

    /**
     * Requests product groups for mBrand with the given skip and take. A non-empty result reports
     * success. An empty first page reports failure and shows the placeholder, while an empty
     * follow-up page (isLoadMore true) still reports success with the empty list.
     */
    private fun loadAllProductList(
        skip: Int,
        take: Int,
        callback: (Boolean, List<ShopProductGroupInfo>) -> Unit
    ): Disposable {
        return ClientService.getInstance().realPublicApi.getShopProductGroup(
            mBrand!!,
            skip,
            take,
            object : IRequestListener<List<ShopProductGroupInfo>> {
                override fun onTokenExpired(s: String) {
                    super.onTokenExpired(s)
                }

                override fun onCachingBody(list: List<ShopProductGroupInfo>) {
                    super.onCachingBody(list)
                }

                override fun onComplete(result: List<ShopProductGroupInfo>) {
                    binding.refreshLayout?.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else if (!isLoadMore) {
                        callback.invoke(false, emptyList())
                        showPlaceholder()
                    } else {
                        callback.invoke(true, result)
                    }
                }

                // Any error stops the spinner, reports failure and shows the placeholder, during
                // follow-up pages too.
                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    showPlaceholder()
                }
            })
    }

    /**
     * Same request shape with an extra key chosen by the ServiceEnvironment mode. Unlike
     * loadAllProductList, an empty result always reports failure, and the placeholder appears only
     * while isLoadMore is false.
     */
    private fun loadAllProductListDebug(
        skip: Int,
        take: Int,
        callback: (Boolean, List<ShopProductGroupInfo>) -> Unit
    ): Disposable {
        debugKey =
            if (ServiceEnvironment.getInstance()
                    .mode == ServiceEnvironment.Mode.DEV
            ) "YOUR_DEV_DEBUG_KEY" else "YOUR_DEBUG_KEY"

        return ClientService.getInstance().realPublicApi.getShopProductGroupDebug(
            mBrand!!,
            debugKey!!, skip, take,
            object : IRequestListener<List<ShopProductGroupInfo>> {
                override fun onTokenExpired(s: String) {
                    super.onTokenExpired(s)
                }

                override fun onCachingBody(list: List<ShopProductGroupInfo>) {
                    super.onCachingBody(list)
                }

                override fun onComplete(result: List<ShopProductGroupInfo>) {
                    binding.refreshLayout?.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else {
                        callback.invoke(false, emptyList())
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    showPlaceholder()
                }
            })
    }

    /**
     * Variant counterpart of loadAllProductList and the request the paging helper actually uses;
     * its handling of empty results and errors matches loadAllProductList.
     */
    private fun loadAllProductVariantList(
        skip: Int,
        take: Int,
        callback: (Boolean, List<ShopVariantInfo>) -> Unit
    ): Disposable {
        return ClientService.getInstance().realPublicApi.getShopProductGroupVariant(
            mBrand!!,
            skip,
            take,
            object : IRequestListener<List<ShopVariantInfo>> {
                override fun onTokenExpired(s: String) {
                    super.onTokenExpired(s)
                }

                override fun onCachingBody(list: List<ShopVariantInfo>) {
                    super.onCachingBody(list)
                }

                override fun onComplete(result: List<ShopVariantInfo>) {
                    binding.refreshLayout?.isRefreshing = false
                    if (!result.isEmpty()) {
                        callback.invoke(true, result)
                    } else if (!isLoadMore) {
                        callback.invoke(false, emptyList())
                        showPlaceholder()
                    } else {
                        callback.invoke(true, result)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    showPlaceholder()
                }
            }
        )
    }

    private fun setupCallServiceProductList() {
        callServiceSilenceProductList =
            object : CallServiceSilence() {
                override fun callService(): Disposable? {
                    // Page size is fixed at 20 on every call, and the start offset defaults to 0
                    // when the helper has no controller.
                    loadMoreController?.maxLength = 20
                    return loadAllProductVariantList(
                        loadMoreController?.start ?: 0,
                        loadMoreController?.maxLength ?: 20
                    ) { isSuccess: Boolean, productList: List<ShopVariantInfo> ->
                        if (isSuccess) {
                            val size = productList.size
                            // Passes true when the page came back shorter than maxLength: 7 items
                            // of 20 gives true, a full 20 gives false.
                            onLoadFinished(size < (loadMoreController?.maxLength ?: 20))
                            // LOAD_MORE appends to the adapter; any other mode replaces its list.
                            if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                                setUpProductVariantList(ArrayList(productList), true)
                            } else {
                                setUpProductVariantList(ArrayList(productList), false)
                            }
                            isLoadMore = isSuccess
                        } else {
                            // On failure only the loading indicator is dismissed, because the
                            // listener has already shown the placeholder.
                            binding.emptyState?.hideLoadingAfterAnimationEnd()
                        }
                    }
                }

                override fun finishRefresh() {
                    super.finishRefresh()
                }

                override fun showLoading() {
                    super.showLoading()
                    // Full-screen loading only appears before the first page has loaded.
                    if (!isLoadMore) {
                        binding.emptyState?.showLoading(true)
                    }
                }

                override fun dismissLoading() {
                    super.dismissLoading()
                    binding.emptyState?.hideLoadingAfterAnimationEnd()
                }
            }
        // Hands the grid to the helper for its load-more support.
        callServiceSilenceProductList?.setSupportLoadMore(binding.list)
    }

    /**
     * The parameter shadows the field: true appends productList and false replaces the adapter's
     * items. Either way the grid is shown and the footer placeholder hidden.
     */
    internal fun setUpProductVariantList(productList: ArrayList<ShopVariantInfo>, isLoadMore: Boolean) {
        binding.list?.visibility = View.VISIBLE
        hidePlaceholder()
        if (isLoadMore) {
            shoppingVariantListAdapter.addItemList(productList)
        } else {
            shoppingVariantListAdapter.setItemList(productList)
        }
    }

    /**
     * Hides the grid and shows the footer layout as the empty or error state.
     */
    private fun showPlaceholder() {
        binding.list?.visibility = View.GONE
        binding.footerLayout?.visibility = View.VISIBLE
    }

    companion object {
        val KEY_MEMBER_ID = "key_member_id"
        /**
         * Builds the fragment with the brand and debug flag under the keys onCreate reads. A brand
         * of "All" is turned into an empty string there.
         */
        fun newInstance(brand: String, isDebug: Boolean): ShoppingGroupListFragment {
            val fragment = ShoppingGroupListFragment()
            val bundle = Bundle()
            bundle.putString("KEY_BRAND", brand)
            bundle.putBoolean("KEY_IS_DEBUG", isDebug)
            fragment.arguments = bundle
            return fragment
        }
    }
}
