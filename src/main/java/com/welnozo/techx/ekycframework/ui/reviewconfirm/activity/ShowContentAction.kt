/*
 * Leaves editing mode: focus is parked on the bottom bar then cleared, confirm enablement is
 * recomputed, the keyboard is hidden, and the confirm button reappears.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import android.view.View

class ShowContentAction(val activity: ReviewInformationEkycActivity) : () -> Unit {
    override fun invoke() {
        // take the focus off the current input
        activity.bottomBarView.value.requestFocus()
        activity.bottomBarView.value.onFocusChangeListener
        activity.bottomBarView.value.clearFocus()

        activity.updateConfirmEnabled()
        activity.keyboardHelper.hideKeyboard(activity)
        activity.getConfirmButton().visibility = View.VISIBLE
    }
}
