/*
 * Shows a non-cancellable, full-width, centred dialog with a message and one button whose only job
 * is to close it. newInstance stores the message in the arguments bundle, and onCreate reads it
 * back from there, so the message survives re-creation. onCreateView inflates the binding, and
 * onViewCreated then fills the text and wires the button. Both show overloads apply the rounded
 * no-title style after the transaction is scheduled, and the manager overload logs an
 * IllegalStateException instead of crashing.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.DialogMeetYouFinishedBinding
import res.R

class FinishedDialog : DialogFragment() {
    /**
     * Empty until onCreate, and it stays empty when there are no arguments or the key holds null.
     */
    private var message: String = ""
    private lateinit var binding: DialogMeetYouFinishedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this false, a back press or an outside touch does not close the dialog, so the
        // button is the only way out.
        isCancelable = false
        if (arguments != null) {
            message = requireArguments().getString("message") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogMeetYouFinishedBinding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.let {
            dialog.window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            // Writing the attributes back through the setter makes the window apply the width,
            // height and gravity changed in place above.
            dialog.window?.attributes = dialog.window?.attributes
            dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // A blank message such as "   " leaves the text the layout already has.
        val isMessageIsEmpty = message.isBlank()
        if (!isMessageIsEmpty) {
            binding.textView?.text = message
        }
        binding.button?.setOnClickListener {
            // Allowing state loss lets the click close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeRoundedCornerDialogTheme1)
        return result
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
            // commit only schedules the transaction, so this style is set before the dialog is
            // created and still takes effect.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeRoundedCornerDialogTheme1)
        } catch (ise: IllegalStateException) {
            // commit throws here once the host has saved its state; the dialog is then not shown
            // and the error is only logged.
            ise.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String): FinishedDialog {
            val dialog = FinishedDialog()
            val args = Bundle()
            args.putString("message", message)
            dialog.arguments = args
            return dialog
        }
    }
}
