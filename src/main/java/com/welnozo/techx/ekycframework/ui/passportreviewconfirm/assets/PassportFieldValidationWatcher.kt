/*
 * Checks one passport review field when it loses focus, then shows or clears its error. The focus
 * listener that drives the check is set only from onTextChanged, and each time it captures the
 * newest text. On blur, the trimmed text is written back and checked by the field type's ordinal.
 * The result becomes a "required" or "correct" message shown through the lazily built helper, or
 * the normal look is restored, and then the activity refreshes its confirm button. On focus gain,
 * only the clear icon and the button state change.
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

class PassportFieldValidationWatcher(
    val editText: EditText,
    val inputLayout: TextInputLayout,
    val errorTextView: TextView,
    val errorLayout: LinearLayout,
    val fieldType: PassportFieldType,
    val activity: PassportReviewConfirmInfoActivity,
    val presenter: FieldValidator,
) : TextWatcher {

    /**
     * The helper is built only when the first error is shown. Passing this is fine because the
     * provider reads activity and presenter only at that later point, when both are set.
     */
    val helperLazy = lazy(FieldHelperProvider(this))
    private val helper: PassportReviewErrorHelper by helperLazy

    // Empty text is required; non-empty text must match the pattern.
    private fun validateRequiredPattern(text: String, regex: String): ValidationResult =
        if (text.isEmpty()) {
            // Empty text gets the "required" message, not the correction one.
            ValidationResult.NULL_OR_EMPTY
        } else if (!PatternMatcher.matchesPattern(text, Pattern.compile(regex))) {
            // The regex is compiled on every call. With ordinal 6's pattern, "ABC" passes, while
            // "ABCD" and "A1" fail.
            ValidationResult.VALIDATE_INVALID
        } else {
            ValidationResult.VALID
        }

    /**
     * Flags only text that is non-empty but blank: "" and "a b" are VALID, "  " is
     * VALIDATE_INVALID.
     */
    private fun validateOptionalText(text: String): ValidationResult =
        if (text.isEmpty() || text.trim().isNotEmpty()) ValidationResult.VALID else ValidationResult.VALIDATE_INVALID

    /**
     * s is the text captured by the last onTextChanged, not editText's text read at call time.
     */
    fun onFocusChange(s: CharSequence?, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Writes the trimmed text back, so the field shows exactly the value that is
            // validated.
            editText.setText(s.toString().trim())
            val trimmedText = s.toString().trim()
            // Branches follow the declaration order of PassportFieldType
            val validationResult =
                when (fieldType.ordinal) {
                    // Reordering PassportFieldType silently changes which rule each field gets,
                    // because dispatch is by ordinal.
                    0 -> validateRequiredPattern(trimmedText, "^[a-zA-Z0-9.]+$")
                    1 -> validateRequiredPattern(trimmedText, "^[a-zA-Z-. ]+$")
                    2 -> validateRequiredPattern(trimmedText, "^[a-zA-Z-. ]+$")
                    3 -> validateRequiredPattern(trimmedText, "^[a-zA-Z ]+$")
                    // Ordinals 4, 7 and 9 cast the presenter, so it must be a
                    // PassportReviewConfirmPresenter, or the blur throws ClassCastException.
                    4 -> (presenter as PassportReviewConfirmPresenter).validateLetters(trimmedText)
                    5 -> validateRequiredPattern(trimmedText, "^[a-zA-Z. ]+$")
                    6 -> validateRequiredPattern(trimmedText, "^[a-zA-Z]{1,3}$")
                    7 -> (presenter as PassportReviewConfirmPresenter).validateDigits(trimmedText)
                    8 -> validateRequiredPattern(trimmedText, "^[a-zA-Z]{1,2}$")
                    9 -> (presenter as PassportReviewConfirmPresenter).validateText(trimmedText)
                    // Ordinal 10 is optional text. Ordinals above 10 get no check and are VALID.
                    10 -> validateOptionalText(trimmedText)
                    else -> ValidationResult.VALID
                }

            // Each result picks one message or the normal look. Both error branches go through the
            // same helper call, and only the string differs.
            when (validationResult) {
                ValidationResult.NULL_OR_EMPTY ->
                    helper.showFieldError(
                        editText,
                        errorTextView,
                        errorLayout,
                        activity.resources.getString(R.string.Ekyc_review_require),
                    )

                // Among the checks above, only the presenter calls could return SCHEMA_INVALID. It
                // shares the correction message.
                ValidationResult.VALIDATE_INVALID, ValidationResult.SCHEMA_INVALID ->
                    helper.showFieldError(
                        editText,
                        errorTextView,
                        errorLayout,
                        activity.resources.getString(R.string.Ekyc_review_correct_error),
                    )

                else -> {
                    // Any other result, VALID included, resets the background and hides both error
                    // views.
                    editText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
                    errorLayout.visibility = View.GONE
                    errorTextView.visibility = View.GONE
                }
            }

            // The clear icon is removed on every blur, whatever the result.
            inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            // Runs after the error views are updated, on every blur.
            activity.updateConfirmButtonState()
        }

        if (hasFocus) {
            // The clear icon appears only if the captured text is non-empty. Otherwise the current
            // icon mode stays.
            if (s.toString().isNotEmpty()) inputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            activity.updateConfirmButtonState()
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Do nothing before text changes
    }

    /**
     * A view holds one focus listener, so each change replaces the previous closure and the blur
     * check always uses the newest s.
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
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
