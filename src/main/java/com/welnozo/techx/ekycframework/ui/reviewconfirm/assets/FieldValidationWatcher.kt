/*
 * Validates a text field when it loses focus rather than on each keystroke. Every text change
 * installs a fresh focus listener. On focus loss, that listener trims the field, picks a
 * ValidationResult from the isEnglish and isRequired flags, and hands it to ReviewInfoValidator to
 * show or clear the error views. It then hides the clear icon and asks the activity to recompute
 * the confirm state. On focus gain, it shows the clear icon for non-empty text.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.PatternMatcher
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewInfoValidator
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationContract
import java.util.regex.Pattern

class FieldValidationWatcher(
    private val editText: EditText,
    private val textInputLayout: TextInputLayout,
    private val errorTextView: TextView,
    private val errorLayout: LinearLayout,
    private val isEnglish: Boolean,
    private val isRequired: Boolean,
    val activity: ReviewInformationEkycActivity,
    val presenter: ReviewInformationContract
) : TextWatcher {

    /**
     * Built once, on the first focus loss, from this watcher's activity and presenter.
     */
    private val helper: ReviewInfoValidator by lazy(FieldValidatorHelperProvider(this))

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only the listener from the latest change survives, holding that change's s. The setText
        // inside fires this watcher again, which installs a listener that holds the trimmed text.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Trim surrounding whitespace
                editText.setText(s.toString().trim())

                // Validate and show error if invalid
                helper.validateInputEnabled(
                    if (isEnglish && isRequired) {
                        // For required English fields, only letters, dots and spaces pass. For
                        // example "Ab. Cd" is VALID, "A1" is VALIDATE_INVALID, and blank text is
                        // NULL_OR_EMPTY.
                        val trimmed = s.toString().trim()
                        if (trimmed.isNotEmpty()) {
                            if (!PatternMatcher.matchesPattern(trimmed, Pattern.compile("^[a-zA-Z. ]+$"))) {
                                ValidationResult.VALIDATE_INVALID
                            } else {
                                ValidationResult.VALID
                            }
                        } else {
                            ValidationResult.NULL_OR_EMPTY
                        }
                    } else if (isEnglish && !isRequired) {
                        val trimmed = s.toString().trim()
                        if (trimmed.isNotEmpty()) {
                            if (!PatternMatcher.matchesPattern(
                                    trimmed,
                                    Pattern.compile("^[\\u0E01-\\u0E39\\u0E40-\\u0E4C. ]+$")
                                )
                            ) {
                                ValidationResult.VALIDATE_INVALID
                            } else {
                                ValidationResult.VALID
                            }
                        } else {
                            ValidationResult.NULL_OR_EMPTY
                        }
                    } else if (!isEnglish && isRequired) {
                        // Non-English fields use the presenter: required fields go through
                        // validateNumeric, and optional fields through validateText.
                        presenter.validateNumeric(
                            s.toString().trim()
                        )
                    } else {
                        presenter.validateText(
                            s.toString().trim()
                        )
                    },
                    editText,
                    errorTextView,
                    errorLayout,
                    isRequired
                )
                // Leaving the field removes the clear icon before the confirm state is recomputed.
                textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                activity.updateConfirmEnabled()
            }

            if (hasFocus) {
                if (s.toString().isNotEmpty()) {
                    // The clear icon appears only when there is text to clear. The confirm state
                    // is refreshed on focus gain either way.
                    textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                }
                activity.updateConfirmEnabled()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
