/*
 * Shows a full-width, centered dialog asking the user to confirm placing an order. An optional
 * message from the arguments bundle replaces the layout's label text. The secondary button reports
 * onPlaceOrderConfirm to the listener and dismisses; the primary button only dismisses. The
 * listener is resolved at click time from the parent fragment, or from the host activity when
 * there is no parent. Arguments are read in onCreate, before onCreateView inflates the layout and
 * onViewCreated wires the buttons.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogConfirmBookingPlaceHolderBinding

class ConfirmBookingPlaceHolderFragment : DialogFragment() {

    private lateinit var binding: DialogConfirmBookingPlaceHolderBinding

    /**
     * Filled from the arguments in onCreate; all three stay null when the dialog was made with the
     * no-argument newInstance.
     */
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null

    /**
     * Set in onAttach when the host context implements OnDialogListener, overwritten on each
     * button click by the lookup below, and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null

    /**
     * Casting a parent fragment that lacks the interface throws ClassCastException, which is
     * caught here and returns null. With no parent, a missing activity also gives null.
     */
    private val onDialogListener: OnDialogListener?
        get() {
            val fragment = parentFragment
            try {
                return if (fragment != null) {
                    fragment as OnDialogListener
                } else {
                    activity as OnDialogListener?
                }
            } catch (e: ClassCastException) {
                return null
            }

        }

    private fun setupView() {

        // A null, empty or whitespace-only message leaves the label text as the layout defines it.
        if (!mMessage.isNullOrBlank()) {
            binding.textLabel?.text = mMessage
        }

        binding.buttonPrimary?.setOnClickListener {
            listener = onDialogListener
            dismiss()
        }

        binding.buttonSecondary?.setOnClickListener {
            listener = onDialogListener
            listener?.onPlaceOrderConfirm()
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
        arguments?.let {
            mTitle = it.getString(ARG_TITLE)
            mMessage = it.getString(ARG_MESSAGE)
            mType = it.getString(ARG_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogConfirmBookingPlaceHolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Applied on every start, once the dialog window exists: full width, height fitting the
     * content, centered, and the dialog background drawable.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val lp = dialog.window?.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            dialog.window?.attributes = lp

            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag).also {
            setStyle(DialogFragment.STYLE_NO_TITLE,AppStyles.dialogTheme)
        }
    }

    interface OnDialogListener {
        fun onPlaceOrderConfirm()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_TYPE = "type"

        fun newInstance(): ConfirmBookingPlaceHolderFragment {
            return ConfirmBookingPlaceHolderFragment()
        }

        /**
         * All three keys are stored even when their values are null, so getString in onCreate
         * returns null for any argument passed as null.
         */
        fun newInstance(title: String?, message: String?, type: String?): ConfirmBookingPlaceHolderFragment {
            return ConfirmBookingPlaceHolderFragment().apply {
                val args = Bundle()
                args.putString(ARG_TITLE, title)
                args.putString(ARG_MESSAGE, message)
                args.putString(ARG_TYPE, type)
                arguments = args
            }
        }
    }
}
