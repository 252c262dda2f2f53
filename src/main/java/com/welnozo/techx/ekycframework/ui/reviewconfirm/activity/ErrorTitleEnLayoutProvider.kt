/*
 * Looks up the ll_error_title_en LinearLayout in the given activity each time it is invoked.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.LinearLayout
import com.welnozo.techx.ekycframework.R

class ErrorTitleEnLayoutProvider(val activity: ReviewInformationEkycActivity) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return activity.findViewById(R.id.ll_error_title_en)
    }
}
