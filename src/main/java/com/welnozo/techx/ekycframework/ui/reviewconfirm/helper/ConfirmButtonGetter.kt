/*
 * Zero-argument function that looks up the confirm Button in the host's activity on each call,
 * yielding null if it is absent.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.Button
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

internal class ConfirmButtonGetter(
	private val host: ReviewScreenHost,
) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? {
		return host.activity.findViewById<Button>(R.id.bt_confirm)
	}
}
