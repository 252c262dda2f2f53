/*
 * Shows a non-cancellable alert with a message and one button that passes the dialog's type string
 * to a listener and then closes. newInstance stores the message and type in the arguments,
 * onCreate reads them back, and onViewCreated sets the text and wires the button. onAttach first
 * takes a listener from the context and onDetach clears it, but the click replaces it with a
 * lookup that prefers the parent fragment over the activity. Builder creates the dialog through
 * newInstance from its message and type fields.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.DialogMeetYouAlertBinding
import res.R

class MeetYouSuspendDialog : DialogFragment() {
    /**
     * Null when the arguments are missing, and setting null on the text view shows no text.
     */
    private var mMessage: String? = null
    /**
     * Passed back unchanged to the listener, so the host can tell which alert was confirmed.
     */
    private var mType: String? = null
    private var listener: OnDialogListener? = null

    private lateinit var binding: DialogMeetYouAlertBinding

    /**
     * Keeps the host context only when it implements OnDialogListener; a parent fragment is not
     * checked here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    // A parent fragment that is not a listener falls back to the activity
    private val onDialogListener: OnDialogListener?
        get() {
            val parentFragment = parentFragment
            return try {
                // When the activity does not implement the interface, the cast throws and the
                // catch turns that into null. A null activity casts to null without throwing.
                if (parentFragment is OnDialogListener) parentFragment else activity as OnDialogListener?
            } catch (e: ClassCastException) {
                null
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false

        if (arguments != null) {
            mMessage = requireArguments().getString("message")
            mType = requireArguments().getString("type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogMeetYouAlertBinding.inflate(
            inflater, container, false
        )
        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops this dialog from holding on to a host it is no longer
        // attached to.
        listener = null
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

    private fun setupView() {
        binding.textView?.text = mMessage
        binding.button?.setOnClickListener {
            // At click time the parent-first lookup replaces the listener stored in onAttach. When
            // the parent fragment is not a listener, the activity is used if it implements the
            // interface.
            listener = onDialogListener
            listener?.onMeetYouSuspendAlertPositiveButtonClick(mType)
            dismiss()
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
            // created.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeRoundedCornerDialogTheme1)
        } catch (ise: IllegalStateException) {
            // Thrown when the host's state is already saved; the dialog is then not shown.
            ise.printStackTrace()
        }
    }

    interface OnDialogListener {
        fun onMeetYouSuspendAlertPositiveButtonClick(type: String?)
    }

    class Builder {
        /**
         * Public and nullable; build passes them to newInstance as they are.
         */
        var message: String? = null
        var type: String? = null
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(onDialogListener: OnDialogListener): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        fun build(): MeetYouSuspendDialog {
            // Message and type may still be null here, and the dialog then stores and reads back
            // null for them.
            val dialog = MeetYouSuspendDialog.newInstance(message, type)
            onDialogListener?.let {
                setOnDialogListener(it)
            }
            return dialog
        }
    }

    companion object {
        /**
         * Both values may be null; they are stored as null and onCreate reads them back as null.
         */
        fun newInstance(message: String?, type: String?): MeetYouSuspendDialog {
            val dialog = MeetYouSuspendDialog()
            val args = Bundle()
            args.putString("message", message)
            args.putString("type", type)
            dialog.arguments = args
            return dialog
        }
    }
}
