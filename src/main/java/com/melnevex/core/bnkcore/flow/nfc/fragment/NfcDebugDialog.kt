/*
 * Shows a non-cancelable input dialog. The submit button passes the typed text to an
 * OnConfirmSuccessClickListener and then dismisses the dialog, while cancel only dismisses it. The
 * listener is looked up at click time, first on the parent fragment and then on the hosting
 * activity, so the host must implement the interface to receive the text. The view binding is
 * created in onCreateView and wired in onViewCreated. onStart stretches the window to full width,
 * centers it and applies the app's dialog background.
 */
package com.melnevex.core.bnkcore.flow.nfc.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.DialogFragment

import app.res.AppStyles
import app.res.ResourceIdTable

import app.ui.binding.InputFormBinding

class NfcDebugDialog : DialogFragment() {
    private var message = ""
    private lateinit var binding: InputFormBinding
    companion object {
        @JvmStatic
        fun newInstance() : NfcDebugDialog {
            val fragment = NfcDebugDialog()
            return fragment
        }
    }

    /**
     * The listener is resolved on each click rather than stored, so it follows the current parent
     * or activity. It returns null when neither implements the interface, and the submitted text
     * is then not delivered.
     */
    private fun getConfirmListener(): OnConfirmSuccessClickListener? {
        return if (parentFragment is OnConfirmSuccessClickListener) {
            parentFragment as OnConfirmSuccessClickListener
        } else if (activity is OnConfirmSuccessClickListener) {
            activity as OnConfirmSuccessClickListener
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        isCancelable = false
    }

    private fun setupView() {
        binding.submitButton?.setOnClickListener {
            getConfirmListener()?.onConfirmVerifyClick(binding.inputField?.text.toString())
            dismissAllowingStateLoss()
        }
        binding.cancelButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InputFormBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val lp = dialog.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            dialog.window?.attributes = lp
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return show
    }

    /**
     * The commit allows state loss so the dialog can be added after the host has saved its state.
     * An IllegalStateException from the transaction is printed instead of propagated.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        } catch (e : IllegalStateException) {
            e.printStackTrace()
        }
    }

    interface OnConfirmSuccessClickListener {
        fun onConfirmVerifyClick(code: String)
    }
}
