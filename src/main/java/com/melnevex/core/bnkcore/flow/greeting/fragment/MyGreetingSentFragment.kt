/*
 * Lists the user's sent greetings in pages, with pull-to-refresh, further pages loaded from the
 * list, and a placeholder for empty results. Once onCreateView has inflated the binding,
 * onViewCreated calls initView to create the CallServiceSilence loader and adapter, then
 * initService to fetch the first page. callService asks greetingMySent for up to 20 items after
 * the controller's start offset. Its callback either fills the adapter or leaves it alone. The
 * isLoadMore field links the start of a request to how an empty answer is shown.
 */
package com.melnevex.core.bnkcore.flow.greeting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevex.core.bnkcore.flow.greeting.adapter.MyGreetingSentAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence

import io.reactivex.disposables.Disposable

import app.ui.binding.FragmentMyGreetingListBinding

class MyGreetingSentFragment : BNKFragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentMyGreetingListBinding
    private var callServiceSilenceAllPlayback: CallServiceSilence? = null
    /**
     * Set from currentLoadingMode when a request starts and reset by a swipe refresh. onComplete
     * reads it to decide whether an empty page shows the placeholder.
     */
    private var isLoadMore = false

    private var myGreetingSentAdapter: MyGreetingSentAdapter? = null

    override fun initService() {
        // A no-op until setupCallServiceGetMySent has assigned the loader in initView.
        callServiceSilenceAllPlayback?.load()
    }

    override fun refresh() {
    }

    override fun initView() {
        binding.refreshLayout?.run {
            // The swipe gesture goes to this lambda (loadRefresh), not to the onRefresh override
            // (load).
            setOnRefreshListener {
                isLoadMore = false
                callServiceSilenceAllPlayback?.loadRefresh()
            }
        }
        setupCallServiceGetMySent()
        val context = requireContext()
        myGreetingSentAdapter = MyGreetingSentAdapter(context)
        binding.listView?.layoutManager = LinearLayoutManager(this.context)
        binding.listView?.adapter = myGreetingSentAdapter
    }

    override fun initValue() {
    }

    override fun setUserVisible(isVisible: Boolean) {
        super.setUserVisible(isVisible)
    }

    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            // A call while scrolled down only returns to the top. The refresh comes on a call made
            // at offset 0.
            if (binding.listView.computeVerticalScrollOffset() != 0) {
                binding.listView.smoothScrollToPosition(0)
            } else {
                onRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        // Runs last so the loader built in initView exists when load is called.
        initService()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyGreetingListBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        initService()
    }

    private fun showPlaceholder() {
        binding.emptyImage?.visibility = View.VISIBLE
        binding.emptyText?.visibility = View.VISIBLE
    }

    private fun setupCallServiceGetMySent() {
        callServiceSilenceAllPlayback = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 20
                isLoadMore = currentLoadingMode == LoadMode.LOAD_MORE
                // maxLength is forced to 20 first, so take is 20 and skip is the controller's
                // start, falling back to 0.
                return getMySent(
                    loadMoreController?.maxLength ?: 20,
                    (loadMoreController?.start ?: 0).toLong()
                ) { it, listAds: List<GreetingMyInfo> ->
                    onLoadFinished((listAds.size < (loadMoreController?.maxLength ?: 20)))
                    // onLoadFinished was passed whether the page was short. For example, 12 items
                    // gives true and 20 gives false, and an empty or failed page gives true. With
                    // a non-empty page, LOAD_MORE appends the items and any other mode replaces
                    // the list.
                    if (it) {
                        when (currentLoadingMode) {
                            LoadMode.LOAD_MORE -> {
                                hidePlaceholder()
                                myGreetingSentAdapter?.addItem(listAds)
                            }
                            else -> {
                                hidePlaceholder()
                                myGreetingSentAdapter?.setItem(listAds)
                            }
                        }
                    }
                }
            }
        }
        // Needs the inflated listView, so it depends on onCreateView having set binding.
        callServiceSilenceAllPlayback?.setSupportLoadMore(binding.listView)
    }

    private fun getMySent(
        take: Int,
        skip: Long,
        callback: (Boolean, List<GreetingMyInfo>) -> Unit
    ): Disposable {
        // The listener stops the spinner on every outcome. It reports true with the items only
        // when the list is non-empty, and false with an empty list otherwise.
        return ClientService.getInstance().ticketApi.greetingMySent(
            take,
            skip,
            object : IRequestListener<List<GreetingMyInfo>> {

                override fun onComplete(result: List<GreetingMyInfo>) {
                    binding.refreshLayout?.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callback(true, result)
                    } else {
                        callback(false, emptyList())
                        // The placeholder appears for an empty first page or refresh, but not for
                        // an empty load-more page.
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.isRefreshing = false
                    callback(false, emptyList())
                    // Shown regardless of isLoadMore.
                    showPlaceholder()
                }
            })
    }

    private fun hidePlaceholder() {
        binding.emptyImage?.visibility = View.GONE
        binding.emptyText?.visibility = View.GONE
    }

}
