/*
 * Shows a centred, full-width dialog with one action button. Pressing the button looks up a
 * callback on the parent fragment or, if there is none, on the host activity. It then calls
 * onPositiveRetakeButtonClick and dismisses the dialog. The binding is inflated in onCreateView
 * and wired in onViewCreated, so the click handler exists only once the view is built. Window
 * size, gravity and background are applied in onStart, and the listener set in onAttach is cleared
 * in onDetach.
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
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.RowItemBinding

class SendGreetingVideoDialogFragment : DialogFragment() {
    /**
     * Callback target. onAttach sets it only when the attaching context implements
     * OnDialogListener, each button press replaces it through getOnDialogListener, and onDetach
     * clears it.
     */
    private var listener: OnDialogListener? = null
    private lateinit var binding: RowItemBinding
    /**
     * Set to false in every onCreate; nothing in this class sets it to true.
     */
    private var isAccept: Boolean? = null

    companion object {
        fun newInstance(): SendGreetingVideoDialogFragment {
            val fragment = SendGreetingVideoDialogFragment()
            // Attaches an empty arguments bundle, so arguments is non-null for any instance built
            // here.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    class Builder {
        private var onDialogListener: OnDialogListener? = null
        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            return apply { onDialogListener = listener }
        }
        fun build(): SendGreetingVideoDialogFragment {
            val titleIconDialog = newInstance()
            onDialogListener?.let(::setOnDialogListener)
            return titleIconDialog
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an implementing context is kept; otherwise listener keeps its current value, which
        // is null for a fresh fragment.
        if (context is OnDialogListener) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAccept = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RowItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then no window settings
        // are applied.
        dialog?.let {
            // The attributes are read, edited and written back so the window takes width
            // MATCH_PARENT, height WRAP_CONTENT and centre gravity in one update.
            val params = it.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params
            it.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned the lateinit binding; calling setupView earlier
        // would throw because binding would not be initialised.
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return result
    }

    private fun setupView() {
        // The safe call skips wiring when the binding has no such view.
        binding.actionButton?.setOnClickListener {
            it.isEnabled = (this.isAccept == true)
            // Looked up again on every click, so a null result here replaces any listener from
            // onAttach. The callback is then skipped, but dismiss still runs.
            listener = getOnDialogListener()

            listener?.onPositiveRetakeButtonClick()
            dismiss()
        }
    }

    private fun getOnDialogListener(): OnDialogListener? {
        // The parent fragment takes priority. If it does not implement the interface the result is
        // null, even when the activity does.
        return (parentFragment ?: activity)?.let {
            try {
                it as OnDialogListener
            } catch (e: ClassCastException) {
                null
            }
        }
    }

    interface OnDialogListener {
        fun onPositiveRetakeButtonClick()
    }
}
