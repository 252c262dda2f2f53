/*
 * A centered, full-width two-button dialog that reports a confirmation through OnDialogListener to
 * the parent fragment, or to the host activity when there is no parent. Its layout is
 * ButtonRowBinding. Both buttons dismiss it, and only the second calls onResetTaxInvoiceConfirm.
 * The listener found in onAttach is replaced on every click by a fresh parent-first lookup and
 * cleared in onDetach. Button wiring waits for onViewCreated, after onCreateView has set the
 * lateinit binding, and window sizing waits for onStart.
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
import app.ui.binding.ButtonRowBinding

class ResetTaxInvoiceDialog : DialogFragment() {

    private lateinit var binding: ButtonRowBinding
    private var listener: OnDialogListener? = null
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null

    companion object {
        fun newInstance(): ResetTaxInvoiceDialog {
            return ResetTaxInvoiceDialog()
        }

        fun newInstance(title: String?, message: String?, type: String?): ResetTaxInvoiceDialog {
            return ResetTaxInvoiceDialog()
        }
    }

    interface OnDialogListener {
        fun onResetTaxInvoiceConfirm()
    }

    /**
     * A parent fragment that does not implement the interface makes the cast throw, and that is
     * caught as null. The activity is not tried in that case.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return try {
            if (this.parentFragment != null) {
                this.parentFragment as OnDialogListener
            } else {
                this.activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    private fun setupView() {
        binding.run {
            // Looks up the listener but does not call it, so this button only closes.
            this.firstButton?.setOnClickListener {
                this@ResetTaxInvoiceDialog.listener = getOnDialogListener()
                this@ResetTaxInvoiceDialog.dismiss()
            }
            // Re-resolves the listener before calling it, so the parent fragment receives the
            // confirmation even when the activity also implements the interface.
            this.secondButton?.setOnClickListener {
                this@ResetTaxInvoiceDialog.listener = getOnDialogListener()
                this@ResetTaxInvoiceDialog.listener?.onResetTaxInvoiceConfirm()
                this@ResetTaxInvoiceDialog.dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an activity that implements the interface is stored; otherwise the listener stays
        // null until a click looks it up.
        if (context is ResetTaxInvoiceDialog.OnDialogListener) {
            this.listener = context as ResetTaxInvoiceDialog.OnDialogListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = ButtonRowBinding.inflate(inflater, container, false)
        return this.binding.rootView
    }

    /**
     * Clearing the listener here stops a detached dialog from calling back into its old host.
     */
    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()

        // dialog is null when the fragment has no dialog (for example, when shown as a plain
        // view), so the window setup is skipped.
        val dialog = this.dialog
        if (dialog != null) {
            val param = dialog.window?.attributes
            param?.width = MATCH_PARENT
            param?.height = WRAP_CONTENT
            param?.gravity = Gravity.CENTER
            dialog.window?.attributes = param
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupView()
    }

    /**
     * The style is set after super.show; it still applies because the dialog is created only once
     * the committed transaction runs.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    /**
     * Returns the superclass's commit result unchanged, after applying the same style as the other
     * overload.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return result
    }
}
