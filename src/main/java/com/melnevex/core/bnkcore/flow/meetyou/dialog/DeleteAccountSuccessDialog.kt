/*
 * Shows a single-button notice carrying a message and tells a host listener when that button is
 * pressed. newInstance stores the message in the arguments under KEY_MESSAGE, onCreate reads it
 * back, and setupView writes it into the inflated binding and wires the button. On click the
 * listener is looked up from the parent fragment and then the activity. If one is found,
 * onPositiveButtonClick is called, and the dialog dismisses either way. Window layout is set in
 * onStart and a no-title style is applied in both show overloads; Builder offers a message-only
 * route to newInstance.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.ButtonTextBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class DeleteAccountSuccessDialog : androidx.fragment.app.DialogFragment() {

    private lateinit var binding: ButtonTextBinding

    private var message: String? = null
    private var listener: OnDialogListener? = null

    /**
     * This is an instance property rather than a companion constant, so newInstance reads it
     * through the dialog it has just created.
     */
    private val KEY_MESSAGE = "key_message"

    /**
     * get OnDialogListener object.
     *
     */
    private val onDialogListener: OnDialogListener?
        get() = try {
            // The parent fragment takes precedence. A parent that does not implement the interface
            // falls back to the activity.
            if (parentFragment != null) {
                parentFragment as? OnDialogListener ?: activity as? OnDialogListener
            } else {
                // Without a parent, this cast throws ClassCastException for an activity that lacks
                // the interface, and the catch turns that into null.
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }

    interface OnDialogListener {
        fun onNegativeButtonClick()
        fun onPositiveButtonClick()
    }

    /**
     * Records an implementing context. The click handler replaces this value with the
     * parent-or-activity lookup before using it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            message = arguments?.getString(KEY_MESSAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Applies the same full-width, content-height, centered window and shared background as the
     * other dialogs, once the window exists.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val params = window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {

        // A null message, as when arguments were missing, leaves the text empty.
        binding.titleText?.text = message

        // The single button only ever calls onPositiveButtonClick. The listener comes from the
        // lookup at click time, so a null result means no callback, but the dialog still
        // dismisses.
        binding.button?.setOnClickListener {
            listener = onDialogListener
            if (listener != null) {
                listener!!.onPositiveButtonClick()
            }
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(
            androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
            AppStyles.dialogStyle
        )
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(
            androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
            AppStyles.dialogStyle
        )
        return result
    }


    /**
     * message is a public var, and build passes it to newInstance, so it must be set before build
     * is called.
     */
    class Builder {

        private var onDialogListener: OnDialogListener? = null

        var message: String? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            this.onDialogListener = listener
            return this
        }

        fun build(): DeleteAccountSuccessDialog {
            val modernDialog: DeleteAccountSuccessDialog =
                DeleteAccountSuccessDialog.newInstance(message)

            if (onDialogListener != null) modernDialog.apply { setOnDialogListener(onDialogListener!!) }

            return modernDialog
        }
    }

    companion object {

        /**
         * A null message is stored as a null string entry and read back as null in onCreate.
         */
        fun newInstance(
            message: String?
        ): DeleteAccountSuccessDialog {
            val dialog = DeleteAccountSuccessDialog()
            val arg = Bundle().apply {
                putString(dialog.KEY_MESSAGE, message)
            }
            dialog.arguments = arg
            return dialog
        }
    }
}
