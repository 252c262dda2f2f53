/*
 * Each call searches the host activity for tv_date_of_birth, so nothing is cached, and a missing
 * id gives null.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class DateOfBirthView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_date_of_birth)
}
