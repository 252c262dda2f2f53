/*
 * Shows a live summary screen whose tappable views each play a bounce animation before acting. The
 * four share icons open ShareSuccessDialog with their own mode, which then closes the screen after
 * a delay. The avatar closes the screen at once after its bounce, and the cover only bounces. The
 * shared handler holds the delayed closes and is cleared in onDestroy.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Bundle
import android.os.Handler
import app.ui.binding.ActivityLiveSummaryBinding
import com.melnevex.core.bnkcore.flow.live.dialogs.ShareSuccessDialog
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController

class LiveSummaryActivity : BaseActivity() {
    private lateinit var binding: ActivityLiveSummaryBinding
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The init hooks run after setContentView because initView sets listeners on the inflated
        // binding.
        initView()
        initValue()
        initService()
    }

    override fun initService() {
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initValue() {
    }

    override fun initView() {
        binding.iconFirst.setOnClickListener {
            // Each tap builds its own controller, and the trailing lambda carries the action for
            // that icon.
            val bouncer = BounceAnimationController()
            bouncer.playAnimation(it, 1.2f, 0, 250) {
                showShareSuccess(ShareSuccessDialog.ShareMode.FACEBOOK)
            }
        }

        binding.iconFourth.setOnClickListener {
            val bouncer = BounceAnimationController()
            bouncer.playAnimation(it, 1.2f, 0, 250) {
                showShareSuccess(ShareSuccessDialog.ShareMode.TWITTER)
            }
        }

        binding.iconThird.setOnClickListener {
            val bouncer = BounceAnimationController()
            bouncer.playAnimation(it, 1.2f, 0, 250) {
                showShareSuccess(ShareSuccessDialog.ShareMode.MESSENGER)
            }
        }

        binding.iconSecond.setOnClickListener {
            val bouncer = BounceAnimationController()
            bouncer.playAnimation(it, 1.2f, 0, 250) {
                showShareSuccess(ShareSuccessDialog.ShareMode.LINE)
            }
        }

        // The empty lambda gives the cover image the bounce with no action after it.
        binding.coverImage.setOnClickListener {
            val bouncer = BounceAnimationController()
            bouncer.playAnimation(it, 1.2f, 0, 250) {
            }
        }

        binding.avatarImage.setOnClickListener {
            val bouncer = BounceAnimationController()
            bouncer.playAnimation(it, 1.2f, 0, 250) {
                finish()
            }
        }

    }

    /**
     * After 3000 ms the dialog is dismissed and the activity finishes, whatever the user did
     * meanwhile, unless the activity has been destroyed first.
     */
    private fun showShareSuccess(shareMode: ShareSuccessDialog.ShareMode) {
        val fragment = ShareSuccessDialog.newInstance(shareMode)
        // Several taps within 3 s each show a dialog and queue a close; the first queued close to
        // run finishes the activity.
        fragment.show(supportFragmentManager, "ShareSuccessDialog")
        handler.postDelayed({
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the state
            // was already saved during the 3 s wait.
            fragment.dismissAllowingStateLoss()
            finish()
        }, 3000)
    }


}
