/*
 * Zero-argument function that looks up the cancel ImageButton in the host's activity on each call,
 * yielding null if it is absent.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.ImageButton
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

internal class CancelButtonGetter(
	private val host: ReviewScreenHost,
) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? {
		return host.activity.findViewById<ImageButton>(R.id.ib_cancel)
	}
}
