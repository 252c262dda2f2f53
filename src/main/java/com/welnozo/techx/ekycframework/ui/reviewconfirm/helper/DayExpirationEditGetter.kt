/*
 * Zero-argument function that looks up the expiration-date day EditText in the host's activity on
 * each call, or null if absent.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.EditText
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

internal class DayExpirationEditGetter(
	private val host: ReviewScreenHost,
) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? {
		return host.activity.findViewById<EditText>(R.id.et_day_date_of_expiration)
	}
}
