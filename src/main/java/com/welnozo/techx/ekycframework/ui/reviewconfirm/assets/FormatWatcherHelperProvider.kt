/*
 * Builds a ReviewInfoValidator from a FormattedTextWatcher's activity and presenter, as the lazy
 * initializer for that watcher's helper.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewInfoValidator

class FormatWatcherHelperProvider(val watcher: FormattedTextWatcher) : () -> ReviewInfoValidator {
    override fun invoke(): ReviewInfoValidator {
        return ReviewInfoValidator(watcher.activity, watcher.presenter)
    }
}
