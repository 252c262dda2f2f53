package com.melnevex.core.bnkcore.flow.meetyou.dialog

import androidx.fragment.app.DialogFragment

/**
 * Shown when a meet-you call has ended well; its host chooses between the next call and a rest.
 */
class MeetYouVideoCallSuccessDialog : DialogFragment() {
    interface OnDialogListener {
        fun onNextButtonClick()
        fun onRestButtonClick()
    }
}
