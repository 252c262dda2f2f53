/*
 * Validates a required text or title field when it loses focus. Each text change installs a fresh
 * focus listener on the field. On blur, the listener writes back the trimmed text and gets a
 * ValidateType from the presenter through validate. A lazily created
 * ReviewTextFieldErrorSettingHelper then shows the result on the TextInputLayout, the end icon is
 * hidden, and the activity refreshes its confirm button. On focus, it shows the clear-text icon if
 * there is text and refreshes the confirm button too. No focus listener is set by this class
 * before the first text change.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets;

import android.text.Editable;
import android.text.TextWatcher;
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

public final class MandatoryFieldTextWatcher implements TextWatcher {
    @NotNull
    private final EditText editText;
    @NotNull
    private final TextInputLayout textInputLayout;
    private final boolean isTitle;
    private final boolean isEnglish;
    @NotNull
    private final ReviewInformationEkycActivity activity;
    @NotNull
    private final ReviewInformationEkycContract.Presenter presenter;

    /**
     * Built on first blur from the same activity and presenter, then reused.
     */
    @NotNull
    private final Lazy errorSettingHelper$delegate;

    public MandatoryFieldTextWatcher(@NotNull EditText editText, @NotNull TextInputLayout textInputLayout, boolean isTitle, boolean isEnglish, @NotNull ReviewInformationEkycActivity activity, @NotNull ReviewInformationEkycContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.isTitle = isTitle;
        this.isEnglish = isEnglish;
        this.activity = activity;
        this.presenter = presenter;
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
        // Replaced on every change, so the installed listener holds the s of the latest change;
        // any focus listener set elsewhere on this field is overwritten.
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // Writing the trimmed text re-enters onTextChanged, which only swaps in a new
                // focus listener, so no loop arises.
                this.editText.setText(StringsKt.trim(String.valueOf(s)).toString());
                // validate receives the untrimmed s and trims it itself, so the rule sees the same
                // text that was written back.
                this.getErrorSettingHelper().setErrorText(this.validate(String.valueOf(s)), this.editText, this.textInputLayout, this.isEnglish);
                // 0 is TextInputLayout.END_ICON_NONE, hiding the icon while the field is
                // unfocused.
                this.textInputLayout.setEndIconMode(0);
                this.activity.updateConfirmEnabled();
            }

            if (hasFocus) {
                // Whitespace-only text counts as text here, since s is not trimmed.
                boolean hasText = String.valueOf(s).length() > 0;
                if (hasText) {
                    // 2 is END_ICON_CLEAR_TEXT; with empty text the icon mode is left as it was.
                    this.textInputLayout.setEndIconMode(2);
                }
                this.activity.updateConfirmEnabled();
            }
        });
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }


    private final ReviewTextFieldErrorSettingHelper getErrorSettingHelper() {
        return (ReviewTextFieldErrorSettingHelper) this.errorSettingHelper$delegate.getValue();
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }

    /**
     * isTitle and isEnglish pick one of four presenter rules. The input goes through the same
     * StringsKt.trim call as the text written back.
     */
    private final ValidateType validate(String input) {
        ValidateType result;
        // Example: isTitle false and isEnglish true skips the first two branches and uses
        // determineValidateTypeTextEnglish.
        if (this.isTitle && this.isEnglish) {
            result = this.presenter.determineValidateTypeTitleEnglish(StringsKt.trim(input).toString());
        } else if (this.isTitle && !this.isEnglish) {
            result = this.presenter.determineValidateTypeTitleThai(StringsKt.trim(input).toString());
        } else if (!this.isTitle && this.isEnglish) {
            result = this.presenter.determineValidateTypeTextEnglish(StringsKt.trim(input).toString());
        } else {
            result = this.presenter.determineValidateTypeTextThai(StringsKt.trim(input).toString());
        }

        return result;
    }

}
