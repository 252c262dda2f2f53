/*
 * A success dialog that inflates a fixed layout, sets a themed window background and then closes
 * itself after a delay. The delayed dismiss is posted only once the view exists, and it is
 * cancelled in onDestroyView so it cannot fire after the view has gone.
 */
package com.melnevex.core.bnkcore.flow.live.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.LayoutIds
import app.res.ResourceIdTable
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class DownloadSuccessDialog : BNKFragment() {
    /**
     * Handler() with no argument binds to the looper of the thread that constructs the fragment,
     * so the dismiss runs on that thread.
     */
    private val dismissHandler = Handler()
    /**
     * Kept in a field so the same Runnable instance can be both posted and removed, because
     * removeCallbacks matches by identity.
     */
    private val dismissRunnable = Runnable { dismiss() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialogDownloadSuccess, container, false)
    }

    override fun initView() {}
    override fun initService() {}

    // Closes the dialog on its own after three seconds
    override fun initValue() {
        dismissHandler.postDelayed(
            dismissRunnable, 3000
        )
    }

    override fun onDestroyView() {
        // Cancelling the pending dismiss here stops it firing after the dialog was closed some
        // other way within the 3000 ms window.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int
    ) {
        dialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                dialog.context,
                ResourceIdTable.dialogBackground
            )
        )
        super.setupDialog(dialog, style)
    }

    companion object {
        fun newInstance(): DownloadSuccessDialog {
            return DownloadSuccessDialog()
        }
    }
}
