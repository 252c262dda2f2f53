package com.welnozo.techx.ekycframework.ui.passportreviewconfirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.text.Regex;

/**
 * TextWatcher for digit fields.
 * Sanitizes input to digits only and advances focus to the next field, if it is empty, when
 * 2 digits are entered. Notifies the activity after each change.
 */
public final class PassportDigitsWatcher implements TextWatcher {
    public final EditText currentField;
    public final EditText nextField;
    public final PassportReviewConfirmInfoActivity activity;

    public PassportDigitsWatcher(
            EditText currentField,
            EditText nextField,
            PassportReviewConfirmInfoActivity activity) {
        this.currentField = currentField;
        this.nextField = nextField;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Focus moves only while the user is typing in this field and only into an empty next field. A
     * programmatic setText on an unfocused field, or a next field that already holds text, leaves
     * focus where it is.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Auto-advance to next field when 2 digits are entered
        if (new Regex("[^0-9]").replace(currentField.getText().toString(), "").length() == 2
                && nextField != null
                && nextField.getText().toString().length() == 0
                && currentField.isFocused()) {
            nextField.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText fires this watcher again, so without detaching first, afterTextChanged would
        // re-enter itself without end.
        currentField.removeTextChangedListener(this);
        String raw = String.valueOf(s);
        String digits = new Regex("[^0-9]").replace(raw, "");
        currentField.setText(digits);
        try {
            // setSelection throws when the position exceeds the text actually stored, for example
            // after an InputFilter on the field shortens it. The cursor then falls back to the
            // start.
            currentField.setSelection(digits.length());
        } catch (IndexOutOfBoundsException ignored) {
            currentField.setSelection(0);
        }
        currentField.addTextChangedListener(this);
        // Called once per edit, after the listener is reattached and the text is sanitized.
        activity.updateConfirmButtonState();
    }
}
