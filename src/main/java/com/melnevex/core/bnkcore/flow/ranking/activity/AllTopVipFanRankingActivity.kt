/*
 * Shows a two-tab fan ranking split into BNK48 and CGM48 pages, either for today or overall,
 * depending on a boolean intent extra. onCreate inflates the binding, then runs initView,
 * initValue and initService in that order, so the toolbar and tabs are wired to the pager before
 * the ranking request is sent. initService fetches one summary list, splits it by member group and
 * hands both lists to a new TopTodayVipPagerAdapter. An empty result or a failed request yields an
 * adapter with two empty lists. Clicks from either fragment and from the second toolbar button
 * open TopTodayVipAwardActivity, while an OpenTopFanFragmentEvent opens a member's detail screen.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import res.ColorResIds
import app.res.SecondaryResIds
import app.ui.binding.ToolbarTabPagerBinding

import com.melnevex.core.bnkcore.event.OpenTopFanFragmentEvent
import com.melnevex.core.bnkcore.flow.live.activities.TopTodayVipAwardActivity
import com.melnevex.core.bnkcore.flow.ranking.adapter.TopTodayVipPagerAdapter
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFanBNK48Fragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFanCGM48Fragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberRankStats
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.isCGM48Member
import com.melnevex.core.bnkcore.utils.extensions.getColorEx

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllTopVipFanRankingActivity : BaseActivity(),
        TopTodayVipFanBNK48Fragment.OnItemClickListener,
        TopTodayVipFanCGM48Fragment.OnItemClickListener {

    private var topTodayVipPagerAdapter: TopTodayVipPagerAdapter? = null
    /**
     * Read once from the launching intent; a missing extra means the all-time ranking, with no
     * award button shown.
     */
    private val isTopTodayVip: Boolean by lazy { intent.getBooleanExtra(KEY_TOP_TODAY_VIP, false) }

    private fun onLoadAllMemberFansTopRank() {
        // Today's summary and the all-time summary come from separate endpoints but are handled
        // identically.
        if (isTopTodayVip) {
            compositeDisposable.add(
                    ClientService.getInstance().realPublicApi.getAllMembersFansTopRankTodaySummary(object : IRequestListener<List<MemberRankStats>> {
                        override fun onComplete(result: List<MemberRankStats>) {
                            // An empty list skips the split and shows both tabs empty.
                            if (result.isNotEmpty()) {
                                setupMemberRankStats(result)
                            } else {
                                // setup empty view
                                setupViewPager(emptyList(), emptyList())
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // setup empty view
                            setupViewPager(emptyList(), emptyList())
                        }
                    }))
        } else {
            compositeDisposable.add(
                    ClientService.getInstance().realPublicApi.getAllMembersFansTopRankSummary(object : IRequestListener<List<MemberRankStats>> {
                        override fun onComplete(result: List<MemberRankStats>) {
                            if (result.isNotEmpty()) {
                                setupMemberRankStats(result)
                            } else {
                                // setup empty view
                                setupViewPager(emptyList(), emptyList())
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            // setup empty view
                            setupViewPager(emptyList(), emptyList())
                        }
                    }))
        }
    }

    private fun setupMemberRankStats(result: List<MemberRankStats>) {
        val cgmList = mutableListOf<MemberRankStats>()
        result.forEach {
            // Each entry goes to exactly one list: CGM48 members here, and everyone else in
            // bnkList below.
            if (it.memberId!!.isCGM48Member()) {
                cgmList.add(it)
            }
        }
        // List minus drops every element equal to one in cgmList and keeps the original order; for
        // example, [a BNK, b CGM, c BNK] gives cgmList [b] and bnkList [a, c].
        val bnkList = result - cgmList
        setupViewPager(bnkList, cgmList)
    }

    private fun setupViewPager(bnkList: List<MemberRankStats>, cgmList: List<MemberRankStats>) {
        val isToday = isTopTodayVip

        // A new adapter is created on every call, replacing any earlier one.
        topTodayVipPagerAdapter = TopTodayVipPagerAdapter(this, supportFragmentManager, isToday, bnkList, cgmList)

        binding.pager?.apply {
            // With two tabs, a limit of 2 keeps both fragments alive when switching between them.
            offscreenPageLimit = 2
            adapter = topTodayVipPagerAdapter
        }
    }

    override fun initService() {
        onLoadAllMemberFansTopRank()
    }

    override fun initView() {
        // Only today mode shows secondLayout, which opens the award screen.
        if (isTopTodayVip) {
            binding.titleText?.text = getString(SecondaryResIds.topTodayVipTitle)
            binding.secondLayout?.visibility = View.VISIBLE
        } else {
            binding.titleText?.text = getString(SecondaryResIds.allTopVipFanTitle)
            binding.secondLayout?.visibility = View.GONE
        }

        binding.tabLayout?.apply {
            setupWithViewPager(binding.pager, this@AllTopVipFanRankingActivity.getColorEx(ColorResIds.tabSelectedColor),
                    listOf(this@AllTopVipFanRankingActivity.getColorEx(ColorResIds.tabIndicatorStartColor),
                            this@AllTopVipFanRankingActivity.getColorEx(ColorResIds.tabIndicatorEndColor)))
            binding.tabLayout.wrapTabIndicatorToTitle(40, 40)
        }
        // firstLayout acts as the back button.
        binding.firstLayout?.setOnClickListener {
            finish()
        }
        binding.secondLayout?.setOnClickListener {
            startActivity(Intent(this, TopTodayVipAwardActivity::class.java))
        }
    }

    override fun initValue() {}

    override fun onBNKClickListener() {
        startActivity(Intent(this, TopTodayVipAwardActivity::class.java))
    }

    override fun onCGMClickListener() {
        startActivity(Intent(this, TopTodayVipAwardActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckChat(event: OpenTopFanFragmentEvent) {
        // An isVip value of false or null both take the member fans ranking branch.
        if (event.isVip == true) {
            val bundle = Bundle()
            // The two target screens expect the profile under different keys:
            // TopTodayVipActivity's constant here versus the literal "memberProfile" below.
            bundle.putParcelable(TopTodayVipActivity.KEY_MEMBER_PROFILE, event.memberProfile)

            val intent = Intent(this, TopTodayVipActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putParcelable("memberProfile", event.memberProfile)

            val intent = Intent(this, MemberFansRankingActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Boolean extra that selects today's ranking; callers put it on the Intent that starts
         * this activity.
         */
        val KEY_TOP_TODAY_VIP = "key_top_today_vip"
    }

    /**
     * Assigned in onCreate before initView and initService, so both the view setup and the later
     * network callbacks find it set.
     */
    private lateinit var binding: ToolbarTabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarTabPagerBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
