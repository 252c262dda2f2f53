/*
 * Acts as a () -> TextView? that finds tv_expiration_date in the host activity, yielding null when
 * it is absent.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.TextView
import com.welnozo.techx.ekycframework.R

internal class ExpirationDateView(
    private val host: ReviewScreenHost
) : () -> TextView? {
    override fun invoke(): TextView? = host.activity.findViewById(R.id.tv_expiration_date)
}
