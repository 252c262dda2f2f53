/*
 * Shows a confirmation dialog before a cart item is removed, and reports only a confirming click
 * back to its host. A caller builds it through newInstance, whose arguments bundle onCreate reads
 * back into fields. onCreateView inflates the binding, and onViewCreated then fills in the text
 * and wires the two buttons. Each click looks up the listener again, from the parent fragment or
 * else from the activity, and then dismisses the dialog.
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
import app.ui.binding.DialogConfirmDeleteCartItemBinding

class ConfirmDeleteCartItemDialog : DialogFragment() {
    private lateinit var binding: DialogConfirmDeleteCartItemBinding
    /**
     * Set in onAttach when the activity implements the interface. Each button click overwrites it
     * with the result of getOnDialogListener, and onDetach clears it.
     */
    private var listener: OnDialogListener? = null
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null

    /**
     * Implemented by the host, and called only from the secondary button.
     */
    interface OnDialogListener {
        fun onDeleteCartConfirm()
    }

    companion object {

        fun newInstance(): ConfirmDeleteCartItemDialog {
            return ConfirmDeleteCartItemDialog()
        }

        /**
         * Any of the three values may be null. They are stored under the keys title, message and
         * type, which onCreate reads back, and setupView displays the message.
         */
        fun newInstance(title: String?, message: String?, type: String?): ConfirmDeleteCartItemDialog {
            val fragment = ConfirmDeleteCartItemDialog()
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
                // If a parent fragment exists but does not implement the interface, the cast
                // throws and the result is null, so the activity is not tried. A null activity
                // casts to null without throwing.
                if (this != null) this as OnDialogListener
                else this@ConfirmDeleteCartItemDialog.activity as OnDialogListener?
            } catch (e: ClassCastException) {
                null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener)
            this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, as after the no-argument newInstance, all three fields stay null and
        // the layout keeps its own texts.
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
        // Must be assigned here, before onViewCreated calls setupView, because reading the
        // lateinit field earlier throws.
        binding =
            DialogConfirmDeleteCartItemBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference once the fragment is no longer attached.
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width, fits its height to the content, centres it
        // and applies the rounded card background.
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
        // The no-title style and the CustomDialog theme are applied after the show request has
        // been handed to the fragment manager.
        this.setStyle(STYLE_NO_TITLE, AppStyles.CustomDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val value = super.show(transaction, tag)
        this.setStyle(STYLE_NO_TITLE, AppStyles.CustomDialog)
        return value
    }

    private fun setupView() {
        // A null message or a blank one such as "  " leaves the layout's default text in
        // titleText, and any other message replaces it.
        mMessage?.let {
            if (!it.isBlank()) {
                binding.titleText?.text = it
            }
        }

        // Refreshes the listener but calls nothing on it before closing, so this button dismisses
        // without notifying the host.
        binding.primaryButton?.setOnClickListener {
            this@ConfirmDeleteCartItemDialog.listener =
                getOnDialogListener()
            this@ConfirmDeleteCartItemDialog.dismiss()
        }

        // The listener is resolved at click time. If no host implements the interface, the dialog
        // just closes without a callback.
        binding.secondaryButton?.setOnClickListener {
            this@ConfirmDeleteCartItemDialog.listener =
                getOnDialogListener()
            this@ConfirmDeleteCartItemDialog.listener?.onDeleteCartConfirm()
            this@ConfirmDeleteCartItemDialog.dismiss()
        }
    }
}
