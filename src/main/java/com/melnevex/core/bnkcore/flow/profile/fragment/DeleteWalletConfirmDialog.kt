/*
 * Finds its host in onAttach: the parent fragment if there is one, else the context. It keeps the
 * host only if it implements OnDialogListener, and onDetach drops it. Delete calls
 * onDeleteWalletConfirm and then dismisses; Cancel only dismisses. A host without the interface
 * receives no call at all.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks, on the debug screen, before the wallet code of the signed-in user is deleted; a confirm tells
 * the host, which sends the delete request.
 */
class DeleteWalletConfirmDialog : DialogFragment() {

    interface OnDialogListener {
        fun onDeleteWalletConfirm()
    }

    private var listener: OnDialogListener? = null

    companion object {
        fun newInstance(): DeleteWalletConfirmDialog {
            val dialog = DeleteWalletConfirmDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null rather than throwing when neither candidate implements the
        // interface.
        listener = (parentFragment ?: context) as? OnDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage("Delete the wallet code?")
            .setPositiveButton("Delete") { _, _ ->
                listener?.onDeleteWalletConfirm()
                // Dismiss comes after the callback, so the host learns of the confirm before the
                // dialog closes.
                dismiss()
            }
            .setNegativeButton("Cancel") { _, _ -> dismiss() }
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached dialog keeps no reference to its host.
        listener = null
    }
}
