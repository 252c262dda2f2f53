/*
 * Shows a static card layout that loads nothing, since initService and initValue are empty.
 * initView runs from onCreate after the content view is set, and a tap on panelLayout finishes the
 * activity.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.os.Bundle
import app.ui.binding.ImageTextCardBinding
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class TopTodayVipAwardActivity : BaseActivity() {
    private lateinit var binding: ImageTextCardBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageTextCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
    }

    override fun initValue() = Unit

    override fun initService() = Unit

    override fun initView() {
        binding.panelLayout?.setOnClickListener { finish() }
    }
}
