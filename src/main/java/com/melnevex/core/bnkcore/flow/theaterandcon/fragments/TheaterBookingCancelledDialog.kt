/*
 * Shows a one-button dialog in a centered, full-width window with a rounded background and no
 * title. Pressing the button disables it, looks up a listener on the parent fragment or, when
 * there is none, on the host activity, calls onPositiveButtonClick and dismisses the dialog. A
 * listener that onAttach finds on the context is kept until onDetach, but each click replaces it
 * with the lookup result. Instances come from newInstance or from Builder.build, which calls
 * newInstance.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ActionRowBinding

class TheaterBookingCancelledDialog : DialogFragment() {
    private var listener: OnDialogListener? = null
    /**
     * Set to false in onCreate and not changed anywhere else in this class, so the button is
     * disabled by its first click.
     */
    private var isAccept: Boolean? = null
    private lateinit var binding: ActionRowBinding

    private fun getOnDialogListener(): OnDialogListener? {
        val parentFragmentLocal: Fragment? = parentFragment
        return try {
            // If a parent fragment does not implement OnDialogListener, the cast throws
            // ClassCastException and the result is null; the activity is not tried. A null
            // activity casts to null.
            if (parentFragmentLocal != null) parentFragmentLocal as OnDialogListener else activity as OnDialogListener?
        } catch (e: ClassCastException) {
            null
        }
    }

    private fun setupView() {
        binding.actionButton?.setOnClickListener {
            // Because isAccept is false, the button is disabled before the listener is called.
            it.isEnabled = isAccept ?: false
            // The listener is looked up again on every click and overwrites what onAttach stored.
            // If the lookup gives null, the click only dismisses the dialog.
            listener = getOnDialogListener()
            listener?.onPositiveButtonClick()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context that implements the interface is stored. A parent fragment is found later
        // by getOnDialogListener.
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isAccept = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActionRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the detached host.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are read, changed and written back. They exist only once the dialog
        // has been created, which is why this code is in onStart.
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val params: WindowManager.LayoutParams? = dialog.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.bg_rounded_corner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()

    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // show only commits the transaction, so the dialog is created later and this style is
        // already set by then.
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val retValue = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        // Returns the commit identifier from super.show.
        return retValue
    }

    interface OnDialogListener {
        fun onPositiveButtonClick()
    }

    class Builder {
        private var onDialogListener: OnDialogListener? = null
        private fun setOnDialogListener(onDialogListener: OnDialogListener): TheaterBookingCancelledDialog.Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        fun build(): TheaterBookingCancelledDialog {
            // The dialog gets the same empty arguments bundle that newInstance creates.
            val dialogFragment = TheaterBookingCancelledDialog.newInstance()
            onDialogListener?.let {
                setOnDialogListener(it)
            }
            return dialogFragment
        }
    }

    companion object {
        fun newInstance(): TheaterBookingCancelledDialog {
            val fragment = TheaterBookingCancelledDialog()
            val args = Bundle()
            // Arguments are set to an empty bundle, and nothing is stored in it.
            fragment.arguments = args
            return fragment
        }
    }
}
