/*
 * Looks up tv_firstname_en in the host activity on each invocation and returns null if it is not
 * found.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class FirstNameEnView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_firstname_en)
}
