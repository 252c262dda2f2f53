/*
 * Shows a confirmation dialog that tells the user the tax invoice will be sent to a given email
 * address. newInstance puts the email into the arguments, and onCreate copies it into mEmail.
 * initView runs from onViewCreated, after onCreateView has set binding and mView, and builds the
 * message and wires the clicks. Tapping the root view only dismisses the dialog. Tapping
 * subtitleText notifies the host's OnDialogListener first and then dismisses.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.ConstraintItemBinding

class TaxInvoiceSubmitDialog : DialogFragment() {
    interface OnDialogListener {
        fun onSubmitSuccess()
    }

    private var mView: View? = null
    var mEmail: String? = null
    private var reportTopic = ""

    private lateinit var binding: ConstraintItemBinding

    private fun getOnDialogListener(): OnDialogListener? {
        return when {
            parentFragment != null && parentFragment is OnDialogListener -> parentFragment as OnDialogListener
            activity != null && activity is OnDialogListener -> activity as OnDialogListener
            else -> null
        }
    }

    private fun initView() {
        // The email is interpolated into a fixed message. footerText is accessed through a safe
        // call, so the text is skipped when the binding has no such view.
        binding.footerText?.text = "ระบบจะส่งใบกำกับภาษีไปยัง $mEmail ภายใน 24 ชั่วโมง"
        mView!!.setOnClickListener {
            dialog?.dismiss()
        }

        binding.subtitleText.setOnClickListener {
            getOnDialogListener()?.onSubmitSuccess()
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value assigned to the public mEmail before onCreate is overwritten here. A missing
        // argument yields an empty string rather than null.
        mEmail = arguments?.getString("email") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConstraintItemBinding.inflate(inflater, container, false)
        mView = binding.rootView
        return mView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The window is widened to match the parent width, and a resource drawable replaces the
        // default dialog background.
        dialog?.window?.setBackgroundDrawableResource(res.R.drawable.bg_corner_16px_white_bg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Both show overloads apply the same no-title style with the WalletDialog theme after
        // delegating to super.
        setStyle(STYLE_NO_TITLE, res.R.style.WalletDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        // The local val is not named res, so it does not shadow the res package and R is reachable
        // here.
        setStyle(STYLE_NO_TITLE, res.R.style.WalletDialog)
        // The transaction overload passes back the value returned by super.show unchanged.
        return result
    }

    companion object {
        fun newInstance(email: String): TaxInvoiceSubmitDialog = TaxInvoiceSubmitDialog().apply {
            val bundle = Bundle()
            bundle.putString("email", email)
            this.arguments = bundle
        }
    }
}
