/*
 * Hides the activity's confirm button with GONE, so it also gives up its layout space.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.view.View

class HideProgressAction(val activity: ReviewInformationEkycActivity) : () -> Unit {
    override fun invoke() {
        activity.getConfirmButton().visibility = View.GONE
    }
}
