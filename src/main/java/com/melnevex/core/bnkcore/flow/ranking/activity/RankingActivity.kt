/*
 * Shows a ranking screen that asks the server for the current user's rank first, then for every
 * member's stats, and builds its pages from the second answer. In brand-app mode a single coin
 * ranking fragment goes into a plain container. Otherwise gift, coin and like fragments go into a
 * tabbed view pager, opened at the page chosen by the RANKING_POSITION intent extra. Both server
 * results are exposed through userStats and memberStats. onCreate inflates the binding before
 * calling initView, initValue and initService, because each of them touches it.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.CoreStats
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import app.ui.binding.TabbedLoadingBinding
import res.Colors
import res.ViewIds

class RankingActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Intent extra key read in onCreate. When the extra is missing, the default is -1.
         */
        val RANKING_POSITION = "RankingPosition"
    }

    /**
     * Stays null until the members' stats answer arrives, and is rebuilt on each answer. Pager
     * order is gift, coin, like.
     */
    private var mArrayFragment: java.util.ArrayList<Fragment>? = null

    private var mMembersStats: com.melnevex.core.bnkcore.models.CoreMembersStats? = null
    private var mUserCoreStats: com.melnevex.core.bnkcore.models.CoreStats? = null
    /**
     * Passed to each fragment's newInstance and used to pick the first page. Any value other than
     * 1 or 2, including the default -1, opens page 0.
     */
    private var rankingPosition = -1

    /**
     * Kept so handleOnTabSelected can call initServices when the coin tab is shown.
     */
    private var coinRankingFragment: com.melnevex.core.bnkcore.flow.ranking.fragment.CoinRankingFragment? = null
    /**
     * Kept so handleOnTabSelected can call initServices when the like tab is shown.
     */
    private var likeRankingFragment: com.melnevex.core.bnkcore.flow.ranking.fragment.LikeRankingFragment? = null
    /**
     * Only held for the pager list; tab selection never calls into it.
     */
    private var giftRankingFragment: com.melnevex.core.bnkcore.flow.ranking.fragment.GiftRankingFragment? = null

    val userStats: CoreStats?
        get() {
            return this.mUserCoreStats
        }

    val memberStats: CoreMembersStats?
        get() {
            return this.mMembersStats
        }

    private fun addFragment(fragment: Fragment, tag: String) {
        // Skips the add once the activity is destroyed. The transaction is then run at once, so
        // the fragment exists as soon as this returns.
        if (!this.isActivityDestroyed) {
            // commitAllowingStateLoss lets the commit go through even if the state has already
            // been saved.
            supportFragmentManager.beginTransaction().add(ViewIds.fragmentContainer, fragment, tag).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * The pages read the user's rank as they are made, so the members' stats, which make the
     * pages, are asked once the user's rank has answered. Each answer hides the loading view.
     */
    override fun initService() {
        binding.loadingLayout?.showLoading(true)
        // Only defined here. It runs from either branch of the rank listener, so the members
        // request always starts after the rank request has finished, whether that succeeded or
        // failed.
        val loadMembersStats = {
        ClientService.getInstance().realPublicApi.getAllMembersStats(object : IRequestListener<com.melnevex.core.bnkcore.models.CoreMembersStats> {
            override fun onError(errorInfo: ErrorInfo) {
                // The answer can arrive after the screen has closed, so nothing touches the views
                // then.
                if (this@RankingActivity.isActivityDestroyed) return
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun onComplete(result: CoreMembersStats) {
                if (this@RankingActivity.isActivityDestroyed) return
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                this@RankingActivity.mMembersStats = result
                this@RankingActivity.mArrayFragment = java.util.ArrayList()

                if (com.melnevex.core.bnkcore.utils.AppInfoUtils.instance.IS_BRAND_APP) {

                    binding.titleText?.visibility = View.VISIBLE

                    binding.contentFrame.visibility = View.VISIBLE
                    binding.viewPager?.visibility = View.GONE
                    binding.tabLayout?.setSelectedTabIndicatorColor(ContextCompat.getColor(this@RankingActivity, android.R.color.transparent))
                    binding.toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this@RankingActivity, android.R.color.white))
                    binding.divider?.setBackgroundColor(ContextCompat.getColor(this@RankingActivity, Colors.dividerBackground))

                    // A fragment with this tag may already be restored after recreation; the check
                    // keeps it from being added twice.
                    if (supportFragmentManager.findFragmentByTag("brand_app_rank") == null) {
                        this@RankingActivity.addFragment(com.melnevex.core.bnkcore.flow.ranking.fragment.CoinRankingFragment.newInstance(rankingPosition), "brand_app_rank")
                    }
                } else {
                    coinRankingFragment = com.melnevex.core.bnkcore.flow.ranking.fragment.CoinRankingFragment.newInstance(rankingPosition)
                    likeRankingFragment = com.melnevex.core.bnkcore.flow.ranking.fragment.LikeRankingFragment.newInstance(rankingPosition)
                    giftRankingFragment = com.melnevex.core.bnkcore.flow.ranking.fragment.GiftRankingFragment.newInstance(rankingPosition)
                    this@RankingActivity.mArrayFragment!!.add(giftRankingFragment!!)
                    this@RankingActivity.mArrayFragment!!.add(coinRankingFragment!!)
                    this@RankingActivity.mArrayFragment!!.add(likeRankingFragment!!)
                    val pagerAdapter = com.melnevex.core.bnkcore.flow.ranking.adapter.RankingPagerAdapter(this@RankingActivity, this@RankingActivity.supportFragmentManager, this@RankingActivity.mArrayFragment!!)
                    // A limit of 3 keeps all three pages alive while swiping between them.
                    binding.viewPager?.offscreenPageLimit = 3
                    binding.viewPager?.adapter = pagerAdapter
                    binding.viewPager?.addOnPageChangeListener(this@RankingActivity)
                    binding.tabLayout?.setupWithViewPager(binding.viewPager, com.melnevex.core.bnkcore.utils.getColor(Colors.tabTextSelected, this@RankingActivity), listOf(com.melnevex.core.bnkcore.utils.getColor(Colors.tabTextNormal, this@RankingActivity)))

                    // Pages are ordered gift, coin, like
                    when (rankingPosition) {
                        0 -> binding.viewPager?.currentItem = 0
                        1 -> binding.viewPager?.currentItem = 2
                        2 -> binding.viewPager?.currentItem = 1
                        else -> binding.viewPager?.currentItem = 0
                    }
                }
            }
        })
        }

        // The !! throws NullPointerException when there is no profile or its id is null.
        ClientService.getInstance().realUserAPI.getUserRank(UserManager.getInstance().getProfile()?.id!!, object : IRequestListener<CoreStats> {
            override fun onError(errorInfo: ErrorInfo) {
                if (this@RankingActivity.isActivityDestroyed) return
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                // On error mUserCoreStats stays null, but the pages are still built.
                loadMembersStats()
            }

            override fun onComplete(result: CoreStats) {
                if (this@RankingActivity.isActivityDestroyed) return
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                this@RankingActivity.mUserCoreStats = result
                loadMembersStats()
            }
        })
    }

    override fun initView() {

        // Tapping the header plays a 250 ms bounce to 1.1 times its size, then closes the screen.
        binding.headerFrame?.setOnClickListener { view ->
            BounceAnimationController().playAnimation(view, 1.1f, 0, 250) { this@RankingActivity.finish() }
        }
    }

    override fun initValue() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = TabbedLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before initService, because the fragments are created with this value.
        this.rankingPosition = intent.getIntExtra(RANKING_POSITION, -1)

        initView()
        initValue()
        initService()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        handleOnTabSelected(position)
    }

    /**
     * Page 0 (gift) triggers nothing here. Coin and like start their own requests only when
     * selected.
     */
    private fun handleOnTabSelected(position: Int) {
        when (position) {
            1 // Coin
            -> {
                this.coinRankingFragment?.initServices()
            }
            2 // Like
            -> {
                this.likeRankingFragment?.initServices()
            }
        }
    }

    /**
     * Assigned in onCreate before any init call. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TabbedLoadingBinding
}
