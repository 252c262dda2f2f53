/*
 * Hides the activity's confirm button with GONE, so the button also gives up its space in the
 * layout.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import android.view.View

class HideButtonAction(private val activity: PassportReviewConfirmInfoActivity) : () -> Unit {

    override fun invoke() {
        activity.confirmButton.visibility = View.GONE
    }

}
