/*
 * Builds a one-button alert from the title, message, button label and optional event that
 * newInstance stores. It is shown full width and centred on the app's dialog background.
 */
package com.melnevex.core.bnkcore.flow.meetyou.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.ButtonBarBinding
import com.melnevex.core.bnkcore.event.MeetingYouDialogEvent
import org.greenrobot.eventbus.EventBus

/**
 * One-button alert of the meet-you screens. The button closes the dialog and, when an event was
 * given, posts it so that the screen that listens for it can close too.
 */
class MeetingYouAlertDialog : DialogFragment() {

    private lateinit var binding: ButtonBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps are ignored, so the button is the only way to close the dialog and
        // post its event.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is sized here, once the dialog is showing. Width fills the screen,
        // and height fits the content.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            window.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was not made through newInstance. The texts are
        // read only here, so arguments replaced later appear only after the view is created again.
        val args = requireArguments()
        binding.titleText.text = args.getString(KEY_TITLE)
        binding.messageText.text = args.getString(KEY_MESSAGE)
        binding.actionButton.text = args.getString(KEY_BUTTON)
        binding.actionButton.setOnClickListener {
            // The dialog is dismissed before the event is posted. With no event, nothing is
            // posted.
            dismiss()
            args.getParcelable<MeetingYouDialogEvent>(KEY_EVENT)?.let { EventBus.getDefault().post(it) }
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTON = "button"
        private const val KEY_TYPE = "type"
        private const val KEY_EVENT = "event"

        fun newInstance(title: String, message: String, button: String, type: Int, event: MeetingYouDialogEvent? = null): MeetingYouAlertDialog {
            return MeetingYouAlertDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_BUTTON, button)
                    putInt(KEY_TYPE, type)
                    // A null event is stored as null, so the button's later lookup finds nothing
                    // to post.
                    putParcelable(KEY_EVENT, event)
                }
            }
        }
    }
}
