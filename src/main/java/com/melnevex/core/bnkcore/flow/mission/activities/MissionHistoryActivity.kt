/*
 * Hosts the mission history screen: a toolbar with a close button above a tab strip bound to a
 * view pager of history pages. onCreate inflates the binding, then initView builds the toolbar and
 * the pager. initService is empty, because the pages are supplied by MissionHistoryPagerAdapter.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.os.Bundle
import app.res.ColorRes
import res.DrawableRes
import app.res.ResourceIdTable
import app.ui.binding.ActivityMissionHistoryBinding
import com.melnevex.core.bnkcore.flow.mission.adapters.MissionHistoryPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.views.BNK48Toolbar

class MissionHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityMissionHistoryBinding
    private var toolbar: BNK48Toolbar? = null

    private fun setupToolbar() {
        // The toolbar is looked up by id rather than through binding. If the layout has no view
        // with that id, toolbar stays null and every setup call in the apply block is skipped.
        toolbar = findViewById(ResourceIdTable.toolbar)

        toolbar?.apply {
            setupToolbarTitle("ประวัติ")
            setupButtonLeftIcon(DrawableRes.ic_close_selector)
            setupToolbarColor(ColorRes.toolbar_background)
            setBNK48Listener(object : BNK48Toolbar.BNK48ToolbarListener {
                override fun onButtonLeftClick() {
                    finish()
                }

                override fun onButtonRightClick() {
                    // Ignore
                }
            })
        }
    }

    private fun setupViewPager() {
        val adapter = MissionHistoryPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = adapter
        // Keeps up to two pages on each side of the current page alive instead of recreating them
        // on each swipe.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.wrapTabIndicatorToTitle(40, 40)
        // Must run after the adapter is set, so the tabs take their count and titles from it.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.viewPager.currentItem = 0
    }

    override fun initView() {
        setupToolbar()
        setupViewPager()
    }

    override fun initValue() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMissionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(false)
        initView()
        initService()
    }

    override fun initService() {

    }
}
