/*
 * Returns the te_title_en TextInputEditText from the review activity, repeating the id lookup on
 * every call.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R

class TitleEnEditTextProvider(val activity: ReviewInformationEkycActivity) : () -> TextInputEditText {
    override fun invoke(): TextInputEditText = activity.findViewById(R.id.te_title_en)
}
