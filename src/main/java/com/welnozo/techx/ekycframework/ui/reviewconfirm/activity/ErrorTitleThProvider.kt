/*
 * Returns the ll_error_title_th LinearLayout from the review activity, found by id each time it is
 * invoked.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.LinearLayout
import com.welnozo.techx.ekycframework.R

class ErrorTitleThProvider(val activity: ReviewInformationEkycActivity) : () -> LinearLayout {
    override fun invoke(): LinearLayout = activity.findViewById(R.id.ll_error_title_th)
}
