/*
 * Builds bottom-anchored, slide-up menus from a StatsRowBinding layout on one Dialog that belongs
 * to the instance. Each call inflates a new view, sets it as the content of that same dialog,
 * wires the row taps and shows it. showSetttingDialog turns three rows into the codes 0, 1 and 2
 * for its callback. The show overloads report false through a callback that also receives the
 * dialog. In both, textSecond opens a logout confirmation.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.res.R
import app.ui.binding.StatsRowBinding

class ProfileMoreDialog(val activity: FragmentActivity) {

    /**
     * The dialog is created once per instance, so a repeated call replaces its content view
     * instead of creating a second window.
     */
    private var dialog: Dialog = Dialog(activity, R.style.Theme_App_Dialog_Slideup)


    fun showSetttingDialog(callback: (Int) -> Unit): Dialog {

        val view = StatsRowBinding.inflate(LayoutInflater.from(activity))
        view.linearSecond.setOnClickListener {
            dialog.dismiss()
        }



        // The mapping is textFourth to 0, textThird to 1 and textFifth to 2; each reports its code
        // first and then dismisses.
        view.textFourth.setOnClickListener {
            callback.invoke(0)
            dialog.dismiss()
        }
        view.textThird.setOnClickListener {
            callback.invoke(1)
            dialog.dismiss()
        }
        view.textFifth.setOnClickListener {
            callback.invoke(2)
            dialog.dismiss()
        }


        view.textSecond.setOnClickListener {
            // The confirmation is shown with a callback that returns true, and this menu closes at
            // once without waiting for the user's answer.
            CornfirmLogoutDialog(activity).show {
                true
            }
            dialog.dismiss()
        }

        view.textFirst.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view.root)
        // Only taps that no child listener handles reach the root, and those close the menu.
        view.root.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.UserProfileDialogAnimation)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_rounded)
        dialog.window?.attributes
        dialog.setCancelable(true)
        dialog.show()

        return dialog;


    }



    /**
     * Runs the two-argument show as cancelable and dismisses the dialog right after passing the
     * result to the caller.
     */
    fun show(callback: (Boolean) -> Unit): Dialog {
        return show(true) { result, dialog ->
            callback.invoke(result as Boolean)
            (dialog as Dialog).dismiss()
        }
    }

    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {
        val view = StatsRowBinding.inflate(LayoutInflater.from(activity))
        view.linearSecond.setOnClickListener {
            dialog.dismiss()
        }


        view.textSecond.setOnClickListener {
            CornfirmLogoutDialog(activity).show {
                true
            }
            dialog.dismiss()
        }

        view.textFirst.setOnClickListener {
            // textFirst and textThird both report false and do not dismiss; the callback is
            // responsible for closing the dialog.
            callback.invoke(false, dialog)
        }


        view.textThird.setOnClickListener {
            callback.invoke(false, dialog)
        }

        dialog.setContentView(view.root)
        view.root.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.UserProfileDialogAnimation)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_rounded)
        dialog.window?.attributes
        // cancelable decides whether the back key closes the dialog.
        dialog.setCancelable(cancelable)
        dialog.show()

        return dialog;
    }

}
