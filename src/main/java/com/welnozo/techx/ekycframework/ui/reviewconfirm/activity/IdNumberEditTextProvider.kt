/*
 * Returns the te_id_number TextInputEditText from the review activity; nothing is held, so every
 * call repeats the id lookup.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R

class IdNumberEditTextProvider(val activity: ReviewInformationEkycActivity) : () -> TextInputEditText {
    override fun invoke(): TextInputEditText = activity.findViewById(R.id.te_id_number)
}
