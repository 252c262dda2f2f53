package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Tells the result of a donation: a success or a failure title over the server's message, closed
 * with one button. The options travel in the arguments so that a dialog already shown can take
 * new ones.
 */
class CompleteDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(requireContext())
            .setTitle(if (args.getBoolean(KEY_IS_SUCCESS)) "Success" else "Failed")
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismissAllowingStateLoss() }
            .create()
    }

    companion object {
        private const val KEY_IS_SUCCESS = "key_is_success"
        private const val KEY_MESSAGE = "key_message"

        @JvmStatic
        fun newInstance(isSuccess: Boolean, message: String?) = CompleteDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IS_SUCCESS, isSuccess)
                putString(KEY_MESSAGE, message)
            }
        }
    }
}
