/*
 * Shows a horizontal strip of campaigns in the discover feed. Construction inflates the layout
 * first and then asks the public API for campaigns; the binding must exist before the callback
 * fills the list. The fetched list is kept so notifyCampaignItem can patch one campaign's progress
 * figures in place and redraw. Tapping the header bounces it and then opens the full campaign
 * screen.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.campaign.activities.AllCampaignActivity
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetCampaignListItemDiscoverAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.recyclerview.MarginItemDecoration
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toPX
import app.ui.binding.ProfileListBinding

class DiscoverCampaignListColumnItemView(context: Context?) : BaseDiscoverItemView(context) {
    /**
     * Empty until the request completes, so an update that arrives earlier finds no match and only
     * triggers a redraw.
     */
    private var campaignList: List<CampaignMainItemInfo> = emptyList()
    lateinit var binding: ProfileListBinding

    /**
     * Builds the strip's adapter from the fetched campaign list; used once the request returns.
     */
    fun getAdapter(listItem: List<CampaignMainItemInfo>): RecyclerView.Adapter<*> {
        return WidgetCampaignListItemDiscoverAdapter(listItem)
    }

    /**
     * initView must run before the request so that binding is set when onComplete reaches
     * binding.listView.
     */
    init {
        initView()
        setRecyclerViewAdapter()
    }

    private fun setRecyclerViewAdapter() {
        // Requests with the arguments 0 and 10; on success the strip is built from the result,
        // while on error nothing happens and the list stays empty.
        ClientService.getInstance().realPublicApi.getCampaignAll(0, 10, object : IRequestListener<List<CampaignMainItemInfo>> {
            override fun onComplete(result: List<CampaignMainItemInfo>) {
                // Kept for notifyCampaignItem, which finds items by id; the same list is handed to
                // the adapter below.
                campaignList = result

                val itemDecoration = MarginItemDecoration().also {
                    // Sizes pass through toPX: 10 between items and 8 at both ends, because the
                    // right margin reuses marginLeftOrTop.
                    it.setMarginBetweenItems(10.toPX(context).toInt())
                    it.setMarginLeftOrTop(8.toPX(context).toInt())
                    it.setMarginRightOrBottom(it.marginLeftOrTop)
                    it.setOrientation(RecyclerView.HORIZONTAL)
                }
                binding.listView.apply {
                    // With clipping off, items can scroll into the padded edges instead of being
                    // cut at them.
                    setClipToPadding(false)
                    // Replaces the layout manager set in initView with an equivalent horizontal
                    // one.
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    addItemDecoration(itemDecoration)
                    adapter = this@DiscoverCampaignListColumnItemView.getAdapter(result)
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {

            }
        })
    }

    fun initView() {
        binding = ProfileListBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // The footer is hidden in the brand build and shown otherwise; the ?. allows binding
            // variants that lack footerLayout.
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                footerLayout?.visibility = View.GONE
            } else {
                footerLayout?.visibility = View.VISIBLE
            }

            listView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            bodyLayout.visibility = View.VISIBLE

            // A tap plays a bounce on the header with these arguments and starts
            // AllCampaignActivity from the lambda passed to playAnimation.
            toolbarLayout.setOnClickListener { v ->
                val bounceAnimationController = BounceAnimationController()
                bounceAnimationController.playAnimation(v, 1.1f, 0, 250) {
                    context.startActivity(Intent(context, AllCampaignActivity::class.java))
                }
            }
        }
    }

    override fun initialSeeMoreClick(listener: View.OnClickListener) {

    }

    /**
     * Matches by id against the cached list and copies progress, backer count and coin amount.
     * Example: an update with id 5 and progress 40 changes only the cached campaign whose id is 5;
     * with no match nothing changes, but the adapter is still told to redraw.
     */
    fun notifyCampaignItem(supportedCampaignInfo: CampaignParticipatedItemInfo) {
        val updateItem = campaignList.find {
            it.id == supportedCampaignInfo.id
        }
        updateItem?.let {
            it.progressPercentage = supportedCampaignInfo.progressPercentage
            it.currentBackerCount = supportedCampaignInfo.currentBackerCount
            it.currentBackedCoinAmount = supportedCampaignInfo.currentBackedCoinAmount
        }
        // A full refresh, since the index of the changed item is not tracked.
        binding.listView.adapter?.notifyDataSetChanged()
    }
}
