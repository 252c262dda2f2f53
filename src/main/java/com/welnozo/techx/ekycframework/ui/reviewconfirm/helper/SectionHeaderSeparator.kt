/*
 * Returns the plain View v_section_header, not a TextView, from the host activity on each call, or
 * null.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.view.View
import com.welnozo.techx.ekycframework.R

internal class SectionHeaderSeparator(
    private val host: ReviewScreenHost
) : () -> View? {
    override fun invoke(): View? = host.activity.findViewById(R.id.v_section_header)
}
