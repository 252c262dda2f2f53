/*
 * Builds bottom-anchored dialogs on one Dialog and one HeaderItemBinding. The binding is inflated
 * on first use and then reused by every call. In show(cancelable, callback), a tap on any area
 * dismisses except subtitleText, which passes (false, dialog) to the caller.
 * showBlockAndReportDialog reports 0 or 1 and then dismisses. The one-argument show wraps the
 * first form and dismisses after forwarding the flag. Because the view is shared, each call
 * replaces the click listeners that earlier calls set on it.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.ui.binding.HeaderItemBinding
import app.res.AppStyles
import app.res.ResourceIdTable

class BlockedUserDialog(val activity: FragmentActivity) {
    /**
     * Created once per instance, so every show call reopens this same Dialog.
     */
    private var dialog = Dialog(activity, AppStyles.bottom_dialog)
    private var binding: HeaderItemBinding? = null

    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {
        // Inflated only once, which means text set by showBlockAndReportDialog stays in place if
        // this method is called later.
        if (binding == null) {
            binding = HeaderItemBinding.inflate(LayoutInflater.from(activity))
        }

        binding!!.apply {
            //to close
            contentLayout?.setOnClickListener { dialog.dismiss() }
            valueText?.setOnClickListener { dialog.dismiss() }
            titleText?.setOnClickListener { dialog.dismiss() }

            //callback
            subtitleText?.setOnClickListener {
                // The callback is the only action here that leaves the dialog open. The caller
                // gets the dialog so it can dismiss it itself, and the flag is always false.
                callback.invoke(false, dialog)
            }

            dialog.setContentView(rootView)
            // A tap on the root, outside the child views, also closes the dialog.
            rootView.setOnClickListener { dialog.dismiss() }

            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(AppStyles.dialog_animation)
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.trans_half_dialog)
            dialog.window?.attributes
            // With cancelable false, the back key no longer dismisses, but the tap listeners above
            // still do.
            dialog.setCancelable(cancelable)
            dialog.show()
        }

        return dialog
    }

    fun showBlockAndReportDialog(titleBlockButton: String, callback: (Int) -> Unit): Dialog {
        if (binding == null) {
            binding = HeaderItemBinding.inflate(LayoutInflater.from(activity))
        }

        binding!!.apply {
            titleText.text = titleBlockButton

            //to close
            contentLayout?.setOnClickListener { dialog.dismiss() }

            //close and callback
            valueText?.setOnClickListener {
                // The callback runs before dismiss, so it still sees the dialog showing. valueText
                // yields 0 and titleText yields 1.
                callback.invoke(0)
                dialog.dismiss()
            }

            titleText?.setOnClickListener {
                callback.invoke(1)
                dialog.dismiss()
            }

            //to close
            subtitleText?.setOnClickListener {
                dialog.dismiss()
            }

            dialog.setContentView(rootView)
            rootView.setOnClickListener { dialog.dismiss() }

            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(AppStyles.dialog_animation)
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.trans_half_dialog)
            dialog.window?.attributes
            dialog.setCancelable(true)
            dialog.show()
        }


        return dialog
    }

    fun show(callback: (Boolean) -> Unit): Dialog {
        // isSuccess comes from the subtitle listener in show(cancelable, callback), so this
        // callback always receives false.
        return show(true) { isSuccess, dialog ->
            callback(isSuccess)
            dialog.dismiss()
        }
    }

}
