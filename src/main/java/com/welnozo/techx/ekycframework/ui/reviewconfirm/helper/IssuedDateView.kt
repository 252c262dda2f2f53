/*
 * Finds tv_issued_date in the host activity per invocation, returning null when the id is absent.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class IssuedDateView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_issued_date)
}
