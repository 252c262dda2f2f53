/*
 * Validates an optional text field when it loses focus, choosing only between the English and Thai
 * text rules. Each text change installs a new focus listener. On blur, that listener trims and
 * writes back the text and validates it. It passes the result to setErrorOptionalField of a lazily
 * built ReviewTextFieldErrorSettingHelper, hides the end icon and asks the activity to refresh its
 * confirm button. On focus, it shows the clear-text icon when the field has text and refreshes the
 * button as well.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.ReviewTextFieldErrorSettingHelper;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationEkycContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OptionalFieldTextWatcher implements TextWatcher {
    @NotNull
    private final EditText editText;
    @NotNull
    private final TextInputLayout textInputLayout;
    private final boolean isEnglish;
    @NotNull
    private final ReviewInformationEkycActivity activity;
    @NotNull
    private final ReviewInformationEkycContract.Presenter presenter;

    @NotNull
    private final Lazy errorSettingHelper$delegate;

    public OptionalFieldTextWatcher(@NotNull EditText editText, @NotNull TextInputLayout textInputLayout, boolean isEnglish, @NotNull ReviewInformationEkycActivity activity, @NotNull ReviewInformationEkycContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.isEnglish = isEnglish;
        this.activity = activity;
        this.presenter = presenter;
        // Created on first blur, then cached for later ones.
        this.errorSettingHelper$delegate = LazyKt.lazy(new Function0<ReviewTextFieldErrorSettingHelper>() {
            @Override
            @NotNull
            public final ReviewTextFieldErrorSettingHelper invoke() {
                return new ReviewTextFieldErrorSettingHelper(activity, presenter);
            }
        });
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // Replaced on every change, so only the listener from the latest change stays active,
        // holding that change's s; any listener set elsewhere on this field is overwritten.
        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // This setText re-enters onTextChanged, which just installs another listener,
                    // so no loop occurs.
                    editText.setText(StringsKt.trim(String.valueOf(s)).toString());
                    // Uses setErrorOptionalField rather than the required-field error call; the
                    // result comes from the isEnglish choice in validate.
                    getErrorSettingHelper().setErrorOptionalField(validate(String.valueOf(s)), editText, textInputLayout, isEnglish);
                    // 0 is TextInputLayout.END_ICON_NONE.
                    textInputLayout.setEndIconMode(0);
                    activity.updateConfirmEnabled();
                }

                if (hasFocus) {
                    boolean hasText = String.valueOf(s).length() > 0;

                    if (hasText) {
                        // 2 is END_ICON_CLEAR_TEXT; whitespace-only text also shows it, because s
                        // is not trimmed here.
                        textInputLayout.setEndIconMode(2);
                    }

                    activity.updateConfirmEnabled();
                }

            }
        });
    }

    private final ReviewTextFieldErrorSettingHelper getErrorSettingHelper() {
        return (ReviewTextFieldErrorSettingHelper) this.errorSettingHelper$delegate.getValue();
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    private final ValidateType validate(String input) {
        ValidateType result;
        // There is no title variant here. The presenter gets trimmed input, so " ab " is checked
        // as "ab".
        if (this.isEnglish) {
            result = this.presenter.determineValidateTypeTextEnglish(StringsKt.trim(input).toString());
        } else {
            result = this.presenter.determineValidateTypeTextThai(StringsKt.trim(input).toString());
        }

        return result;
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }
}
