/*
 * Asks the user to confirm discarding address edits in a centered, full-width dialog. newInstance
 * puts an optional message into the arguments, onCreate reads it, and setupView shows it once
 * onCreateView has inflated the binding. The negative button reports onDiscardAddressConfirm to a
 * listener found at tap time and then closes the dialog; the positive button only closes it.
 */
package com.melnevex.core.bnkcore.flow.manageaddress.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.DialogConfirmBackEditAddressBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class ConfirmBackEditAddressDialog : DialogFragment() {

    private lateinit var binding: DialogConfirmBackEditAddressBinding

    /**
     * Implemented by the parent fragment or the host activity; only the negative button calls it.
     */
    interface OnDialogListener {
        fun onDiscardAddressConfirm()
    }

    /**
     * Set in onAttach when the host activity implements the interface, replaced on every button
     * tap, and cleared in onDetach so the detached host is not kept.
     */
    private var listener: OnDialogListener? = null

    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null

    // Listener of the parent fragment, or of the host activity when there is no parent fragment
    private fun getOnDialogListener(): OnDialogListener? = try {
        (parentFragment ?: activity) as OnDialogListener?
    } catch (exception: ClassCastException) {
        // A host that does not implement the interface gives null, so the negative button then
        // only dismisses the dialog.
        null
    }

    companion object {
        fun newInstance(): ConfirmBackEditAddressDialog {
            return ConfirmBackEditAddressDialog()
        }

        /**
         * Any of the three values may be null. The no-argument newInstance leaves arguments unset,
         * so the layout keeps its own text.
         */
        fun newInstance(title: String?, message: String?, type: String?): ConfirmBackEditAddressDialog {
            val instance = ConfirmBackEditAddressDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("type", type)
            instance.arguments = args
            return instance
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
            mTitle = it.getString("title")
            mMessage = it.getString("message")
            mType = it.getString("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogConfirmBackEditAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Full width, content height and centered; this is applied in onStart because the
            // dialog's window exists by then.
            val params = it.window?.attributes.apply {
                this?.width = ViewGroup.LayoutParams.MATCH_PARENT
                this?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this?.gravity = Gravity.CENTER
            }
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        val message = mMessage
        // A null or blank message keeps the text the layout already has.
        if (message != null && !message.isBlank()) {
            binding.titleText?.text = mMessage
        }

        binding.positiveButton?.setOnClickListener {
            listener = getOnDialogListener()
            dismiss()
        }

        binding.negativeButton?.setOnClickListener {
            listener = getOnDialogListener()
            listener?.onDiscardAddressConfirm()
            dismiss()
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // show only commits a fragment transaction, which runs later, so this style is in place
        // before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val ret = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        return ret
    }
}
