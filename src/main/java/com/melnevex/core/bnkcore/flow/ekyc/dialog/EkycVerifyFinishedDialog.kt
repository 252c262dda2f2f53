/*
 * Shows a one-button message dialog whose text comes from the arguments set by newInstance.
 * Pressing OK calls back into the host activity when the host implements the listener.
 */
package com.melnevex.core.bnkcore.flow.ekyc.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Tells the user that the identity check went through; confirming hands over to the hosting
 * activity's OnConfirmSuccessClickListener.
 */
class EkycVerifyFinishedDialog : DialogFragment() {

    interface OnConfirmSuccessClickListener {
        fun onConfirmSuccessClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside taps cannot close it, so OK is the only way out.
        isCancelable = false
        // If the host activity does not implement the listener, OK only closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (activity as? OnConfirmSuccessClickListener)?.onConfirmSuccessClick()
            }
            .create()
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        fun newInstance(message: String) = EkycVerifyFinishedDialog().apply {
            arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
        }
    }
}
