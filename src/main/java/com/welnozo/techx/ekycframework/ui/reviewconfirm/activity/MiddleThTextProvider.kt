/*
 * Returns the tv_middle_th TextView from the review activity, resolving it by id on every call.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

class MiddleThTextProvider(val activity: ReviewInformationEkycActivity) : () -> TextView {
    override fun invoke(): TextView = activity.findViewById(R.id.tv_middle_th)
}
