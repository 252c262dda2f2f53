/*
 * Returns the tv_title_en TextView from the review activity, resolving it by id on each call.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

class TitleEnTextProvider(val activity: ReviewInformationEkycActivity) : () -> TextView {
    override fun invoke(): TextView = activity.findViewById(R.id.tv_title_en)
}
