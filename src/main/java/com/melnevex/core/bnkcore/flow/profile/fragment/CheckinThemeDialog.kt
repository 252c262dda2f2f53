/*
 * Lets the user pick one of three map themes and saves the choice through UserManager. setupView
 * tints the segmented control and maps its checked option to a themeId of 0, 1 or 2. It then
 * preselects the option that matches the stored theme. The action button writes themeId to
 * UserManager, posts a ChangeMapThemeEvent on the default EventBus so subscribers can react, and
 * dismisses. The window sizing in onStart and the style handling in both show overloads match the
 * other check-in dialogs.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ColorRes
import app.res.Constants
import app.res.ResourceIdTable
import app.ui.binding.SegmentedButtonsBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ChangeMapThemeEvent
import org.greenrobot.eventbus.EventBus

class CheckinThemeDialog : DialogFragment() {

    companion object {
        fun newInstance(): CheckinThemeDialog {

            val dialog = CheckinThemeDialog()
            val bundle = Bundle()
            // The arguments bundle is left empty because this dialog takes no parameters.
            dialog.arguments = bundle

            return dialog
        }
    }

    interface OnDialogListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()


    }

    private lateinit var binding: SegmentedButtonsBinding

    private var listener: OnDialogListener? = null

    /**
     * Holds the pending selection. It is written only to UserManager when the action button is
     * clicked, so closing the dialog any other way saves nothing.
     */
    private var themeId: Int? = null

    /**
     * The parent fragment is tried before the activity, and a failed cast yields null.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val fragment: Fragment? = parentFragment
        return try {
            if (fragment != null) fragment as OnDialogListener else activity as OnDialogListener?
        } catch (e: ClassCastException) {
            null
        }

    }

    private fun setupView() {

        // The tint colour is resolved from the fragment's context, which requireContext throws for
        // if the fragment is not attached.
        binding.segmentedGroup?.setTintColor(ContextCompat.getColor(requireContext(), ColorRes.segmentTint))

        // The listener is attached before the preselection below. If check() fires it, it maps the
        // same id to the same value, so themeId matches either way.
        binding.segmentedGroup?.setOnCheckedChangeListener { group, checkedId ->

            themeId = if(checkedId == Constants.mapThemeFirstOption) {
                0
            } else if(checkedId == Constants.mapThemeSecondOption){
                1
            } else {
                // Any other id falls through to 2, including an id that is not one of the three
                // options.
                2
            }


        }

        when {
            // The stored theme picks the preselected option. Any value other than 0 or 1 (for
            // example 5) selects the third option and sets themeId to 2.
            UserManager.INSTANCE.getMapTheme() == 0 -> {
                themeId = 0
                binding.segmentedGroup.check(Constants.mapThemeFirstOption)
            }
            UserManager.INSTANCE.getMapTheme() == 1 -> {
                themeId = 1
                binding.segmentedGroup.check(Constants.mapThemeSecondOption)
            }
            else -> {
                themeId = 2
                binding.segmentedGroup.check(Constants.mapThemeThirdOption)
            }
        }

        binding.actionButton?.setOnClickListener {
            // themeId is always set by the block above before the button can be clicked, so the
            // fallback 0 applies only if setupView did not run.
            UserManager.INSTANCE.setMapTheme(themeId ?:0)
            val event = ChangeMapThemeEvent()
            // The post goes to subscribers of ChangeMapThemeEvent on the default bus; the new
            // theme is read from UserManager, not carried in the event.
            EventBus.getDefault().post(event)
            dismiss()
        }

    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an activity context can match here.
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToParent is false; DialogFragment adds the root view to its dialog.
        binding = SegmentedButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the host reference when the fragment detaches.
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // safety check
        val dialog: Dialog = this.dialog ?: return

        val dialogWindow = dialog.window
        val params = dialogWindow?.attributes
        // Full width, content height and centred; the attributes are then set back on the window.
        params?.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params?.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView needs the inflated binding, so it runs after onCreateView.
        setupView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction ,tag)
        // The no-title style is applied after the show transaction has been started.
        setStyle(DialogFragment.STYLE_NO_TITLE, AppStyles.dialogStyle)
        return result
    }

    class Builder {

        var badgeUrl: String? = null
        var message: String? = null

        private var onDialogListener: OnDialogListener? = null

        private fun setOnDialogListener(listener: OnDialogListener): Builder {
            onDialogListener = listener
            return this
        }

        /**
         * build takes no values from the Builder and always creates a dialog through newInstance
         * with no arguments.
         */
        fun build(): CheckinThemeDialog {
            val dialog = CheckinThemeDialog.newInstance()
            if (onDialogListener != null) setOnDialogListener(onDialogListener!!)
            return dialog
        }
    }
}
