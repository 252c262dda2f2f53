/*
 * Shows a non-cancelable failure notice whose subtitle carries the message passed to newInstance,
 * with one button that notifies an OnConfirmSuccessClickListener and dismisses. The message
 * travels through the fragment arguments under the "message" key. It is read back in onCreate and
 * applied in setupView after onCreateView inflates the binding. The listener is found at click
 * time on the parent fragment, or else on the activity. onStart widens the window to full width
 * and centers it.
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

import app.ui.binding.DialogNfcScanFailedBinding

class NfcScanFailedDialog : DialogFragment() {
    private var message = ""
    private lateinit var binding: DialogNfcScanFailedBinding
    companion object {
        @JvmStatic
        fun newInstance(message: String) : NfcScanFailedDialog {
            val fragment = NfcScanFailedDialog()
            val args = Bundle()
            // The message is kept in the arguments rather than only in a field, so it survives the
            // system recreating the fragment.
            args.putString("message", message)
            fragment.arguments = args
            return fragment
        }
    }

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
        isCancelable = false
        // A missing argument falls back to an empty string, which setupView treats like a blank
        // message.
        message = arguments?.getString("message") ?: ""
    }

    private fun setupView() {
        // A blank message, such as "" or "   ", leaves whatever subtitle the layout already
        // defines.
        if (!message.isBlank()) {
            binding.subtitleView?.text = message
        }
        binding.button?.setOnClickListener {
            // The listener is called before dismissal. If neither the parent nor the activity
            // implements the interface, the click only closes the dialog.
            getConfirmListener()?.onConfirmOkClick()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNfcScanFailedBinding.inflate(inflater, container, false)
        return binding.root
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
     * The commit tolerates state loss, and an IllegalStateException is printed instead of thrown.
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
        fun onConfirmOkClick()
    }
}
