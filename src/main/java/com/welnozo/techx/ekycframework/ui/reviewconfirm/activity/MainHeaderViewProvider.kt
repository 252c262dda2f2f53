/*
 * Looks up the tv_main_header TextView in the given activity each time it is invoked.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

class MainHeaderViewProvider(val activity: ReviewInformationEkycActivity) : () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_main_header)
    }
}
