/*
 * Returns the tl_id_number TextInputLayout wrapper from the review activity, found by id on each
 * invocation.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.R

class IdNumberLayoutProvider(val activity: ReviewInformationEkycActivity) : () -> TextInputLayout {
    override fun invoke(): TextInputLayout = activity.findViewById(R.id.tl_id_number)
}
