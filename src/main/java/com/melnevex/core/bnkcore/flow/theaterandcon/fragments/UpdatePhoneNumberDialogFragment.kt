/*
 * Shows a full-width, centered dialog about updating a phone number, with an optional message and
 * two buttons. newInstance packs its values into the arguments, onCreate reads them back,
 * onCreateView inflates the binding, and onViewCreated wires it, so setupView runs only after the
 * binding exists. The listener is first taken from the hosting context in onAttach, looked up
 * again from the parent fragment or activity when a button is tapped, and cleared in onDetach.
 * Only the secondary button reports onUpdatePhoneNumber; the primary button just closes the
 * dialog.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.fragments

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
import app.ui.binding.ButtonPanelBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class UpdatePhoneNumberDialogFragment : DialogFragment() {

    interface OnDialogListener {
        fun onUpdatePhoneNumber()
    }

    private lateinit var binding: ButtonPanelBinding
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null
    private var listener: OnDialogListener? = null

    // Parent fragment if present, otherwise the hosting activity; null if it does not implement the listener.
    private val onDialogListener: OnDialogListener?
        get() = try {
            if (parentFragment != null) parentFragment as OnDialogListener else activity as OnDialogListener?
        } catch (e: ClassCastException) {
            null
        }


    private fun setupView() {
        // The message, not the title, goes into titleText; a null or blank message leaves the
        // layout's own text in place.
        if (!mMessage.isNullOrBlank()) binding.titleText?.text = mMessage

        binding.primaryButton?.setOnClickListener {
            // The listener is looked up again here, replacing whatever onAttach stored, yet this
            // button closes the dialog without calling it.
            listener = onDialogListener
            dismiss()
        }

        binding.secondaryButton?.setOnClickListener {
            // Looked up at click time, so a parent fragment that implements the interface takes
            // precedence over the activity; a parent fragment that does not implement it yields
            // null even if the activity does, and the callback is then skipped.
            listener = onDialogListener
            listener?.onUpdatePhoneNumber()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, as from the no-argument newInstance, all three fields stay null and
        // setupView keeps the default text.
        arguments?.let {
            mTitle = it.getString(KEY_TITLE)
            mMessage = it.getString(KEY_MESSAGE)
            mType = it.getString(KEY_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonPanelBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the dialog holds no reference to its host once detached.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {

            // Done in onStart because the dialog's window exists by then: it is stretched to full
            // width with wrap-content height, centered, and given the shared dialog background.
            val params = dialog.window?.attributes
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

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
        return result
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TYPE = "type"

        fun newInstance(): UpdatePhoneNumberDialogFragment {
            return UpdatePhoneNumberDialogFragment()
        }

        /**
         * Stores the three strings in the arguments Bundle, which onCreate reads back under the
         * same keys.
         */
        fun newInstance(title: String?, message: String?, type: String?): UpdatePhoneNumberDialogFragment {
            return UpdatePhoneNumberDialogFragment().apply {
                val args = Bundle()
                args.putString(KEY_TITLE, title)
                args.putString(KEY_MESSAGE, message)
                args.putString(KEY_TYPE, type)
                arguments = args
            }
        }
    }
}
