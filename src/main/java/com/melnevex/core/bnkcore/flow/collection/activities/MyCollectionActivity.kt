package com.melnevex.core.bnkcore.flow.collection.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.core.bnkcore.flow.collection.adapters.MyCollectionPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

/**
 * The user's collection, opened from the profile and the code screen: the music, photo and video
 * pages of MyCollectionPagerAdapter under their tabs (music only in the brand app).
 */
class MyCollectionActivity : BaseActivity() {

    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        val tabs = TabLayout(this)
        pager = ViewPager(this).apply { id = View.generateViewId() }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)
        pager.adapter = MyCollectionPagerAdapter(this, supportFragmentManager)
        tabs.setupWithViewPager(pager)
    }

    override fun initValue() {}

    override fun initService() {}
}
