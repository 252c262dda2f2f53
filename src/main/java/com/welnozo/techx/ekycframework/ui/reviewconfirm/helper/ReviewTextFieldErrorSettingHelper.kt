/*
 * Turns validation outcomes on the eKYC review form into visible field states: a background
 * drawable per EditText, helper text on a TextInputLayout, or a shared error row under a
 * day/month/year trio. The single-field methods receive a ValidateType computed elsewhere. Each
 * maps its listed cases to a string resource and falls back to the normal style for any other
 * value. The three date methods read the day, month and year EditTexts themselves and join them as
 * "d/m/y". They check the result with the private checkExpireDate or checkValidDate parsers, then
 * restyle the trio or report through the activity. Messages are looked up from activity.resources
 * on each call, and the helper keeps no state beyond its two constructor references.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidateType
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationEkycContract
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both references are fixed at construction. The activity supplies string resources and, for
 * expiry dates, the showFieldError call that replaces the inline error row.
 */
class ReviewTextFieldErrorSettingHelper(val activity: ReviewInformationEkycActivity,
                                        val presenter: ReviewInformationEkycContract.Presenter) {

    /**
     * Returns true when dateString parses strictly as dd/MM/yyyy and falls before 31/12/2099; with
     * checkEmptyExpireDate set, it must also be today or later. Strings under 9 characters are
     * rejected before parsing, so "1/1/2030" (8 characters) gives false although it is a real
     * date, while "01/1/2030" goes on to be checked. A ParseException gives false instead of
     * propagating.
     */
    private fun checkExpireDate(dateString: String, checkEmptyExpireDate: Boolean): Boolean {
        try {
            // The bound is exclusive because both comparisons use before(), so an entry of exactly
            // 31/12/2099 fails.
            val maxExpireDate = "31/12/2099"
            if (dateString.length < 9) {
                return false
            }
            val sdfCheckDate = SimpleDateFormat("dd/MM/y", Locale.US).parse(maxExpireDate)
            // Non-lenient parsing makes impossible parts such as 31/02/2030 or month 13 throw
            // ParseException instead of rolling over into the next month or year.
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply {
                isLenient = false
            }
            val dateText = sdf.parse(dateString)
            return if (checkEmptyExpireDate)
                // Formatting now and parsing it back drops the time of day, giving midnight today.
                // An expiry equal to today's date is therefore not before that bound and still
                // passes.
                !dateText.before(sdf.parse(sdf.format(Date()))) && dateText.before(sdfCheckDate)
            else
                dateText.before(sdfCheckDate)
        }
        catch (ex: ParseException) {
            return false
        }
    }

    /**
     * Returns true when the entry, after placeholder substitution, is a real dd/MM/yyyy date
     * strictly earlier than the current moment; a ParseException gives false. Birth and issue
     * dates use it, so future dates are rejected.
     */
    private fun checkValidDate(dateString: String): Boolean {
        try {
            // An unknown day or month is entered as "-" and checked as "01"
            val dateTextNew = dateString.replace("-", "01")
            // limit = 3 keeps any extra slashes inside the third part, so "01/01/19/90" yields a
            // year part "19/90" that fails the length test below.
            val arrDate = dateTextNew.split("/", limit = 3)
            // The year must be exactly four characters, and the day and month at most two, so
            // "5/7/1990" passes here while "05/07/90" is rejected. A "-" typed as the year has
            // already become "01", which has two characters and fails.
            if (arrDate[2].length != 4 || arrDate[0].length > 2 || arrDate[1].length > 2) {
                return false
            }
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply {
                isLenient = false
            }
            // The comparison is with the current instant including its time, so today's date,
            // parsed as midnight, counts as past and is accepted.
            return sdf.parse(dateTextNew).before(Date())
        }
        catch (ex: ParseException) {
            return false
        }
    }

    /**
     * Applies the disabled drawable to all three parts and hides the error row. Unlike
     * setFieldAsDisable, it leaves focusability and text colour unchanged.
     */
    fun setDateFieldAsDisable(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText,
                              errorTextView: TextView, errorLayout: LinearLayout) {
        dayEditText.setBackgroundResource(R.drawable.shape_review_edit_text_disable)
        monthEditText.setBackgroundResource(R.drawable.shape_review_edit_text_disable)
        yearEditText.setBackgroundResource(R.drawable.shape_review_edit_text_disable)
        errorLayout.visibility = View.GONE
        errorTextView.visibility = View.GONE
    }

    /**
     * Marks all three parts together, since a date error is not tied to one part, and shows
     * message in the shared row; both the layout and the text view are made visible.
     */
    fun setDateFieldAsError(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText, errorTextView: TextView,
                            errorLayout: LinearLayout, message: String) {
        dayEditText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
        monthEditText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
        yearEditText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
        errorLayout.visibility = View.VISIBLE
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = message
    }

    /**
     * Used as the success branch of each date check: restores the normal drawable on all three
     * parts and hides the error row and its text.
     */
    fun setDateFieldAsNormal(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText, errorTextView: TextView,
                             errorLayout: LinearLayout) {
        dayEditText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
        monthEditText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
        yearEditText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
        errorLayout.visibility = View.GONE
        errorTextView.visibility = View.GONE
    }

    /**
     * Maps a laser id result to its helper message. Any other ValidateType, including a passing
     * one, clears the helper text and restores the normal background.
     */
    fun setErrorLaserId(result: ValidateType, editText: EditText, textInputLayout: TextInputLayout) {
        when (result) {
            ValidateType.NULL_OR_EMPTY -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_require))
            }
            ValidateType.LENGTH -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_allow_laser))
            }
            ValidateType.VALIDATE_INVALID -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_correct_error))
            }
            ValidateType.WRONG_LETTER -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_allow_en_and_number))
            }
            else -> {
                setFieldAsNormal(editText, textInputLayout)
            }
        }
    }

    /**
     * Follows the same pattern with national id messages, including one for INVALID_ID_SUM.
     * isEnable only matters on the non-error branch, so an id with an error stays editable.
     */
    fun setErrorNationalId(result: ValidateType, editText: EditText, textInputLayout: TextInputLayout, isEnable: Boolean = true) {
        when (result) {
            ValidateType.NULL_OR_EMPTY -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_require))
            }
            ValidateType.LENGTH -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_allow_card_id))
            }
            ValidateType.VALIDATE_INVALID -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_allow_number))
            }
            ValidateType.INVALID_ID_SUM -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_check_sum_card_id))
            }
            else -> {
                // setFieldAsNormal runs first and setFieldAsDisable second, so the disabled
                // drawable replaces the normal one; the reverse order would leave the field
                // looking enabled.
                setFieldAsNormal(editText, textInputLayout)
                if (!isEnable) {
                    editText.isClickable = false
                    setFieldAsDisable(editText)
                }
            }
        }
    }

    /**
     * Only VALIDATE_INVALID is an error here. NULL_OR_EMPTY falls to the normal branch, so an
     * optional field may be left blank. isEnglish selects Ekyc_review_allow_en over
     * Ekyc_review_allow_th.
     */
    fun setErrorOptionalField(result: ValidateType, editText: EditText, textInputLayout: TextInputLayout, isEnglish: Boolean) {
        val msg = if (isEnglish) {
            activity.resources.getString(R.string.Ekyc_review_allow_en)
        } else {
            activity.resources.getString(R.string.Ekyc_review_allow_th)
        }
        if (ValidateType.VALIDATE_INVALID == result) {
            setFieldAsError(editText, textInputLayout, msg)
        }
        else {
            setFieldAsNormal(editText, textInputLayout)
        }
    }

    /**
     * Required-field counterpart of setErrorOptionalField: NULL_OR_EMPTY shows
     * Ekyc_review_require, VALIDATE_INVALID shows the message chosen by isEnglish, and anything
     * else is normal. That message is resolved even when the result does not use it.
     */
    fun setErrorText(result: ValidateType, editText: EditText, textInputLayout: TextInputLayout, isEnglish: Boolean) {
        val msg = if (isEnglish) {
            activity.resources.getString(R.string.Ekyc_review_allow_en)
        } else {
            activity.resources.getString(R.string.Ekyc_review_allow_th)
        }
        when (result) {
            ValidateType.NULL_OR_EMPTY -> {
                setFieldAsError(editText, textInputLayout, activity.resources.getString(R.string.Ekyc_review_require))
            }
            ValidateType.VALIDATE_INVALID -> {
                setFieldAsError(editText, textInputLayout, msg)
            }
            else -> {
                setFieldAsNormal(editText, textInputLayout)
            }
        }
    }

    /**
     * Blocks keyboard and touch focus, hides the cursor and dims the text. withAlpha replaces the
     * alpha rather than scaling it, so repeated calls leave the text at alpha 128 of 255. Nothing
     * in this class restores focus or alpha, so setFieldAsNormal alone does not re-enable the
     * field.
     */
    fun setFieldAsDisable(editText: EditText) {
        editText.isFocusable = false
        editText.isCursorVisible = false
        editText.isFocusableInTouchMode = false
        editText.setBackgroundResource(R.drawable.shape_review_edit_text_disable)
        editText.setTextColor(editText.textColors.withAlpha(128))
    }

    /**
     * The message is shown as helper text rather than through the layout's error state, so
     * setFieldAsNormal removes it by setting helperText back to null.
     */
    fun setFieldAsError(editText: EditText, textInputLayout: TextInputLayout, message: String) {
        editText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
        textInputLayout.helperText = message
    }

    fun setFieldAsNormal(editText: EditText, textInputLayout: TextInputLayout) {
        editText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
        textInputLayout.helperText = null
    }

    /**
     * Validates the three birth date parts and shows either the normal style or one message in the
     * shared row. Parts are checked in the order day, month, year; the first empty one stops the
     * check with Ekyc_review_require. "-" stands for an unknown day or month.
     */
    fun setGoneErrorDateOfBirth(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText,
                                errorTextView: TextView, errorLayout: LinearLayout) {
        dayEditText.let {
            if (it.text.toString().isNotEmpty()) {
                monthEditText.let { monthEditText ->
                    if (monthEditText.text.toString().isNotEmpty()) {
                        yearEditText.let { yearEditText ->
                            if (yearEditText.text.toString().isNotEmpty()) {
                                val dateStr = String.format("%s/%s/%s", dayEditText.text.toString(), monthEditText.text.toString(), yearEditText.text.toString())
                                val isValidDate = checkValidDate(dateStr)
                                // Besides being a real past date, an unknown month is allowed only
                                // with an unknown day. "-/-/1990" and "-/05/1990" pass, while
                                // "15/-/1990" reaches the error branch even though checkValidDate
                                // accepted it as 15/01/1990.
                                if (isValidDate && (dayEditText.text.toString() == "-" || monthEditText.text.toString() != "-")) {
                                    setDateFieldAsNormal(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout)
                                } else {
                                    // Parsing again separates two failure kinds. A date that
                                    // parses, such as a future date or a known day with an unknown
                                    // month, gets Ekyc_review_correct_error. An impossible date
                                    // such as 30/02/1990 throws and gets
                                    // Ekyc_review_date_of_birth_not_avaliable.
                                    try {
                                        val dateTextNew = dateStr.replace("-", "01")
                                        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply {
                                            isLenient = false
                                        }
                                        sdf.parse(dateTextNew)
                                        val message = activity.resources.getString(R.string.Ekyc_review_correct_error)
                                        setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
                                    }
                                    catch (ex: ParseException) {
                                        val message = activity.resources.getString(R.string.Ekyc_review_date_of_birth_not_avaliable)
                                        setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
                                    }
                                }
                            }
                            else {
                                setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_require))
                            }
                        }
                    }
                    else {
                        setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_require))
                    }
                }
            }
            else {
                setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_require))
            }
        }
    }

    /**
     * Validates an expiry date with checkExpireDate, where checkEmptyExpireDate adds the
     * not-before-today rule. Success restyles the trio as normal. Each failure, including an empty
     * part, is reported through activity.showFieldError rather than the error row, and the trio
     * keeps its current drawables.
     */
    fun setGoneErrorDateOfExpire(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText,
                                 errorTextView: TextView, errorLayout: LinearLayout, checkEmptyExpireDate: Boolean) {
        dayEditText.let {
            if (it.text.toString().isNotEmpty()) {
                monthEditText.let { monthEditText ->
                    if (monthEditText.text.toString().isNotEmpty()) {
                        yearEditText.let { yearEditText ->
                            if (yearEditText.text.toString().isNotEmpty()) {
                                val dateStr = String.format("%s/%s/%s", dayEditText.text.toString(), monthEditText.text.toString(), yearEditText.text.toString())
                                val isValidDate = checkExpireDate(dateStr, checkEmptyExpireDate)
                                if (isValidDate) {
                                    setDateFieldAsNormal(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout)
                                } else {
                                    try {
                                        // Unlike the birth date path, dateStr is parsed as typed
                                        // with no "-" substitution, so a placeholder part lands in
                                        // the catch.
                                        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply {
                                            isLenient = false
                                        }
                                        val dateText = sdf.parse(dateStr)
                                        // A parsable date before now with a four-character year is
                                        // reported as expired. With the check on, 01/01/2020 fails
                                        // checkExpireDate and gets Ekyc_review_expire_card. By
                                        // contrast, 1/1/2030 fails only the nine-character
                                        // minimum, is not in the past, and gets
                                        // Ekyc_review_correct_error.
                                        if (dateText.before(Date()) && yearEditText.text.toString().length == 4) {
                                            val message = activity.resources.getString(R.string.Ekyc_review_expire_card)
                                            activity.showFieldError(message)
                                        } else {
                                            val message = activity.resources.getString(R.string.Ekyc_review_correct_error)
                                            activity.showFieldError(message)
                                        }
                                    }
                                    catch (ex: ParseException) {
                                        val message = activity.resources.getString(R.string.Ekyc_review_correct_error)
                                        activity.showFieldError(message)
                                    }
                                }
                            }
                            else {
                                val message = activity.resources.getString(R.string.Ekyc_review_require)
                                activity.showFieldError(message)
                            }
                        }
                    }
                    else {
                        val message = activity.resources.getString(R.string.Ekyc_review_require)
                        activity.showFieldError(message)
                    }
                }
            }
            else {
                val message = activity.resources.getString(R.string.Ekyc_review_require)
                activity.showFieldError(message)
            }
        }
    }

    /**
     * Checks an issue date with checkValidDate, which accepts "-" placeholders and requires a past
     * date, and shows the outcome in the shared error row. Empty parts give Ekyc_review_require,
     * checked day, month, then year.
     */
    fun setGoneErrorDateOfIssued(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText,
                                 errorTextView: TextView, errorLayout: LinearLayout) {
        dayEditText.let {
            if (it.text.toString().isNotEmpty()) {
                monthEditText.let { monthEditText ->
                    if (monthEditText.text.toString().isNotEmpty()) {
                        yearEditText.let { yearEditText ->
                            if (yearEditText.text.toString().isNotEmpty()) {
                                val dateStr = String.format("%s/%s/%s", dayEditText.text.toString(), monthEditText.text.toString(), yearEditText.text.toString())
                                val isValidDate = checkValidDate(dateStr)
                                if (isValidDate) {
                                    setDateFieldAsNormal(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout)
                                } else {
                                    try {
                                        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply {
                                            isLenient = false
                                        }
                                        // Parsed without "-" substitution, so a rejected entry
                                        // that contains a placeholder throws and gets
                                        // Ekyc_review_correct_error.
                                        val dateText = sdf.parse(dateStr)
                                        // A real date later than now, such as one next year, gets
                                        // Ekyc_review_exceed_card. A real past date reaches the
                                        // else only when checkValidDate rejected the lengths of
                                        // its parts.
                                        if (dateText.after(Date())) {
                                            val message = activity.resources.getString(R.string.Ekyc_review_exceed_card)
                                            setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
                                        }
                                        else {
                                            val message = activity.resources.getString(R.string.Ekyc_review_correct_error)
                                            setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
                                        }
                                    }
                                    catch (ex: ParseException) {
                                        val message = activity.resources.getString(R.string.Ekyc_review_correct_error)
                                        setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
                                    }
                                }
                            }
                            else {
                                val message = activity.resources.getString(R.string.Ekyc_review_require)
                                setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
                            }
                        }
                    }
                    else {
                        val message = activity.resources.getString(R.string.Ekyc_review_require)
                        setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
                    }
                }
            }
            else {
                val message = activity.resources.getString(R.string.Ekyc_review_require)
                setDateFieldAsError(dayEditText, monthEditText, yearEditText, errorTextView, errorLayout, message)
            }
        }
    }
}
