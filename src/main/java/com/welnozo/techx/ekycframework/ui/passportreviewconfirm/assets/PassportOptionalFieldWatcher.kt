/*
 * Optional-field version of the passport field watcher. It has the same onTextChanged listener
 * registration, trimming on blur and confirm-button refresh, but it never reports a field as
 * missing. Only VALIDATE_INVALID shows the correction message. Every other result, including
 * NULL_OR_EMPTY or SCHEMA_INVALID from the presenter, clears the error. Ordinals 10 to 12 are
 * checked here, 4, 7 and 9 go to the presenter, and all others are accepted.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.assets

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.PatternMatcher
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper.PassportReviewErrorHelper
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter.FieldValidator
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter.PassportReviewConfirmPresenter
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidationResult
import java.util.regex.Pattern

class PassportOptionalFieldWatcher(
    val editText: EditText,
    val inputLayout: TextInputLayout,
    val errorTextView: TextView,
    val errorLayout: LinearLayout,
    val fieldType: PassportFieldType,
    val activity: PassportReviewConfirmInfoActivity,
    val presenter: FieldValidator
) : TextWatcher {
    /**
     * The helper is built only on the first VALIDATE_INVALID result, which is the only path that
     * uses it.
     */
    val helperLazy = lazy(OptionalFieldHelperProvider(this))
    private val helper: PassportReviewErrorHelper by helperLazy

    /**
     * Flags only non-empty blank text: "" and "x" are VALID, while "   " is VALIDATE_INVALID.
     */
    private fun validateOptionalText(text: String): ValidationResult =
        if (text.isEmpty() || text.trim().isNotEmpty()) ValidationResult.VALID else ValidationResult.VALIDATE_INVALID

    /**
     * s is the text captured at the last onTextChanged, not editText's current text.
     */
    fun onFocusChange(s: CharSequence?, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The trimmed value is written back so the field matches what is checked.
            editText.setText(s.toString().trim())
            val trimmedText = s.toString().trim()
            // Branches follow the declaration order of PassportFieldType
            val validationResult =
                when (fieldType.ordinal) {
                    // The presenter must be a PassportReviewConfirmPresenter for ordinals 4, 7 and
                    // 9, or the cast throws ClassCastException.
                    4 -> (presenter as PassportReviewConfirmPresenter).validateLetters(trimmedText)
                    7 -> (presenter as PassportReviewConfirmPresenter).validateDigits(trimmedText)
                    9 -> (presenter as PassportReviewConfirmPresenter).validateText(trimmedText)
                    // Ordinals 10 and 11 share the blank-text check.
                    10, 11 -> validateOptionalText(trimmedText)
                    // Empty text passes. Otherwise only digits and quote marks are allowed, so
                    // "5'11\"" is VALID and "5ft" is VALIDATE_INVALID.
                    12 ->
                        if (trimmedText.isNotEmpty() &&
                            !PatternMatcher.matchesPattern(trimmedText, Pattern.compile("^[0-9'\"]+$"))
                        ) ValidationResult.VALIDATE_INVALID else ValidationResult.VALID

                    else -> ValidationResult.VALID
                }

            when (validationResult) {
                // The only result that shows an error here, so an empty optional field is never
                // flagged.
                ValidationResult.VALIDATE_INVALID ->
                    helper.showFieldError(
                        editText,
                        errorTextView,
                        errorLayout,
                        activity.resources.getString(R.string.Ekyc_review_correct_error)
                    )

                else -> {
                    // Every other result resets the background and hides both error views.
                    editText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
                    errorLayout.visibility = View.GONE
                    errorTextView.visibility = View.GONE
                }
            }

            // The clear icon is removed on blur, after the error state is updated.
            inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            activity.updateConfirmButtonState()
        }
        if (hasFocus) {
            // The clear icon is shown only when the captured text is non-empty.
            if (s.toString().isNotEmpty()) inputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            activity.updateConfirmButtonState()
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Do nothing before text changes
    }

    /**
     * Setting the listener replaces the previous one, so blur always validates the latest captured
     * text.
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Re-register the focus listener with the latest text
        editText.setOnFocusChangeListener { view, hasFocus ->
            onFocusChange(s, view, hasFocus)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing after text changes
    }
}
