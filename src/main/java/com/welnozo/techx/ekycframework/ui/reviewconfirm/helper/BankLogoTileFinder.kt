/*
 * No-argument function object returning the view with id iv_ndid_bank_logo_tile from the holder's
 * activity.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.widget.ImageView
import com.welnozo.techx.ekycframework.R
import kotlin.jvm.internal.Lambda

class BankLogoTileFinder(@JvmField val holder: ReviewStyleHelper) : Lambda<ImageView?>(0), () -> ImageView? {

    override fun invoke(): ImageView? {
        // Searched anew on each call; null when absent.
        return holder.activity.findViewById(R.id.iv_ndid_bank_logo_tile)
    }

}
