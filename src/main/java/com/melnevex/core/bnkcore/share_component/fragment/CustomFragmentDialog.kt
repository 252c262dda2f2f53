/*
 * Shows a non-cancelable dialog with a plain title and an HTML-rendered message, both carried in
 * the fragment arguments under "title" and "message". newInstance writes them, onCreate reads them
 * back, and setupView fills the inflated binding once the view exists. The action button finds a
 * close listener on the parent fragment, else on the host activity, notifies it and dismisses; a
 * tap on the message dismisses without notifying. Both show overloads apply the no-title style
 * after the transaction is started.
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

class CustomFragmentDialog : DialogFragment() {
    private var mMessage: String? = null
    private var mTitle: String? = null
    private lateinit var binding: DialogCustomAlertBinding
    /**
     * Set only by the action button handler, just before it is called.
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
     * Gathers title and message and hands them to newInstance in that order.
     */
    class Builder {

        var message: String? = null
        var title: String? = null
        private var onDialogListener: OnCustomAlertDialogCloseListener? = null

        private fun setOnDialogListener(listener: OnCustomAlertDialogCloseListener): Builder {
            this.onDialogListener = listener
            return this
        }

        fun build(): CustomFragmentDialog {
            val fragment = CustomFragmentDialog.newInstance(title, message)
            if (onDialogListener != null) {
                setOnDialogListener(onDialogListener!!)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the two click handlers in setupView can dismiss it; back press and outside taps are
        // ignored.
        isCancelable = false
        if (arguments != null) {
            mMessage = arguments!!.getString("message")
            // Each value is null if its key is absent.
            mTitle = arguments!!.getString("title")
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
            val window = dialog!!.window
            val params = window?.attributes
            // Done in onStart, when the dialog window is available: full width, wrap-content
            // height, centered.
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
        // A null title leaves the view empty; the title is shown as plain text, not HTML.
        binding.titleText?.text = mTitle
        // Line breaks are turned into <br /> because HTML parsing folds them into spaces; a null
        // message renders as empty.
        binding.subtitleText?.text = Html.fromHtml(mMessage?.replace("\n", "<br />") ?: "")
        binding.subtitleText?.setOnClickListener { dismissAllowingStateLoss() }
        // Required for links in the HTML message to react to taps.
        binding.subtitleText?.movementMethod = LinkMovementMethod.getInstance()
        binding.actionButton?.setOnClickListener {
            listener = confirmToPrivateRoomListener
            listener?.onCustomAlertDialogClose()
            dismissAllowingStateLoss()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        // Runs after the commit is queued, and the commit is asynchronous, so the style still
        // applies when the dialog is built.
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
        fun newInstance(title: String?, message: String?): CustomFragmentDialog {
            val myFragment = CustomFragmentDialog()
            val args = Bundle()
            args.putString("message", message)
            args.putString("title", title)
            // Arguments let the title and message survive fragment recreation.
            myFragment.arguments = args
            return myFragment
        }
    }
}
