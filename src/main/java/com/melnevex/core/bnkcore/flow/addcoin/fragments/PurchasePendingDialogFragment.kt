/*
 * Shows a centered notice that cannot be cancelled and explains how to claim coins when a payment
 * is still pending. setupView builds the body in one TextView by setting a first plain segment and
 * then appending plain and red-bold segments in a fixed order. Builder packs a message and a type
 * into the arguments under "message" and "type", and onCreate reads them into mMessage and mType.
 * A listener may come from Builder or from onAttach, and onDetach clears it. The FragmentManager
 * overload of show commits its own add transaction and catches IllegalStateException.
 */
package com.melnevex.core.bnkcore.flow.addcoin.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.TextButtonBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class PurchasePendingDialogFragment : DialogFragment() {

    /**
     * Callback a host can implement; onAttach stores the attaching context when it implements
     * this.
     */
    interface OnDialogListener {
        fun onMeetYouSuspendAlertPositiveButtonClick(type: String?)
    }

    private var listener: OnDialogListener? = null

    /**
     * Read from the arguments in onCreate; both stay null when the fragment has no arguments.
     */
    private var mMessage: String? = null
    private var mType: String? = null

    private lateinit var binding: TextButtonBinding

    companion object {

        fun newInstance(): PurchasePendingDialogFragment = PurchasePendingDialogFragment()
    }

    /**
     * message and type are public vars set before build. The keys written here must match the ones
     * read in onCreate.
     */
    class Builder {
        var message: String? = null
        var type: String? = null
        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            onDialogListener = listener
            return this
        }

        /**
         * A null message or type is stored as null under its key and reads back as null. A
         * listener set directly on the instance does not survive recreation, since only the
         * arguments are restored. onAttach can also replace it.
         */
        fun build(): PurchasePendingDialogFragment {
            val _dialog = newInstance()
            val args = Bundle()
            args.putString("message", message)
            args.putString("type", type)
            _dialog.arguments = args
            if (onDialogListener != null) {
                _dialog.listener = onDialogListener
            }
            return _dialog
        }
    }

    /**
     * Tries the parent fragment first and then the activity; a failed cast gives null without
     * being reported.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        return try {
            if (parentFragment != null) {
                parentFragment as OnDialogListener
            } else {
                activity as OnDialogListener
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the back press and outside-tap dismissal, so the button below is the user's
        // only way to close the dialog.
        isCancelable = false
        if (arguments != null) {
            mMessage = arguments!!.getString("message")
            mType = arguments!!.getString("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TextButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // Setting text replaces any earlier content; every later append adds to the end, so the
        // order of the calls below is the reading order.
        val newMessage = "Please proceed payment within the specified time. \n\n After payment has been made \n"
        val message = SpannableString(newMessage)
        binding.AppCompatTextView5.text = message

        val subHeaderText = "* If cookies balance does not increase in your account.  \n"
        val taCHeaderText = SpannableString(subHeaderText)
        val bold3 = StyleSpan(Typeface.BOLD)
        // Red and bold cover the whole segment from 0 to its length, including the trailing
        // newline.
        taCHeaderText.setSpan(ForegroundColorSpan(Color.RED), 0, taCHeaderText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        taCHeaderText.setSpan(bold3, 0, taCHeaderText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.AppCompatTextView5.append(taCHeaderText)

        // This text has no spans, so it uses the view's default style.
        binding.AppCompatTextView5.append("You can click to receive cookies by yourself in 2 ways \n 1. Click ")

        val get = "'Get'"
        val getText = SpannableString(get)
        // Each segment gets its own StyleSpan instance, because one span object can occupy only
        // one range once the segments are merged into the view's text.
        val bold = StyleSpan(Typeface.BOLD)
        getText.setSpan(ForegroundColorSpan(Color.RED), 0, getText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        getText.setSpan(bold, 0, getText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.AppCompatTextView5.append(getText)

        binding.AppCompatTextView5.append(" at top up page. \n 2. Go to Profile > Settings > Restore Purchase > Click ")

        val get2 = "'Get'"
        val getText2 = SpannableString(get2)
        val bold2 = StyleSpan(Typeface.BOLD)
        getText2.setSpan(ForegroundColorSpan(Color.RED), 0, getText2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        getText2.setSpan(bold2, 0, getText2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.AppCompatTextView5.append(getText2)

        // Closes the dialog.
        binding.AppCompatButton3?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog, for example when the fragment is not shown as one, there is no window
        // to adjust.
        val dialog = this.dialog ?: return
        val window = dialog.window
        val wlp = window?.attributes

        // Width fills the screen, height wraps the text, and gravity centers the window
        // vertically.
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wlp?.gravity = Gravity.CENTER
        // Assigning the attributes back is what applies these changes to the window.
        wlp?.let { dialog.window?.attributes = it }
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialog_background)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns the superclass's back-stack id unchanged.
        val int = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.CenterDialog)
        return int
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the dialog through its own transaction; a commit after state save is only logged
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
            // Runs only when the commit did not throw.
            setStyle(STYLE_NO_TITLE, AppStyles.CenterDialog)
        } catch (e: IllegalStateException) {
            // When the commit fails the dialog is not added, and the caller is not told.
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears whichever listener was set, whether it came from Builder or onAttach.
        listener = null
    }
}
