/*
 * Returns the te_firstname_th TextInputEditText from the review activity; each call repeats the id
 * lookup rather than caching it.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R

class FirstnameThEditTextProvider(val activity: ReviewInformationEkycActivity) : () -> TextInputEditText {
    override fun invoke(): TextInputEditText = activity.findViewById(R.id.te_firstname_th)
}
