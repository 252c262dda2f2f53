/*
 * Abstract base for profile gift fragments that share a layout with a recycler view and a view
 * pager. It inflates the layout in onCreateView. onViewCreated then runs initView, initValue and
 * initService in that order. Subclasses fill in the empty hooks. initView gives the recycler a
 * four-column grid and posts a SendGiftButtonEvent on the default EventBus whenever the pager
 * scrolls. The fragment is registered with that bus from onCreate to onDestroy, so the
 * subscription covers the whole fragment lifetime, not just the view's.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.ui.binding.TabPagerRecyclerBinding
import com.melnevex.core.bnkcore.event.SendGiftButtonEvent
import com.melnevex.core.bnkcore.flow.profile.adapter.SpecialDonateAdapter
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import org.greenrobot.eventbus.EventBus

abstract class BaseProfileDonateGiftFragment : BNKFragment() {
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: TabPagerRecyclerBinding

    /**
     * Stays null until initView runs, and a new adapter replaces it each time the view is
     * recreated.
     */
    protected var specialDonateAdapter: SpecialDonateAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // greenrobot EventBus rejects a subscriber class that has no @Subscribe method, so the
        // concrete subclass must declare one.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = TabPagerRecyclerBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView comes first because it creates the adapter and the layout manager that the
        // later hooks may rely on.
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        specialDonateAdapter = SpecialDonateAdapter()

        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 4)
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires on many frames during one drag, so a single swipe posts
                // many events rather than one per page change.
                EventBus.getDefault().post(SendGiftButtonEvent())
            }
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun initValue() {}
    override fun initService() {}

    fun clear() {}

    companion object {
        /**
         * ID is a mutable companion var shared by every instance and subclass, unlike the fixed
         * values SPECIAL=1, NEW=2 and COMMON=3.
         */
        var ID = 0
        val SPECIAL = 1
        val NEW = 2
        val COMMON = 3
    }
}
