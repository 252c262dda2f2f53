/*
 * Shows a card screen opened from the special fans day screen and closes it through the action bar
 * with a bounce animation. onCreate calls only initView; the other two init methods are empty.
 */
package com.melnevex.core.bnkcore.flow.ranking.activity

import android.os.Bundle
import android.view.View
import app.ui.binding.ConstraintCardBinding
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController

class SpecialFanDayAwardActivity : BaseActivity(), View.OnClickListener {


    private lateinit var binding: ConstraintCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintCardBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)

        initView()
    }


    override fun initView() {
        binding.actionBar?.setOnClickListener(this)
    }

    override fun initValue() {

    }

    override fun initService() {

    }

    /**
     * finish is handed to the bounce controller as its callback rather than called directly, so
     * the controller decides when the screen closes.
     */
    override fun onClick(v: View?) {
        binding.run {
            when (v) {
                actionBar -> {
                    val bounceAnimation: BounceAnimationController = bounceAnimation
                    bounceAnimation.onClickButtonWithAnimation(actionBar) {
                        finish()
                    }
                }
            }
        }
    }
}
