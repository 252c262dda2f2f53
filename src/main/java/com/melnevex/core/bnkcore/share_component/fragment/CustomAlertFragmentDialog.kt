/*
 * Shows a non-cancelable alert whose message is rendered as HTML and passed through the fragment
 * arguments. newInstance stores the message under the "message" key, onCreate reads it back, and
 * setupView renders it once the view is inflated. Tapping the action button resolves a close
 * listener from the parent fragment or the host activity at click time, notifies it, then
 * dismisses; tapping the message text dismisses without notifying. Both show overloads apply the
 * no-title style after the transaction is started.
 */
package com.melnevex.core.bnkcore.share_component.fragment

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
import app.ui.binding.DialogCustomAlertBinding
import res.R

class CustomAlertFragmentDialog : DialogFragment() {
    private var mMessage: String? = null
    private lateinit var binding: DialogCustomAlertBinding
    /**
     * Filled only inside the action button handler, from the lookup below.
     */
    private var listener: OnCustomAlertDialogCloseListener? = null

    interface OnCustomAlertDialogCloseListener {
        fun onCustomAlertDialogClose()
    }

    // Looks up the close listener on the parent fragment first, then on the hosting activity.
    private val confirmToPrivateRoomListener: OnCustomAlertDialogCloseListener?
        get() {
            if (parentFragment != null && parentFragment is OnCustomAlertDialogCloseListener) {
                return parentFragment as OnCustomAlertDialogCloseListener
            }

            return if (activity != null && activity is OnCustomAlertDialogCloseListener) {
                activity as OnCustomAlertDialogCloseListener
            } else null

        }

    /**
     * Collects the message and creates the dialog through newInstance.
     */
    class Builder {
        var message: String? = null
        private var onDialogListener: OnCustomAlertDialogCloseListener? = null

        private fun setOnDialogListener(listener: OnCustomAlertDialogCloseListener): Builder {
            this.onDialogListener = listener
            return this
        }

        fun build(): CustomAlertFragmentDialog {
            val fragment = CustomAlertFragmentDialog.newInstance(message)
            if (onDialogListener != null) {
                setOnDialogListener(onDialogListener!!)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot dismiss it; only the handlers in setupView close it.
        isCancelable = false
        if (arguments != null) {
            // Stays null if the key is missing; setupView then renders an empty string.
            mMessage = arguments!!.getString("message")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCustomAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val mWindow = dialog!!.window
            val params = mWindow?.attributes
            // Set in onStart because the dialog window exists by then: full width, content height,
            // centred.
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog!!.window?.attributes = params

            dialog!!.window?.setBackgroundDrawableResource(R.drawable.dialog_window_background)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // Newlines become <br /> since HTML rendering collapses raw line breaks, so "a\nb" shows
        // as two lines.
        binding.subtitleText?.text = Html.fromHtml(mMessage?.replace("\n", "<br />") ?: "")
        binding.subtitleText?.setOnClickListener { dismissAllowingStateLoss() }
        binding.subtitleText?.movementMethod = LinkMovementMethod.getInstance()
        binding.actionButton?.setOnClickListener {
            // Looked up at click time, so the current parent or activity is used.
            listener = confirmToPrivateRoomListener
            listener?.onCustomAlertDialogClose()
            dismissAllowingStateLoss()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        // The transaction commits asynchronously, so this style is still set before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
        return result
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
            setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    companion object {
        fun newInstance(message: String?): CustomAlertFragmentDialog {
            val myFragment = CustomAlertFragmentDialog()
            val args = Bundle()
            // Arguments keep the message across fragment recreation.
            args.putString("message", message)
            myFragment.arguments = args
            return myFragment
        }
    }
}
