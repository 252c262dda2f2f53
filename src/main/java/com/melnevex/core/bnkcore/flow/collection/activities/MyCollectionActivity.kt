/*
 * Shows the collection pager screen. onCreate inflates the layout and sets it as content. It then
 * runs initView, initValue and initService in that order, and only initView does work.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.os.Bundle
import app.res.ColorRes
import app.ui.binding.LoadingPagerBinding
import com.melnevex.core.bnkcore.flow.collection.adapters.MyCollectionPagerAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.getColorEx

/**
 * The user's collection: the music, photo and video pages of MyCollectionPagerAdapter under their
 * tabs.
 */
class MyCollectionActivity : BaseActivity() {

    private lateinit var binding: LoadingPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)

        // The binding must be set before initView runs, because initView reads the tabs, pager and
        // banner from it.
        binding = LoadingPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding.tabLayout.setupWithViewPager(
            binding.viewPager, getColorEx(ColorRes.tabSelected), mutableListOf(getColorEx(ColorRes.tabUnselected))
        )
        binding.viewPager.adapter = MyCollectionPagerAdapter(this, supportFragmentManager)
        // bannerLayout may be absent from the layout, in which case the ?. call skips the
        // listener. Where it is present, a tap closes the screen.
        binding.bannerLayout?.setOnClickListener { finish() }
    }

    override fun initValue() {
    }

    override fun initService() {
    }
}
