/*
 * Shows a paged list of redeemed photos with pull-to-refresh and loading of further pages. onStart
 * shows the loading overlay and, after 1.5 seconds on a main-thread handler, builds the view,
 * creates the CallServiceSilence loader and starts the first load. The loader asks the real-user
 * API for a page at loadMoreController's start with a size of 20. The listener hides loading,
 * stops the refresh spinner and hands the page back. The callback then appends the items on
 * load-more or otherwise replaces them, and isLoadMore decides whether an empty or failed response
 * swaps the list for the placeholder.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerRefreshBinding
import com.melnevex.core.bnkcore.flow.collection.adapters.MyCollectionPhotoRedeemHistoryAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import io.reactivex.disposables.Disposable

class PhotoHistoryRedeemFragment : BNKFragment() {

    // region Variables
    private var _binding: RecyclerRefreshBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var callServiceSilenceAllPhoto: CallServiceSilence? = null
    private var handler: Handler? = null
    /**
     * The load callback sets this and initService clears it; it is separate from the
     * setupPhotoList parameter of the same name.
     */
    var isLoadMore: Boolean = false
    var mRootView: View? = null

    /**
     * Lazy, so requireContext runs only on first use from initView, once the fragment is attached.
     */
    private val photoRedeemAdapter by lazy {
        MyCollectionPhotoRedeemHistoryAdapter(requireContext())
    }
    // endregion Variables

    companion object {
        fun newInstance(): PhotoHistoryRedeemFragment {
            return PhotoHistoryRedeemFragment()
        }
    }

    // region Override Method
    override fun initValue() {

    }

    /**
     * This does nothing until initView has created the loader, so refreshes before the delayed
     * setup are dropped. Every call reloads from the start, so an empty result shows the
     * placeholder again.
     */
    override fun initService() {
        isLoadMore = false
        callServiceSilenceAllPhoto?.load()
    }

    /**
     * May run on every start, re-setting the layout manager, adapter and refresh listener on the
     * same views and replacing the loader.
     */
    override fun initView() {
        setupCallServiceGetPhotoList()
        binding.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView?.adapter = photoRedeemAdapter

        binding.swipeRefreshLayout?.setOnRefreshListener {
            initService()
        }
    }
    // endregion Override Method

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the binding inflated earlier, so a recreated view keeps the same layout, adapter
        // and list items.
        if (this._binding != null) {
            return binding.root
        }
        this._binding = RecyclerRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed setup so it cannot run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // The handler is kept across starts, but each onStart posts a new delayed setup, so every
        // start rebuilds the loader and reloads from the first page. context!! throws if the
        // fragment is detached.
        handler = handler ?: Handler(context!!.mainLooper)
        showLoading()
        handler?.postDelayed({
            initView()
            initValue()
            initService()
        }, 1500)
    }
    // endregion Lifecycle

    // region SetupControl
    private fun setupCallServiceGetPhotoList() {
        callServiceSilenceAllPhoto = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // Forces the page size to 20 before each request; the ?: 20 fallbacks keep the
                // same size when there is no controller.
                loadMoreController?.maxLength = 20
                return loadPhotoRedeemHistory(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 20
                ) { result, photoList ->
                    if (result) {
                        // A short page marks the end. For example, if 20 are requested and 13
                        // return, 13 < 20 and true is passed. Exactly 20 passes false, which
                        // leaves room for another load-more.
                        onLoadFinished(photoList.size < (loadMoreController?.maxLength ?: 20))
                        // Only LOAD_MORE appends; every other mode replaces the adapter's items.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            hidePlaceholder()
                            setupPhotoList(ArrayList(photoList), true)
                        } else {
                            hidePlaceholder()
                            setupPhotoList(ArrayList(photoList), false)
                        }
                        // This only ever becomes true here; initService resets it. Once a page has
                        // loaded, a later empty load-more page no longer shows the placeholder.
                        isLoadMore = isLoadMore || photoList.isNotEmpty()
                    }
                }
            }

            override fun showLoading() {
                super.showLoading()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }
        }
        // Hands the recycler view to the loader for its load-more support; this needs the loader
        // created just above.
        callServiceSilenceAllPhoto!!.setSupportLoadMore(binding.recyclerView)
    }

    // endregion SetupControl

    // region ICallAPI
    private fun loadPhotoRedeemHistory(
        skip: Int, take: Int, callback: (Boolean, List<PhotoInfo>) -> Unit
    ): Disposable {
        // skip is the loader's start offset and take the page size; the returned Disposable goes
        // back to the loader.
        return ClientService.getInstance().getRealUserAPI()
            .getPhotoRedeemHistory(skip, take, object : IRequestListener<List<PhotoInfo>> {
                override fun onComplete(result: List<PhotoInfo>) {
                    hideLoading()
                    binding.swipeRefreshLayout?.isRefreshing = false
                    // An empty page is still passed to the loader. The placeholder shows only if no page has loaded yet.
                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else {
                        callback.invoke(true, emptyList())
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideLoading()
                    binding.swipeRefreshLayout?.isRefreshing = false
                    // Passing false makes the callback skip the list, so items already shown stay
                    // after a failed load.
                    callback.invoke(false, emptyList())
                    // As for an empty result, the placeholder replaces the list only when no page
                    // has loaded.
                    if (!isLoadMore) {
                        showPlaceholder()
                    }
                }
            })
    }
    // endregion ICallAPI

    // region Function
    private fun showLoading() {
        binding.loadingLayout?.showLoading(true)
    }

    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    private fun showPlaceholder() {
        // The list and the placeholder are exclusive: one is VISIBLE and the other GONE, and
        // hidePlaceholder reverses this.
        binding.recyclerView?.visibility = View.GONE
        binding.firstLinearLayout?.visibility = View.VISIBLE
    }

    fun hidePlaceholder() {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.firstLinearLayout?.visibility = View.GONE
    }
    // endregion Function

    // region Callback
    fun setupPhotoList(photoList: ArrayList<PhotoInfo>, isLoadMore: Boolean) {
        // This parameter hides the field of the same name; here it only chooses between appending
        // and replacing.
        if (isLoadMore) {
            photoRedeemAdapter.addItemList(photoList)
        } else {
            photoRedeemAdapter.setItemList(photoList)
        }
    }

    override fun refresh() {
        initService()
    }

    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            // At the top the list reloads. Otherwise the first call only scrolls up, and a second
            // call at offset 0 refreshes.
            if (binding.recyclerView?.computeVerticalScrollOffset() == 0) {
                refresh()
            } else {
                binding.recyclerView?.scrollToPosition(0)
            }
        }
    }
    // endregion Callback
}
