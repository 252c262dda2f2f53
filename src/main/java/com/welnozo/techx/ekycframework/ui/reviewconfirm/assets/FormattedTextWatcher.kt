/*
 * Keeps a field in the dash layout given by format while the user types, and validates the field
 * on focus loss. afterTextChanged strips dashes, filters characters, and re-dashes the text
 * through OcrFieldFormatter. It then replaces the content and shifts the cursor by the change in
 * length. Each text change also installs a focus listener. On focus loss, that listener validates
 * with validateThaiId when format is "X-XXXX-XXXXX-XX-X" and with validateLaserCode otherwise,
 * then refreshes the activity's confirm state.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.OcrFieldFormatter
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewInfoValidator
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationContract

class FormattedTextWatcher(
    private val editText: TextInputEditText,
    private val format: String,
    private val textInputLayout: TextInputLayout,
    private val errorTextView: TextView,
    private val errorLayout: LinearLayout,
    val activity: ReviewInformationEkycActivity,
    val presenter: ReviewInformationContract
) : TextWatcher {

    /**
     * Created on the first focus loss and reused afterwards.
     */
    private val helper: ReviewInfoValidator by lazy(FormatWatcherHelperProvider(this))

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The listener is replaced on every change. It reads editText.text at the moment focus
        // moves, not the captured s.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Validate and show error if invalid
                if ("X-XXXX-XXXXX-XX-X" == format) {
                    // The ID format is validated as required through validateInputEnabled. Any
                    // other format goes through validateInput, which takes no required flag.
                    helper.validateInputEnabled(
                        presenter.validateThaiId(
                            editText.text.toString()
                        ),
                        editText,
                        errorTextView,
                        errorLayout,
                        true
                    )
                } else {
                    helper.validateInput(
                        presenter.validateLaserCode(
                            editText.text.toString()
                        ),
                        editText,
                        errorTextView,
                        errorLayout
                    )
                }
                textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                activity.updateConfirmEnabled()
            }
            // Show X button
            if (hasFocus && editText.text.toString().length > 0) {
                // Gaining focus here shows the clear icon for non-empty text, but it does not
                // refresh the confirm state.
                textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Detached so that the clear and append below do not call back into this method. It is
        // reattached at the end, even for empty text.
        editText.removeTextChangedListener(this)

        editable.let {
            val text = it.toString()
            // Empty text is left untouched, so clearing the field leaves it empty.
            if (text.isNotEmpty()) {
                // Store the original position of the cursor
                val originalPosition = editText.selectionStart
                // The length before formatting, dashes included, is the baseline for the cursor
                // shift.
                val originalLength = text.length

                // Remove dash marks from the text
                val cleanedText = text.replace("-", "")

                // Clean input its contain a number a letter and dash
                val formattedText: String
                if ("X-XXXX-XXXXX-XX-X" == format) {
                    // Dashes are already removed, so this filter keeps only digits.
                    val noninvisibleString = Regex("[^0-9-]").replace(cleanedText, "")
                    // The digits are first dashed according to format. That dashed result is then
                    // passed as the format to buildRegexFromFormat with digitOnly set to true.
                    val dashed = OcrFieldFormatter.applyDashMarks(
                        noninvisibleString.toCharArray(),
                        format
                    )
                    formattedText = OcrFieldFormatter.buildRegexFromFormat(
                        text = noninvisibleString,
                        format = dashed,
                        digitOnly = true
                    )
                } else {
                    // Other formats also keep ASCII letters, and pass digitOnly as false.
                    val noninvisibleString = Regex("[^a-zA-Z0-9-]").replace(cleanedText, "")
                    val dashed = OcrFieldFormatter.applyDashMarks(
                        noninvisibleString.toCharArray(),
                        format
                    )
                    formattedText = OcrFieldFormatter.buildRegexFromFormat(
                        text = noninvisibleString,
                        format = dashed,
                        digitOnly = false
                    )
                }

                val formattedLength = formattedText.length

                // Calculate the new position of the cursor
                val newPosition = if (formattedLength > originalLength) {
                    // Both branches reduce to originalPosition + formattedLength − originalLength.
                    // For example, cursor 5 in 5 characters that format to 6 lands at 6, and
                    // cursor 2 in 4 characters that format to 3 lands at 1.
                    originalPosition + (formattedLength - originalLength)
                } else {
                    originalPosition - (originalLength - formattedLength)
                }

                // Clear the editText and append the formatted text
                it.clear()
                // The editable is emptied first, so only formattedText remains in the field.
                editText.append(formattedText)

                // Set the new position of the cursor
                try {
                    // If the shifted position falls outside the text, setSelection throws and the
                    // cursor falls back to 0.
                    editText.setSelection(newPosition)
                } catch (e: IndexOutOfBoundsException) {
                    editText.setSelection(0)
                }
            }
        }

        // Reattached only after the rewrite, so the next user edit is formatted again.
        editText.addTextChangedListener(this)
    }
}
