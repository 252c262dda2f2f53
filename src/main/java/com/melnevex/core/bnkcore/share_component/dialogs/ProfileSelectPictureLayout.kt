/*
 * Shows a bottom-anchored, slide-up picker built from a LinearLayoutTextBinding on one Dialog that
 * belongs to the instance. showPickImageDialog reports 0 for valueText and 1 for subtitleText,
 * then dismisses. titleText and a tap on the root only dismiss. The show overloads reuse the same
 * window setup, and cancelable controls whether back closes the dialog.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.res.R
import app.ui.binding.LinearLayoutTextBinding

class ProfileSelectPictureLayout(val activity: FragmentActivity) {

    /**
     * The dialog is created once per instance, so each call sets a new content view on the same
     * window.
     */
    private var dialog: Dialog = Dialog(activity, R.style.Theme_App_Dialog_Slideup)

    /**
     * Delegates with cancelable set to true; the wrapper dismisses the dialog after passing the
     * result to the caller.
     */
    fun show(callback: (Boolean) -> Unit): Dialog {
        return show(true) { result, dialog ->
            callback.invoke(result as Boolean)
            (dialog as Dialog).dismiss()
        }
    }

    fun showPickImageDialog(callback: (Int) -> Unit): Dialog {

        val view = LinearLayoutTextBinding.inflate(LayoutInflater.from(activity))

        // The caller receives 0 or 1 before the dismissal.
        view.valueText.setOnClickListener {
            callback.invoke(0)
            dialog.dismiss()
        }
        view.subtitleText.setOnClickListener {
            callback.invoke(1)
            dialog.dismiss()
        }

        view.titleText.setOnClickListener {
            dialog.dismiss()
        }

        // The root of the inflated binding is both the content view and a catch-all tap target.
        dialog.setContentView(view.rootView)
        view.rootView.setOnClickListener {
            dialog.dismiss()
        }

        // Bottom gravity and the window animation style produce the slide-up placement shared with
        // the other menus.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.UserProfileDialogAnimation)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_rounded)
        dialog.window?.attributes
        dialog.setCancelable(true)
        dialog.show()

        return dialog;


    }

    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {
        val view = LinearLayoutTextBinding.inflate(LayoutInflater.from(activity))
        view.valueText.setOnClickListener {

        }
        view.subtitleText.setOnClickListener {

        }

        // titleText and any unconsumed tap on the root close the dialog; back also closes it
        // when it is cancelable.
        view.titleText.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view.rootView)
        view.rootView.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.UserProfileDialogAnimation)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_rounded)
        dialog.window?.attributes
        // A false value keeps the dialog open when back is pressed, leaving titleText and root
        // taps as the ways to close it.
        dialog.setCancelable(cancelable)
        dialog.show()

        return dialog;
    }

}
