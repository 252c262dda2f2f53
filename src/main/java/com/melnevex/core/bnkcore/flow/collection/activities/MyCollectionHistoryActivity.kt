/*
 * Builds its screen in code, with no layout file: a vertical LinearLayout holding a TabLayout
 * above a ViewPager that fills the remaining height. onCreate runs initView, initValue and
 * initService in order, and only initView does anything.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.core.bnkcore.flow.collection.adapters.MyCollectionHistoryPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

/**
 * The photo collection's history, opened from the collection's badge: the redeem and transfer
 * pages of MyCollectionHistoryPagerAdapter under their tabs (redeem only in the brand app).
 */
class MyCollectionHistoryActivity : BaseActivity() {

    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        val tabs = TabLayout(this)
        // A generated id gives the pager a unique id at run time, which fragment pages use to find
        // their container.
        pager = ViewPager(this).apply { id = View.generateViewId() }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 makes the pager take all the height left below the tabs.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)
        pager.adapter = MyCollectionHistoryPagerAdapter(this, supportFragmentManager)
        // setupWithViewPager builds the tabs from the adapter's pages and titles, so the adapter
        // is set first.
        tabs.setupWithViewPager(pager)
    }

    override fun initValue() {}

    override fun initService() {}
}
