/*
 * Returns the cb_expiration CheckBox from the review activity, resolving it by id on each call.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.CheckBox
import com.welnozo.techx.ekycframework.R

class ExpirationCheckBoxProvider(val activity: ReviewInformationEkycActivity) : () -> CheckBox {
    override fun invoke(): CheckBox = activity.findViewById(R.id.cb_expiration)
}
