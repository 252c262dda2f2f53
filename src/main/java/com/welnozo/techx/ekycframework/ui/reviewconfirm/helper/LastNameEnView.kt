/*
 * Yields the tv_lastname_en TextView from the host activity, looked up per call, or null if it is
 * missing.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class LastNameEnView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_lastname_en)
}
