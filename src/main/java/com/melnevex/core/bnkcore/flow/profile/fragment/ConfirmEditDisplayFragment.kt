/*
 * Builds a two-button alert whose listener sits in a plain field set through setOnCLickListener.
 * It is not kept in the arguments, so a recreated instance starts with no listener. Discard then
 * only dismisses, and Cancel never sends anything.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melnevex.core.bnkcore.interfaces.OnClickListener

/**
 * Asks whether to leave the display-name editor without saving; discarding tells the listener
 * true, which closes the editor.
 */
class ConfirmEditDisplayFragment : DialogFragment() {

    private var listener: OnClickListener<Boolean>? = null

    companion object {
        fun newInstance(): ConfirmEditDisplayFragment {
            return ConfirmEditDisplayFragment()
        }
    }

    /**
     * Call this before the dialog can be tapped; until then Discard reaches nobody.
     */
    fun setOnCLickListener(listener: OnClickListener<Boolean>) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage("Discard the changes to your profile?")
            .setPositiveButton("Discard") { _, _ ->
                listener?.onClick(true)
                // The listener is told first, so the editor can close while this dialog is still
                // dismissing.
                dismiss()
            }
            .setNegativeButton("Cancel") { _, _ -> dismiss() }
            .create()
    }
}
