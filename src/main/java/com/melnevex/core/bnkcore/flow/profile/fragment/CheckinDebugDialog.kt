/*
 * Shows a debug check-in dialog with a toggle and a text field, and reports the user's choice to
 * the parent fragment or host activity if it implements OnDialogListener. newInstance stores the
 * starting flag in the arguments, and onCreate reads it into mIsChecked. onCreateView inflates the
 * binding, then onViewCreated wires the toggle and buttons through setupView, and onStart sizes
 * the window. The toggle keeps mIsChecked current. Each button looks up the listener when clicked,
 * calls it and then dismisses the dialog.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogCheckinDebugBinding

class CheckinDebugDialog : DialogFragment() {

    companion object {
        fun newInstance(isDebug: Boolean?): CheckinDebugDialog {

            val dialog = CheckinDebugDialog()
            val bundle = Bundle()
            // A null isDebug is stored as false, so the argument is always present. The key is an
            // instance property, so it is read through the new dialog.
            bundle.putBoolean(dialog.KEY_IS_DEBUG, isDebug ?: false)
            dialog.arguments = bundle

            return dialog
        }
    }

    interface OnDialogListener {

        /**
         * isChecked is the final toggle state; postalCode is the raw text of the input field and
         * may be empty.
         */
        fun onDebugPositiveButtonClick(isChecked: Boolean, postalCode: String)
        fun onDebugNegativeButtonClick()
    }

    private lateinit var binding: DialogCheckinDebugBinding

    /**
     * The same key is written by newInstance and read back in onCreate, so both must use this
     * value.
     */
    private val KEY_IS_DEBUG = "key_isdebug"

    private var listener: OnDialogListener? = null

    /**
     * Stays null if there are no arguments; every reader then treats null as false.
     */
    private var mIsChecked: Boolean? = null

    /**
     * The parent fragment takes priority over the activity. If the chosen host does not implement
     * the interface, the cast throws and null is returned, so a click only dismisses. The activity
     * is not tried when a parent fragment exists.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val fragment: Fragment? = parentFragment
        return try {
            (if (fragment != null) fragment as OnDialogListener else activity as OnDialogListener?)
        } catch (e: ClassCastException) {
            null
        }

    }

    private fun setupView() {
        // The initial value is set before the change listener is attached, so it is not reported
        // back into mIsChecked.
        binding.toggle?.isChecked = mIsChecked ?:false

        binding.toggle?.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mIsChecked = isChecked
            }
        })


        // The primary button triggers the negative callback.
        binding.primaryButton?.setOnClickListener {
            // The listener is looked up again on every click, which replaces whatever onAttach
            // stored.
            listener = getOnDialogListener()
            listener?.onDebugNegativeButtonClick()

            dismiss()
        }

        binding.secondaryButton?.setOnClickListener {
            listener = getOnDialogListener()
            // The text is read at click time, so it holds whatever the user typed last.
            listener?.onDebugPositiveButtonClick(mIsChecked ?:false ,binding.input.text.toString())
            dismiss()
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
        arguments?.let {
            // getBoolean returns false if the key is absent.
            mIsChecked = it.getBoolean(KEY_IS_DEBUG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false because DialogFragment places the view in its dialog itself.
        binding = DialogCheckinDebugBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the dialog from holding the host after it detaches.
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // safety check
        val dialog: Dialog = this.dialog ?: return

        val dialogWindow = dialog.window
        val params = dialogWindow?.attributes
        // Full width, content height and centred; the changed attributes are then set back on the
        // window so they take effect.
        params?.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params?.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView needs both the binding from onCreateView and mIsChecked from onCreate, so it
        // runs here.
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The no-title style is applied after the show transaction has been started.
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction ,tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        return result
    }

    /**
     * build passes only isDebug to newInstance. The dialog finds its listener from its host when a
     * button is clicked.
     */
    class Builder {

        var isDebug: Boolean? = null

        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            onDialogListener = listener
            return this
        }
        fun build(): CheckinDebugDialog {
            val dialog = CheckinDebugDialog.newInstance(isDebug)
            if (onDialogListener != null) setOnDialogListener(onDialogListener!!)
            return dialog
        }
    }
}
