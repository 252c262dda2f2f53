/*
 * newInstance stores the message text in the fragment's arguments under KEY_MESSAGE, and
 * onCreateDialog reads it back, so the text outlives a recreation. The host is looked up in
 * onAttach, parent fragment first and then context, and released in onDetach. There is a single OK
 * button, so the user cannot dismiss the dialog with a choice that skips the host.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shown when the two-factor setup or reset is confirmed; its button tells the host, which then
 * closes the confirmation screen.
 */
class SecurityConfirmationFinishedDialog : DialogFragment() {

    interface OnConfirmSuccessClickListener {
        fun onConfirmSuccessClick()
    }

    private var listener: OnConfirmSuccessClickListener? = null

    companion object {
        private const val KEY_MESSAGE = "key_message"

        fun newInstance(message: String): SecurityConfirmationFinishedDialog {
            val dialog = SecurityConfirmationFinishedDialog()
            // Fragment arguments are restored when the fragment is recreated, unlike plain fields.
            dialog.arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement OnConfirmSuccessClickListener, OK only dismisses.
        listener = (parentFragment ?: context) as? OnConfirmSuccessClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(KEY_MESSAGE))
            .setPositiveButton("OK") { _, _ ->
                listener?.onConfirmSuccessClick()
                // The host is notified before dismissing.
                dismiss()
            }
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
