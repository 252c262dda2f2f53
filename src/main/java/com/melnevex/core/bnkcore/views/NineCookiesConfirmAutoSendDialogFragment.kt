/*
 * Shows a centered dialog that asks the user to turn on automatic cookie sending, then reports the
 * choice to a host. Confirming saves the auto-send flag through UserManager, sets an analytics
 * user property and calls onConfirmButtonClick. Cancelling calls onCancelButtonClick. The host is
 * looked up at click time, and a parent fragment is preferred over the activity. The buttonHandled
 * flag links the button handlers to onDismiss, so a dismissal caused by a button does not send a
 * second cancel, while any other dismissal still sends one.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.content.DialogInterface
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
import app.ui.binding.DialogNineCookiesConfirmAutoSendBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager

class NineCookiesConfirmAutoSendDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before the view exists throws.
     */
    private lateinit var binding: DialogNineCookiesConfirmAutoSendBinding

    private var listener: OnDialogListener? = null

    /**
     * Each button handler must set this before dismiss(), because dismissing runs onDismiss, which
     * reads it to decide whether to send a cancel.
     */
    private var buttonHandled = false

    companion object {
        fun newInstance(): NineCookiesConfirmAutoSendDialogFragment {
            return NineCookiesConfirmAutoSendDialogFragment()
        }
    }

    interface OnDialogListener {
        fun onConfirmButtonClick()
        fun onCancelButtonClick()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialog_theme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val i = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.dialog_theme)
        return i
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This keeps only an activity that implements the interface. The click handlers overwrite
        // the value with getOnDialogListener(), so a parent fragment takes priority.
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // Listener is taken from the parent fragment if present, else from the activity
    private fun getOnDialogListener(): OnDialogListener? {
        val parentFragment = this.parentFragment

        return try {
            if (parentFragment != null) {
                parentFragment as OnDialogListener
            } else {
                activity as OnDialogListener?
            }
        } catch (ex: ClassCastException) {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNineCookiesConfirmAutoSendBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        binding.rightButton?.setOnClickListener {
            if (dialog != null) {
                // The flag is written before the host callback runs on the confirm path.
                UserManager.INSTANCE.setAutoSendingCookies(true)

                FirebaseAnalytics.getInstance(requireContext())
                    .setUserProperty(
                        "send_9_cookies_confirm",
                        "on"
                    )

                listener = getOnDialogListener()
                listener?.onConfirmButtonClick()
                buttonHandled = true
                dismiss()
            }
        }
        binding.leftButton?.setOnClickListener {
            if (dialog != null) {
                buttonHandled = true
                listener = getOnDialogListener()
                listener?.onCancelButtonClick()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog and its window exist. It sets full width, content
        // height, centering and a rounded white background.
        dialog?.apply {
            window?.apply {
                val params: WindowManager.LayoutParams? = attributes
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params?.gravity = Gravity.CENTER
                attributes = params
                setBackgroundDrawableResource(ResourceIdTable.bg_rounded_dialog_white)
            }
        }
    }

    /**
     * This runs on every dismissal; the cancel callback is sent only when no button already reported.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: tapping cancel sets buttonHandled first, so this block is skipped and the host
        // gets exactly one cancel. A back press leaves the flag false, so the host still gets one
        // cancel here.
        if (!buttonHandled) {
            listener = getOnDialogListener()
            listener?.onCancelButtonClick()
        }
        dismiss()
    }
}
