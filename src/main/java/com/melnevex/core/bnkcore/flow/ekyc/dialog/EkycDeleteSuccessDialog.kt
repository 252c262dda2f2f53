/*
 * A DialogFragment that shows one message and an OK button. newInstance stores the message in
 * arguments, so it survives re-creation. onAttach finds the listener in the parent fragment, or
 * else in the host context, and onDetach drops it. Tapping OK notifies that listener, if there is
 * one, and then dismisses.
 */
package com.melnevex.core.bnkcore.flow.ekyc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the user, on the debug screen, that the eKYC verification was deleted; its button tells
 * the host, which then lets the profile reload its eKYC status.
 */
class EkycDeleteSuccessDialog : DialogFragment() {

    interface OnConfirmSuccessClickListener {
        fun onConfirmSuccessClick()
    }

    private var listener: OnConfirmSuccessClickListener? = null

    companion object {
        private const val KEY_MESSAGE = "key_message"

        fun newInstance(message: String): EkycDeleteSuccessDialog {
            val dialog = EkycDeleteSuccessDialog()
            dialog.arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the chosen object does not implement the interface, the as? cast gives null and OK
        // only dismisses. The context is not checked when a parent fragment exists.
        listener = (parentFragment ?: context) as? OnConfirmSuccessClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = arguments?.getString(KEY_MESSAGE)
        return AlertDialog.Builder(requireContext())
            .setMessage(if (message.isNullOrEmpty()) "The eKYC verification was deleted." else message)
            .setPositiveButton("OK") { _, _ ->
                listener?.onConfirmSuccessClick()
                dismiss()
            }
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
