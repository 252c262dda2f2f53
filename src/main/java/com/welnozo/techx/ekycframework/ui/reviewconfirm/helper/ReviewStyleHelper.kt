/*
 * Styles the review-and-confirm screen: fonts, text colors, the card border and divider, and the
 * confirm button's state colors. Each view is looked up by id on first use and cached by its lazy,
 * so the methods may only be called after the activity's layout is inflated. The methods share no
 * other state and can run in any order or be repeated. Button colors come from ReviewTheme
 * strings, turned into per-state color lists by FaceTecThemeApplier.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationPresenter
import com.welnozo.techx.ekycframework.ui.theme.ReviewTheme
import com.welnozo.techx.ekycframework.ui.themehelper.FaceTecThemeApplier

/**
 * The activity supplies both the views and the resources used for corner and stroke sizes.
 */
class ReviewStyleHelper(
  presenter: ReviewInformationPresenter,
  val activity: ReviewInformationEkycActivity
) {

  // ===== UI Components =====
  private val themeHelperLazy = lazy { FaceTecThemeApplier }
  /**
   * If an id is missing from the inflated layout, findViewById returns null and the first use of
   * that lazy's value throws.
   */
  private val cardLayoutLazy = lazy { activity.findViewById<RelativeLayout>(R.id.reviewCard) }
  private val dividerLazy = lazy { activity.findViewById<ImageButton>(R.id.cancelButton) }
  private val titleTextLazy = lazy { activity.findViewById<TextView>(R.id.titleText) }
  private val dividerViewLazy = lazy { activity.findViewById<View>(R.id.divider) }
  private val subtitleTextLazy = lazy { activity.findViewById<TextView>(R.id.subtitleText) }
  private val titleEnLazy = lazy { activity.findViewById<TextView>(R.id.titleEn) }
  private val firstNameEnLazy = lazy { activity.findViewById<TextView>(R.id.firstNameEn) }
  private val middleNameEnLazy = lazy { activity.findViewById<TextView>(R.id.middleNameEn) }
  private val lastNameEnLazy = lazy { activity.findViewById<TextView>(R.id.lastNameEn) }
  private val titleThLazy = lazy { activity.findViewById<TextView>(R.id.titleTh) }
  private val firstNameThLazy = lazy { activity.findViewById<TextView>(R.id.firstNameTh) }
  private val middleNameThLazy = lazy { activity.findViewById<TextView>(R.id.middleNameTh) }
  private val lastNameThLazy = lazy { activity.findViewById<TextView>(R.id.lastNameTh) }
  private val birthDateLazy = lazy { activity.findViewById<TextView>(R.id.dateOfBirth) }
  private val issuedDateLazy = lazy { activity.findViewById<TextView>(R.id.issuedDate) }
  private val expiryDateLazy = lazy { activity.findViewById<TextView>(R.id.expirationDate) }
  private val idNumberLazy = lazy { activity.findViewById<TextView>(R.id.idNumber) }
  private val laserIdLazy = lazy { activity.findViewById<TextView>(R.id.laserId) }

  /**
   * The name inputs only receive the typeface; this class never changes their colors.
   */
  private val titleEnFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.titleEnField) }
  private val thTitleEditTextLazy = lazy { activity.findViewById<TextInputEditText>(R.id.thTitleEditText) }
  private val firstNameEnFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.firstNameEnField) }
  private val middleNameEnFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.middleNameEnField) }
  private val lastNameEnFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.lastNameEnField) }
  private val firstNameThFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.firstNameThField) }
  private val lastNameThFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.lastNameThField) }
  private val middleNameThFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.middleNameThField) }

  /**
   * Each of the three dates is entered as separate day, month and year fields, and each field
   * receives the typeface.
   */
  private val dayBirthEditLazy = lazy { activity.findViewById<EditText>(R.id.dayBirthEditText) }
  private val monthBirthEditLazy = lazy { activity.findViewById<EditText>(R.id.monthBirthEditText) }
  private val yearBirthEditLazy = lazy { activity.findViewById<EditText>(R.id.yearBirthEditText) }
  private val dayIssuedEditLazy = lazy { activity.findViewById<EditText>(R.id.dayIssuedEditText) }
  private val monthIssuedEditLazy = lazy {
    activity.findViewById<EditText>(R.id.monthIssuedEditText)
  }
  private val yearIssuedEditLazy = lazy { activity.findViewById<EditText>(R.id.yearIssuedEditText) }
  private val dayExpiryEditLazy = lazy { activity.findViewById<EditText>(R.id.dayExpirationEditText) }
  private val monthExpiryEditLazy = lazy {
    activity.findViewById<EditText>(R.id.monthExpirationEditText)
  }
  private val yearExpiryEditLazy = lazy {
    activity.findViewById<EditText>(R.id.yearExpirationEditText)
  }
  private val idNumberFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.idNumberField) }
  private val laserIdFieldLazy = lazy { activity.findViewById<TextInputEditText>(R.id.laserIdField) }
  private val termsCheckBoxLazy = lazy { activity.findViewById<CheckBox>(R.id.termsCheckBox) }
  private val confirmTextLazy = lazy { activity.findViewById<TextView>(R.id.confirmText) }
  private val confirmButtonLazy = lazy { activity.findViewById<Button>(R.id.confirmButton) }
  private val bankLogoTileLazy = lazy { activity.findViewById<ImageButton>(R.id.bankLogoTile) }

  // ===== Style Application =====
  fun applyButtonColors() {
    // All four calls pass the theme values in the same normal, disabled, highlight order, so each
    // position in a color array matches the same position in its flag array.
    val textColors = themeHelperLazy.value.parseColors(
        ReviewTheme.normalButtonTextColor, ReviewTheme.disableButtonTextColor,
        ReviewTheme.highlightButtonTextColor
    )
    val bgColors = themeHelperLazy.value.parseColors(
        ReviewTheme.normalButtonBackgroundColor, ReviewTheme.disableButtonBackgroundColor,
        ReviewTheme.highlightButtonBackgroundColor
    )

    // The flags record which of the three theme strings were actually supplied, so the builders
    // can tell a missing value from a parsed one.
    val hasTextColor = themeHelperLazy.value.nonEmptyFlags(
        ReviewTheme.normalButtonTextColor, ReviewTheme.disableButtonTextColor,
        ReviewTheme.highlightButtonTextColor
    )
    val hasBgColor = themeHelperLazy.value.nonEmptyFlags(
        ReviewTheme.normalButtonBackgroundColor, ReviewTheme.disableButtonBackgroundColor,
        ReviewTheme.highlightButtonBackgroundColor
    )

    val textColorList = themeHelperLazy.value.buildStateColors(textColors, hasTextColor)
    val bgColorList = themeHelperLazy.value.buildStateSelector(bgColors, hasBgColor)

    // Set as a tint, so the button keeps its background drawable and only that drawable's color
    // follows the button state.
    confirmButtonLazy.value.backgroundTintList = bgColorList
    confirmButtonLazy.value.setTextColor(textColorList)
  }

  /**
   * Applies one typeface to each title, label, input, date field, the checkbox and the button.
   * Only the face changes; text size and color are left as they are.
   */
  fun applyTypeface(tf: Typeface) {
    titleTextLazy.value.typeface = tf
    subtitleTextLazy.value.typeface = tf

    titleThLazy.value.typeface = tf
    firstNameThLazy.value.typeface = tf
    middleNameThLazy.value.typeface = tf
    lastNameThLazy.value.typeface = tf

    titleEnLazy.value.typeface = tf
    firstNameEnLazy.value.typeface = tf
    middleNameEnLazy.value.typeface = tf
    lastNameEnLazy.value.typeface = tf

    birthDateLazy.value.typeface = tf
    issuedDateLazy.value.typeface = tf
    expiryDateLazy.value.typeface = tf

    idNumberLazy.value.typeface = tf
    laserIdLazy.value.typeface = tf

    confirmTextLazy.value.typeface = tf

    thTitleEditTextLazy.value.typeface = tf
    titleEnFieldLazy.value.typeface = tf
    firstNameEnFieldLazy.value.typeface = tf
    middleNameEnFieldLazy.value.typeface = tf
    lastNameEnFieldLazy.value.typeface = tf
    firstNameThFieldLazy.value.typeface = tf
    middleNameThFieldLazy.value.typeface = tf
    lastNameThFieldLazy.value.typeface = tf

    firstNameEnFieldLazy.value.typeface = tf
    lastNameEnFieldLazy.value.typeface = tf

    dayBirthEditLazy.value.typeface = tf
    monthBirthEditLazy.value.typeface = tf
    yearBirthEditLazy.value.typeface = tf
    dayIssuedEditLazy.value.typeface = tf
    monthIssuedEditLazy.value.typeface = tf
    yearIssuedEditLazy.value.typeface = tf
    dayExpiryEditLazy.value.typeface = tf
    monthExpiryEditLazy.value.typeface = tf
    yearExpiryEditLazy.value.typeface = tf

    idNumberFieldLazy.value.typeface = tf
    laserIdFieldLazy.value.typeface = tf

    confirmButtonLazy.value.typeface = tf

    termsCheckBoxLazy.value.typeface = tf
  }

  /**
   * Each argument works on its own. A null or empty string skips its group and leaves the layout's
   * colors. A string that Color.parseColor rejects throws IllegalArgumentException, while a value
   * such as "#1A2B3C" or "#801A2B3C" is accepted.
   */
  fun applyTextColors(
    mainTitleColor: String?,
    subTitleColor: String?,
    labelColor: String?,
    cardBorderColor: String?
  ) {
    if (!mainTitleColor.isNullOrEmpty()) {
      titleTextLazy.value.setTextColor(Color.parseColor(mainTitleColor))
    }
    // The subtitle color is also used for the confirm text, so both lines always match.
    if (!subTitleColor.isNullOrEmpty()) {
      subtitleTextLazy.value.setTextColor(Color.parseColor(subTitleColor))
      confirmTextLazy.value.setTextColor(Color.parseColor(subTitleColor))
    }
    if (!labelColor.isNullOrEmpty()) {
      // Parsed once and reused for all 14 labels below, including the terms checkbox text.
      val cd = Color.parseColor(labelColor)

      firstNameEnLazy.value.setTextColor(cd)
      lastNameEnLazy.value.setTextColor(cd)
      firstNameThLazy.value.setTextColor(cd)
      lastNameThLazy.value.setTextColor(cd)
      middleNameEnLazy.value.setTextColor(cd)
      middleNameThLazy.value.setTextColor(cd)
      titleEnLazy.value.setTextColor(cd)
      titleThLazy.value.setTextColor(cd)
      idNumberLazy.value.setTextColor(cd)
      birthDateLazy.value.setTextColor(cd)
      issuedDateLazy.value.setTextColor(cd)
      expiryDateLazy.value.setTextColor(cd)
      laserIdLazy.value.setTextColor(cd)
      termsCheckBoxLazy.value.setTextColor(cd)
    }

    // The border color is drawn as the card's stroke and also fills the divider, so the two stay
    // the same color.
    if (!cardBorderColor.isNullOrEmpty()) {
      // The stroke takes the caller's border color
      val colorInt = Color.parseColor(cardBorderColor)

      // Create the drawable
      val drawable = GradientDrawable().apply {
        // getDimension returns pixels as a float. The stroke width is truncated by toInt, so 5.25
        // px becomes 5 px, while the corner radius keeps its fraction.
        cornerRadius = activity.resources.getDimension(R.dimen.radius16)
        setStroke(
          activity.resources.getDimension(R.dimen.width2).toInt(),
          colorInt
        )
      }

      // Apply the drawable
      cardLayoutLazy.value.background = drawable

      // Replaces the divider's background with a solid fill of the border color.
      dividerViewLazy.value.setBackgroundColor(colorInt)
    }
  }
}
