/*
 * Each call resolves tv_middle_th from the host activity, and the result is null when that view is
 * absent.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class MiddleNameThView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_middle_th)
}
