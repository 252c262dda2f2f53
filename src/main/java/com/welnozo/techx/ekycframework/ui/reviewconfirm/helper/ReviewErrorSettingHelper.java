/*
 * Turns validation results and typed dates from the eKYC review screen into visible error states.
 * The ValidateType-based setters map each result to a string resource and pass it to
 * setFieldAsError, or call setFieldAsNormal to restore the custom_input background and clear the
 * helper text. The three date setters read the day, month and year text and join it as d/m/y. They
 * check it strictly as dd/MM/yyyy through checkValidDate or checkExpireDate. They then mark or
 * reset all three boxes through setDateFieldAsError or setDateFieldAsNormal; for expiry errors
 * they pass the message to the activity's showFieldError instead. Every message string is read
 * from the activity's resources.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.welnozo.techx.ekycframework.R;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidateType;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationEkycContract;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class ReviewErrorSettingHelper {
    /**
     * Source of every message string and, for expiry-date errors, of showFieldError.
     */
    @NotNull
    private final ReviewInformationEkycActivity activity;
    /**
     * No method here uses this beyond returning it from getPresenter.
     */
    @NotNull
    private final ReviewInformationEkycContract.Presenter presenter;

    /**
     * Both collaborators are required: the Intrinsics checks throw on null before either field is
     * assigned.
     */
    public ReviewErrorSettingHelper(ReviewInformationEkycActivity activity, ReviewInformationEkycContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Returns true only for a strictly parsed dd/MM/yyyy date earlier than the start of
     * 31/12/2099; when isCheckCalenderCal is set, the date must also be later than now. Text that
     * cannot be parsed yields false. Example: "31/12/2099" is not before the bound and fails;
     * "01/01/2020" passes without the calendar check but fails with it.
     */
    private final boolean checkExpireDate(String value, boolean isCheckCalenderCal) {
        boolean check = false;
        try {
            // The shortest text the "dd/MM/yyyy" pattern accepts is 8 characters, for example
            // "1/1/2024".
            if (value.length() < 8) {
                return check;
            }
            // The bound parses to midnight at the start of 31/12/2099 in the default time zone, so
            // an expiry on that day itself is rejected.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/y", Locale.US);
            final Date currentDate = sdf.parse("31/12/2099");
            sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // Non-lenient parsing throws on impossible dates such as 31/02 instead of rolling them
            // over into March, and the catch turns that into false.
            sdf.setLenient(false);
            Date expireDate = sdf.parse(value);
            check = isCheckCalenderCal ? expireDate.after(new Date()) && expireDate.before(currentDate) : expireDate.before(currentDate);
        } catch (ParseException e) {
        }
        return check;
    }

    /**
     * True when the text, after the dash substitution, has a 4-character year and a day and month
     * of at most 2 characters each, parses strictly, and lies before now. Example: "5/-/1990"
     * becomes "5/01/1990", passes the length checks and parses; "-/-/90" fails because its year
     * has 2 characters.
     */
    private final boolean checkValidDate(String value) {
        boolean check = false;
        try {
            // An unknown day or month ("-") is treated as "01"
            String dateBesideYear = StringsKt.replace(value, "-", "01", false);
            // The limit of 3 keeps any extra slashes inside the year part, which then fails the
            // 4-character test. Callers in this class always join with two slashes, so index 2
            // exists.
            List<String> splitString = StringsKt.split((CharSequence) dateBesideYear, new String[]{"/"}, false, 3);
            if (splitString.get(2).length() == 4 && splitString.get(0).length() <= 2 && splitString.get(1).length() <= 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                sdf.setLenient(false);
                Date birthDate = sdf.parse(dateBesideYear);
                // A date at or after the current instant is refused, so future issue or birth
                // dates return false.
                check = birthDate.before(new Date());
            }
        } catch (ParseException e) {
        }
        return check;
    }

    @NotNull
    public final ReviewInformationEkycActivity getActivity() {
        return activity;
    }

    @NotNull
    public final ReviewInformationEkycContract.Presenter getPresenter() {
        return presenter;
    }

    /**
     * Each failing ValidateType picks its own message: length, correctness, letters and digits
     * only, or required. Every other result, including success, resets the field.
     */
    public final void setErrorLaserId(ValidateType result, EditText editText, TextInputLayout textInputLayout) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        switch (result) {
            case LENGTH: {
                final String laserId = activity.getResources().getString(R.string.Ekyc_review_allow_laser);
                Intrinsics.checkNotNullExpressionValue(laserId, "activity.resources.getSt….Ekyc_review_allow_laser)");
                setFieldAsError(editText, textInputLayout, laserId);
                break;
            }
            case VALIDATE_INVALID: {
                final String laserId = activity.getResources().getString(R.string.Ekyc_review_correct_error);
                Intrinsics.checkNotNullExpressionValue(laserId, "activity.resources.getSt…kyc_review_correct_error)");
                setFieldAsError(editText, textInputLayout, laserId);
                break;
            }
            case WRONG_LETTER: {
                final String laserId = activity.getResources().getString(R.string.Ekyc_review_allow_en_and_number);
                Intrinsics.checkNotNullExpressionValue(laserId, "activity.resources.getSt…view_allow_en_and_number)");
                setFieldAsError(editText, textInputLayout, laserId);
                break;
            }
            case NULL_OR_EMPTY: {
                final String laserId = activity.getResources().getString(R.string.Ekyc_review_require);
                Intrinsics.checkNotNullExpressionValue(laserId, "activity.resources.getSt…ring.Ekyc_review_require)");
                setFieldAsError(editText, textInputLayout, laserId);
                break;
            }
            default: {
                setFieldAsNormal(editText, textInputLayout);
                break;
            }
        }
    }

    /**
     * Follows the same mapping as setErrorLaserId but has no WRONG_LETTER case, so that result
     * reaches default and clears the error. VALIDATE_INVALID uses the numbers-only message here.
     */
    public final void setErrorNationalId(ValidateType result, EditText editText, TextInputLayout textInputLayout) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        switch (result) {
            case LENGTH: {
                final String nationalId =
                        activity.getResources().getString(R.string.Ekyc_review_allow_card_id);
                Intrinsics.checkNotNullExpressionValue(nationalId, "activity.resources.getSt…kyc_review_allow_card_id)");
                setFieldAsError(editText, textInputLayout, nationalId);
                break;
            }
            case VALIDATE_INVALID: {
                final String nationalId =
                        activity.getResources().getString(R.string.Ekyc_review_allow_number);
                Intrinsics.checkNotNullExpressionValue(nationalId, "activity.resources.getSt…Ekyc_review_allow_number)");
                setFieldAsError(editText, textInputLayout, nationalId);
                break;
            }
            case NULL_OR_EMPTY: {
                final String nationalId =
                        activity.getResources().getString(R.string.Ekyc_review_require);
                Intrinsics.checkNotNullExpressionValue(nationalId, "activity.resources.getSt…ring.Ekyc_review_require)");
                setFieldAsError(editText, textInputLayout, nationalId);
                break;
            }
            default: {
                setFieldAsNormal(editText, textInputLayout);
                break;
            }
        }
    }

    /**
     * Only NULL_OR_EMPTY and VALIDATE_INVALID show an error; LENGTH and WRONG_LETTER clear it.
     * isEnglish decides whether the invalid message names English or Thai as the allowed script.
     */
    public final void setErrorText(ValidateType result, EditText editText, TextInputLayout textInputLayout, boolean isEnglish) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        final String allow = isEnglish ? activity.getResources().getString(R.string.Ekyc_review_allow_en)
                : activity.getResources().getString(R.string.Ekyc_review_allow_th);
        switch (result) {
            case NULL_OR_EMPTY: {
                final String empty = activity.getResources().getString(R.string.Ekyc_review_require);
                setFieldAsError(editText, textInputLayout, empty);
                break;
            }
            case VALIDATE_INVALID: {
                setFieldAsError(editText, textInputLayout, allow);
                break;
            }
            default: {
                setFieldAsNormal(editText, textInputLayout);
                break;
            }
        }
    }

    /**
     * Unlike setErrorText, NULL_OR_EMPTY resets the field, so an optional field may stay blank.
     * Only VALIDATE_INVALID marks it.
     */
    public final void setErrorOptionalField(ValidateType result, EditText editText, TextInputLayout textInputLayout, boolean isEnglish) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        final String allow = isEnglish ? activity.getResources().getString(R.string.Ekyc_review_allow_en)
                : activity.getResources().getString(R.string.Ekyc_review_allow_th);
        if (ValidateType.VALIDATE_INVALID == result) {
            setFieldAsError(editText, textInputLayout, allow);
        } else {
            setFieldAsNormal(editText, textInputLayout);
        }
    }

    /**
     * Marks one input with the error_color background and shows the message as helper text under
     * its layout; setFieldAsNormal reverts both.
     */
    public final void setFieldAsError(EditText editText, TextInputLayout textInputLayout, String message) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        Intrinsics.checkNotNullParameter(message, "message");
        editText.setBackgroundResource(R.drawable.error_color);
        textInputLayout.setHelperText(message);
    }

    public final void setFieldAsNormal(EditText editText, TextInputLayout textInputLayout) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        editText.setBackgroundResource(R.drawable.custom_input);
        // Null clears the helper text left by setFieldAsError.
        textInputLayout.setHelperText(null);
    }

    /**
     * Marks all three date parts together, because the joined d/m/y value is validated as a whole,
     * and shows the message in the shared error row below them.
     */
    public final void setDateFieldAsError(EditText dayEditText, EditText monthEditText, EditText yearEditText, TextView errorTextView, LinearLayout errorLayout, String message) {
        Intrinsics.checkNotNullParameter(dayEditText, "dayEditText");
        Intrinsics.checkNotNullParameter(monthEditText, "monthEditText");
        Intrinsics.checkNotNullParameter(yearEditText, "yearEditText");
        Intrinsics.checkNotNullParameter(errorTextView, "errorTextView");
        Intrinsics.checkNotNullParameter(errorLayout, "errorLayout");
        Intrinsics.checkNotNullParameter(message, "message");
        dayEditText.setBackgroundResource(R.drawable.error_color);
        monthEditText.setBackgroundResource(R.drawable.error_color);
        yearEditText.setBackgroundResource(R.drawable.error_color);
        // Both the row and its text view are made visible, since setDateFieldAsNormal hides both.
        errorLayout.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(message);
    }

    public final void setDateFieldAsNormal(EditText dayEditText, EditText monthEditText, EditText yearEditText, TextView errorTextView, LinearLayout errorLayout) {
        Intrinsics.checkNotNullParameter(dayEditText, "dayEditText");
        Intrinsics.checkNotNullParameter(monthEditText, "monthEditText");
        Intrinsics.checkNotNullParameter(yearEditText, "yearEditText");
        Intrinsics.checkNotNullParameter(errorTextView, "errorTextView");
        Intrinsics.checkNotNullParameter(errorLayout, "errorLayout");
        dayEditText.setBackgroundResource(R.drawable.custom_input);
        monthEditText.setBackgroundResource(R.drawable.custom_input);
        yearEditText.setBackgroundResource(R.drawable.custom_input);
        // Hides the error row but leaves its old text. setDateFieldAsError always sets fresh text
        // before showing the row again.
        errorLayout.setVisibility(View.GONE);
        errorTextView.setVisibility(View.GONE);
    }

    /**
     * Validates an issue date. Passing hides the shared error row; each failure shows the row with
     * one of the messages chosen below.
     */
    public final void setGoneErrorDateOfIssued(EditText dayEditText, EditText monthEditText, EditText yearEditText, TextView errorTextView, LinearLayout errorLayout) {
        Intrinsics.checkNotNullParameter(dayEditText, "dayEditText");
        Intrinsics.checkNotNullParameter(monthEditText, "monthEditText");
        Intrinsics.checkNotNullParameter(yearEditText, "yearEditText");
        Intrinsics.checkNotNullParameter(errorTextView, "errorTextView");
        Intrinsics.checkNotNullParameter(errorLayout, "errorLayout");
        // A blank part ends validation at once with the required message.
        if (!(dayEditText.getText().toString().length() > 0 && monthEditText.getText().toString().length() > 0 && yearEditText.getText().toString().length() > 0)) {
            final String empty = activity.getResources().getString(R.string.Ekyc_review_require);
            setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, empty);
            return;
        }
        final String date = String.format("%s/%s/%s", dayEditText.getText().toString(), monthEditText.getText().toString(), yearEditText.getText().toString());
        // Dashes for an unknown day or month are accepted here through checkValidDate's
        // substitution.
        if (checkValidDate(date)) {
            setDateFieldAsNormal(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout);
            return;
        }
        // Reached for future dates, impossible dates and years that are not 4 characters long.
        // Example: "15/08/2999" parses and is after now, giving the exceed message; "31/02/2020"
        // throws and "15/08/20" parses as year 20, and both give the correct-error message.
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            sdf.setLenient(false);
            // This parse does not replace dashes, so text such as "-/-/20" that failed
            // checkValidDate throws here and gets the correct-error message.
            if (sdf.parse(date).after(new Date())) {
                final String error = activity.getResources().getString(R.string.Ekyc_review_exceed_card);
                setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, error);
            } else {
                final String error = activity.getResources().getString(R.string.Ekyc_review_correct_error);
                setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, error);
            }
        } catch (ParseException e) {
            final String error = activity.getResources().getString(R.string.Ekyc_review_correct_error);
            setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, error);
        }
    }

    /**
     * Unlike the issue and birth variants, every error here goes through activity.showFieldError
     * rather than the inline row. errorTextView and errorLayout are only touched when the date
     * passes, to hide the row.
     */
    public final void setGoneErrorDateOfExpire(EditText dayEditText, EditText monthEditText, EditText yearEditText, TextView errorTextView, LinearLayout errorLayout, boolean isCheckCalenderCal) {
        Intrinsics.checkNotNullParameter(dayEditText, "dayEditText");
        Intrinsics.checkNotNullParameter(monthEditText, "monthEditText");
        Intrinsics.checkNotNullParameter(yearEditText, "yearEditText");
        Intrinsics.checkNotNullParameter(errorTextView, "errorTextView");
        Intrinsics.checkNotNullParameter(errorLayout, "errorLayout");
        // A blank part reports the required message through the activity and leaves the inline
        // fields unchanged.
        if (!(dayEditText.getText().toString().length() > 0 && monthEditText.getText().toString().length() > 0 && yearEditText.getText().toString().length() > 0)) {
            final String empty = activity.getResources().getString(R.string.Ekyc_review_require);
            activity.showFieldError(empty);
            return;
        }
        final String date = String.format("%s/%s/%s", dayEditText.getText().toString(), monthEditText.getText().toString(), yearEditText.getText().toString());
        // isCheckCalenderCal is passed through, so the caller decides whether a date already in
        // the past counts as valid.
        if (checkExpireDate(date, isCheckCalenderCal)) {
            setDateFieldAsNormal(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout);
            return;
        }
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            sdf.setLenient(false);
            // The year-length test separates a real past expiry from a short year. With calendar
            // checking on, "01/01/2020" gets the expired message, while "01/01/20" parses as year
            // 20, is also past, and gets the correct-error message. Dates such as "01/01/2100", at
            // or beyond the 2099 bound, are not before now and also get the correct-error message.
            if (sdf.parse(date).before(new Date()) && yearEditText.getText().toString().length() == 4) {
                final String error = activity.getResources().getString(R.string.Ekyc_review_expire_card);
                activity.showFieldError(error);
            } else {
                final String error = activity.getResources().getString(R.string.Ekyc_review_correct_error);
                activity.showFieldError(error);
            }
        } catch (ParseException e) {
            final String error = activity.getResources().getString(R.string.Ekyc_review_correct_error);
            activity.showFieldError(error);
        }
    }

    /**
     * Validates a birth date, where a dash may stand for an unknown day or month. Passing hides
     * the error row; each failure shows it with a message.
     */
    public final void setGoneErrorDateOfBirth(EditText dayEditText, EditText monthEditText, EditText yearEditText, TextView errorTextView, LinearLayout errorLayout) {
        Intrinsics.checkNotNullParameter(dayEditText, "dayEditText");
        Intrinsics.checkNotNullParameter(monthEditText, "monthEditText");
        Intrinsics.checkNotNullParameter(yearEditText, "yearEditText");
        Intrinsics.checkNotNullParameter(errorTextView, "errorTextView");
        Intrinsics.checkNotNullParameter(errorLayout, "errorLayout");
        // A blank part ends validation at once with the required message.
        if (!(dayEditText.getText().toString().length() > 0 && monthEditText.getText().toString().length() > 0 && yearEditText.getText().toString().length() > 0)) {
            final String empty = activity.getResources().getString(R.string.Ekyc_review_require);
            setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, empty);
            return;
        }
        final String date = String.format("%s/%s/%s", dayEditText.getText().toString(), monthEditText.getText().toString(), yearEditText.getText().toString());
        // An unknown month is only accepted when the day is unknown too
        if (checkValidDate(date) && (Intrinsics.areEqual(dayEditText.getText().toString(), "-") || !Intrinsics.areEqual(monthEditText.getText().toString(), "-"))) {
            setDateFieldAsNormal(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout);
            return;
        }
        // Which error appears depends on whether the dash-substituted date still parses. A real
        // calendar date that failed above gets the correct-error message: a future date, a short
        // year such as "01/01/90", or a known day with an unknown month such as "05/-/1990", which
        // becomes "05/01/1990".
        try {
            final String dateBesideYear = StringsKt.replace(date, "-", "01", false);
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            sdf.setLenient(false);
            sdf.parse(dateBesideYear);
            final String error = activity.getResources().getString(R.string.Ekyc_review_correct_error);
            setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, error);
        } catch (ParseException e) {
            final String error = activity.getResources().getString(R.string.Ekyc_review_date_of_birth_not_avaliable);
            setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, error);
        }
    }
}
