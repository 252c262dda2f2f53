/*
 * Shows a single-action sheet at the bottom of the screen offering either Delete or Report for a
 * comment. Choosing the action dismisses the sheet and posts a CommentOptionEvent on the default
 * EventBus. Tapping anywhere else in the sheet only dismisses it.
 */
package com.melnevex.core.bnkcore.flow.comment.dialog

import android.app.Dialog
import android.view.Gravity

import androidx.fragment.app.FragmentActivity

import app.ui.binding.TwoTextBinding

import com.melnevex.core.bnkcore.event.CommentOptionEvent

import org.greenrobot.eventbus.EventBus

import res.R

class CommentOptionDialog(
    val activity: FragmentActivity,
) {
    private var dialog: Dialog = Dialog(activity, R.style.dialog_transparent)

    fun show(callback: (Boolean) -> Unit): Dialog {
        // Passes false for isDelete, so this form always shows the Report action.
        return show(false) { isCancelled, dialog ->
            callback.invoke(isCancelled)
            dialog.dismiss()
        }
    }

    fun show(isDelete: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {
        val binding = TwoTextBinding.inflate(activity.layoutInflater)

        if(isDelete){
            binding.subtitleText.text = "Delete"
            binding.subtitleText.setOnClickListener {
                dialog.dismiss()
                // The flag pair tells subscribers which action was chosen: (false, true) here for
                // delete, (true, false) below for report.
                EventBus.getDefault().post(CommentOptionEvent(false, true))
            }
        }else{
            binding.subtitleText.text = "Report"
            binding.subtitleText.setOnClickListener {
                dialog.dismiss()
                EventBus.getDefault().post(CommentOptionEvent(true, false))
            }
        }

        binding.bodyContainer.setOnClickListener { dialog.dismiss() }
        binding.titleText.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        binding.root.setOnClickListener { dialog.dismiss() }
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.DialogAnimationUpDown)
        dialog.window?.setBackgroundDrawableResource(R.drawable.h6_rectangle_bottom_16_solid_white)
        dialog.window?.attributes
        // Back press and outside taps also close the sheet, and then no event is posted.
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }


}
