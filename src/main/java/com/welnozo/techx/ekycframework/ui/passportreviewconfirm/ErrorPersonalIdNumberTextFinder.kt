/*
 * Looks up the tv_error_personal_id_number TextView in the activity on each call; the layout must
 * already contain it.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

class ErrorPersonalIdNumberTextFinder(private val activity: PassportReviewConfirmInfoActivity) : () -> TextView {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_error_personal_id_number)
    }

}
