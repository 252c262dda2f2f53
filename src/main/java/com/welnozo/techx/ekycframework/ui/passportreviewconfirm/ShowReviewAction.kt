package com.welnozo.techx.ekycframework.ui.passportreviewconfirm

import android.view.View

class ShowReviewAction(private val activity: PassportReviewConfirmInfoActivity) : () -> Unit {

    override fun invoke() {
        // Drop focus from the form fields before showing the confirm button
        activity.reviewLayout.requestFocus()
        activity.reviewLayout.onFocusChangeListener
        activity.reviewLayout.clearFocus()
        // Button state is refreshed before the button is made visible again.
        activity.updateConfirmButtonState()
        activity.reviewConfirmHelper.hideKeyboard(activity)
        activity.confirmButton.visibility = View.VISIBLE
    }

}
