/*
 * Cleans a numeric field after every edit and moves focus to the next field once this one is
 * complete. afterTextChanged keeps only digits and dashes (so "1a-2" becomes "1-2"), rewrites the
 * field with this listener detached, and puts the cursor at the end.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationContract

class AutoAdvanceTextWatcher(
    private val nowEdittext: EditText,
    private val nextEditText: EditText?,
    private val autoAdvance: Boolean,
    val activity: ReviewInformationEkycActivity,
    presenter: ReviewInformationContract
) : TextWatcher {

    /**
     * Resolved on the first afterTextChanged, so the view lookup waits until text changes.
     */
    private val yearEditText: EditText by lazy(BirthYearEditTextProvider(this))

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        nextEditText?.let {
            val text1 = nowEdittext.text.toString()
            // Complete means exactly two digits, or, when auto-advancing, a whole text of a single
            // dash.
            val isComplete = if (text1.length == 2) {
                Regex("[0-9]{2}").matches(text1)
            } else {
                s.toString() == "-" && autoAdvance
            }

            val nextEmpty = nextEditText.text.toString().isEmpty()

            // Focus jumps only into an empty next field, and only from this field while it has
            // focus.
            if (isComplete && nextEmpty && nowEdittext.isFocused) {
                nextEditText.requestFocus()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        nowEdittext.removeTextChangedListener(this)
        val originalText = editable.toString()
        val sanitized = Regex("[^0-9-]").replace(originalText, "")
        var cleaned = sanitized
        if (autoAdvance) {
            if (nowEdittext != yearEditText) {
                // Dash pairs collapse left to right, so "---" becomes "--", not "-".
                cleaned = sanitized.replace("--", "-")
            } else {
                cleaned = sanitized.replace("-", "")
            }
        } else {
            cleaned = sanitized.replace("-", "")
        }
        nowEdittext.setText(cleaned)
        try {
            // If setSelection rejects the end index, the cursor falls back to 0.
            nowEdittext.setSelection(cleaned.length)
        } catch (e: IndexOutOfBoundsException) {
            nowEdittext.setSelection(0)
        }
        nowEdittext.addTextChangedListener(this)
    }
}
