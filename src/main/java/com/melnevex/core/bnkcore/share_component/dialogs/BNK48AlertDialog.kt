package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A one-button alert: title (none when null), message, and the button that closes it. */
class BNK48AlertDialog(private val activity: Activity) {
    var dialog: AlertDialog? = null
        private set

    fun show(title: String?, message: String, buttonText: String, onClick: () -> Unit) {
        if (activity.isFinishing) return
        dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText) { dialog, _ ->
                dialog.dismiss()
                onClick()
            }
            .show()
    }
}
