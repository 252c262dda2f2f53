/*
 * Shows the signed-in user's participated campaigns as a paged list, in a two-column grid on
 * tablets and a vertical list otherwise. onViewCreated registers with EventBus, reads the tablet
 * flag and the "type" argument, then runs initView, initValue and initService in that order.
 * initService wraps onLoadSupportedCampaign in a CallServiceSilence whose load-more controller
 * supplies skip and take. Each returned page either replaces or extends the adapter's list,
 * depending on the current load mode. Pull-to-refresh reruns initService, and
 * EventBusUpdateCampaignDonate events patch single items in place.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailScreenBinding
import res.R
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FragmentCallbackEvent
import com.melnevex.core.bnkcore.flow.campaign.Utils.EventBusUpdateCampaignDonate
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfileCampaignAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.share_component.recyclerview.GridItemDecoration
import com.melnevex.core.bnkcore.share_component.recyclerview.MarginItemDecoration
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.toPX
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileCampaignFragment : BaseFragment() {

    var mRootView: View? = null
    var mProfileCampaignAdapter: ProfileCampaignAdapter? = null
    /**
     * Becomes true after any successful page load.
     */
    internal var isLoadMore = false

    private var isTablet = false
    private lateinit var binding: DetailScreenBinding
    /**
     * Filled from the "type" argument in onViewCreated. A value of 1 hides cardView; any other
     * value, including the default -1, shows it.
     */
    private var userType: Int = -1
    /**
     * Captured once when the fragment is constructed; a null id is sent to getUserCampaign as -1.
     */
    private val userId = UserManager.INSTANCE.getProfile()?.id

    private var callServiceSilence : CallServiceSilence? = null

    companion object {
        fun newInstance(): ProfileCampaignFragment {
            return ProfileCampaignFragment()
        }

        /**
         * Stores type under "type", which onViewCreated reads into userType. The no-argument
         * newInstance leaves arguments null, so userType stays -1.
         */
        fun newInstance(type: Int): ProfileCampaignFragment {
            val fragment = ProfileCampaignFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * headerLayout acts as the empty-state view. It is visible only when an adapter exists and
     * holds zero items, and hidden otherwise, including before initValue has created the adapter.
     */
    private fun checkShowNotFoundVideo() {
        if (mProfileCampaignAdapter != null && (mProfileCampaignAdapter?.itemCount ?: 0) == 0) {
            binding.headerLayout.visibility = View.VISIBLE
        } else {
            binding.headerLayout.visibility = View.GONE
        }
    }

    private fun hidePullRefresh() {
        binding.refreshLayout?.isRefreshing = false
    }

    /**
     * Fetches up to take campaigns for userId starting at skip, and reports through callback: true
     * plus the page on success, or false plus an empty list on error. The refresh spinner is
     * cleared on both paths, and the Disposable is returned to CallServiceSilence.
     */
    internal fun onLoadSupportedCampaign(skip: Int, take: Int, callback: (Boolean, List<CampaignParticipatedItemInfo>) -> Unit): Disposable {
        return ClientService.getInstance().realUserAPI.getUserCampaign(userId ?: -1, skip, take, object : IRequestListener<List<CampaignParticipatedItemInfo>>{
            override fun onComplete(result: List<CampaignParticipatedItemInfo>) {
                hidePullRefresh()
                // An empty page is still reported as success, so the paging callback replaces the
                // list on refresh and calls onLoadFinished.
                if (result.isNotEmpty()) {
                    callback(true, result)
                }
                else {
                    callback(true, emptyList())
                }
                // Runs after callback, so the empty-state check sees the adapter with this page
                // already applied.
                checkShowNotFoundVideo()
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback(false, emptyList())
                hidePullRefresh()
            }
        })
    }

    /**
     * Passes the clicked row's campaign id (-1 when absent) and its stamp status to
     * CampaignDetailActivity as extras.
     */
    private fun openCampaignDetail(supportedItemCamp: CampaignParticipatedItemInfo, stampStatus: Int) {
        val bundle = Bundle()
        bundle.putLong("campaignId", supportedItemCamp.id ?: -1)
        bundle.putInt("stampStatus", stampStatus)
        val intent = Intent(context, CampaignDetailActivity::class.java)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }

    /**
     * When isAppend is true, the page is added after the existing rows for load more. When it is
     * false, all rows are replaced for a first load or refresh.
     */
    internal fun setupCampaignInfo(campaignInfoList: ArrayList<CampaignParticipatedItemInfo>, isAppend: Boolean) {
        if (isAppend) {
            mProfileCampaignAdapter?.addItemList(campaignInfoList)
        } else {
            mProfileCampaignAdapter?.setItemList(campaignInfoList)
        }

    }

    override fun canScrollVertically(direction: Int): Boolean {
        return binding.itemList.canScrollVertically(direction)
    }

    private fun showLoading() {
    }

    private fun hideLoading() {
    }


    fun initService() {

        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // Page size is forced to 20 before every request, so take is 20 and skip comes
                // from the controller's start.
                loadMoreController?.maxLength = 20
                return onLoadSupportedCampaign(loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 20) { isSuccess, ticketHistoryList ->
                    if(isSuccess){
                        // Passes true when the page holds fewer than maxLength items: 13 of 20
                        // gives true, while a full 20 gives false. A failed request skips this
                        // whole block.
                        onLoadFinished(ticketHistoryList.size < (loadMoreController?.maxLength ?: 20))
                        // LOAD_MORE appends; every other mode replaces the list.
                        if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                            setupCampaignInfo(ArrayList(ticketHistoryList), true)
                        } else {
                            setupCampaignInfo(ArrayList(ticketHistoryList), false)
                        }

                        isLoadMore = true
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
        // Attaches load-more to itemList before load() starts the first request. Each refresh
        // builds a new CallServiceSilence and attaches it again.
        callServiceSilence?.setSupportLoadMore( binding.itemList!!)
        callServiceSilence?.load()

    }

    fun initValue() {

        mProfileCampaignAdapter = ProfileCampaignAdapter()
        mProfileCampaignAdapter?.setOnItemClickListener(object : OnItemClickListener<CampaignParticipatedItemInfo> {
            override fun onClicked(t: CampaignParticipatedItemInfo, stampStatus: Int) {
                openCampaignDetail(t, stampStatus)
            }
        })

        binding.itemList?.let {
            // Clears earlier decorations so that repeated calls to initValue do not stack spacing.
            while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0)
            if (isTablet) {
                // On tablets, a two-column grid with a GridItemDecoration spacing of toPX(10).
                it.layoutManager = GridLayoutManager(it.context, 2)
                val space = toPX(10, requireContext()).toInt()
                it.addItemDecoration(GridItemDecoration(2, space))
            } else {
                // On phones, a vertical list with toPX(16) between items and toPX(10) on the
                // edges, including before the first item and after the last.
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                val decoration = MarginItemDecoration()
                decoration.setMarginBetweenItems(toPX(16, requireContext()).toInt())
                decoration.setMarginLeftOrTop(toPX(10, requireContext()).toInt())
                decoration.setMarginRightOrBottom(toPX(10, requireContext()).toInt())
                decoration.setMarginTopOrLeftOfFirstItem(true)
                decoration.setMarginBottomOrRightOfLastItem(true)
                it.addItemDecoration(decoration)
            }
            it.adapter = mProfileCampaignAdapter
        }

    }

    fun initView() {
       if(userType == 1){
           binding.cardView?.visibility = View.GONE
       }else{
           binding.cardView?.visibility = View.VISIBLE
       }

        // Tapping leftPanel plays a bounce animation and hands it a lambda that posts a
        // FragmentCallbackEvent on the default EventBus.
        binding.leftPanel?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                val event = FragmentCallbackEvent()
                EventBus.getDefault().post(event)
            }
        }

        // Refresh reruns initService, which reloads from the controller's start; hidePullRefresh
        // in onLoadSupportedCampaign stops the spinner.
        binding.refreshLayout?.setOnRefreshListener {
            initService()
        }

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only once; if the view is created again, the same root and
        // binding are returned.
        if (mRootView == null) {
            binding = DetailScreenBinding.inflate(inflater, container, false)
            mRootView = binding.root

        }
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Delivered on the main thread, where adapter changes must happen; a null
     * supportedCampaignInfo is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCampaign(event: EventBusUpdateCampaignDonate) {
        val campaignInfo = event.supportedCampaignInfo

        campaignInfo?.let {
            mProfileCampaignAdapter?.updateItemList(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        isTablet = resources.getBoolean(R.bool.tablet)
        arguments?.let {
            userType = it.getInt("type", -1)
        }
        // initValue must create and attach the adapter before initService's responses write into
        // it.
        initView()
        initValue()
        initService()
    }

}
