/*
 * Returns the ImageView with id iv_ndid_bank_logo_tile from the host's activity, searched on each
 * invoke, or null if absent.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper

import android.widget.ImageView
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class NdidBankLogoView(private val host: PassportReviewViews) : Lambda<ImageView?>(0), () -> ImageView? {
    override fun invoke(): ImageView? {
        return host.activity.findViewById(R.id.iv_ndid_bank_logo_tile)
    }
}
