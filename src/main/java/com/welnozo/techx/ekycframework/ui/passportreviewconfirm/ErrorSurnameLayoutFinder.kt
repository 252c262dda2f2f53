/*
 * Looks up the ll_error_surname LinearLayout in the activity on each call; the layout must already
 * contain it.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import android.widget.LinearLayout
import com.welnozo.techx.ekycframework.R

class ErrorSurnameLayoutFinder(private val activity: PassportReviewConfirmInfoActivity) : () -> LinearLayout {

    override fun invoke(): LinearLayout {
        return activity.findViewById(R.id.ll_error_surname)
    }

}
