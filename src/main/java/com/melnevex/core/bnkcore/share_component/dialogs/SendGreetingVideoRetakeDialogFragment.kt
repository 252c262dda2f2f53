/*
 * Shows a centred, full-width dialog with two buttons. The primary button reports
 * onNegativeRetakeButtonClick and the secondary button reports onPositiveRetakeButtonClick, each
 * to the parent fragment or, if there is none, the host activity. Either button dismisses the
 * dialog after the callback. The binding is inflated in onCreateView and wired in onViewCreated.
 * Window layout is applied in onStart, and the listener captured in onAttach is cleared in
 * onDetach.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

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
import app.ui.binding.DialogSendGreetingVideoRetakeBinding

class SendGreetingVideoRetakeDialogFragment : DialogFragment() {
    /**
     * Set in onAttach only when the context implements OnDialogListener, overwritten by
     * getOnDialogListener on each button press, and nulled in onDetach.
     */
    private var listener: OnDialogListener? = null
    private lateinit var binding: DialogSendGreetingVideoRetakeBinding
    /**
     * Set to false in every onCreate; no code here changes it afterwards.
     */
    private var isAccept: Boolean? = null

    companion object {
        fun newInstance(): SendGreetingVideoRetakeDialogFragment {
            val fragment = SendGreetingVideoRetakeDialogFragment()
            // Gives the fragment an empty, non-null arguments bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    class Builder {
        private var onDialogListener: OnDialogListener? = null
        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            return apply { onDialogListener = listener }
        }
        fun build(): SendGreetingVideoRetakeDialogFragment {
            val titleIconDialog = newInstance()
            onDialogListener?.let(::setOnDialogListener)
            return titleIconDialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement the interface leaves listener unchanged.
        if (context is OnDialogListener) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAccept = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSendGreetingVideoRetakeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
        // Skipped when no dialog exists, for example when the fragment is not shown as a dialog.
        dialog?.let {
            // Reads, edits and reassigns the attributes so full width, content height and centre
            // gravity are applied to the window together.
            val params = it.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must follow onCreateView, because setupView reads the lateinit binding.
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return result
    }

    private fun setupView() {
        // Unlike the secondary button, this handler does not touch the button's enabled state; it
        // only reports the negative callback and dismisses.
        binding.primaryButton?.setOnClickListener {
            listener = getOnDialogListener()

            listener?.onNegativeRetakeButtonClick()
            dismiss()
        }
        binding.secondaryButton?.setOnClickListener {
            // Sets the pressed button's enabled state from isAccept before the callback; the
            // dialog is dismissed right after.
            it.isEnabled = (this.isAccept == true)
            listener = getOnDialogListener()

            listener?.onPositiveRetakeButtonClick()
            dismiss()
        }
    }

    private fun getOnDialogListener(): OnDialogListener? {
        // Tries the parent fragment first, then the activity only if there is no parent. A failed
        // cast gives null, so the callback is skipped while dismiss still happens.
        return (parentFragment ?: activity)?.let {
            try {
                it as OnDialogListener
            } catch (e: ClassCastException) {
                null
            }
        }
    }

    interface OnDialogListener {
        fun onNegativeRetakeButtonClick()
        fun onPositiveRetakeButtonClick()
    }
}
