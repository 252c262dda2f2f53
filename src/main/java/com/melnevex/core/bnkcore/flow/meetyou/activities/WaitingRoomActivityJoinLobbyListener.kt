/*
 * Routes the result of a join-lobby request to either a callback or an error alert. On success the
 * result goes straight to the supplied callback. On error an alert is shown in the waiting-room
 * activity, reusing one already attached under the dialog's class name. The message is then logged
 * locally and passed to the activity's meeting error logging.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.util.Log
import androidx.fragment.app.Fragment
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingYouAlertDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.meetyou.JoinLobbyInfo
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.showDialog

class WaitingRoomActivityJoinLobbyListener(private val callback: (JoinLobbyInfo) -> Unit, private val activity: WaitingRoomActivity) : IRequestListener<JoinLobbyInfo> {
    override fun onError(errorInfo: ErrorInfo) {
        // A fresh dialog is built even when one is attached, because its arguments bundle is what
        // gets copied onto the existing one.
        var dialog = MeetingYouAlertDialog.newInstance("Oops!", errorInfo.message, "Close", 0)
        // Reuse an alert dialog that is already attached, handing it the new arguments
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(MeetingYouAlertDialog::class.java.name)
        if (fragment != null) {
            fragment.arguments = dialog.arguments
            dialog = fragment as MeetingYouAlertDialog
        }
        activity.showDialog(FragmentLauncher(dialog).fragment)
        Log.d("Lobby", errorInfo.message)
        activity.logMeetingErrorToFirebase(errorInfo.message)
    }

    override fun onComplete(result: JoinLobbyInfo) {
        callback.invoke(result)
    }
}
