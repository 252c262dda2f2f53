/*
 * Each call builds a new ReviewInfoValidator from the activity and its presenter as read at call
 * time, so instances are never shared.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewInfoValidator

class ReviewFlowHelperProvider(val activity: ReviewInformationEkycActivity) : () -> ReviewInfoValidator {
    override fun invoke(): ReviewInfoValidator =
        ReviewInfoValidator(activity, activity.presenter)
}
