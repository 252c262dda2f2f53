/*
 * Shows a two-choice logout dialog anchored to the bottom of the screen. The first option wipes
 * cached notification badges, ad flags and downloaded banner images, closes the dialog and posts a
 * LogoutEvent on the default EventBus for other components to handle. The second option passes
 * false and the dialog to the caller's callback. The Dialog is created once for each object and
 * reused by every call to show.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.TwoTextRowBinding
import com.melnevex.core.bnkcore.ads.BalloonAdsMoving
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.LogoutEvent
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.deleteFileFromDir
import org.greenrobot.eventbus.EventBus

class CornfirmLogoutDialog(val activity: FragmentActivity) {
    private var dialog = Dialog(activity, AppStyles.dialogTheme)

    /**
     * Clear badge notification data.
     */
    private fun clearNotificationBadgeData() {
        NotificationPreferences(activity.applicationContext).apply {
            delete("notification_id")
            delete("badge_notification")
            delete("badge_notification_open_live")
            delete("badge_notification_open_waiting")
            delete("badge_notification_open_video")
        }
        SharePrefUtil(activity.applicationContext).apply {
            delete(UserManager.IS_SAVE_ADS)
            delete(UserManager.IS_VERSION_CHANGE)
            delete(UserManager.ADS_VERSION)
            delete(BalloonAdsMoving.TEMP_BALLOON_ADS)
        }

        deleteImageFromDir()
    }


    /**
     * getDir returns the named private app directory and creates it if it is missing, so each path
     * exists even if nothing was ever cached there.
     */
    private fun deleteImageFromDir() {

        val pathSplashScreen: String =
            ContextWrapper(dialog.context).getDir("splash-screen-file-name", Context.MODE_PRIVATE).path
        val pathDiscoverBanner: String =
            ContextWrapper(dialog.context).getDir("discover-banner-file-name", Context.MODE_PRIVATE).path
        val pathLiveBalloonBanner: String =
            ContextWrapper(dialog.context).getDir("live-balloon-file-name", Context.MODE_PRIVATE).path

        deleteFileFromDir(pathSplashScreen)
        deleteFileFromDir(pathDiscoverBanner)
        deleteFileFromDir(pathLiveBalloonBanner)
    }

    /**
     * Show the dialog.
     */
    fun show(callback: (Boolean) -> Unit): Dialog {
        // Narrows the two-argument callback to a Boolean one, and dismisses the dialog after the
        // caller's callback has run.
        return show(true) { it, dialog ->
            callback(it)
            dialog.dismiss()
        }
    }

    /**
     * Show the dialog.
     */
    fun show(cancelable: Boolean, callback: (Boolean, Dialog) -> Unit): Dialog {
        val binding = TwoTextRowBinding.inflate(LayoutInflater.from(activity))

        // Taps on the container or the root view close the dialog without calling the callback.
        binding.container.setOnClickListener { dialog.dismiss() }

        // The cleanup runs before the event is posted, so subscribers that react to the logout
        // find the preferences already cleared.
        binding.textFirst.setOnClickListener {
            clearNotificationBadgeData()
            dialog.dismiss()
            EventBus.getDefault().post(LogoutEvent())
        }

        binding.textSecond.setOnClickListener {
            callback(false, dialog)
        }
        dialog.setContentView(binding.rootView)

        binding.rootView.setOnClickListener { dialog.dismiss() }

        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(AppStyles.dialogAnimation)
        dialog.window?.setBackgroundDrawableResource(ResourceIdTable.transparent)
        dialog.window?.attributes
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }
}
