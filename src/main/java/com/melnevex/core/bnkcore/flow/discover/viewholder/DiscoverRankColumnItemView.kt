/*
 * Shows a ranking column whose pager holds three lists, for gifts, likes and coins, filled from
 * the all-members stats API. The init block inflates the layout, hides the pager, then requests
 * the stats. Only when the request completes are the three list adapters and the pager adapter set
 * and the pager shown. A tap on the second header opens RankingActivity with the pager's current
 * index. On a failed request nothing happens, so the pager stays hidden.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.ui.binding.RankingPageBinding
import app.ui.binding.TabbedTextBinding
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverRankItemAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverRankPagerAdapter
import com.melnevex.core.bnkcore.flow.ranking.activity.RankingActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toPX

open class DiscoverRankColumnItemView(context: Context?, val widgetLiveInfo: BaseSectionInfo) :
    BaseDiscoverItemView(context) {
    /**
     * Inflated in initView, and every other method reads it, so initView must run first in init.
     */
    lateinit var binding: TabbedTextBinding
    private lateinit var giftView: RankingPageBinding
    private lateinit var likeView: RankingPageBinding
    private lateinit var coinView: RankingPageBinding

    init {
        initView()
        setViewPagerAdapter()
        setRecyclerViewAdapter()
    }

    /**
     * Errors are ignored, so the callback runs only on success.
     */
    private fun loadRanking(callback: (CoreMembersStats) -> Unit) {
        ClientService.getInstance().getRealPublicApi().getAllMembersStats(object : IRequestListener<CoreMembersStats> {
            override fun onComplete(result: CoreMembersStats) {
                callback.invoke(result)
            }

            override fun onError(errorInfo: ErrorInfo) {}
        })
    }

    private fun setRecyclerViewAdapter() {
        binding.secondLayout?.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.1f, 0L, 250L) {
                val bundle = Bundle()
                bundle.putInt(RankingActivity.RANKING_POSITION, binding.viewPager.currentItem)
                val intent = Intent(context, RankingActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    private fun setViewPagerAdapter() {
        // This LinearLayout is never shown. It only serves as the parent for inflation, and each
        // page is inflated unattached (false).
        val linearLayout = LinearLayout(getContext())
        linearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        giftView = RankingPageBinding.inflate(LayoutInflater.from(getContext()), linearLayout, false)
        likeView = RankingPageBinding.inflate(LayoutInflater.from(getContext()), linearLayout, false)
        coinView = RankingPageBinding.inflate(LayoutInflater.from(getContext()), linearLayout, false)

        // Page content is built in the stats callback. Each list takes last7Days of its category,
        // which is null when that category is missing from the result.
        loadRanking {
            giftView.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            giftView.recyclerView.adapter = DiscoverRankItemAdapter(
                context, R.drawable.ic_rank_gift, it.gift?.last7Days, getContext().getString(R.string.rank_gift)
            )

            likeView.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            likeView.recyclerView.adapter = DiscoverRankItemAdapter(
                context, R.drawable.ic_rank_like, it.like?.last7Days, getContext().getString(R.string.rank_like)
            )

            coinView.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            coinView.recyclerView.adapter = DiscoverRankItemAdapter(
                context, R.drawable.ic_rank_coin, it.coin?.last7Days, getContext().getString(R.string.rank_coin)
            )

            binding.viewPager.visibility = View.VISIBLE
            // A negative margin, 64 converted by toPX, pulls neighbouring pages closer so that
            // they overlap the current one.
            binding.viewPager.pageMargin = ((-64).toPX(context)).toInt()
            // With three pages, a limit of 3 keeps every page alive instead of rebuilding it on a
            // swipe.
            binding.viewPager.offscreenPageLimit = 3
            binding.viewPager.adapter = DiscoverRankPagerAdapter(context, giftView.root, likeView.root, coinView.root)
        }
    }

    fun initView() {
        binding = TabbedTextBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.viewPager.visibility = View.GONE
        // INVISIBLE rather than GONE keeps firstLayout's space when there is no see-all link.
        binding.firstLayout.visibility = if (widgetLiveInfo.links?.seeAll != null) View.VISIBLE else View.INVISIBLE
    }

    override fun initialSeeMoreClick(listener: View.OnClickListener) {}
}
