/*
 * Shows a dialog with a title, an HTML-rendered message and two buttons, and reports button clicks
 * together with a type string to an OnDialogListener. newInstance puts the three strings into the
 * fragment arguments, onCreate reads them back, onCreateView inflates the binding, and
 * onViewCreated fills the views through setupView. When a button is clicked, the listener is
 * looked up again, from the parent fragment first and the activity second, and then the dialog
 * dismisses itself. onStart stretches the window to full width and wraps its height.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.R
import app.ui.binding.DialogOptionalAlertBinding
import com.melnevex.core.bnkcore.utils.extensions.gone

class OptionalAlertDialogFragment : DialogFragment() {

    private var mTitle: String? = null

    private var mMessage: String? = null

    private var mType: String? = null

    private lateinit var binding: DialogOptionalAlertBinding

    private var listener: OnDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    /**
     * The parent fragment takes precedence: if there is a parent that does not implement the
     * interface, the cast throws, the getter returns null and the activity is never tried.
     */
    private val onDialogListener: OnDialogListener?
        get() {
            val parentFragment = parentFragment
            try {
                return if (parentFragment != null) {
                    parentFragment as OnDialogListener
                } else {
                    activity as OnDialogListener?
                }
            } catch (e: ClassCastException) {
                return null
            }

        }

    private fun setupView() {
        this.binding.detailText?.text = this.mTitle
        // A null message becomes an empty string before HTML parsing, so the view shows blank text
        // rather than failing.
        this.binding.titleText?.text =  Html.fromHtml(this.mMessage ?: "")
        this.binding.titleText?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // LinkMovementMethod makes anchor tags in the message respond to taps.
        this.binding.titleText?.movementMethod = LinkMovementMethod.getInstance()

        // When the type equals the back_dialog string resource, the left button is hidden and only
        // the positive path remains.
        if (mType == resources.getString(R.string.back_dialog)) {
            binding.leftButton?.gone()
        }

        this.binding.leftButton?.setOnClickListener {
            // The click replaces any listener set in onAttach with the lookup result; if that is
            // null, no callback runs but the dialog still closes.
            listener = onDialogListener
            listener?.onNegativeButtonClick(mType)
            dismiss()
        }

        this.binding.rightButton?.setOnClickListener {
            listener = onDialogListener
            listener?.onPositiveButtonClick(mType)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, all three fields stay null: the title view gets null text and the
        // message renders empty.
        val bundle = arguments
        if (bundle != null) {
            this.mTitle = bundle.getString(ARG_TITLE)
            this.mMessage = bundle.getString(ARG_MESSAGE)
            this.mType = bundle.getString(ARG_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is lateinit, so setupView works only because onViewCreated runs after this
        // assignment.
        this.binding = DialogOptionalAlertBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Window attributes are edited on a copy and then assigned back, which applies the
            // size and gravity.
            val params = dialog.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER

            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_rounded)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show =   super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
        return show
    }

    interface OnDialogListener {
        fun onPositiveButtonClick(type: String?)
        fun onNegativeButtonClick(type: String?)
    }

    /**
     * build passes title, message and type to newInstance; the fragment it returns carries only
     * those three values.
     */
    class Builder {
        var title: String? = null
        var message: String? = null
        private var onDialogListener: OnDialogListener? = null
        var type: String? = null

        private fun setOnDialogListener(onDialogListener: OnDialogListener): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        fun build(): OptionalAlertDialogFragment {
            val optionalAlertMessageDialogFragment = newInstance(title, message, type)
            val listener = onDialogListener
            if (listener != null) {
                setOnDialogListener(listener)
            }
            return optionalAlertMessageDialogFragment
        }

    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_TYPE = "type"

        /**
         * Values placed in the arguments Bundle are restored when the fragment is recreated; null
         * values are read back as null.
         */
        fun newInstance(title: String?, message: String?, type: String?): OptionalAlertDialogFragment {

            val fragment = OptionalAlertDialogFragment()

            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_TYPE, type)
            fragment.arguments = args

            return fragment
        }
    }
}
