/*
 * Looks up the rl_review RelativeLayout in the activity on each call; that view must be in the
 * inflated layout.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import android.widget.RelativeLayout
import com.welnozo.techx.ekycframework.R

class ReviewLayoutFinder(private val activity: PassportReviewConfirmInfoActivity) : () -> RelativeLayout {

    override fun invoke(): RelativeLayout {
        return activity.findViewById(R.id.rl_review)
    }

}
