/*
 * Looks up tv_section_header in the host activity on every invocation, giving null when the layout
 * lacks it.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class SectionHeaderView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_section_header)
}
