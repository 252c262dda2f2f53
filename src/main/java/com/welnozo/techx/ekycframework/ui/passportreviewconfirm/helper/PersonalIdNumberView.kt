/*
 * Returns the TextInputEditText with id te_personal_id_number from the host's activity, searching
 * again on every invoke, or null when the current layout does not have it.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class PersonalIdNumberView(private val host: PassportReviewViews) : Lambda<TextInputEditText?>(0), () -> TextInputEditText? {
    override fun invoke(): TextInputEditText? {
        return host.activity.findViewById(R.id.te_personal_id_number)
    }
}
