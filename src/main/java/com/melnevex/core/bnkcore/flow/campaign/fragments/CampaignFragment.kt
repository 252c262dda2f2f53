/*
 * Shows a paged, sortable list of campaigns in a fragment. The list can be narrowed to one of two
 * brands by a tab and to chosen members by a filter screen. A CallServiceSilence subclass drives
 * every fetch: it asks loadCampaign for the next page, and loadCampaign routes to a sort-specific
 * endpoint whose listener reports back through loadCampaignComplete or loadCampaignFailed. The
 * sort list must be loaded before any page is requested, because the current sort is picked by
 * indexing into it. EventBus subscriptions, registered in onCreate and removed in onDestroy,
 * handle category changes, donation progress updates and requests to open a campaign's detail
 * screen.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CampaignCategorySelectEvent
import com.melnevex.core.bnkcore.event.OpenCampaignDetailEvent
import com.melnevex.core.bnkcore.flow.campaign.Utils.EventBusUpdateCampaignDonate
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.campaign.adapters.CampaignAdapter
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDoante
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignSortInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.MemberFiltersWhiteVersionActivity
import com.melnevex.core.bnkcore.share_component.adapters.MemberFiltersAdapter
import com.melnevex.core.bnkcore.share_component.dialogs.ActivateNotificationDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.recyclerview.GridItemDecoration
import com.melnevex.core.bnkcore.share_component.recyclerview.MarginItemDecoration
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.userAllowNotification
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.toPX
import io.reactivex.disposables.Disposable
import app.ui.binding.LottieCardTabBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R

/**
 * Row accounting is split between two lists. allCampaignList holds every row fetched so far,
 * unfiltered, and its size is the server offset for the next page. The adapter shows only the rows
 * whose member belongs to the selected brand.
 */
class CampaignFragment : BNKFragment() {

    private lateinit var binding: LottieCardTabBinding
    private var campaignAdapter: CampaignAdapter? = null
    private var isLoadMore = false
    /**
     * Page size sent as take and used as the short-page threshold that ends paging.
     */
    private var loadMoreAmount = 20
    /**
     * Null or empty means the next fetch starts at offset 0; paths that restart the list clear or
     * null this list.
     */
    private var allCampaignList: ArrayList<CampaignMainItemInfo>? = null
    internal var callback: OnHeadlineCallbackListener? = null
    private var callServiceSilenceAllCampaign: CallServiceSilence? = null
    /**
     * Neither flag is read or written again in the shown code.
     */
    private var isAnimationPlaySuccess: Boolean = false
    private var isServiceLoadSuccess: Boolean = false
    private var memberFilterAdapter: MemberFiltersAdapter? = null
    private var isOpenMemberFilter = false
    /**
     * Comma-joined member ids for the current brand, built by createMemberIdSet or returned by the
     * filter screen. When empty, the loaders call the unfiltered endpoints.
     */
    private var memberIdSet = ""
    private var memberFilterChoose: Int = 0
    private var listMemberId = ArrayList<Int>()
    private var sortingList: List<CampaignSortInfo> = emptyList()
    /**
     * Index into sortingList for the active sort; a null value is read as 0 everywhere.
     */
    private var mCurrentType: Int? = 0

    private var selectedBrand = "BNK48"
    /**
     * Each brand keeps its own selection, so switching tabs restores that brand's filter instead
     * of sharing one.
     */
    private var selectedMemberBNKIdList = ArrayList<Int>()
    private var selectedMemberCGMIdList = ArrayList<Int>()

    /**
     * Set from the filter screen's result: true only when the returned member set differs from the
     * current one.
     */
    private var isRefresh = false

