/*
 * Confirms whether the user wants to leave the QR payment screen, and calls back the host only on
 * confirmation. newInstance stores the title, message and type in the arguments, and onCreate
 * unpacks them before the view is built. onCreateView inflates a two-button layout, and
 * onViewCreated hands off to setupView for the texts and clicks. Each click resolves the listener
 * from the parent fragment or the activity and then dismisses; button2 alone invokes
 * onQrPaymentConfirmToEndButtonClick.
 */
package com.melnevex.core.bnkcore.flow.shop.fragment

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
import app.ui.binding.ButtonPairBinding

class ConfirmLeaveQRPaymentDialog : DialogFragment() {
    /**
     * Assigned in onAttach if the activity implements the interface, replaced on each button
     * click, and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null

    /**
     * Assigned in onCreateView and read in setupView, so it must not be touched before the view is
     * created.
     */
    private lateinit var binding: ButtonPairBinding

    interface OnDialogListener {
        fun onQrPaymentConfirmToEndButtonClick()
    }

    companion object {
        fun newInstance(): ConfirmLeaveQRPaymentDialog {
            return ConfirmLeaveQRPaymentDialog()
        }

        /**
         * Each value may be null. The keys title, message and type must match the ones read in
         * onCreate.
         */
        fun newInstance(title: String?, message: String?, type: String?): ConfirmLeaveQRPaymentDialog {
            val fragment = ConfirmLeaveQRPaymentDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    // The parent fragment is preferred as listener; otherwise the hosting activity is used.
    private fun getOnDialogListener(): OnDialogListener? {
        return parentFragment.run {
            try {
                // When the parent fragment does not implement the interface, ClassCastException is
                // caught and null comes back, so the activity is not used. A missing activity also
                // gives null.
                if (this != null) this as OnDialogListener
                else this@ConfirmLeaveQRPaymentDialog.activity as OnDialogListener?
            } catch (e: ClassCastException) {
                null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener)
            this.listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments leaves every field null, and the layout texts then remain unchanged.
        arguments?.let {
            mTitle = it.getString("title")
            mMessage = it.getString("message")
            mType = it.getString("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ButtonPairBinding.inflate(inflater, container, false)
        // Returns the inflated root, which becomes the view passed to onViewCreated.
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog full width and content height, centres it, and swaps in the rounded
        // card background.
        dialog?.let {
            val params = dialog?.window?.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.CENTER
            dialog?.window?.attributes = params
            dialog?.window?.setBackgroundDrawableResource(ResourceIdTable.card_round_16)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        this.setStyle(STYLE_NO_TITLE, AppStyles.CustomDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val value = super.show(transaction, tag)
        // The value returned by super.show is passed on unchanged after the style is set.
        this.setStyle(STYLE_NO_TITLE, AppStyles.CustomDialog)
        return value
    }

    private fun setupView() {
        // A non-blank title goes to textView3. For example, "Leave?" is shown, while null or "  "
        // keeps the layout text.
        mTitle?.let {
            if (!it.isBlank()) {
                binding.textView3?.text = it
            }
        }

        // A non-blank message goes to textView1, and otherwise the layout's own text stays.
        mMessage?.let {
            if (!it.isBlank()) {
                binding.textView1?.text = it
            }
        }

        // Closes the dialog without any callback to the host.
        binding.button1?.setOnClickListener {
            this@ConfirmLeaveQRPaymentDialog.listener =
                getOnDialogListener()
            this@ConfirmLeaveQRPaymentDialog.dismiss()
        }

        // Looks up the host at click time, calls it if it is found, and dismisses whether or not a
        // listener exists.
        binding.button2?.setOnClickListener {
            this@ConfirmLeaveQRPaymentDialog.listener =
                getOnDialogListener()
            this@ConfirmLeaveQRPaymentDialog.listener?.onQrPaymentConfirmToEndButtonClick()
            this@ConfirmLeaveQRPaymentDialog.dismiss()
        }
    }
}
