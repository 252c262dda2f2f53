/*
 * Builds the error helper from a PassportOptionalFieldWatcher's activity and presenter. That
 * watcher's lazy runs it at most once.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.assets

import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper.PassportReviewErrorHelper

class OptionalFieldHelperProvider(private val fieldWatcher: PassportOptionalFieldWatcher) : Function0<PassportReviewErrorHelper> {
    override fun invoke(): PassportReviewErrorHelper =
        PassportReviewErrorHelper(
            fieldWatcher.activity,
            fieldWatcher.presenter
        )
}
