package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the viewer that the member ended the live. Its one button closes it and tells the
 * listener, which leaves the player.
 */
class EndLiveStreamingDialogFragment : DialogFragment() {

    interface OnEndLiveListener {
        fun onCloseDialog()
    }

    private var onEndLiveListener: OnEndLiveListener? = null

    fun setOnEndLiveListener(listener: OnEndLiveListener) {
        onEndLiveListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage("This live has ended.")
            .setPositiveButton("Close") { _, _ -> onEndLiveListener?.onCloseDialog() }
            .create()
    }
}