    /**
     * Runs on the main thread. The new category index is stored and the unfiltered row list is
     * emptied so paging restarts at offset 0, then the list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun campaignSelected(event: CampaignCategorySelectEvent) {
        mCurrentType = event.mPosition
        allCampaignList?.clear()
        checkLoadDataCampaign()
    }

    /**
     * Guards the indexing into sortingList. Without a sort list, the sort list is fetched first,
     * and its completion triggers the load itself.
     */
    private fun checkLoadDataCampaign() {
        if (sortingList.isEmpty()) {
            loadCampaignSort()
            return
        }
        setupCampaignSorting()
        callServiceSilenceAllCampaign?.load()
    }

    override fun initValue() {

    }

    override fun initView() {
        campaignAdapter = CampaignAdapter()
        memberFilterAdapter = MemberFiltersAdapter(requireContext())

        // Tablets, as decided by the isTabletB resource, get a two-column grid with 10 spacing.
        // Phones get a vertical list with 16 between items and 10 on the edges, a margin after the
        // last item and none before the first; all sizes go through toPX.
        binding.RecyclerView1?.apply {
            if (resources.getBoolean(R.bool.isTabletB)) {
                layoutManager = GridLayoutManager(context, 2)
                addItemDecoration(GridItemDecoration(2, 10.toPX(requireContext()).toInt()))
            } else {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(
                        MarginItemDecoration().apply {
                            setMarginBetweenItems(16.toPX(requireContext()).toInt())
                            setMarginLeftOrTop(10.toPX(requireContext()).toInt())
                            setMarginRightOrBottom(10.toPX(requireContext()).toInt())
                            setMarginTopOrLeftOfFirstItem(false)
                            setMarginBottomOrRightOfLastItem(true)
                        }
                )
            }

            adapter = campaignAdapter

        }

        setupCallServiceAllCampaign()

        // The host's callback is called with true only after the bounce animation completes.
        binding.RelativeLayout1?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2F, 0L, 250L) {
                callback?.onCallbackListener(true)
            }
        }

        binding.SwipeRefreshLayout1?.apply {
            // A pull-to-refresh clears isLoadMore so the full loading view shows, and nulls
            // allCampaignList so the refreshed page is requested with skip 0.
            setOnRefreshListener {
                isLoadMore = false
                allCampaignList?.clear()
                allCampaignList = null

                callServiceSilenceAllCampaign?.loadRefresh()
            }
        }

        // Guarded by delayMemberFilterButton, so a quick double tap opens the filter screen only
        // once.
        binding.AppCompatImageView1?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.8F, 0L, 250L) {
                delayMemberFilterButton {
                    onOpenFilterScreen()
                }
            }
        }

        // Seeds the brand from whichever tab is already selected: position 1 picks the second
        // brand string, and any other position picks the first.
        val postion = binding.TabLayout1.selectedTabPosition
        when (postion) {
            1 -> {
                selectedBrand = "CGM48"
            }
            else -> selectedBrand = "BNK48"
        }
        binding.TabLayout1.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            // Each tab switches the brand and shows that brand's own filter badge: "1 Filter" for
            // one id, "N Filters" for two or more. With zero ids the text is left as is but the
            // badge is hidden.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    when(tab.position){
                        0-> {
                            selectedBrand = "BNK48"
                            when (selectedMemberBNKIdList.size) {
                                1 -> {
                                    binding.AppCompatTextView3?.text = "${selectedMemberBNKIdList.size} Filter"
                                }
                                in 2..Int.MAX_VALUE -> {
                                    binding.AppCompatTextView3?.text = "${selectedMemberBNKIdList.size} Filters"
                                }
                            }
                            binding.AppCompatTextView3?.setVisible(selectedMemberBNKIdList.isNotEmpty())
                            binding.TabLayout1.setTextSelectedColor(getColor(R.color.white), getColor(R.color.pink))
                            // The member set is rebuilt from the new brand's list, so the request
                            // uses that brand's filter. Adapter rows and fetched rows are cleared
                            // so the reload starts from offset 0 with an empty list.
                            memberIdSet = createMemberIdSet(selectedMemberBNKIdList)
                            campaignAdapter?.clearData()
                            allCampaignList?.clear()
                            checkLoadDataCampaign()
                        }
                        1->{
                            selectedBrand = "CGM48"
                            when (selectedMemberCGMIdList.size) {
                                1 -> {
                                    binding.AppCompatTextView3?.text = "${selectedMemberCGMIdList.size} Filter"
                                }
                                in 2..Int.MAX_VALUE -> {
                                    binding.AppCompatTextView3?.text = "${selectedMemberCGMIdList.size} Filters"
                                }
                            }
                            binding.AppCompatTextView3?.setVisible(selectedMemberCGMIdList.isNotEmpty())
                            binding.TabLayout1.setTextSelectedColor(getColor(R.color.white), getColor(R.color.yellow))
                            memberIdSet = createMemberIdSet(selectedMemberCGMIdList)
                            campaignAdapter?.clearData()
                            allCampaignList?.clear()
                            checkLoadDataCampaign()
                        }
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun showLoading() {
        binding.LoadingLayout1?.showLoading(true)
    }

    private fun setupCallServiceAllCampaign() {

        // Every page fetch, first, refresh or load-more, goes through callService. The overrides
        // bridge the loader's loading and refresh hooks to this fragment's loading view and
        // pull-to-refresh spinner.
        callServiceSilenceAllCampaign = object : CallServiceSilence() {
            override fun callService(): Disposable {

                // maxLength is reset to the fragment's page size on every call, so the short-page
                // check below always compares against 20.
                loadMoreController?.maxLength = this@CampaignFragment.loadMoreAmount

                // The offset counts unfiltered rows. For example, after two full pages skip is 40
                // even if only 25 rows matched the brand, so the server's paging stays aligned.
                val skip = this@CampaignFragment.allCampaignList?.size
                        ?: 0
                val take = loadMoreController?.maxLength ?: this@CampaignFragment.loadMoreAmount

                // A page shorter than the page size ends paging. For example, 13 rows against 20
                // ends it, and a failure passes an empty list, so 0 < 20 ends it too.
                return this@CampaignFragment.loadCampaign(skip, take) { isSuccess, result ->

                    onLoadFinished(result.size < (loadMoreController?.maxLength
                            ?: this@CampaignFragment.loadMoreAmount))

                    if (isSuccess) {

                        // A load-more page is appended to both lists. Any other mode replaces
                        // allCampaignList with a new list and resets the adapter to the filtered
                        // page.
                        if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                            this@CampaignFragment.hidePlaceholder()

                            if (this@CampaignFragment.allCampaignList == null)
                                this@CampaignFragment.allCampaignList = arrayListOf()

                            this@CampaignFragment.allCampaignList?.addAll(result)

                            // Only rows of the selected brand reach the adapter, while
                            // allCampaignList keeps all of them for the offset.
                            this@CampaignFragment.campaignAdapter?.addItemList(filterListBySelectedBrand(result))

                        } else {
                            this@CampaignFragment.hidePlaceholder()
                            this@CampaignFragment.allCampaignList = arrayListOf()
                            this@CampaignFragment.allCampaignList?.addAll(result)

                            this@CampaignFragment.campaignAdapter?.setItemList(filterListBySelectedBrand(result))

                            // The server may return rows while none match the brand. In that case
                            // the placeholder replaces the list even though the load succeeded.
                            if (filterListBySelectedBrand(result).isEmpty()) {
                                this@CampaignFragment.showPlaceholder()
                            }
                        }

                        // Only reached on success, so isLoadMore becomes true after the first
                        // successful page. It stays true until a refresh, a new filter result or a
                        // tab switch resets it.
                        this@CampaignFragment.isLoadMore = isSuccess
                    } else {

                        // An empty load-more page only ends paging; the rows already shown stay.
                        if (currentLoadingMode != CallServiceSilence.LoadMode.LOAD_MORE) {
                            this@CampaignFragment.showPlaceholder()
                        }

                    }

                }
            }

            // The full-screen loader is skipped while paging, so appending a page doesn't cover
            // the rows already shown.
            override fun showLoading() {
                super.showLoading()

                if (!this@CampaignFragment.isLoadMore) {
                    this@CampaignFragment.showLoading()
                }
            }

            // Hides the fragment's loading view whenever the loader dismisses its own.
            override fun dismissLoading() {
                super.dismissLoading()

                this@CampaignFragment.hideLoading()
            }

            // Stops the pull-to-refresh spinner when the loader finishes a refresh.
            override fun finishRefresh() {
                super.finishRefresh()
                this@CampaignFragment.hidePullRefresh()
            }

        }

        // Attaches load-more paging to the campaign RecyclerView.
        callServiceSilenceAllCampaign?.setSupportLoadMore(binding.RecyclerView1)
    }

    /**
     * Starts by fetching the sort options; the first campaign page is requested only after they
     * arrive.
     */
    override fun initService() {
        loadCampaignSort()
    }

    /**
     * On success the first sort option is selected (mCurrentType = 0), its name is shown, and the
     * category picker is wired with the full list. Then the first page loads. On error the
     * placeholder is shown and the loader hidden, and no campaign fetch is made.
     */
    private fun loadCampaignSort() {
        disposables.add(
                ClientService.getInstance().getRealPublicApi().getCampaignSort(
                        object : IRequestListener<List<CampaignSortInfo>> {
                            override fun onComplete(result: List<CampaignSortInfo>) {
                                binding.AppCompatTextView16?.text = result[0].displayName.toString()
                                mCurrentType = 0
                                sortingList = result

                                binding.RelativeLayout2?.setOnClickListener {
                                    CampaignCategoryFragment(
                                            requireActivity(),
                                            mCurrentType ?: 0,
                                            sortingList
                                    ).show { }
                                }

                                // Depends on initView having built the loader first; onViewCreated
                                // calls initView before initService, otherwise this safe call
                                // would do nothing.
                                callServiceSilenceAllCampaign?.load()
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                showPlaceholder()
                                hideLoading()
                            }

                        }
                )
        )
    }

    private fun setupCampaignInfo() {}

    private fun setupCampaign() {
        setupCampaignInfo()
        setupCampaignSorting()
    }

    /**
     * Shows the active sort's name and opens the category picker with the current index and the
     * sort list. mCurrentType must be within sortingList's bounds.
     */
    private fun setupCampaignSorting() {
        binding.AppCompatTextView16?.text = sortingList[mCurrentType ?: 0].displayName
        binding.RelativeLayout2?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 0.8F, 0L, 250L) {
                CampaignCategoryFragment(
                    requireActivity(),
                    mCurrentType ?: 0, sortingList
                ).show { }
            }
        }
    }

    private fun hideLoading() {
        binding.LoadingLayout1?.hideLoadingAfterAnimationEnd()
    }

    /**
     * Reloading the sort options resets the category to the first entry before the list is fetched
     * again.
     */
    override fun refresh() {
        allCampaignList?.clear()
        initService()
    }

    /**
     * The first call only scrolls back to the top when the list is scrolled. A refresh happens
     * only when the list is already at the top.
     */
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            if (binding.RecyclerView1.computeVerticalScrollOffset() != 0)
                binding.RecyclerView1.smoothScrollToPosition(0)
            else
                refresh()
        }
    }

    private fun hidePlaceholder() {
        binding.RecyclerView1?.visibility = View.VISIBLE
        binding.RelativeLayout3?.visibility = View.GONE
    }

    private fun showPlaceholder() {
        binding.RecyclerView1?.visibility = View.GONE
        binding.RelativeLayout3?.visibility = View.VISIBLE
    }

    private fun showPlaceholderNotFound() {
        binding.RelativeLayout3?.visibility = View.VISIBLE
        binding.RecyclerView1?.visibility = View.GONE
    }

    /**
     * A null update is ignored; otherwise the adapter applies the update.
     */
    private fun updateCampaign(campaignDonate: CampaignDoante?) {
        if (campaignDonate != null) {
            campaignAdapter?.updateItemList(campaignDonate)
        }
    }

    /**
     * The host activity must implement this; onAttach casts the context to it.
     */
    interface OnHeadlineCallbackListener {
        fun onCallbackListener(isFinish: Boolean)
    }

    /**
     * A host that does not implement the listener makes the cast fail with ClassCastException at
     * attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as OnHeadlineCallbackListener?
                ?: throw ClassCastException("$context must implement OnHeadlineCallbackListener")
    }


    /**
     * Uses !!, so it may only run after initView has created the adapter.
     */
    private fun checkShowNotFoundCampaign() {
        when {
            campaignAdapter!!.itemCount == 0 -> showPlaceholderNotFound()
            else -> {
                binding.RelativeLayout3?.visibility = View.GONE
                binding.RecyclerView1?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps the active sort's requestName to a loader. Any name not listed, such as an unexpected
     * server value, falls back to the newest loader. Every loader returns the request's Disposable
     * to the caller.
     */
    private fun loadCampaign(skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit): Disposable {
        return when {
            sortingList[mCurrentType ?: 0].requestName == "newest" -> loadNewestCampaign(skip, take, callback)
            sortingList[mCurrentType ?: 0].requestName == "popular" -> loadPopularCampaign(skip, take, callback)
            sortingList[mCurrentType ?: 0].requestName == "nearsuccess" -> loadNearSuccessCampaign(skip, take, callback)
            sortingList[mCurrentType ?: 0].requestName == "nearend" -> loadNearEndCampaign(skip, take, callback)
            sortingList[mCurrentType ?: 0].requestName == "ended" -> loadEndedCampaign(skip, take, callback)
            else -> loadNewestCampaign(skip, take, callback)
        }
    }

    /**
     * When memberIdSet is non-empty, the member-set endpoint is called with it; otherwise the
     * unfiltered one. Both listeners funnel into loadCampaignComplete or loadCampaignFailed. The
     * four loaders below follow the same pattern with their own endpoints.
     */
    private fun loadNewestCampaign(skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit): Disposable {
        return if (!TextUtils.isEmpty(memberIdSet))
            ClientService.getInstance().getRealPublicApi().getCampaignNewestByMemberSet(
                    memberIdSet,
                    skip,
                    take,
                    object : IRequestListener<List<CampaignMainItemInfo>> {
                        override fun onError(errorInfo: ErrorInfo) {
                            loadCampaignFailed(callback, errorInfo)
                        }

                        override fun onComplete(result: List<CampaignMainItemInfo>) {
                            loadCampaignComplete(callback, result)
                        }
                    }
            )
        else ClientService.getInstance().getRealPublicApi().getCampaignNewest(
                skip,
                take,
                object : IRequestListener<List<CampaignMainItemInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        loadCampaignFailed(callback, errorInfo)
                    }

                    override fun onComplete(result: List<CampaignMainItemInfo>) {
                        loadCampaignComplete(callback, result)
                    }
                }
        )
    }

    private fun loadPopularCampaign(skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit): Disposable {
        return if (!TextUtils.isEmpty(memberIdSet))
            ClientService.getInstance().getRealPublicApi().getCampaignPopularByMemberSet(
                    memberIdSet,
                    skip,
                    take,
                    object : IRequestListener<List<CampaignMainItemInfo>> {
                        override fun onError(errorInfo: ErrorInfo) {
                            loadCampaignFailed(callback, errorInfo)
                        }

                        override fun onComplete(result: List<CampaignMainItemInfo>) {
                            loadCampaignComplete(callback, result)
                        }
                    }
            )
        else ClientService.getInstance().getRealPublicApi().getCampaignPopular(
                skip,
                take,
                object : IRequestListener<List<CampaignMainItemInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        loadCampaignFailed(callback, errorInfo)
                    }

                    override fun onComplete(result: List<CampaignMainItemInfo>) {
                        loadCampaignComplete(callback, result)
                    }
                }
        )
    }

    private fun loadEndedCampaign(skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit): Disposable {
        return if (!TextUtils.isEmpty(memberIdSet))
            ClientService.getInstance().getRealPublicApi().getCampaignEndByMemberSet(
                    memberIdSet,
                    skip,
                    take,
                    object : IRequestListener<List<CampaignMainItemInfo>> {
                        override fun onError(errorInfo: ErrorInfo) {
                            loadCampaignFailed(callback, errorInfo)
                        }

                        override fun onComplete(result: List<CampaignMainItemInfo>) {
                            loadCampaignComplete(callback, result)
                        }
                    }
            )
        else ClientService.getInstance().getRealPublicApi().getCampaignEnd(
                skip,
                take,
                object : IRequestListener<List<CampaignMainItemInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        loadCampaignFailed(callback, errorInfo)
                    }

                    override fun onComplete(result: List<CampaignMainItemInfo>) {
                        loadCampaignComplete(callback, result)
                    }
                }
        )
    }

    private fun loadNearEndCampaign(skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit): Disposable {
        return if (!TextUtils.isEmpty(memberIdSet))
            ClientService.getInstance().getRealPublicApi().getCampaignNearEndByMemberSet(
                    memberIdSet,
                    skip,
                    take,
                    object : IRequestListener<List<CampaignMainItemInfo>> {
                        override fun onError(errorInfo: ErrorInfo) {
                            loadCampaignFailed(callback, errorInfo)
                        }

                        override fun onComplete(result: List<CampaignMainItemInfo>) {
                            loadCampaignComplete(callback, result)
                        }
                    }
            )
        else ClientService.getInstance().getRealPublicApi().getCampaignNearEnd(
                skip,
                take,
                object : IRequestListener<List<CampaignMainItemInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        loadCampaignFailed(callback, errorInfo)
                    }

                    override fun onComplete(result: List<CampaignMainItemInfo>) {
                        loadCampaignComplete(callback, result)
                    }
                }
        )
    }

    private fun loadNearSuccessCampaign(skip: Int, take: Int, callback: (Boolean, List<CampaignMainItemInfo>) -> Unit): Disposable {
        return if (!TextUtils.isEmpty(memberIdSet))
            ClientService.getInstance().getRealPublicApi().getCampaignNearSuccessByMemberSet(
                    memberIdSet,
                    skip,
                    take,
                    object : IRequestListener<List<CampaignMainItemInfo>> {
                        override fun onError(errorInfo: ErrorInfo) {
                            loadCampaignFailed(callback, errorInfo)
                        }

                        override fun onComplete(result: List<CampaignMainItemInfo>) {
                            loadCampaignComplete(callback, result)
                        }
                    }
            )
        else ClientService.getInstance().getRealPublicApi().getCampaignNearSuccess(
                skip,
                take,
                object : IRequestListener<List<CampaignMainItemInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        loadCampaignFailed(callback, errorInfo)
                    }

                    override fun onComplete(result: List<CampaignMainItemInfo>) {
                        loadCampaignComplete(callback, result)
                    }
                }
        )
    }

    /**
     * An empty result is reported to the caller as a failure with an empty list, so callService
     * takes its failure branch. Either way the loader is hidden and the swipe spinner stopped.
     */
    private fun loadCampaignComplete(callback: (Boolean, List<CampaignMainItemInfo>) -> Unit, result: List<CampaignMainItemInfo>) {
        if (result.isNotEmpty()) {
            callback.invoke(true, result)
        } else {
            callback.invoke(false, emptyList())
            // Placeholder only before any successful page. Once isLoadMore is true, an empty page
            // leaves the rows already shown.
            if (!isLoadMore) {
                showPlaceholder()
            }
        }
        hideLoading()
        binding.SwipeRefreshLayout1?.setRefreshing(false)
    }

    /**
     * An error replaces the list with the placeholder only on a first or reset load; during paging
     * the rows already shown stay.
     */
    private fun loadCampaignFailed(callback: (Boolean, List<CampaignMainItemInfo>) -> Unit, errorInfo: ErrorInfo) {
        callback.invoke(false, emptyList())
        if (!isLoadMore) {
            showPlaceholder()
        }
        hideLoading()
        binding.SwipeRefreshLayout1?.setRefreshing(false)
    }

    private fun hidePullRefresh() {
        binding.SwipeRefreshLayout1?.isRefreshing = false
    }

    /**
     * Only the current brand's selected ids are sent; the other brand's key gets an empty list.
     * The result comes back to onActivityResult under request code 125.
     */
    private fun onOpenFilterScreen() {
        val intent = Intent(context, MemberFiltersWhiteVersionActivity::class.java)
        intent.putExtra("memberIdSet", memberIdSet)
        intent.putExtra("listMemberId", listMemberId)
        intent.putExtra("key_bnk_list", if (selectedBrand == "BNK48") selectedMemberBNKIdList else  arrayListOf<Int>())
        intent.putExtra("key_cgm_list", if (selectedBrand == "CGM48") selectedMemberCGMIdList else  arrayListOf<Int>())
        intent.putExtra("single_brand", selectedBrand)
        startActivityForResult(intent, 125)
    }

    // Ignores further taps on the filter button for 1.5 seconds
    private fun delayMemberFilterButton(callback: () -> Unit) {
        if (!isOpenMemberFilter) {
            isOpenMemberFilter = true
            callback.invoke()
            // Handler() binds to the calling thread's looper, which is the main thread here
            // because this runs from a click. The flag is cleared after 1500 ms.
            Handler().postDelayed(
                    {
                        isOpenMemberFilter = false
                    },
                    1500
            )
        }
    }

    /**
     * Joins ids with commas and adds no trailing comma: [3, 7, 12] gives "3,7,12", [5] gives "5",
     * and an empty list gives an empty string.
     */
    private fun createMemberIdSet(list: List<Int>) =
            StringBuilder().apply {
                list.forEachIndexed { index, i ->
                    append(i.toString())
                    if (index + 1 < list.size)
                        append(",")
                }
            }.toString()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LottieCardTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Paired with the registration in onCreate, so the subscribers stop receiving events once the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles only the filter screen's request code, 125. isLoadMore is cleared even if no data
     * comes back, so the next load shows the full loader.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 125) {
            isLoadMore = false
            if (data != null) {
                        // The comparison runs before memberIdSet is overwritten; only a changed
                        // set triggers the reload below.
                        isRefresh = memberIdSet != data.getStringExtra("key_member_id_set")
                        memberIdSet = data.getStringExtra("key_member_id_set").toString()
                        listMemberId = data.getIntegerArrayListExtra("key_list_member_id") as ArrayList<Int>
                        // Only the current brand's list is replaced from the result; the other
                        // brand keeps its earlier selection.
                        if (selectedBrand == "BNK48") {
                            selectedMemberBNKIdList = data.getIntegerArrayListExtra("key_bnk_list") as ArrayList<Int>
                        }
                        if(selectedBrand == "CGM48") {
                            selectedMemberCGMIdList = data.getIntegerArrayListExtra("key_cgm_list") as ArrayList<Int>
                        }
                        // Whether the badge shows, and whether it says Filter or Filters, depends
                        // on listMemberId's size. The number shown is the current brand's list
                        // size.
                        if (listMemberId.isNotEmpty()) {
                            binding.AppCompatTextView3?.visibility = View.VISIBLE
                            when {
                                listMemberId.size == 1 -> binding.AppCompatTextView3?.text = "${if (selectedBrand == "CGM48") selectedMemberCGMIdList.size else selectedMemberBNKIdList.size} Filter"
                                listMemberId.size > 1 -> binding.AppCompatTextView3?.text = "${if (selectedBrand == "CGM48") selectedMemberCGMIdList.size else selectedMemberBNKIdList.size} Filters"
                                else -> binding.AppCompatTextView3?.visibility = View.GONE
                            }
                        } else {
                            binding.AppCompatTextView3?.visibility = View.GONE
                        }
                        // Same reset as a tab switch: adapter and fetched rows are cleared so
                        // paging restarts at offset 0.
                        if (isRefresh) {
                            campaignAdapter?.clearData()
                            allCampaignList?.clear()
                            checkLoadDataCampaign()
                        }
                    }
        }
    }

    /**
     * Checked on every resume, so the banner follows changes the user makes in system settings.
     * When notifications are off, the banner shows, plays its animation and opens
     * ActivateNotificationDialog on tap. The state is sent to Firebase Analytics as "on" or "off".
     */
    override fun onResume() {
        super.onResume()
        when {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() -> {
                binding.RelativeLayout5.gone()
                FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("on")
            }
            else -> {
                binding.RelativeLayout5.visible()
                binding.actionLottieView.playAnimation()
                binding.RelativeLayout5.setOnClickListener {
                    ActivateNotificationDialog.newInstance().show(this.childFragmentManager, "profile")
                }
                FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("off")
            }
        }

    }

    /**
     * Order matters: initView creates the adapter and the paging loader that initService's sort
     * callback then starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    /**
     * Runs on the main thread. The new progress, backer count and coin amount are copied onto the
     * first row with a matching id in both the adapter's list and allCampaignList, so a later
     * filter or append keeps the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCampaign(event: EventBusUpdateCampaignDonate) {
        event.supportedCampaignInfo?.let { eventSupportedCampaign ->
            campaignAdapter?.campaignList?.firstOrNull { it.id == eventSupportedCampaign.id }?.apply {
                progressPercentage = eventSupportedCampaign.progressPercentage
                currentBackerCount = eventSupportedCampaign.currentBackerCount
                currentBackedCoinAmount = eventSupportedCampaign.currentBackedCoinAmount
            }
            // Redraws every row, since the matching row was changed in place rather than through
            // an adapter method.
            campaignAdapter?.notifyDataSetChanged()

            allCampaignList?.firstOrNull { it.id == eventSupportedCampaign.id }?.apply {
                progressPercentage = eventSupportedCampaign.progressPercentage
                currentBackerCount = eventSupportedCampaign.currentBackerCount
                currentBackedCoinAmount = eventSupportedCampaign.currentBackedCoinAmount
            }
        }
    }

    override fun onStart() {
        super.onStart()
        UserManager.getInstance().getProfile()
    }

    /**
     * A campaign is kept only if its memberId matches a member in UserManager's memberList whose
     * brand equals selectedBrand. Rows whose member is not found, or a null memberList, are
     * dropped. A null input gives an empty list.
     */
    private fun filterListBySelectedBrand(list: List<CampaignMainItemInfo>?): List<CampaignMainItemInfo> {
        val memberList = UserManager.getInstance().memberList

        return list?.filter { campaignMainItem ->
            val member = memberList?.firstOrNull { memberInfo ->  memberInfo.id == campaignMainItem.memberId }
            when (member?.brand) {
                selectedBrand -> true
                else -> false
            }
        } ?: emptyList()
    }

    /**
     * Runs on the main thread. A missing id or stamp status is passed to the detail screen as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openCampaignDetail(event: OpenCampaignDetailEvent) {
        val bundle = Bundle().apply {
            putLong("campaignId", event.mId ?: 0L)
            putInt("stampStatus", event.stampStatus ?: 0)
        }
        val intent = Intent(context, CampaignDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object {
        val POPULAR = 1
        val NEWEST = 2
        val NEAR_SUCCESS = 3
        val NEAR_END = 4

        fun newInstance(): CampaignFragment = CampaignFragment()
    }


    /**
     * Registers with EventBus on creation, so events arriving before the view exists still reach
     * the subscribers. The subscriber methods use binding or the adapter only through safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }
}
