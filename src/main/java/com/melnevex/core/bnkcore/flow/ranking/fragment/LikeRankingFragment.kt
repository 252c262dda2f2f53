/*
 * Hosts the like rankings as a ViewPager with four period pages: daily, seven days, thirty days
 * and all time. Each page fragment is created with LIKE_TYPE. Page selection goes to the base
 * class's handleOnTabSelected. While the view exists, each FilterBrandEvent makes only the page
 * being shown call initService again.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.os.Bundle
import android.view.View
import com.melnevex.core.bnkcore.event.FilterBrandEvent
import com.melnevex.core.bnkcore.flow.ranking.adapter.RankingTypePagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeRankingFragment : BaseRankingFragment() {

    override fun initView() {
        super.initView()
        dailyRankingFragment = DailyRankingFragment.newInstance(LIKE_TYPE)
        lastSevenDaysRankingFragment = LastSevenDaysRankingFragment.newInstance(LIKE_TYPE)
        lastThirtyDaysRankingFragment = LastThirtyDaysRankingFragment.newInstance(LIKE_TYPE)
        alltimeRankingFragment = AlltimeRankingFragment.newInstance(LIKE_TYPE)

        // The order of these adds fixes the page indexes that onFilterBrandEvent switches on: 0
        // daily, 1 seven days, 2 thirty days, 3 all time. The base class must have set up
        // mArrayFragment before this runs.
        mArrayFragment!!.add(dailyRankingFragment!!)
        mArrayFragment!!.add(lastSevenDaysRankingFragment!!)
        mArrayFragment!!.add(lastThirtyDaysRankingFragment!!)
        mArrayFragment!!.add(alltimeRankingFragment!!)

        val adapter = RankingTypePagerAdapter(
            requireContext(),
            childFragmentManager,
            LIKE_TYPE,
            mArrayFragment!!
        )
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(this)
        // Any stored value of 0 or more opens the seven-day page; for example, newInstance(0)
        // starts on page 1. The no-argument newInstance leaves arguments null, so the default -1
        // opens page 0.
        val isLastSevenDays = arguments?.getInt("LastSevenDays", -1) ?: -1
        if (isLastSevenDays > -1) {
            binding.pager.currentItem = 1
        } else {
            binding.pager.currentItem = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView. While registered, FilterBrandEvent posts reach
        // onFilterBrandEvent.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        handleOnTabSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterBrandEvent(event: FilterBrandEvent) {
        // Only the page being shown is initialised again. A current item outside 0 to 3 matches no
        // branch, so nothing is reloaded.
        when (binding.pager.currentItem) {
            0 -> dailyRankingFragment?.initService()
            1 -> lastSevenDaysRankingFragment?.initService()
            2 -> lastThirtyDaysRankingFragment?.initService()
            3 -> alltimeRankingFragment?.initService()
        }
    }


    companion object {
        fun newInstance(): LikeRankingFragment {
            return LikeRankingFragment()
        }

        fun newInstance(isLastSevenDays: Int): LikeRankingFragment {
            val fragment = LikeRankingFragment()
            val args = Bundle()
            args.putInt("LastSevenDays", isLastSevenDays)
            fragment.arguments = args
            return fragment
        }
    }
}
