/*
 * Narrows the full-screen base dialog to a cancelable box sized to its content. onStart runs the
 * base setup first and then overrides its background and layout, so the later wrap-content size is
 * the one that stays. Both show overloads call the base show before switching to the platform
 * dialog style, and back-key releases still reach onPressBack.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.ResourceIdTable

/**
 * Wrap-content dialog fragment that can be cancelled.
 */
abstract class BaseFloatingDialogFragment : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.floatingDialogBackground))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Unlike the base, this dialog is marked cancelable.
        dialog?.setCancelable(true)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Keeps the id returned by the base show so it can be returned after the style call.
        val id: Int = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog)
        return id
    }

    public override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A dialog holds a single key listener, so this replaces the one set in super.setupDialog
        // with one that behaves the same.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                onPressBack()
                return@OnKeyListener true
            }
            false
        })
    }

    override fun onPressBack() {
        dismiss()
    }
}
