/*
 * Returns the RelativeLayout with id rl_review from the host's activity, found afresh on every
 * invoke, or null if the layout lacks it.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper

import android.widget.RelativeLayout
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class ReviewLayoutView(private val host: PassportReviewViews) : Lambda<RelativeLayout?>(0), () -> RelativeLayout? {
    override fun invoke(): RelativeLayout? {
        return host.activity.findViewById(R.id.rl_review)
    }
}
