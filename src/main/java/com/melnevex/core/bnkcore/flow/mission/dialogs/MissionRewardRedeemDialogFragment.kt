/*
 * Shows a two-button confirmation dialog with a message from its arguments and reports the user's
 * choice to a listener. newInstance stores the message under KEY_MESSAGE, onCreate reads it back,
 * onCreateView inflates the layout and onViewCreated wires the buttons. The listener comes from
 * the attached context in onAttach and is cleared in onDetach. On each click it is looked up again
 * from the parent fragment or the activity, and each button calls its callback and then dismisses
 * the dialog. onStart makes the window full width, wrap-content height and centred.
 */
package com.melnevex.core.bnkcore.flow.mission.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.TwoButtonBinding

class MissionRewardRedeemDialogFragment : DialogFragment() {

    /**
     * This is an instance property, so newInstance reads it through the freshly created fragment;
     * the same key is used to put and to get the message.
     */
    private val KEY_MESSAGE = "key_message"

    private lateinit var binding: TwoButtonBinding

    private var message: String? = null

    private var listener: OnDialogListener? = null

    /**
     * Tries the parent fragment first and falls back to the activity. A failed cast returns null
     * without trying the activity; this includes a parent fragment that exists but does not
     * implement the listener.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return try {
            (parentFragment as OnDialogListener?) ?: activity as OnDialogListener?
        } catch (ex: ClassCastException) {
            // The host does not implement the listener
            null
        }
    }

    private fun setupView() {
        // If no message was passed, the text view is set to null and shows nothing.
        binding.messageText?.text = message
        binding.leftButton?.setOnClickListener {
            // The listener is looked up again on every click and, when found, replaces the one
            // stored in onAttach.
            listener = getOnDialogListener() ?: listener
            listener?.onNegativeButtonClick()
            dismiss()
        }

        binding.rightButton?.setOnClickListener {
            listener = getOnDialogListener() ?: listener
            listener?.onPositiveButtonClick()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host context that implements the listener is caught here; a parent fragment
        // listener is found only at click time.
        if (context is OnDialogListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, the message stays null.
        arguments?.let {
            message = it.getString(KEY_MESSAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TwoButtonBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops the dialog from calling into a host it is no longer
        // attached to.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        // The size and gravity changes take effect only when the attributes are assigned back to
        // the window; changing the returned object alone does not update it.
        dialog?.window?.attributes = dialog?.window?.attributes
        dialog?.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val t = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialogTheme)
        return t
    }

    companion object {

        fun newInstance(
            message: String?
        ): MissionRewardRedeemDialogFragment {
            val fragment = MissionRewardRedeemDialogFragment()
            val bundle = Bundle()
            bundle.putString(fragment.KEY_MESSAGE, message)
            fragment.arguments = bundle
            return fragment
        }
    }

    class Builder() {
        var message: String? = null
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener) = apply { onDialogListener = listener }

        /**
         * Only the message is passed on; the fragment is created through newInstance just as a
         * direct caller would do.
         */
        fun build(): MissionRewardRedeemDialogFragment {
            val fragment = newInstance(message)
            onDialogListener?.let { setOnDialogListener(it) }
            return fragment
        }
    }

    /**
     * Implemented by the hosting activity or parent fragment; each callback runs before the dialog
     * is dismissed.
     */
    interface OnDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

}
