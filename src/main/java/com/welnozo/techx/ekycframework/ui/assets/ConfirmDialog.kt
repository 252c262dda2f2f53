/*
 * Shows a confirmation alert over an activity, with either one button or confirm and cancel
 * buttons. The positive button runs the supplied action and then closes the dialog, while the
 * negative button only closes it.
 */
package com.welnozo.techx.ekycframework.ui.assets

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentNoOpListener

object ConfirmDialog {

    @JvmStatic
    fun showConfirmDialog(
        message: String,
        activity: AppCompatActivity,
        singleButton: Boolean,
        positiveCallback: NdidVerificationAction,
        listener: EnrollmentNoOpListener?,
        positive: String?,
        negative: String?,
    ) {
        // Nothing is built while the activity is finishing, so in that case no prompt appears and
        // the action never runs.
        if (!activity.isFinishing) {
            // A null button label falls back to a string resource, and the one-button and
            // two-button forms use different resources. Both forms are non-cancellable, so the
            // user must press a button to close them.
            if (singleButton) {
                AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(positive ?: activity.resources.getString(R.string.positive_confirm_dialog)) { dialog: DialogInterface, _ ->
                        positiveCallback.perform()
                        dialog.dismiss()
                    }.setCancelable(false).show()
            } else {
                AlertDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(positive ?: activity.resources.getString(R.string.Ekyc_review_confirm_dialog)) { dialog: DialogInterface, _ ->
                        positiveCallback.perform()
                        dialog.dismiss()
                    }.setNegativeButton(negative ?: activity.resources.getString(R.string.Ekyc_review_cancel_dialog)) { dialog: DialogInterface, _ -> dialog.dismiss() }
                    .setCancelable(false).show()
            }
        }
    }
}
