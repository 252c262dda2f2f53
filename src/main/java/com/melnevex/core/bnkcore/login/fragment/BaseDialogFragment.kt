/*
 * Makes the fragment a frameless, full-screen dialog. Both show overloads set the style and theme
 * first. onStart then sizes the window to its parent over a fixed background colour, and
 * setupDialog sends back-key releases to the overridable onPressBack.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ColorRes
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

/**
 * Full-screen dialog fragment that closes through [onPressBack] when the back key is released.
 */
public abstract class BaseDialogFragment : BaseFragment() {

    public override fun onStart() {
        super.onStart()

        // Runs after super.onStart, so the window exists and this size replaces the dialog's
        // default size; with no dialog or window nothing changes.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawableResource(ColorRes.dialogBackground)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    // Instance state is not saved.
    public override fun onSaveInstanceState(outState: Bundle) {
    }

    public override fun show(manager: FragmentManager, tag: String?) {
        // The style must be set before the dialog is created, so it comes before super.show.
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    public override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }

    public override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                onPressBack()
                // Consuming the release keeps the dialog's own back handling from acting on it.
                // The key press and every other key fall through to false.
                return@OnKeyListener true
            }
            false
        })
    }

    protected open fun onPressBack() {
        dismiss()
    }
}
