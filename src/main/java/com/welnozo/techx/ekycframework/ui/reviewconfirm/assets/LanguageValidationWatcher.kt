/*
 * Validates a text field when it loses focus and shows a language-specific message string on
 * failure. Each text change installs a focus listener. On focus loss, that listener trims the
 * field, validates the trimmed text through the presenter, and picks the message by isEnglish. It
 * then shows or clears the error views via ReviewInfoValidator, hides the clear icon, and
 * refreshes the confirm state. On focus gain, it shows the clear icon for non-empty text.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewInfoValidator
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationContract

class LanguageValidationWatcher(
    private val editText: EditText,
    private val textInputLayout: TextInputLayout,
    private val errorTextView: TextView,
    private val errorLayout: LinearLayout,
    private val isEnglish: Boolean,
    val activity: ReviewInformationEkycActivity,
    val presenter: ReviewInformationContract
) : TextWatcher {

    /**
     * Built on the first focus loss, and used only for its activity's resources.
     */
    private val helper: ReviewInfoValidator by lazy(LanguageValidatorHelperProvider(this))

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only the listener from the latest change survives. The setText inside fires this watcher
        // again, which installs a listener that holds the trimmed text.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Trim surrounding whitespace
                editText.setText(s.toString().trim())

                // Validate and show error if invalid
                val validateResult = if (isEnglish) {
                    // isEnglish selects validateNumeric; otherwise validateText is used. Both
                    // receive the trimmed text.
                    presenter.validateNumeric(s.toString().trim())
                } else {
                    presenter.validateText(s.toString().trim())
                }
                val message = if (isEnglish) {
                    helper.activity.resources.getString(R.string.Ekyc_review_allow_en)
                } else {
                    helper.activity.resources.getString(R.string.Ekyc_review_allow_th)
                }
                // Only VALIDATE_INVALID shows the message. Any other result, NULL_OR_EMPTY
                // included, clears the error, so an empty field shows no error here.
                if (ValidationResult.VALIDATE_INVALID == validateResult) {
                    ReviewInfoValidator.showError(editText, errorTextView, errorLayout, message)
                } else {
                    ReviewInfoValidator.clearError(editText, errorTextView, errorLayout)
                }

                textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                activity.updateConfirmEnabled()
            }

            if (hasFocus) {
                // Show X button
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
