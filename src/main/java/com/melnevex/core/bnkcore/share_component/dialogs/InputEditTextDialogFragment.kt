/*
 * Shows a centered dialog with a title label, one text field whose hint carries the message, and
 * two buttons, then reports the typed text or a cancel to a host listener. newInstance packs the
 * four strings into the arguments bundle, onCreate unpacks them into fields, and onViewCreated
 * hands them to setupView once onCreateView has created the binding. The listener is taken from
 * the context in onAttach and cleared in onDetach. Each click looks the listener up again,
 * preferring the parent fragment over the activity. onStart stretches the dialog window to full
 * width on a transparent background.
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
import databinding.InputFormBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class InputEditTextDialogFragment : DialogFragment() {

    private var listener: OnDialogListener? = null
    private val KEY_TITLE = "key_title"
    private val KEY_MESSAGE = "key_message"
    private val KEY_POSITIVE = "key_positive"
    private val KEY_NEGATIVE = "key_negative"

    private var title: String = ""
    private var message: String = ""
    private var positiveButton: String = ""
    private var negativeButton: String = ""

    private lateinit var binding: InputFormBinding

    /**
     * Returns the parent fragment when one exists, otherwise the activity, cast to the listener
     * type. A host that does not implement it raises ClassCastException, which is swallowed, so
     * the result is null and the click only dismisses the dialog.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        try {
            return if (parentFragment != null) {
                parentFragment as OnDialogListener?
            } else {
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
        }
        return null
    }

    private fun setupView() {
        binding.hint.text = title
        binding.input.hint = message
        // The negative label goes on the first button and the positive label on the second,
        // matching the click handlers below.
        binding.firstButton.text = negativeButton
        binding.secondButton.text = positiveButton

        binding.firstButton?.setOnClickListener {
            // Looking the listener up again here replaces whatever onAttach stored, so a parent
            // fragment that implements the listener wins over an activity that also implements it.
            listener = getOnDialogListener()
            listener?.onNegativeButtonClick()
            dismiss()
        }
        binding.secondButton?.setOnClickListener {
            listener = getOnDialogListener()
            // Sends the field's current text as the password argument, then closes the dialog.
            listener?.onPositiveButtonClick(password = binding.input?.text.toString())
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key must be present in the bundle, because a missing string makes the !! throw.
        // With no arguments at all, the fields stay empty strings.
        arguments?.let {
            title = it.getString(KEY_TITLE)!!
            message = it.getString(KEY_MESSAGE)!!
            negativeButton = it.getString(KEY_NEGATIVE)!!
            positiveButton = it.getString(KEY_POSITIVE)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes
        // The window only exists once the dialog has been created, so sizing happens here rather
        // than in onCreateView: full width, content height, centered.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        window?.setBackgroundDrawableResource(ResourceIdTable.TransparentBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(
            STYLE_NO_TITLE,
            AppStyles.DialogStyle
        )
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val next = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.DialogStyle)
        return next
    }

    interface OnDialogListener {
        fun onPositiveButtonClick(password: String)
        fun onNegativeButtonClick()
    }

    companion object {
        fun newInstance(title: String, message: String, cancelButtonName: String, submitButtonName: String): InputEditTextDialogFragment {
            // Inside apply the receiver is the new instance, which is how its private KEY_
            // constants are reached from the companion.
            return InputEditTextDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_NEGATIVE, cancelButtonName)
                    putString(KEY_POSITIVE, submitButtonName)
                }
            }
        }
    }

    class Builder {
        var title: String = ""
        var message: String = ""
        var positive: String = ""
        var negative: String = ""
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            onDialogListener = listener
            return this
        }

        fun build(): InputEditTextDialogFragment {
            return newInstance(
                title = title,
                message = message,
                cancelButtonName = negative,
                submitButtonName = positive
            ).also {
                onDialogListener?.let { setOnDialogListener(it) }
            }
        }
    }

}
