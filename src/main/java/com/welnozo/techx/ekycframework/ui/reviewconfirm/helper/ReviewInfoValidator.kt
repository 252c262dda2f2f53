/*
 * Checks the review form's text fields and dates and shows or clears the matching error on screen.
 * Companion helpers swap an EditText's background between normal and error drawables and toggle an
 * error TextView and its LinearLayout, with date variants doing this for the day, month and year
 * boxes together. Instance methods map a ValidationResult ordinal to a string resource, or join
 * three boxes into a "day/month/year" string and judge it with non-lenient SimpleDateFormat
 * parsing. Expiry errors go to the activity's showFieldError, and the inline views are only
 * cleared on success.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidationResult
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationContract
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ReviewInfoValidator(
	val activity: ReviewInformationEkycActivity,
	presenter: ReviewInformationContract
) {
	
	companion object {
		/**
		 * Marks one field as wrong by setting the error background, making the layout and the text
		 * view visible and showing the message; clearError reverses this but leaves the old text
		 * in place.
		 */
		fun showError(editText: EditText, errorTextView: TextView, errorLayout: LinearLayout, message: String) {
			editText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
			errorLayout.visibility = View.VISIBLE
			errorTextView.visibility = View.VISIBLE
			errorTextView.text = message
		}
		
		fun clearError(editText: EditText, errorTextView: TextView, errorLayout: LinearLayout) {
			editText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
			errorLayout.visibility = View.GONE
			errorTextView.visibility = View.GONE
		}
		
		/**
		 * Like showError, but all three date boxes get the error background so the date reads as
		 * one field.
		 */
		fun showDateError(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText, errorTextView: TextView, errorLayout: LinearLayout, message: String) {
			dayEditText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
			monthEditText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
			yearEditText.setBackgroundResource(R.drawable.shape_review_edit_text_error)
			
			errorLayout.visibility = View.VISIBLE
			errorTextView.visibility = View.VISIBLE
			errorTextView.text = message
		}
		
		fun clearDateError(dayEditText: EditText, monthEditText: EditText, yearEditText: EditText, errorTextView: TextView, errorLayout: LinearLayout) {
			dayEditText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
			monthEditText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
			yearEditText.setBackgroundResource(R.drawable.shape_review_edit_text_normal)
			errorLayout.visibility = View.GONE
			errorTextView.visibility = View.GONE
		}
		
		/**
		 * True only for a real calendar day before now. After every "-" becomes "01", the year
		 * must be four characters and the day and month at most two. Non-lenient parsing then
		 * rejects impossible days, so "31/02/2000" throws and gives false while "5/3/2020" passes.
		 */
		fun isValidDate(date: String): Boolean {
			return try {
				// An unknown day or month written as "-" is checked as "01"
				val text = (date).replace(("-"), "01")
				val splitText = text.split(("/"), limit = 3).toTypedArray()
				
				if (splitText[2].length != 4 || splitText[0].length > 2 || splitText[1].length > 2) false
				else {
					val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
					dateFormat.isLenient = false
					
					dateFormat.parse(text).before(Date())
				}
			} catch (pe: ParseException) {
				false
			}
		}
	}
	
	// Branches below follow the declaration order of ValidationResult
	fun validateInputEnabled(value: ValidationResult, identifyEditText: EditText, identifyErrorTextView: TextView, identifyErrorLayout: LinearLayout, enablePolicy: Boolean) {
		// enablePolicy picks which of two allow-message strings ordinal 2 shows; ordinal 1 and
		// ordinals above 2 clear the error.
		val allowValidationMessage = if (enablePolicy)
			activity.resources.getString(R.string.Ekyc_review_allow_en)
		else activity.resources.getString(R.string.Ekyc_review_allow_th)
		
		when (value.ordinal) {
			0 -> {
				showError(identifyEditText, identifyErrorTextView, identifyErrorLayout, activity.resources.getString(R.string.Ekyc_review_require))
			}
			2 -> {
				showError(identifyEditText, identifyErrorTextView, identifyErrorLayout, allowValidationMessage)
			}
			else -> {
				clearError(identifyEditText, identifyErrorTextView, identifyErrorLayout)
			}
		}
	}
	
	/**
	 * Here "-" is not swapped for "01", so any unknown part fails parsing and shows the
	 * correct-error message.
	 */
	fun validateDate(day: EditText, month: EditText, year: EditText, errorTextView: TextView, errorLayout: LinearLayout) {
		if (day.text.toString().isEmpty() || month.text.toString().isEmpty() || year.text.toString().isEmpty()) {
			showDateError(day, month, year, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_require))
		} else {
			val date = java.lang.String.format("%s/%s/%s", day.text.toString(), month.text.toString(), year.text.toString())
			if (!isValidDate(date)) {
				try {
					val df = SimpleDateFormat("dd/MM/yyyy", Locale.US)
					df.isLenient = false
					// A date that still parses and lies in the future, such as "01/01/2999", gets
					// the exceed message; "1/1/99" parses as year 99, which is past, so it gets
					// the correct-error message.
					if (df.parse(date)!!.after(Date())) {
						showDateError(day, month, year, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_exceed_card))
					} else {
						showDateError(day, month, year, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_correct_error))
					}
				} catch (ex: ParseException) {
					showDateError(day, month, year, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_correct_error))
				}
			} else clearDateError(day, month, year, errorTextView, errorLayout)
		}
	}
	
	fun validateBirthDate(day: EditText, month: EditText, year: EditText, errorTextView: TextView, errorLayout: LinearLayout) {
		if (day.text.toString().isEmpty() || month.text.toString().isEmpty() || year.text.toString().isEmpty()) {
			showDateError(day, month, year, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_require))
		} else {
			val date = java.lang.String.format("%s/%s/%s", day.text.toString(), month.text.toString(), year.text.toString())
			// A known day with an unknown month is not accepted
			if (!isValidDate(date) || "-" != day.text.toString() && "-" == month.text.toString()) {
				try {
					// Dates that parse once "-" is replaced (future dates, short years, a known
					// day with an unknown month) show the correct-error text. Impossible days such
					// as "31/02/1990" throw and show the birth-date-not-available text.
					val text = (date).replace(("-"), "01")
					val df = SimpleDateFormat("dd/MM/yyyy", Locale.US)
					df.isLenient = false
					df.parse(text)
					showDateError(day, month, year, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_correct_error))
				} catch (ex: ParseException) {
					showDateError(day, month, year, errorTextView, errorLayout, activity.resources.getString(R.string.Ekyc_review_date_of_birth_not_avaliable))
				}
			} else clearDateError(day, month, year, errorTextView, errorLayout)
		}
	}
	
	fun validateInput(result: ValidationResult, fieldEditText: EditText, fieldErrorTextView: TextView, fieldErrorLayout: LinearLayout) {
		when (result.ordinal) {
			0 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_require))
			}
			2 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_correct_error))
			}
			1 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_allow_laser))
			}
			3 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_allow_en_and_number))
			}
			else -> {
				clearError(fieldEditText, fieldErrorTextView, fieldErrorLayout)
			}
		}
	}
	
	/**
	 * Ordinals 0, 1, 2 and 5 show an error; any other ordinal clears it and, when enablePolicy is
	 * false, also locks the box.
	 */
	fun applyInputEnabled(result: ValidationResult, fieldEditText: EditText, fieldErrorTextView: TextView, fieldErrorLayout: LinearLayout, enablePolicy: Boolean) {
		when (result.ordinal) {
			0 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_require))
			}
			1 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_allow_card_id))
			}
			2 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_allow_number))
			}
			5 -> {
				showError(fieldEditText, fieldErrorTextView, fieldErrorLayout, activity.resources.getString(R.string.Ekyc_review_check_sum_card_id))
			}
			else -> {
				clearError(fieldEditText, fieldErrorTextView, fieldErrorLayout)
				if (!enablePolicy) {
					fieldEditText.isClickable = false
					fieldEditText.isFocusable = false
					fieldEditText.isCursorVisible = false
					fieldEditText.isFocusableInTouchMode = false
					fieldEditText.setBackgroundResource(R.drawable.shape_review_edit_text_disable)
					// Alpha 128 of 255 draws the text at about half opacity; nothing here restores
					// these properties later.
					fieldEditText.setTextColor(fieldEditText.textColors.withAlpha(128))
				}
			}
		}
	}
	
	/**
	 * Empty boxes and bad dates are reported through activity.showFieldError, not the passed
	 * views.
	 */
	fun validateExpiryDate(day: EditText, month: EditText, year: EditText, errorTextView: TextView, errorLayout: LinearLayout, hasExpireCheckbox: Boolean) {
		if (day.text.toString().isEmpty() || month.text.toString().isEmpty() || year.text.toString().isEmpty()) {
			activity.showFieldError(activity.resources.getString(R.string.Ekyc_review_require))
		} else {
			val date = java.lang.String.format("%s/%s/%s", day.text.toString(), month.text.toString(), year.text.toString())
			var isValid = try {
				// The joined string needs at least nine characters, so "1/1/2030" (eight) fails
				// while "01/1/2030" passes.
				if (date.length < 9) false else {
					val dateFormat = SimpleDateFormat("dd/MM/y", Locale.US)
					// The bound is exclusive: before() is strict, so 31/12/2099 itself fails.
					val maxDate = dateFormat.parse("31/12/2099")
					
					val df = SimpleDateFormat("dd/MM/yyyy", Locale.US)
					df.isLenient = false
					
					val inputDate = df.parse(date)
					if (!hasExpireCheckbox) inputDate!!.before(maxDate)
					else if (!inputDate!!.before(df.parse(df.format(Date())))) {
						inputDate.before(maxDate)
					} else false
				}
			} catch (ex: ParseException) {
				false
			}
			
			if (isValid) clearDateError(day, month, year, errorTextView, errorLayout)
			else {
				try {
					val df = SimpleDateFormat("dd/MM/yyyy", Locale.US)
					df.isLenient = false
					
					// A past date with a four-digit year shows the expired-card message; dates
					// past the bound or with short years get the correct-error message.
					if (df.parse(date)!!.before(Date()) && year.text.toString().length == 4) {
						activity.showFieldError(activity.resources.getString(R.string.Ekyc_review_expire_card))
					} else {
						activity.showFieldError(activity.resources.getString(R.string.Ekyc_review_correct_error))
					}
				} catch (ex: ParseException) {
					activity.showFieldError(activity.resources.getString(R.string.Ekyc_review_correct_error))
				}
			}
		}
	}
}
