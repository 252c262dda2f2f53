package com.melnevex.core.bnkcore.flow.shop.activity

import android.view.View
import android.view.animation.Animation
import android.widget.TextView

internal class ShoppingDetailAdHocToastHideListener
/**
 * @param adHocToastTextview The [TextView] to hide after animation
 */
(private val adHocToastTextview: TextView) : Animation.AnimationListener {
    /**
     * Called when the animation ends; hides the ad hoc toast.
     * @param animation The launched animation reference.
     */
    override fun onAnimationEnd(animation: Animation) {
        // Set to GONE only once the animation has ended, so the hide animation stays visible until
        // it finishes and the view then takes no layout space.
        this.adHocToastTextview.visibility = View.GONE
    }

    /**
     * Called when the animation starts.
     * Do nothing.
     * @param animation The launched animation reference.
     */
    override fun onAnimationStart(animation: Animation) {
        // Do nothing
    }

    /**
     * Called when the animation repeats.
     * Do nothing.
     * @param animation The launched animation reference.
     */
    override fun onAnimationRepeat(animation: Animation) {
        // Do nothing
    }
}
