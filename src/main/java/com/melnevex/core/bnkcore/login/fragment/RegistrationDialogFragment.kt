/*
 * A message dialog that fills its three labels with a title, a subtitle and a button caption.
 * newInstance stores these texts and an isSubmit flag in the arguments Bundle. onViewCreated reads
 * them back with initValue and then shows them with initView. Tapping firstLabel, which serves as
 * the button, calls either onSubmitButtonClick or onCancelButtonClick on the parent fragment or
 * activity, depending on isSubmit, and then dismisses the dialog. Both show overloads apply the
 * no-title message style.
 */
package com.melnevex.core.bnkcore.login.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ColorRes
import app.ui.binding.ThreeLabelBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RegistrationDialogFragment : DialogFragment() {

    private lateinit var binding: ThreeLabelBinding
    /**
     * These keys are used both when newInstance writes the Bundle and when initValue reads it, so
     * the two must stay identical.
     */
    private val TITLE = "title"
    private val SUB_TITLE = "subTitle"
    private val TEXT_BUTTON = "textButton"
    private val IS_SUBMIT = "isSubmit"
    /**
     * These stay as empty strings and false if arguments is null, and the labels then show empty
     * text.
     */
    private var title: String = ""
    private var subTitle: String = ""
    private var textButton: String = ""
    private var isSubmit: Boolean = false

    interface OnDialogListener {
        fun onSubmitButtonClick()

        fun onCancelButtonClick()
    }

    companion object {
        fun newInstance(isSubmit: Boolean, title: String, subTitle: String, textButton: String): RegistrationDialogFragment {
            val fragment = RegistrationDialogFragment()
            val args = Bundle()
            args.putBoolean(fragment.IS_SUBMIT, isSubmit)
            args.putString(fragment.TITLE, title)
            args.putString(fragment.SUB_TITLE, subTitle)
            args.putString(fragment.TEXT_BUTTON, textButton)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The parent fragment takes precedence; a failed cast is recorded in Crashlytics and gives
     * null, so the click then only dismisses.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val parent = parentFragment
        return try {
            if (parent != null) parent as OnDialogListener else activity as OnDialogListener?
        } catch (ex: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }

    /**
     * Every string key must be present, or !! throws; newInstance always writes all three, so
     * fragments it creates meet this.
     */
    private fun initValue() {
        val arg = arguments
        if (arg != null) {
            isSubmit = arg.getBoolean(IS_SUBMIT)
            title = arg.getString(TITLE)!!
            subTitle = arg.getString(SUB_TITLE)!!
            textButton = arg.getString(TEXT_BUTTON)!!
        }
    }

    /**
     * Labels are mapped in reverse order: thirdLabel gets the title, secondLabel the subtitle,
     * firstLabel the button caption.
     */
    private fun initView() {
        binding.thirdLabel.text = title
        binding.secondLabel.text = subTitle
        binding.firstLabel.text = textButton

        binding.firstLabel.setOnClickListener {
            // For example, newInstance(true, "A", "B", "OK") makes a tap on "OK" call
            // onSubmitButtonClick; with false, the same tap calls onCancelButtonClick.
            if (isSubmit) {
                val listener = getOnDialogListener();
                listener?.onSubmitButtonClick()
                dismiss()
            } else {
                val listener = getOnDialogListener();
                listener?.onCancelButtonClick()
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = ThreeLabelBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The window fills the screen, and its background is the dialogBackground colour.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), ColorRes.dialogBackground)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initValue must run first, or initView would show the empty defaults.
        initValue()
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.messageDialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.messageDialog)
        return show
    }

}
