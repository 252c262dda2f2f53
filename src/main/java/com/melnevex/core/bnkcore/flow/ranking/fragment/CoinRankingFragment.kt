/*
 * Shows coin rankings. It fills the base pager with four period fragments built for COIN_TYPE and
 * picks the starting page from an optional argument. Each page selection goes to
 * handleOnTabSelected so the chosen period starts loading.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.os.Bundle
import com.melnevex.core.bnkcore.flow.ranking.adapter.RankingTypePagerAdapter

class CoinRankingFragment : BaseRankingFragment() {

    override fun initView() {
        // Must run first: the base call creates mArrayFragment, which the !! adds below rely on.
        super.initView()

        dailyRankingFragment = DailyRankingFragment.newInstance(COIN_TYPE)
        alltimeRankingFragment = AlltimeRankingFragment.newInstance(COIN_TYPE)
        lastSevenDaysRankingFragment = LastSevenDaysRankingFragment.newInstance(COIN_TYPE)
        lastThirtyDaysRankingFragment = LastThirtyDaysRankingFragment.newInstance(COIN_TYPE)

        // Add order sets the pager positions: 0 daily, 1 last seven days, 2 last thirty days, 3
        // all time.
        mArrayFragment!!.add(dailyRankingFragment!!)
        mArrayFragment!!.add(lastSevenDaysRankingFragment!!)
        mArrayFragment!!.add(lastThirtyDaysRankingFragment!!)
        mArrayFragment!!.add(alltimeRankingFragment!!)

        binding.pager.adapter =
            RankingTypePagerAdapter(
                requireContext(),
                childFragmentManager,
                COIN_TYPE,
                mArrayFragment!!
            )
        binding.pager.addOnPageChangeListener(this)
        // For example, newInstance(0) stores 0, which is greater than -1, so page 1 opens.
        // newInstance() has no arguments, so the value falls back to -1 and page 0 opens.
        if ((arguments?.getInt("LastSevenDays",-1) ?: -1) > -1) {
            binding.pager.setCurrentItem(1)
        } else {
            binding.pager.setCurrentItem(0)
        }
    }

    override fun onPageSelected(position: Int) {
        handleOnTabSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    companion object {
        fun newInstance() = CoinRankingFragment()
        /**
         * Only whether the value is 0 or more is read: any such value opens the last-seven-days
         * page, and a negative one opens daily.
         */
        fun newInstance(isLastSevenDays : Int) = CoinRankingFragment().apply {
            arguments = Bundle().apply {
                putInt("LastSevenDays", isLastSevenDays)
            }
        }
    }
}
