/*
 * Looks up the et_year_date_of_birth EditText through the watcher's activity, as the lazy
 * initializer for that watcher's yearEditText.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

import android.widget.EditText
import com.welnozo.techx.ekycframework.R

class BirthYearEditTextProvider(val watcher: AutoAdvanceTextWatcher) : () -> EditText {
    override fun invoke(): EditText {
        return watcher.activity.findViewById(R.id.et_year_date_of_birth)
    }
}
