/*
 * Filters typing in one field of a multi-field date entry and moves focus onward. afterTextChanged
 * strips everything except digits and dashes, then either collapses doubled dashes (date-of-birth
 * mode, in any field other than the activity's et_year_date_of_birth view) or drops every dash,
 * writes the result back and puts the cursor at the end. onTextChanged hands focus to the next
 * field once the current field holds two characters, or when a lone dash is typed in date-of-birth
 * mode.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welnozo.techx.ekycframework.R;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationEkycContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DateTextWatcher implements TextWatcher {
    @NotNull
    private final EditText nowEdittext;
    @Nullable
    private final EditText nextEditText;
    private final boolean isDateOfBirth;
    @NotNull
    private final ReviewInformationEkycActivity activity;
    @NotNull
    private final ReviewInformationEkycContract.Presenter presenter;

    /**
     * Resolves the et_year_date_of_birth view from the activity on first access and caches it, so
     * the lookup runs at most once.
     */
    @NotNull
    private final Lazy lastFieldForBirthDate$delegate;

    public DateTextWatcher(@NotNull EditText nowEdittext, @Nullable EditText nextEditText, boolean isDateOfBirth, @NotNull ReviewInformationEkycActivity activity, @NotNull ReviewInformationEkycContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(nowEdittext, "nowEdittext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.nowEdittext = nowEdittext;
        this.nextEditText = nextEditText;
        this.isDateOfBirth = isDateOfBirth;
        this.activity = activity;
        this.presenter = presenter;
        this.lastFieldForBirthDate$delegate = LazyKt.lazy(new Function0<EditText>() {
            @Override
            public final EditText invoke() {
                return (EditText) activity.findViewById(R.id.et_year_date_of_birth);
            }
        });
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // && binds tighter than ||, so the lone-dash case needs isDateOfBirth while the
        // two-character case does not. With no next field nothing happens.
        if (nextEditText != null && (nowEdittext.getText().toString().length() == 2 || Intrinsics.areEqual(String.valueOf(s), "-") && isDateOfBirth)) {
            // Focus moves only into an empty next field and only from the focused one, so text set
            // while the field is unfocused, or a next field that is already filled, causes no
            // jump.
            if (nextEditText.getText().toString().length() == 0 && nowEdittext.isFocused()) {
                nextEditText.requestFocus();
            }
        }
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    private final EditText getLastFieldForBirthDate() {
        Object value = this.lastFieldForBirthDate$delegate.getValue();
        // Throws if the activity has no view with that id.
        Intrinsics.checkNotNullExpressionValue(value, "<get-lastFieldForBirthDate>(...)");
        return (EditText) value;
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {

        // Detached while rewriting, because setText would otherwise call afterTextChanged again on
        // its own output; it is re-attached at the end.
        this.nowEdittext.removeTextChangedListener(this);
        String text = String.valueOf(s);
        // Keep only digits and dashes
        String rep = new Regex("[^0-9-]").replace(text, "");
        String sName;
        // Only non-year fields in date-of-birth mode may keep a dash.
        if (this.isDateOfBirth && !Intrinsics.areEqual(this.nowEdittext, this.getLastFieldForBirthDate())) {
            // Single left-to-right pass: "1--2" becomes "1-2", but "1---2" becomes "1--2".
            sName = StringsKt.replace(rep, "--", "-", false);
        } else {
            // Example: "12-a" is filtered to "12-" and then becomes "12".
            sName = StringsKt.replace(rep, "-", "", false);
        }

        this.nowEdittext.setText(sName);
        try {
            // Puts the cursor at the end of the rewritten text; if that index is out of range, the
            // cursor falls back to the start.
            this.nowEdittext.setSelection(sName.length());
        } catch (IndexOutOfBoundsException e) {
            this.nowEdittext.setSelection(0);

        }
        this.nowEdittext.addTextChangedListener(this);
    }

}
