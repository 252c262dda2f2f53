/*
 * Builds and shows a bottom-anchored menu dialog with three tappable sections, and reports which
 * one was tapped through a callback, along with the subscribe and gift flags given to the
 * constructor. The two-argument show does the work. The one-argument form makes the dialog
 * cancelable and dismisses it after every callback.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.LinearStripBinding
import app.res.AppStyles
import app.res.ResourceIdTable

/**
 * More Member Dialog
 **/
class MoreMemberDialog(
    val activity: FragmentActivity,
    val isSubscribe: Boolean, val isGiftEnabled: Boolean
) {
    /**
     * There is one Dialog per instance, so calling show again replaces its content on the same
     * window.
     */
    private var dialog: Dialog = Dialog(activity, AppStyles.DialogTheme)

    fun show(callback: (Int, Boolean, Boolean) -> Unit): Dialog {
        return show(true) { option, dialog, isSubscrube, isGiftEnable ->
            callback.invoke(option, isSubscrube, isGiftEnable)
            dialog.dismiss()
        }
    }

    fun show(cancelable: Boolean, callback: (Int, Dialog, Boolean, Boolean) -> Unit): Dialog {
        val mBinding = LinearStripBinding.inflate(LayoutInflater.from(activity))

        if (isSubscribe) {
            mBinding.labelText.text = "Turn OFF notification"
        } else {
            mBinding.labelText.text = "Turn ON notification"
        }

        // With gifts disabled the third section is hidden, so option 0 cannot be chosen.
        if (!isGiftEnabled) {
            mBinding.thirdSection.gone()
        } else {
            mBinding.thirdSection.visible()
        }

        // Option codes: the third section sends 0, the first sends 1 and the second sends 2; the
        // flags are passed back unchanged.
        mBinding.thirdSection.setOnClickListener {
            callback.invoke(0, dialog, isSubscribe, isGiftEnabled)
        }
        mBinding.firstSection.setOnClickListener {
            if (isSubscribe) {
                mBinding.labelText.text = "Turn OFF notification"
            } else {
                mBinding.labelText.text = "Turn ON notification"
            }
            callback.invoke(1, dialog, isSubscribe, isGiftEnabled)
        }
        mBinding.secondSection.setOnClickListener {
            callback.invoke(2, dialog, isSubscribe, isGiftEnabled)
        }

        dialog.setContentView(mBinding.root)
        // Tapping the root view outside the sections closes the dialog without invoking the
        // callback.
        mBinding.root.setOnClickListener { dialog.dismiss() }
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(AppStyles.WindowAnimation)
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.TransparentBackground)

        dialog.setCancelable(cancelable)
        dialog.show()

        return dialog
    }
}
