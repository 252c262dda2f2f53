/*
 * Presents a full-width, centered confirmation dialog for a cancelled booking with a positive and
 * a negative button. Each button reports to an OnDialogListener and then dismisses the dialog. The
 * listener is looked up at click time: the parent fragment if there is one, otherwise the host
 * activity, and null if that host does not implement the interface. The view is inflated in
 * onCreateView and its buttons are wired in onViewCreated, so setupView finds the binding already
 * set. Instances come from newInstance, which attaches an empty argument bundle.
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
import app.ui.binding.DialogBookingCancelledConfirmBinding

class BookingCancelledConfirmFragmentDialog : DialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: DialogBookingCancelledConfirmBinding

    /**
     * onCreate sets this to false; the negative button reads it to set its own enabled state when
     * clicked.
     */
    private var isAccept: Boolean? = null

    /**
     * Set in onAttach when the context implements OnDialogListener, replaced by the
     * parent-or-activity lookup on each button click, and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null

    /**
     * A parent fragment without the interface throws ClassCastException, which is caught and
     * yields null. The activity branch uses a nullable cast, so a missing activity also gives
     * null.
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
        binding.positiveButton?.setOnClickListener {
            listener = onDialogListener
            listener?.onPositiveRetakeButtonClick()
            dismiss()
        }

        binding.negativeButton?.setOnClickListener {
            it.isEnabled = isAccept == true
            listener = onDialogListener
            listener?.onNegativeRetakeButtonClick()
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
        isAccept = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBookingCancelledConfirmBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Runs on every start, once the dialog window exists. It stretches the window to full width
     * with height fitting the content, centers it, and sets the dialog background drawable.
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
            setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogTheme)
        }
    }

    class Builder {

        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            this.onDialogListener = listener
            return this
        }

        fun build(): BookingCancelledConfirmFragmentDialog {
            return BookingCancelledConfirmFragmentDialog.newInstance().also {
                onDialogListener?.let { listener -> setOnDialogListener(listener) }
            }
        }
    }

    interface OnDialogListener {
        fun onPositiveRetakeButtonClick()

        fun onNegativeRetakeButtonClick()
    }

    companion object {

        fun newInstance(): BookingCancelledConfirmFragmentDialog {
            val args = Bundle()
            val fragment = BookingCancelledConfirmFragmentDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
