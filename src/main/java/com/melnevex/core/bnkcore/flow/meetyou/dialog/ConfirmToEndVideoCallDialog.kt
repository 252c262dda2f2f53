/*
 * Shows a confirmation dialog for ending a video call and reports the confirming button to a
 * listener. A factory packs optional title, message and type strings into the fragment arguments,
 * and onCreate reads them back. onViewCreated then fills the inflated binding and wires the two
 * buttons. Window size, gravity and background are applied in onStart, and both show overloads set
 * a no-title style after the base call. The listener is looked up again at click time from the
 * parent fragment or the activity, so a host that implements the interface gets
 * onMeetYouConfirmToEndButtonClick before the dialog dismisses.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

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
import app.ui.binding.RelativeButtonBarBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class ConfirmToEndVideoCallDialog : androidx.fragment.app.DialogFragment() {

    private lateinit var binding: RelativeButtonBarBinding

    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null
    private var listener: OnDialogListener? = null

    /**
     * Looks up the host each time it is read. When a parent fragment exists, only that parent is
     * cast; a parent that does not implement the interface throws ClassCastException, which gives
     * null without trying the activity.
     */
    private val onDialogListener: OnDialogListener?
        get() = try {
            if (parentFragment != null) {
                parentFragment as OnDialogListener?
            } else {
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }

    /**
     * Keeps the attached context as the listener when it implements the interface, and onDetach
     * clears it so no host reference outlives the attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent when the no-argument newInstance was used, so all three fields stay
        // null and the layout's own texts remain.
        arguments?.let {
            mTitle = it.getString(ARGUMENT_TITLE)
            mMessage = it.getString(ARGUMENT_MESSAGE)
            mType = it.getString(ARGUMENT_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RelativeButtonBarBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The local copy lets the null check smart-cast. The window exists by onStart, so the
        // full-width, content-height, centered layout set here applies to the shown dialog.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val params = window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {

        val title = mTitle
        // Null or blank texts are skipped, so a title made only of whitespace leaves the layout's
        // text in place.
        if (title != null && !title.isBlank()) {
            binding.footerText?.text = mTitle
        }

        val message = mMessage
        if (message != null && !message.isBlank()) {
            binding.titleText?.text = mMessage
        }

        // Closing re-resolves the listener but calls nothing on it, so this button only dismisses.
        binding.closeButton?.setOnClickListener {
            listener = onDialogListener
            dismiss()
        }

        binding.retryButton?.setOnClickListener {

            // This overwrites the listener set in onAttach with the parent-or-activity lookup. A
            // non-implementing parent therefore gives no callback, even when the attaching
            // activity implements the interface.
            listener = onDialogListener
            if (listener != null) {
                listener!!.onMeetYouConfirmToEndButtonClick()
            }

            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The style is set after the base show has committed the transaction. That commit runs
        // asynchronously, so the dialog is created later with this style already in effect.
        super.show(manager, tag)
        setStyle(
            androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
            AppStyles.dialogStyle
        )
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(
            androidx.fragment.app.DialogFragment.STYLE_NO_TITLE,
            AppStyles.dialogStyle
        )
        return result
    }

    interface OnDialogListener {
        fun onMeetYouConfirmToEndButtonClick()
    }

    companion object {

        private val ARGUMENT_TITLE = "title"
        private val ARGUMENT_MESSAGE = "message"
        private val ARGUMENT_TYPE = "type"

        /**
         * Creates the dialog without arguments, so the layout's default texts are shown.
         */
        fun newInstance(): ConfirmToEndVideoCallDialog = ConfirmToEndVideoCallDialog()

        fun newInstance(
            title: String?,
            message: String?,
            type: String?
        ): ConfirmToEndVideoCallDialog {
            val dialog = ConfirmToEndVideoCallDialog()
            val arg = Bundle()
            arg.putString(ARGUMENT_TITLE, title)
            arg.putString(ARGUMENT_MESSAGE, message)
            arg.putString(ARGUMENT_TYPE, type)
            dialog.arguments = arg
            return dialog
        }
    }
}
