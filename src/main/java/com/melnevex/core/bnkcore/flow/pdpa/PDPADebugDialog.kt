package com.melnevex.core.bnkcore.flow.pdpa

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melnevex.core.bnkcore.controllers.UserManager

/**
 * Debug screen's PDPA tool: clears the consent version saved on the device, so the next profile
 * visit checks the current version again; then tells the host, which shows the saved version.
 */
class PDPADebugDialog : DialogFragment() {

    interface OnDialogListener {
        fun onDebugPDPAFinish()
    }

    private var listener: OnDialogListener? = null

    companion object {
        fun newInstance(): PDPADebugDialog {
            val dialog = PDPADebugDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment ?: context) as? OnDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage("Saved PDPA version: ${UserManager.getInstance().pdpaVersionInfo?.data}")
            .setPositiveButton("Clear") { _, _ ->
                UserManager.getInstance().clearPDPAInfo()
                listener?.onDebugPDPAFinish()
                dismiss()
            }
            .setNegativeButton("Cancel") { _, _ -> dismiss() }
            .create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
