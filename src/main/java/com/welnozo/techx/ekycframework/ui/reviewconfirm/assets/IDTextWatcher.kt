/*
 * Reformats an ID text field on every edit and validates it when the field loses focus. After each
 * change the watcher detaches itself, strips dashes and disallowed characters, asks the presenter
 * for the current format and pattern, writes the result back, moves the cursor by the change in
 * length, then reattaches. Each text change also installs a focus listener: on blur it sets the
 * error through the helper, hides the clear icon and has the activity recompute the confirm
 * button; on focus it shows the clear icon if there is text. The format string picks a digits-only
 * national ID path or an alphanumeric laser ID path.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewTextFieldErrorSettingHelper
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationEkycContract

internal class IDTextWatcher (
    private val editText: TextInputEditText,
    private val format: String,
    private val textInputLayout: TextInputLayout,
    private val activity: ReviewInformationEkycActivity,
    private val reviewPresenter: ReviewInformationEkycContract.Presenter
) : TextWatcher {
    /**
     * Built on first use, which is the first blur after an edit.
     */
    private val errorSettingHelper: ReviewTextFieldErrorSettingHelper by lazy {
        ReviewTextFieldErrorSettingHelper(
            activity,
            reviewPresenter
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The focus listener is replaced on every text change, so blur validation is only wired up
        // once the user has edited the field.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // update error when out of focus
                if (NATIONAL_ID_TEMPLATE == format) {
                    val typeValidateNationalId =  reviewPresenter.determineValidateTypeNationalId(
                        editText.text.toString())
                    errorSettingHelper.setErrorNationalId(typeValidateNationalId, editText, textInputLayout)
                } else {
                    val typeValidateLaserId = reviewPresenter.determineValidateTypeLaserId(
                        editText.text.toString())
                    errorSettingHelper.setErrorLaserId(typeValidateLaserId, editText, textInputLayout)
                }
                // Disable close button
                textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                // Runs after the error is set, so the confirm button reflects the newly validated
                // state.
                activity.updateConfirmEnabled()
            }
            if (hasFocus) {
                if (editText.text.toString().isNotEmpty()) {
                    textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                }
            }
        }
    }

    private fun determineSelectionPointerAndSetFormat(editable: Editable, editText: EditText, format: String) {
        var editablePart = editable.toString()
        if (editablePart.isNotEmpty()) {
            // The cursor and old length are taken before dashes are removed, so both count the
            // dashes that were on screen.
            val cursorPosition = editText.selectionStart
            val oldTextLength = editablePart.length
            // Dashes are dropped here so that the presenter's pattern can reinsert them in the
            // right places.
            editablePart = editablePart.replace("-", "")

            val newText = if (NATIONAL_ID_TEMPLATE == format) {
                // Only digits survive on this path.
                val idWithNoDashAndSpace = editablePart.replace("[^0-9-]".toRegex(), "")
                val idTextAsCharArray = idWithNoDashAndSpace.toCharArray()
                val newFormat = reviewPresenter.getCurrentFormat(idTextAsCharArray, format)
                reviewPresenter.applyIdPattern(idWithNoDashAndSpace, newFormat, true)
            } else {
                // Letters and digits survive on this path.
                val idWithNoDashAndSpace = editablePart.replace("[^a-zA-Z0-9-]".toRegex(), "")
                val idTextAsCharArray = idWithNoDashAndSpace.toCharArray()
                val newFormat = reviewPresenter.getCurrentFormat(idTextAsCharArray, format)
                reviewPresenter.applyIdPattern(idWithNoDashAndSpace, newFormat, false)
            }

            // The cursor shifts by the change in length. For example, old length 5 with the cursor
            // at 5 and a new length of 7 gives 7, while old length 8 with the cursor at 3 and a
            // new length of 6 gives 1.
            val breakpointNewCursor = newText.length
            val newCursorPosition = if (breakpointNewCursor > oldTextLength)
                cursorPosition + (breakpointNewCursor - oldTextLength)
            else {
                cursorPosition - (oldTextLength - breakpointNewCursor)
            }
            // Clearing and appending fires no callbacks here, because the watcher is detached
            // during this call.
            editable.clear()
            editText.append(newText)
            // A shift can push the position outside the new text, for example below zero, so the
            // cursor falls back to the start.
            try {
                editText.setSelection(newCursorPosition)
            } catch (e: IndexOutOfBoundsException) {
                editText.setSelection(0)
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Without detaching, rewriting the text would call afterTextChanged again, without end.
        editText.removeTextChangedListener(this)
        determineSelectionPointerAndSetFormat(editable, editText, format)
        editText.addTextChangedListener(this)
    }

    companion object {
        /**
         * The format is compared for exact equality, and any other value takes the laser ID path.
         */
        private const val NATIONAL_ID_TEMPLATE = "X-XXXX-XXXXX-XX-X"
    }

}
