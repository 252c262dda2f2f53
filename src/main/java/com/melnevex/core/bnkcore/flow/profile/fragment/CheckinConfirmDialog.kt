/*
 * A DialogFragment that shows a centred confirm card. Its title is a fixed prefix followed by a
 * message passed in through arguments. newInstance stores the message, onCreate reads it back,
 * onCreateView inflates the card, and onViewCreated wires the action button. Tapping the button
 * resolves an OnDialogListener from the parent fragment, or from the activity when there is no
 * parent, calls onPositiveButtonClick and dismisses. onStart sizes the window to full width and
 * content height.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.CardActionBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class CheckinConfirmDialog : DialogFragment() {
    private lateinit var binding: CardActionBinding
    private var listener: OnDialogListener? = null
    private var message: String? = null
    /**
     * An instance field, but newInstance and onCreate both read it from an instance of this class,
     * so the writer and the reader use the same key.
     */
    private val KEY_BADGE_URL: String = "key_badge_url"

    /**
     * The parent fragment takes precedence. If a parent exists but does not implement the
     * interface, the cast throws and null is returned without trying the activity. A null activity
     * also gives null.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val parentFragment = parentFragment
        return try {
            if (null != parentFragment) {
                parentFragment as OnDialogListener
            } else {
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    private fun setupView() {
        // A null message is inserted as the literal text "null" after the prefix.
        binding.titleText.text = "คุณกำลังอยู่ที่ $message"

        binding.actionButton?.setOnClickListener {
            // Looked up again on every tap, this overwrites the listener set in onAttach, possibly
            // with null when the parent does not implement the interface.
            listener = getOnDialogListener()
            listener?.onPositiveButtonClick()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked here. A listening parent fragment is found later, at
        // click time.
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            message = it.getString(KEY_BADGE_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = CardActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener means the dialog keeps no reference to the host after it detaches.
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog has been created, which has happened by onStart.
        // The attributes are reassigned so the width, height and gravity changes take effect.
        dialog?.let {
            val params = it.window?.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.trans_half_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.confirm_dialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns the back-stack identifier given by the superclass show.
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.confirm_dialog)
        return show
    }

    interface OnDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

    // a custom builder for this dialog fragment
    class Builder {
        private var onDialogListener: OnDialogListener? = null
        var message: String? = null

        private fun setOnDialogListener(onDialogListener: OnDialogListener): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        /**
         * Creates the dialog through newInstance with the message currently set on the builder.
         */
        fun build(): CheckinConfirmDialog {
            val dialog = newInstance(message = message)
            onDialogListener?.let {
                setOnDialogListener(it)
            }
            return dialog
        }
    }

    companion object {
        fun newInstance(
            message: String?
        ): CheckinConfirmDialog {

            val dialog = CheckinConfirmDialog()
            val bundle = Bundle()
            // The argument bundle is kept when the fragment is recreated, so onCreate can read the
            // message again after a configuration change.
            bundle.putString(dialog.KEY_BADGE_URL, message)
            dialog.arguments = bundle
            return dialog
        }
    }

}
