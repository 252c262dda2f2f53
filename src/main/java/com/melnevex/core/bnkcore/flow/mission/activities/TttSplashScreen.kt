/*
 * Shows a logo splash and, after a fixed delay, replaces itself with MissionActivity without a
 * transition animation. The pending launch lives on one Handler: onStart posts it, while onStop
 * and back press remove it. Clearing before each post keeps at most one launch queued.
 */
package com.melnevex.core.bnkcore.flow.mission.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import app.ui.binding.VideoItemBinding
import res.R

open class TttSplashScreen : BaseActivity() {

    private lateinit var binding: VideoItemBinding
    /**
     * Holds the single delayed launch. removeCallbacksAndMessages(null) clears everything posted
     * to it.
     */
    var handler: Handler = Handler()

    override fun initValue() {}
    override fun initView() {}
    override fun initService() {}

    private fun openTttMissionMain(duration: Long) {
        handler.postDelayed({
            val intent = Intent(this, MissionActivity::class.java)
            startActivity(intent)
            // Zero animations make the switch immediate, and finish removes the splash from the
            // back stack.
            overridePendingTransition(0, 0)
            finish()
        }, duration)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cleared after the back press so the queued launch cannot start MissionActivity once the
        // user has left.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The launch is posted on every start and dropped on every stop, so a splash left or recreated
     * within the delay opens the mission screen once, 2500 ms (2.5 s) after it is shown again.
     */
    override fun onStart() {
        super.onStart()
        handler.removeCallbacksAndMessages(null)
        openTttMissionMain(2500)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(false)
        binding = VideoItemBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.iconImage?.apply { inVisible(this) }
        binding.overlayIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_csr_logo_high_res))
        binding.overlayIcon?.visibility = View.VISIBLE
    }
}
