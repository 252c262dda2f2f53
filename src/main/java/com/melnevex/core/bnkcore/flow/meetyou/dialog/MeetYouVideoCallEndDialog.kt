/*
 * Shows a non-cancellable dialog with one action button and no arguments. Pressing the button
 * calls onMeetYouVideoCallEndButtonClick on a listener and closes the dialog. The listener is
 * looked up at click time, parent fragment first and then the activity, so no reference to the
 * host is kept between clicks. onStart stretches the window to full width and centres it, and both
 * show overloads apply the rounded no-title style after scheduling the transaction.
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
import app.ui.binding.ButtonBinding
import res.R

class MeetYouVideoCallEndDialog : DialogFragment() {
    private lateinit var binding: ButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling off, only the action button closes the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonBinding.inflate(
            inflater, container, false
        )
        return binding!!.rootView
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
            // Assigning the attributes back makes the window apply the width, height and gravity
            // set in place above.
            dialog.window?.attributes = dialog.window?.attributes
            dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Recomputed on every read, checking the parent fragment before the activity; it is null when
     * neither implements OnDialogListener.
     */
    private val onDialogListener: OnDialogListener?
        get() {
            val parentFragment = parentFragment
            if (parentFragment is OnDialogListener) {
                return parentFragment
            }
            val activity = activity
            return if (activity is OnDialogListener) {
                activity
            } else null
        }

    private fun setupView() {
        binding.actionButton?.setOnClickListener {
            val listener = onDialogListener

            // When no listener is found, the click still closes the dialog.
            listener?.onMeetYouVideoCallEndButtonClick()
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
            // commit only schedules the transaction, so the style is set before the dialog is
            // created.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeRoundedCornerDialogTheme1)
        } catch (ise: IllegalStateException) {
            // Thrown when the host's state is already saved; the dialog is then not shown.
            ise.printStackTrace()
        }
    }

    interface OnDialogListener {
        fun onMeetYouVideoCallEndButtonClick()
    }

    companion object {
        /**
         * The dialog has no state to pass, so a plain constructor call is enough, and the
         * no-argument constructor also lets the framework re-create it.
         */
        fun newInstance(): MeetYouVideoCallEndDialog {
            return MeetYouVideoCallEndDialog()
        }
    }
}
