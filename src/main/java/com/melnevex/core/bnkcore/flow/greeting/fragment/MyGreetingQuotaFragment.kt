/*
 * Shows the user's greeting quota as a paged list with pull-to-refresh and scroll-driven load
 * more. A CallServiceSilence built in initView asks getMyQuota for pages of 20 at the controller's
 * start offset. getMyQuota turns the ticket API listener into a (loaded, items) callback, and each
 * page is appended in load-more mode or replaces the list otherwise. onViewCreated calls initView
 * before initService so the loader exists when the first load starts.
 */
package com.melnevex.core.bnkcore.flow.greeting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevex.core.bnkcore.flow.greeting.adapter.MyGreetingQuotaAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence

import app.ui.binding.FragmentMyGreetingListBinding

import io.reactivex.disposables.Disposable

class MyGreetingQuotaFragment : BNKFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tracks whether the current request is a load-more page; it is set in callService and read
     * when a response comes back empty.
     */
    private var isLoadMore: Boolean = false
    private var callServiceSilenceAllPlayback: CallServiceSilence? = null
    private lateinit var binding: FragmentMyGreetingListBinding
    var myGreetingQuotaAdapter: MyGreetingQuotaAdapter?=null
    override fun initService() {
        callServiceSilenceAllPlayback?.load()
    }

    override fun initView() {
        // Pull-to-refresh resets the mode flag and goes through loadRefresh, unlike onRefresh
        // below, which calls load.
        binding.refreshLayout?.setOnRefreshListener {
            isLoadMore = false
            callServiceSilenceAllPlayback?.loadRefresh()
        }
        setupCallServiceGetMyQuota()
        myGreetingQuotaAdapter = requireContext()?.let { MyGreetingQuotaAdapter(it) }
        binding.listView?.layoutManager = LinearLayoutManager(context)
        binding.listView?.adapter = myGreetingQuotaAdapter
    }

    override fun initValue() {
    }

    override fun refresh() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentMyGreetingListBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
   initService()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    /**
     * If the list is scrolled at all, this only returns to the top; a reload happens only when it
     * is called with the offset already 0, and nothing happens after the view is destroyed.
     */
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView){
            if(binding.listView.computeVerticalScrollOffset() != 0) {
                binding.listView.smoothScrollToPosition(0)
            }else{
            this.onRefresh()
            }
        }
    }

    override fun setUserVisible(isVisible: Boolean) {
        super.setUserVisible(isVisible)


    }
    private fun setupCallServiceGetMyQuota() {
        var mLoadMore: CallServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is reset to 20 on every call; 20 is also the fallback when there
                // is no controller.
                loadMoreController?.maxLength = 20
                this@MyGreetingQuotaFragment.isLoadMore = currentLoadingMode === LoadMode.LOAD_MORE
                return getMyQuota(
                    loadMoreController?.maxLength ?: 20,
                    (loadMoreController?.start ?: 0).toLong()
                ) { isLoadComplete, item ->
                    // A page shorter than the page size means there is nothing more to load
                    onLoadFinished(item.size < loadMoreController?.maxLength ?: 20)
                    // Empty and failed responses arrive with isLoadComplete false, so the adapter
                    // keeps its previous items; onLoadFinished above has still received true,
                    // since 0 < 20.
                    if (isLoadComplete) {
                        if (currentLoadingMode === LoadMode.LOAD_MORE) {
                            item?.let { item ->
                                hidePlaceholder()
                                myGreetingQuotaAdapter?.addItem(item)
                            }
                        } else {
                            item?.let { item ->
                                hidePlaceholder()
                                myGreetingQuotaAdapter?.setItem(item)
                            }
                        }

                    }

                }
            }
        }

        callServiceSilenceAllPlayback = mLoadMore
        // Attaches the loader to the list so that scrolling can trigger load-more requests.
        mLoadMore.setSupportLoadMore(binding.listView)
    }

    internal fun hidePlaceholder(){
        binding.emptyImage?.visibility = View.GONE
        binding.emptyText?.visibility = View.GONE
    }
    /**
     * Sends (true, items) for a non-empty page and (false, empty list) for an empty page or an
     * error; both paths stop the refresh spinner.
     */
    fun getMyQuota(
        take :Int,
        skip :Long,
        callback: (Boolean, List<GreetingMyInfo>) -> Unit
    ): Disposable {
        return ClientService.getInstance().ticketApi.greetingMyQuota(take,skip,
            object : IRequestListener<List<GreetingMyInfo>> {
                override fun onCachingBody(result: List<GreetingMyInfo>) {
                    super.onCachingBody(result)
                }

                override fun onComplete(result: List<GreetingMyInfo>) {
                    binding.refreshLayout?.isRefreshing = false

                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else {
                        callback.invoke(false, emptyList())
                        // Outside load-more mode an empty page shows the placeholder; an empty
                        // extra page leaves the current list visible.
                        if(!isLoadMore){
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.refreshLayout?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    // Unlike the empty case, an error shows the placeholder in any mode; it is
                    // hidden again only when a later page brings items.
                    showPlaceholder()
                }

                override fun onTokenExpired(message: String) {
                    super.onTokenExpired(message)
                }
            })
    }
    private fun showPlaceholder() {
        binding.emptyImage?.visibility = View.VISIBLE
        binding.emptyText?.visibility = View.VISIBLE
    }
}
