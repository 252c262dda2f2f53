/*
 * Returns the et_day_date_of_birth EditText from the review activity, looked up by id on every
 * call.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.EditText
import com.welnozo.techx.ekycframework.R

class DayDateOfBirthEditTextProvider(val activity: ReviewInformationEkycActivity) : () -> EditText {
    override fun invoke(): EditText = activity.findViewById(R.id.et_day_date_of_birth)
}
