/*
 * Hosts four gift-type ranking pages (daily, last seven days, last thirty days and all time) in a
 * ViewPager and keeps the visible page in step with brand filter changes. onViewCreated registers
 * with EventBus, builds the pages and adapter, then runs initValue and sets isInit. onDestroyView
 * unregisters, so the subscription lasts only as long as the view. A FilterBrandEvent makes the
 * current page call initService on the main thread, and page selections are passed to
 * handleOnTabSelected.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.os.Bundle
import android.view.View
import com.melnevex.core.bnkcore.event.FilterBrandEvent
import com.melnevex.core.bnkcore.flow.ranking.adapter.RankingTypePagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftRankingFragment : BaseRankingFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        initValue()
        // isInit is set only once views and values are in place.
        isInit = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterBrandEvent(event: FilterBrandEvent) {
        // Positions follow the order in which initView adds the pages; a position outside 0 to 3
        // does nothing.
        when (binding.pager!!.currentItem) {
            0 -> {
                dailyRankingFragment?.initService()
            }
            1 -> {
                lastSevenDaysRankingFragment?.initService()
            }
            2 -> {
                lastThirtyDaysRankingFragment?.initService()
            }
            3 -> {
                alltimeRankingFragment?.initService()
            }
        }
    }

    protected override fun initView() {
        super.initView()
        dailyRankingFragment = DailyRankingFragment.newInstance(BaseRankingFragment.Companion.GIFT_TYPE)
        lastSevenDaysRankingFragment = LastSevenDaysRankingFragment.newInstance(BaseRankingFragment.Companion.GIFT_TYPE)
        lastThirtyDaysRankingFragment = LastThirtyDaysRankingFragment.newInstance(BaseRankingFragment.Companion.GIFT_TYPE)
        alltimeRankingFragment = AlltimeRankingFragment.newInstance(BaseRankingFragment.Companion.GIFT_TYPE)
        // The order of these adds fixes the pager positions that onFilterBrandEvent and the
        // "LastSevenDays" check rely on.
        mArrayFragment!!.add(dailyRankingFragment!!)
        mArrayFragment!!.add(lastSevenDaysRankingFragment!!)
        mArrayFragment!!.add(lastThirtyDaysRankingFragment!!)
        mArrayFragment!!.add(alltimeRankingFragment!!)
        val adapter = RankingTypePagerAdapter(requireContext(), childFragmentManager, BaseRankingFragment.Companion.GIFT_TYPE, mArrayFragment!!)
        binding.pager!!.adapter = adapter
        binding.pager!!.addOnPageChangeListener(this)
        // A missing argument defaults to -1 and opens page 0, while any value of 0 or more opens
        // page 1; for example, newInstance(0) starts on the seven-day page.
        val isLastSevenDays = arguments?.getInt("LastSevenDays", -1) ?: -1
        if (isLastSevenDays > -1) {
            binding.pager!!.currentItem = 1
        } else {
            binding.pager!!.currentItem = 0
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        handleOnTabSelected(position)
    }

    companion object {
        fun newInstance(): GiftRankingFragment {
            return GiftRankingFragment()
        }

        /**
         * Only whether the value is non-negative matters to initView, not which value it is.
         */
        fun newInstance(isLastSevenDays: Int): GiftRankingFragment {
            val fragment = GiftRankingFragment()
            val bundle = Bundle()
            bundle.putInt("LastSevenDays", isLastSevenDays)
            fragment.arguments = bundle
            return fragment
        }
    }
}
