package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the viewer, the first time a theater show is mirrored to another display, that a watermark
 * is shown on the picture.
 */
class TheaterAlertFragmentDialog : DialogFragment() {

    companion object {
        fun newInstance(): TheaterAlertFragmentDialog {
            val dialog = TheaterAlertFragmentDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage("This screen is mirrored to another display, so a watermark is shown on the show.")
            .setPositiveButton("OK") { _, _ -> dismiss() }
            .create()
    }
}
