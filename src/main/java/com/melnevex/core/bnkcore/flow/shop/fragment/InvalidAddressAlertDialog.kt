/*
 * Shows an alert for an invalid address and tells a host implementing OnDialogListener when the
 * user chooses to edit it. newInstance stores an optional title, message and type in the arguments
 * Bundle, and onCreate reads them back. onViewCreated writes the non-blank title and message into
 * the binding and wires both buttons. The listener set in onAttach from the context is replaced on
 * each click by a lookup through the parent fragment or activity, and onDetach clears it.
 */
package com.melnevex.core.bnkcore.flow.shop.fragment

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
import app.ui.binding.DialogInvalidAddressAlertBinding
import res.R

class InvalidAddressAlertDialog : DialogFragment() {
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null
    private var listener: OnDialogListener? = null

    private lateinit var binding: DialogInvalidAddressAlertBinding

    /**
     * A parent fragment that is not a listener makes the cast fail and returns null rather than
     * trying the activity. Without a parent fragment the activity is cast, and a non-listener
     * activity also gives null.
     */
    private fun getOnDialogListener(): OnDialogListener? = try {
        parentFragment?.let { it as OnDialogListener } ?: run { activity as OnDialogListener? }
    } catch (e: ClassCastException) {
        null
    }

    private fun setupView() {
        // The title goes into footerText and the message into messageText; null or blank values
        // leave the layout's texts unchanged.
        mTitle?.takeIf { !it.isBlank() }?.apply { binding.footerText?.text = mTitle }
        mMessage?.takeIf { !it.isBlank() }?.apply { binding.messageText?.text = mMessage }
        // positiveButton just dismisses; only negativeButton calls onEditAddressConfirm, before
        // dismissing.
        binding.positiveButton?.setOnClickListener {
            listener = getOnDialogListener()
            dismiss()
        }
        binding.negativeButton?.setOnClickListener {
            listener = getOnDialogListener()
            listener?.onEditAddressConfirm()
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
        // Null for the no-argument newInstance, which leaves all three fields null.
        arguments?.let {
            mTitle = it.getString(ARG_TITLE)
            mMessage = it.getString(ARG_MESSAGE)
            mType = it.getString(ARG_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogInvalidAddressAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Gives the window full width, content height and centred gravity, with the
        // dialog_background drawable.
        dialog?.apply {
            val params = window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            window?.attributes = params
            window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)
        return result
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_TYPE = "type"

        fun newInstance(): InvalidAddressAlertDialog {
            return InvalidAddressAlertDialog()
        }

        /**
         * Null arguments are stored as null and, like blank ones, skipped by setupView.
         */
        fun newInstance(title: String?, message: String?, type: String?): InvalidAddressAlertDialog {
            val fragment = InvalidAddressAlertDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    interface OnDialogListener {
        fun onEditAddressConfirm()
    }
}
