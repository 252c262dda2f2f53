/*
 * Puts a single form field into a visible error state. It swaps the edit text's background to the
 * error drawable, shows the error row and sets its message.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter.FieldValidator

class PassportReviewErrorHelper(
    private val activity: PassportReviewConfirmInfoActivity,
    presenter: FieldValidator,
) {
    /**
     * Works on whatever field, text and layout trio is passed in. Nothing in this class restores
     * the normal background or hides the layout again.
     */
    fun showFieldError(
        editText: EditText,
        errorTextView: TextView,
        errorLayout: LinearLayout,
        message: String,
    ) {
        // Change background to error state
        editText.setBackgroundResource(R.drawable.shape_review_edit_text_error)

        // Show error layout and message
        errorLayout.visibility = View.VISIBLE
        errorTextView.visibility = View.VISIBLE
        // The message is shown exactly as given, so an empty string leaves a visible but blank
        // error row.
        errorTextView.text = message
    }
}
