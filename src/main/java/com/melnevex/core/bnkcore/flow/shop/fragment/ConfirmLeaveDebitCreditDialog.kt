/*
 * Asks for confirmation before leaving the debit or credit flow, and notifies the host only when
 * the user confirms. newInstance packs the title, message and type into arguments, and onCreate
 * copies them into fields. setupView places the title and message in the inflated panel once the
 * view exists. Both buttons look up the listener at click time, parent fragment first and then
 * activity, and then dismiss; only the negative button calls onCreditDebitConfirmToEndButtonClick.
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
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ThreeTextPanelBinding

class ConfirmLeaveDebitCreditDialog : DialogFragment() {
    private lateinit var binding: ThreeTextPanelBinding
    /**
     * May come from onAttach, but every click replaces it with getOnDialogListener's result, and
     * onDetach sets it back to null.
     */
    private var listener: OnDialogListener? = null
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null

    interface OnDialogListener {
        fun onCreditDebitConfirmToEndButtonClick()
    }

    companion object {
        fun newInstance(): ConfirmLeaveDebitCreditDialog {
            return ConfirmLeaveDebitCreditDialog()
        }

        /**
         * The null-tolerant strings go under the keys title, message and type, and onCreate reads
         * them with the same keys.
         */
        fun newInstance(title: String?, message: String?, type: String?): ConfirmLeaveDebitCreditDialog {
            val fragment = ConfirmLeaveDebitCreditDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    // The parent fragment is preferred as listener; otherwise the hosting activity is used.
    private fun getOnDialogListener(): OnDialogListener? {
        return parentFragment.run {
            try {
                // A parent fragment that lacks the interface makes this cast throw, and the catch
                // yields null without falling back to the activity.
                if (this != null) this as OnDialogListener
                else this@ConfirmLeaveDebitCreditDialog.activity as OnDialogListener?
            } catch (e: ClassCastException) {
                null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context passed here is the host activity, so this catches activities that implement
        // the interface.
        if (context is OnDialogListener)
            this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent after the no-argument newInstance. All fields then stay null and
        // the panel shows its layout defaults.
        arguments?.let {
            mTitle = it.getString("title")
            mMessage = it.getString("message")
            mType = it.getString("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupView, run from onViewCreated, depends on this lateinit binding already being
        // assigned.
        binding =
            ThreeTextPanelBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to full width, content height and centre gravity, then gives it the
        // rounded card background.
        dialog?.let {
            val params = dialog?.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog?.window?.attributes = params
            dialog?.window?.setBackgroundDrawableResource(ResourceIdTable.card_round_16)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The style is set only after super.show has queued the fragment transaction.
        this.setStyle(STYLE_NO_TITLE, AppStyles.CustomDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val value = super.show(transaction, tag)
        this.setStyle(STYLE_NO_TITLE, AppStyles.CustomDialog)
        return value
    }

    private fun setupView() {
        // The title goes to valueText. For example, a title "" or "   " is skipped and the
        // layout's value text stays.
        mTitle?.let {
            if (!it.isBlank()) {
                binding.valueText?.text = it
            }
        }

        // The message is written to titleText, again only when it is non-null and not blank.
        mMessage?.let {
            if (!it.isBlank()) {
                binding.titleText?.text = it
            }
        }

        // Only dismisses; the refreshed listener is not called.
        binding.actionButton?.setOnClickListener {
            this@ConfirmLeaveDebitCreditDialog.listener =
                getOnDialogListener()
            this@ConfirmLeaveDebitCreditDialog.dismiss()
        }

        // Confirming path: notifies the host if one is found, then closes either way.
        binding.negativeButton?.setOnClickListener {
            this@ConfirmLeaveDebitCreditDialog.listener =
                getOnDialogListener()
            this@ConfirmLeaveDebitCreditDialog.listener?.onCreditDebitConfirmToEndButtonClick()
            this@ConfirmLeaveDebitCreditDialog.dismiss()
        }
    }
}
