/*
 * Shows a full-screen prompt with three tappable views and tells a host which one was chosen.
 * Tapping the background only dismisses. The other two views report cancel or refill to an
 * OnDialogListener and then dismiss. The listener is first taken from the attaching context in
 * onAttach, looked up again on each click from the parent fragment or the activity, and cleared in
 * onDetach. Both show overloads apply a full-screen, title-less style once the show call has been
 * made.
 */
package com.melnevex.core.bnkcore.flow.addcoin.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.RelativeItemBinding
import app.res.AppStyles

class CoinRefillDialogFragment : DialogFragment() {

    /**
     * Callbacks for the host; each button click calls at most one of them before the dialog
     * closes.
     */
    interface OnDialogListener {
        fun onCancelButtonClick()
        fun onRefillButtonClick()
    }

    /**
     * Holds no reference once the fragment detaches, so a destroyed host is not kept alive.
     */
    private var listener: OnDialogListener? = null

    private lateinit var binding: RelativeItemBinding

    companion object {

        fun newInstance(): CoinRefillDialogFragment {
            return CoinRefillDialogFragment()
        }
    }

    /**
     * Prefers the parent fragment when the dialog is nested, and otherwise uses the activity. A
     * host that does not implement the interface throws ClassCastException, which is reported to
     * Crashlytics and becomes null.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return try {
            if (parentFragment != null) {
                parentFragment as OnDialogListener
            } else {
                activity as OnDialogListener
            }
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the context passed here, which is the host activity, is checked; a parent-fragment
        // host is found later by getOnDialogListener.
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment places the view in its own window.
        binding = RelativeItemBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Tapping outside the buttons closes the dialog without notifying the host.
        binding.contentLayout.setOnClickListener {
            dismiss()
        }

        binding.timeView.setOnClickListener {
            // Looking up the listener again replaces the one stored in onAttach; a null result
            // turns the click into a plain dismiss.
            listener = getOnDialogListener()
            listener?.onCancelButtonClick()
            dismiss()
        }

        binding.countView.setOnClickListener {
            listener = getOnDialogListener()
            listener?.onRefillButtonClick()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; it is stretched to fill both
        // dimensions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.FullScreenDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Keeps the back-stack id returned by the superclass so callers still receive it.
        val int = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.FullScreenDialog)
        return int
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
