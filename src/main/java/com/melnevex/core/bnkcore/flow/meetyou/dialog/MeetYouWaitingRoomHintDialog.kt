/*
 * Shows the shared meet-you alert layout as a titleless dialog in the app's dialog style. It takes
 * no arguments, so its texts are whatever the layout holds.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.res.AppStyles
import app.ui.binding.DialogMeetYouAlertBinding

/**
 * The waiting room's hint: what happens while the user waits for the call. Its button closes it.
 */
class MeetYouWaitingRoomHintDialog : DialogFragment() {

    private lateinit var binding: DialogMeetYouAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMeetYouAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set in onCreateView, which runs before this, so the lateinit is ready here.
        binding.button.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(): MeetYouWaitingRoomHintDialog = MeetYouWaitingRoomHintDialog()
    }
}
