/*
 * Returns the v_section_header View from the review activity, looked up by id on each call.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.view.View
import com.welnozo.techx.ekycframework.R

class SectionHeaderViewProvider(val activity: ReviewInformationEkycActivity) : () -> View {
    override fun invoke(): View = activity.findViewById(R.id.v_section_header)
}
