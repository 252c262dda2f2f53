/*
 * Returns the tv_id_number TextView from the host activity, searched anew per call, or null if it
 * is missing.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class IdNumberView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_id_number)
}
