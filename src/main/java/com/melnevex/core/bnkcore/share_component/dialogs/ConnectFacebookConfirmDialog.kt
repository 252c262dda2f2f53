/*
 * Builds and shows a plain Dialog with a single action button and passes the result to a callback,
 * which the code here only ever calls with true. One Dialog is created for each object and reused,
 * so every call to show replaces its content view.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.CardActionsBinding

class ConnectFacebookConfirmDialog(val activity: FragmentActivity) {
    private var dialog = Dialog(activity, AppStyles.dialogTheme)

    /**
     * Show the dialog.
     */
    fun show(callback: (Boolean) -> Unit): Dialog {
        // Makes the dialog cancelable and dismisses it after forwarding the result.
        return show(true) { it ->
            callback(it)
            dialog.dismiss()
        }
    }

    /**
     * Show the dialog.
     */
    fun show(cancelable: Boolean, callback: (Boolean) -> Unit): Dialog {
        val binding = CardActionsBinding.inflate(LayoutInflater.from(activity))

        binding.actionButton?.setOnClickListener {
            callback(true)
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)

        // A tap on the root view closes the dialog without calling the callback.
        binding.root.setOnClickListener { dialog.dismiss() }

        dialog.window?.setGravity(Gravity.CENTER)

        dialog.window?.setWindowAnimations(AppStyles.dialogAnimation)
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.transparent)
        dialog.window?.attributes
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }
}
