/*
 * A centered, full-width dialog with two buttons that reports only one choice back to whichever
 * parent fragment or host activity implements OnDialogListener. Both buttons dismiss it, but only
 * the second calls onBackTaxInvoiceDialog. The listener is looked up again on each click, so the
 * parent-first lookup replaces any listener stored in onAttach. onViewCreated wires the buttons
 * after onCreateView has inflated the binding, and onStart resizes the window each time the dialog
 * starts.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogBackTaxInvoiceBinding

class BackTaxInvoiceDialog : DialogFragment() {
    private lateinit var binding: DialogBackTaxInvoiceBinding
    private var listener: OnDialogListener? = null

    companion object {
        fun newInstance(): BackTaxInvoiceDialog {
            return BackTaxInvoiceDialog()
        }
    }

    interface OnDialogListener {
        fun onBackTaxInvoiceDialog()
    }

    /**
     * Prefers the parent fragment over the activity. A host that does not implement the interface
     * yields null instead of throwing, so a click then only dismisses.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return try {
            if (parentFragment != null) {
                parentFragment as OnDialogListener
            } else {
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    private fun setupView() {
        binding.run {
            // Refreshes the listener but never calls it, so this button just closes the dialog.
            firstButton?.setOnClickListener {
                listener = getOnDialogListener()
                dismiss()
            }
            secondButton?.setOnClickListener {
                listener = getOnDialogListener()
                listener?.onBackTaxInvoiceDialog()
                dismiss()
            }
        }
    }

    /**
     * Here context is the host activity; this value is overwritten on the first button click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBackTaxInvoiceBinding.inflate(inflater, container, false)

        return binding.rootView
    }

    /**
     * Dropping the listener on detach stops the dialog from keeping a reference to its host after
     * it leaves.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // The window exists by onStart, so its attributes can be set here: full width, height
        // fitted to content, centered.
        dialog?.run {
            val param = window?.attributes
            param?.width = MATCH_PARENT
            param?.height = WRAP_CONTENT
            param?.gravity = Gravity.CENTER
            window?.attributes = param
            window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * setStyle runs after super.show and still takes effect, because the committed transaction
     * creates the dialog later.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return result
    }
}
