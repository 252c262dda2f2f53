/*
 * No-argument function object returning the rl_review relative layout from the holder's activity.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.RelativeLayout
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class ReviewLayoutFinder(@JvmField val holder: ReviewStyleHelper) : Lambda<RelativeLayout?>(0), () -> RelativeLayout? {

    override fun invoke(): RelativeLayout? {
        // Searched anew each call; null when the id is absent.
        return holder.activity.findViewById(R.id.rl_review)
    }

}
