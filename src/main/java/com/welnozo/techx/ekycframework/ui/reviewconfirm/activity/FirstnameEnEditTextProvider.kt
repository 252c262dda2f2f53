/*
 * Returns the te_firstname_en TextInputEditText from the review activity; nothing is cached, so
 * each call repeats the id lookup.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R

class FirstnameEnEditTextProvider(val activity: ReviewInformationEkycActivity) : () -> TextInputEditText {
    override fun invoke(): TextInputEditText = activity.findViewById(R.id.te_firstname_en)
}
