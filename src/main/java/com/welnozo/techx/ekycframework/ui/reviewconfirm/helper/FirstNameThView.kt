/*
 * Each invocation finds tv_firstname_th in the host activity again, and a layout without that id
 * gives null.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class FirstNameThView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_firstname_th)
}
