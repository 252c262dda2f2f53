/*
 * Looks up the ImageButton with id ib_cancel in the host's activity on every invoke, returning
 * null when the layout lacks it.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper

import android.widget.ImageButton
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class CancelButtonView(private val host: PassportReviewViews) : Lambda<ImageButton?>(0), () -> ImageButton? {
    override fun invoke(): ImageButton? {
        return host.activity.findViewById(R.id.ib_cancel)
    }
}
