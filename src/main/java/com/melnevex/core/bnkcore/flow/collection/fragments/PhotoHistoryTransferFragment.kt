/*
 * Shows a paged list of photo transfer history with swipe-to-refresh, a loading overlay and an
 * empty-list placeholder. onStart shows loading and, 1.5 seconds later, builds the list and its
 * CallServiceSilence pager, then starts the first load. Each page request goes through
 * loadPhotoTransferHistory to the ticket API. The pager's callback then appends or replaces
 * adapter rows, depending on the pager's load mode. The isLoadMore field is written by the pager
 * callback and read by the request listener, and it decides whether an empty or failed page swaps
 * the list for the placeholder.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerLoadingBinding
import com.melnevex.core.bnkcore.flow.collection.adapters.MyCollectionPhotoTransferHistoryAdapter
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoHistoryModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import io.reactivex.disposables.Disposable

class PhotoHistoryTransferFragment : BNKFragment() {

    /**
     * Created in initView; until then initService's load call does nothing.
     */
    private var callServiceSilenceAllPhoto: CallServiceSilence? = null

    var mRootView: View? = null

    /**
     * True once a non-empty page has arrived since the last initService; the request listener
     * reads it before showing the placeholder.
     */
    internal var isLoadMore = false

    private lateinit var binding: RecyclerLoadingBinding

    companion object {
        fun newInstance(): PhotoHistoryTransferFragment {
            return PhotoHistoryTransferFragment()
        }
    }

    private var handler: Handler? = null

    /**
     * Built on first use in initView, so the fragment must already be attached to a context.
     */
    private val photoTransferAdapter by lazy {
        MyCollectionPhotoTransferHistoryAdapter(requireContext())
    }

    override fun initValue() {
    }

    override fun initService() {
        // Every call reloads from the start, so an empty result shows the placeholder again.
        isLoadMore = false
        callServiceSilenceAllPhoto?.load()

    }

    /**
     * The callback gets (true, rows) only for a non-empty page; an empty page or an error gives
     * (false, empty). An error or an empty page shows the placeholder only before any page has
     * succeeded since the last initService.
     */
    internal fun loadPhotoTransferHistory(skip: Int, take: Int, callback: (Boolean, List<PhotoHistoryModel>) -> Unit): Disposable {
        return ClientService.getInstance().ticketApi.getPhotoHistory(skip, take, object : IRequestListener<List<PhotoHistoryModel>> {
            override fun onComplete(result: List<PhotoHistoryModel>) {
                // Both outcomes end the loading overlay and the swipe-refresh spinner before the
                // callback runs.
                hideLoading()
                binding.refreshLayout?.isRefreshing = false

                if (result.isNotEmpty()) {
                    callback(true, result)
                } else {
                    callback(false, emptyList())
                    // isLoadMore turns true after the first non-empty page, so a later empty
                    // load-more page keeps the list visible.
                    if (!isLoadMore) {

                        showPlaceholder()
                    }
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                binding.refreshLayout?.isRefreshing = false
                callback(false, emptyList())
                if (!isLoadMore) {
                    showPlaceholder()
                }
            }

        })
    }

    private fun hideLoading() {
        binding.rootLayout?.hideLoadingAfterAnimationEnd()
    }

    /**
     * Placeholder and list swap visibility together, so these two methods never leave both shown.
     */
    private fun showPlaceholder() {
        binding.recyclerView?.visibility = View.GONE
        binding.contentLayout?.visible()
    }

    internal fun hidePlaceholder() {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.contentLayout?.gone()
    }

    private fun showLoading() {
        binding.rootLayout?.showLoading(true)
    }

    override fun initView() {
        // The pager must exist before initService runs, since initService only calls load on it.
        setupCallServiceGetPhotoList()
        binding.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView?.adapter = photoTransferAdapter
        binding.refreshLayout?.setOnRefreshListener {
            initService()
        }
    }

    /**
     * The isLoadMore parameter shadows the field and only picks appending over replacing the
     * adapter rows.
     */
    internal fun setupPhotoList(photoList: ArrayList<PhotoHistoryModel>, isLoadMore: Boolean) {
        if (isLoadMore) {
            photoTransferAdapter.addItemList(photoList)
        } else {
            photoTransferAdapter.setItemList(photoList)
        }
    }

    private fun setupCallServiceGetPhotoList() {
        callServiceSilenceAllPhoto = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // Pages are 20 rows; the first request, or a missing controller, starts at 0.
                loadMoreController?.maxLength = 20
                val start = loadMoreController?.start ?: 0
                val maxLength = loadMoreController?.maxLength ?: 20
                return loadPhotoTransferHistory(start, maxLength) { isSuccess, nestedResult ->
                    if (isSuccess) {
                        run {
                            val size = nestedResult.size
                            // A short page ends paging: a 20-row page leaves more to load, while a
                            // 7-row page marks the end.
                            onLoadFinished(size < (loadMoreController?.maxLength
                                    ?: 20))
                            if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                                hidePlaceholder()
                                setupPhotoList(ArrayList(nestedResult), true)
                            } else {
                                hidePlaceholder()
                                setupPhotoList(ArrayList(nestedResult), false)
                            }

                            // Always set to true here, because this branch runs only for a
                            // non-empty page.
                            this@PhotoHistoryTransferFragment.isLoadMore = isSuccess
                        }
                    } else {
                        // An empty or failed page stops further loading; outside load-more mode
                        // the adapter is also cleared.
                        onLoadFinished(true)
                        if (currentLoadingMode != CallServiceSilence.LoadMode.LOAD_MORE) {
                            setupPhotoList(ArrayList(), false)
                        }
                    }
                }
            }

            // These three overrides only delegate to the base class.
            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }
        }
        // Ties the pager's load-more support to this fragment's RecyclerView.
        callServiceSilenceAllPhoto?.setSupportLoadMore(binding.recyclerView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding and root view are built once and reused when the view is created again.
        if (mRootView == null) {
            binding = RecyclerLoadingBinding.inflate(inflater, container, false)
            mRootView = binding.rootLayout
        }
        return mRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        // The handler is made once on the main looper; the !! throws if the fragment has no
        // context.
        handler = handler ?: Handler(context?.mainLooper!!)
        showLoading()
        // Set up the list and load it after a delay
        handler?.postDelayed({
            initView()
            initValue()
            initService()
        }, 1500)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed setup so it does not run after destroy.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun refresh() {
        initService()

    }

    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            // At the top a tap reloads; anywhere else it only scrolls to the first row, so a
            // second tap is needed to reload.
            if (binding.recyclerView?.computeVerticalScrollOffset() == 0) {
                refresh()
            } else {
                binding.recyclerView?.scrollToPosition(0)
            }
        }
    }

}
