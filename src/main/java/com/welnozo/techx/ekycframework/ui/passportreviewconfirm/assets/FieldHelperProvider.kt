/*
 * Builds the error helper for a PassportFieldValidationWatcher from that watcher's activity and
 * presenter. The watcher wraps it in lazy, so it runs at most once.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.assets

import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper.PassportReviewErrorHelper

class FieldHelperProvider(private val fieldWatcher: PassportFieldValidationWatcher) : Function0<PassportReviewErrorHelper> {
    override fun invoke(): PassportReviewErrorHelper =
        PassportReviewErrorHelper(
            fieldWatcher.activity,
            fieldWatcher.presenter,
        )
}
