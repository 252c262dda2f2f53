/*
 * Each call builds a new ReviewStyleHelper from the activity's presenter, as read at that moment,
 * and the activity itself.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewStyleHelper

class ReviewDataHelperProvider(val activity: ReviewInformationEkycActivity) : () -> ReviewStyleHelper {
    override fun invoke(): ReviewStyleHelper = ReviewStyleHelper(activity.presenter, activity)
}
