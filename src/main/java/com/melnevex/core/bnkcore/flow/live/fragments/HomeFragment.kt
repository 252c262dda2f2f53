/*
 * Builds the mode tabs from a LiveModePagerAdapter that uses the child fragment manager, then
 * selects the starting tab from the "type" argument. Refresh requests from the host go to
 * whichever page the adapter reports as current.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MainTabsBinding
import com.melnevex.core.bnkcore.flow.live.adapters.LiveModePagerAdapter
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

/**
 * The home tab of MainActivity: the live modes (on live, theater, video) in tabs. The type given
 * to newInstance is the tab shown first, counted from 1.
 */
class HomeFragment : BNKFragment() {
    private lateinit var binding: MainTabsBinding
    private var pagerAdapter: LiveModePagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainTabsBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initValue, because the starting tab is checked against the
        // adapter's count. With no adapter the count is 0 and no tab is selected.
        initView()
        initValue()
        initService()
    }

    override fun initService() {
    }

    override fun initView() {
        val adapter = LiveModePagerAdapter(requireContext(), childFragmentManager)
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * "type" is 1-based, so type 2 selects page index 1. A missing argument means 1, and a value
     * outside 1..count, such as 0, leaves the pager on its first page.
     */
    override fun initValue() {
        val type = arguments?.getInt(KEY_TYPE, 1) ?: 1
        val count = pagerAdapter?.count ?: 0
        if (type - 1 in 0 until count) {
            binding.viewPager.currentItem = type - 1
        }
    }

    /**
     * Does nothing while the adapter or its current page is null.
     */
    override fun scrollTopAndRefresh() {
        pagerAdapter?.mCurrentFragment?.scrollTopAndRefresh()
    }

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle().apply { putInt(KEY_TYPE, type) }
            return fragment
        }
    }
}
