/*
 * Shows the signed-in user's shopping orders as a paged, pull-to-refresh list. initView builds a
 * CallServiceSilence loader that requests pages of 20 through ClientService, then hands each page
 * to the adapter. A page replaces the list on refresh and is appended in load-more mode. A
 * placeholder replaces the list when a non-load-more request fails or returns nothing. Event-bus
 * handlers open an order's detail screen and refresh the tapped row when that screen reports a
 * redeem. onCreate must run initView before initService, because initService only calls the loader
 * that initView creates.
 */
package com.melnevex.core.bnkcore.flow.shop.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshableListBinding
import com.melnevex.core.bnkcore.event.BackFromShoppingOrderDetailEvent
import com.melnevex.core.bnkcore.event.OpenProductListDetailEvent
import com.melnevex.core.bnkcore.flow.shop.adapter.ShoppingOrderListAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.shop.ShopOrderListResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShoppingOrderListActivity : BaseActivity() {
	/**
	 * Falls back to -1 when the extra is absent.
	 */
	private val memberId by lazy {
		intent?.getLongExtra(KEY_MEMBER_ID, -1) as Long
	}

	private lateinit var binding: RefreshableListBinding
	private val shoppingListAdapter: ShoppingOrderListAdapter by lazy {
		ShoppingOrderListAdapter()
	}
	private var callServiceSilenceProductList: CallServiceSilence? = null
	/**
	 * Set by the loader after a successful page. While true, the full-screen loading animation and
	 * the placeholder are skipped.
	 */
	private var isLoadMore= false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = RefreshableListBinding.inflate(layoutInflater).also {
			setContentView(it.rootView)
		}

		setTransparentTextBlackStatusBar(true)
		initView()
		initValue()
		initService()
	}

	override fun initValue() {
	}

	private fun showPlaceholder() {
		binding.recyclerView?.visibility = View.GONE
		binding.footerLayout?.visibility = View.VISIBLE
	}

	private fun hidePlaceholder() {
		binding.recyclerView?.visibility = View.VISIBLE
		binding.footerLayout?.visibility = View.GONE
	}

	private fun setupCallServiceProductList() {
		callServiceSilenceProductList = object : CallServiceSilence() {
			override fun callService(): Disposable? {
				// Page size is reset to 20 before every request, so the fallbacks below always
				// match it.
				loadMoreController?.maxLength = 20
				return loadAllProductList(loadMoreController?.start
					?: 0, loadMoreController?.maxLength ?: 20) { isSuccess, productList ->
					if (isSuccess) {
						// A short page ends paging: 12 items gives 12 < 20, so the page is marked
						// as the last one.
						onLoadFinished(productList.size < (loadMoreController?.maxLength
							?: 20))

						// Load-more pages are appended, while refresh pages replace the current
						// items.
						if (currentLoadingMode == LoadMode.LOAD_MORE) {
							setUpProductList(ArrayList(productList), true)
						} else {
							setUpProductList(ArrayList(productList), false)
						}
						isLoadMore = isSuccess
					}
				}
			}

			override fun finishRefresh() {
				super.finishRefresh()
			}

			override fun showLoading() {
				super.showLoading()
				if(!isLoadMore) binding.loadingLayout?.showLoading(true)
			}

			override fun dismissLoading() {
				super.dismissLoading()
				binding.loadingLayout?.hideLoadingAfterAnimationEnd()
			}
		}.also {
			// Lets the loader react to scrolling on this list to request further pages.
			it.setSupportLoadMore(binding.recyclerView)
		}
	}

	private var mCartNumber = 0
	private var mCurrentPos = 0

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onOpenProductDetail(event: OpenProductListDetailEvent) {
		// Kept so the return event from the detail screen knows which row to refresh.
		mCurrentPos = event.mPos!!
		val bundle = Bundle()
		// The order number is passed only when the event carries one.
		event.mRefCode?.let { bundle.putString("orderNo", it) }

		val intent = Intent(this@ShoppingOrderListActivity, ShoppingOrderDetailActivity::class.java)
		intent.putExtras(bundle)
		startActivity(intent)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onShoppingDetailDestroyed(event: BackFromShoppingOrderDetailEvent) {
		// Only a redeem reported by the detail screen changes the row. Other returns leave the
		// list as it is.
		if (event.mIsRedeem == true) {
			shoppingListAdapter.updateItemInPosition(mCurrentPos)
			shoppingListAdapter.notifyItemChanged(mCurrentPos)
		}
	}

	override fun initView() {
		// The loader is created here, before initService uses it.
		setupCallServiceProductList()
		binding.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
		binding.recyclerView?.adapter = shoppingListAdapter

		binding.headerLayout?.setOnClickListener {
			finish()
		}

		// Pull-to-refresh reruns the same load through the loader.
		binding.swipeRefresh?.setOnRefreshListener {
			initService()
		}
	}

	override fun initService() {
		callServiceSilenceProductList?.load()
	}

	internal fun setUpProductList(productList: ArrayList<ShopOrderListResponseInfo>, isLoadMore: Boolean) {
		binding.recyclerView?.visibility = View.VISIBLE
		hidePlaceholder()
		if (isLoadMore) {
			shoppingListAdapter.addItemList(productList)
		} else {
			shoppingListAdapter.setItemList(productList)
		}
	}

	/**
	 * skip and take give the page offset and size. The callback receives a success flag and the
	 * items.
	 */
	internal fun loadAllProductList(skip : Int, take: Int, callback: (Boolean, List<ShopOrderListResponseInfo>) -> Unit): Disposable? {
		return ClientService.instance.realUserAPI.getOrderList(skip, take,
			object : IRequestListener<List<ShopOrderListResponseInfo>> {
				override fun onError(errorInfo: ErrorInfo) {
					binding.loadingLayout?.hideLoadingAfterAnimationEnd()
					binding.swipeRefresh?.isRefreshing = false
					// Reports failure with an empty list, so the loader's callback leaves the
					// adapter untouched.
					callback.invoke(false, emptyList())
					if (!isLoadMore) showPlaceholder()
				}

				override fun onComplete(result: List<ShopOrderListResponseInfo>) {
					binding.swipeRefresh?.isRefreshing = false
					if (result.isNotEmpty()) {
						callback.invoke(true, result)
					} else {
						// An empty page counts as success only in load-more mode, where
						// onLoadFinished(0 < 20) then stops paging. In refresh mode it is reported
						// as a failure, and the placeholder shows if no page has succeeded yet.
						callback.invoke(callServiceSilenceProductList?.currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE, emptyList())
						if (!isLoadMore) {
							binding.loadingLayout?.hideLoadingAfterAnimationEnd()
							showPlaceholder()
						}
					}
				}
			})
	}

	companion object {
		val KEY_MEMBER_ID: String = "key_member_id"
	}
}
