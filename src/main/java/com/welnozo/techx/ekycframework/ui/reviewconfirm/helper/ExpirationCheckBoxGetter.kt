/*
 * Zero-argument function that looks up the expiration CheckBox in the host's activity on each
 * call, yielding null if absent.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.CheckBox
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

internal class ExpirationCheckBoxGetter(
	private val host: ReviewScreenHost,
) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? {
		return host.activity.findViewById<CheckBox>(R.id.cb_expiration)
	}
}
