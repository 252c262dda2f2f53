/*
 * Returns the plain EditText with id et_year_date_of_expiry from the host's activity, searched on
 * every invoke, or null if missing.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper

import android.widget.EditText
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class YearDateOfExpiryView(private val host: PassportReviewViews) : Lambda<EditText?>(0), () -> EditText? {
    override fun invoke(): EditText? {
        return host.activity.findViewById(R.id.et_year_date_of_expiry)
    }
}
