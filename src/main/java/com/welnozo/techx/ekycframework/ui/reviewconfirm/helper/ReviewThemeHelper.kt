/*
 * Applies the configurable look of the review-and-confirm screen, pushing colors, a typeface, two
 * image resources and button state colors from ReviewTheme onto views of the given activity.
 * setTheme is the entry point. It first passes the four text and border colors through
 * setThemeLogicThatCanBeEmpty, which calls a per-group setter only for non-empty values. It then
 * applies the font, the cancel and logo images and the button color state lists, in that order. An
 * IllegalArgumentException in any step skips the steps after it and is reported through
 * HandleCallback.ocrResultsCallback.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.helper.ThemeHelper
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter.ReviewInformationEkycPresenter
import com.welnozo.techx.ekycframework.ui.theme.ReviewTheme
import com.welnozo.techx.ekycframework.util.EkycUtilities

/**
 * Holds the screen's activity and reads every view through it. Theming must happen after the
 * activity's layout is set, or findViewById yields null and the first property access on that view
 * throws.
 */
class ReviewThemeHelper(presenter: ReviewInformationEkycPresenter, activity: ReviewInformationEkycActivity) {

    /**
     * Kept as a public property; none of the methods below read it.
     */
    val presenter = presenter

    /**
     * Source for every view lookup and for the dimension resources used by the border shape.
     */
    val activity = activity
    /**
     * Each view below is resolved by id on its first use and cached, so no lookup is paid for a
     * view that no theming call touches.
     */
    private val rlReview by lazy { activity.findViewById<RelativeLayout>(R.id.rl_review) }
    private val ivCancel by lazy { activity.findViewById<ImageButton>(R.id.ib_cancel) }
    private val tvMainHeader by lazy { activity.findViewById<TextView>(R.id.tv_main_header) }
    private val vSectionHeader by lazy { activity.findViewById<View>(R.id.v_section_header) }
    private val tvSectionHeader by lazy { activity.findViewById<TextView>(R.id.tv_section_header) }
    private val tvTitleEn by lazy { activity.findViewById<TextView>(R.id.tv_title_en) }
    private val tvFirstNameEn by lazy { activity.findViewById<TextView>(R.id.tv_firstname_en) }
    private val tvMiddleNameEn by lazy { activity.findViewById<TextView>(R.id.tv_middle_en) }
    private val tvLastNameEn by lazy { activity.findViewById<TextView>(R.id.tv_lastname_en) }
    private val tvTitleTh by lazy { activity.findViewById<TextView>(R.id.tv_title_th) }
    private val tvFirstNameTh by lazy { activity.findViewById<TextView>(R.id.tv_firstname_th) }
    private val tvMiddleNameTh by lazy { activity.findViewById<TextView>(R.id.tv_middle_th) }
    private val tvLastNameTh by lazy { activity.findViewById<TextView>(R.id.tv_lastname_th) }
    private val tvDateOfBirth by lazy { activity.findViewById<TextView>(R.id.tv_date_of_birth) }
    private val tvIssuedDate by lazy { activity.findViewById<TextView>(R.id.tv_issued_date) }
    private val tvExpirationDate by lazy { activity.findViewById<TextView>(R.id.tv_expiration_date) }
    private val tvNationalId by lazy { activity.findViewById<TextView>(R.id.tv_id_number) }
    private val tvLaserId by lazy { activity.findViewById<TextView>(R.id.tv_laser_id) }
    private val teTitleEn by lazy { activity.findViewById<TextInputEditText>(R.id.te_title_en) }
    private val teTitleTh by lazy { activity.findViewById<TextInputEditText>(R.id.te_title_th) }
    private val teFirstNameEn by lazy { activity.findViewById<TextInputEditText>(R.id.te_firstname_en) }
    private val teLastNameEn by lazy { activity.findViewById<TextInputEditText>(R.id.te_lastname_en) }
    private val teMiddleNameEn by lazy { activity.findViewById<TextInputEditText>(R.id.te_middle_en) }
    private val teFirstNameTh by lazy { activity.findViewById<TextInputEditText>(R.id.te_firstname_th) }
    private val teLastNameTh by lazy { activity.findViewById<TextInputEditText>(R.id.te_lastname_th) }
    private val teMiddleNameTh by lazy { activity.findViewById<TextInputEditText>(R.id.te_middle_th) }
    private val etDayDateOfBirth by lazy { activity.findViewById<EditText>(R.id.et_day_date_of_birth) }
    private val etMonthDateOfBirth by lazy { activity.findViewById<EditText>(R.id.et_month_date_of_birth) }
    private val etYearDateOfBirth by lazy { activity.findViewById<EditText>(R.id.et_year_date_of_birth) }
    private val etDayDateOfIssued by lazy { activity.findViewById<EditText>(R.id.et_day_date_of_issued) }
    private val etMonthDateOfIssued by lazy { activity.findViewById<EditText>(R.id.et_month_date_of_issued) }
    private val etYearDateOfIssued by lazy { activity.findViewById<EditText>(R.id.et_year_date_of_issued) }
    private val etDayDateOfExpire by lazy { activity.findViewById<EditText>(R.id.et_day_date_of_expiration) }
    private val etMonthDateOfExpire by lazy { activity.findViewById<EditText>(R.id.et_month_date_of_expiration) }
    private val etYearDateOfExpire by lazy { activity.findViewById<EditText>(R.id.et_year_date_of_expiration) }
    private val teNationalId by lazy { activity.findViewById<TextInputEditText>(R.id.te_id_number) }
    private val teLaserId by lazy { activity.findViewById<TextInputEditText>(R.id.te_laser_id) }
    private val cbExpirationDate by lazy { activity.findViewById<CheckBox>(R.id.cb_expiration) }
    private val tvConfirm by lazy { activity.findViewById<TextView>(R.id.tv_confirm) }
    private val btConfirm by lazy { activity.findViewById<Button>(R.id.bt_confirm) }
    private val ivLogo by lazy { activity.findViewById<ImageView>(R.id.iv_ndid_bank_logo_tile) }

    /**
     * Built on first use, which only happens in setThemeForButton.
     */
    private val themeHelper by lazy {
        ThemeHelper()
    }

    /**
     * Assigns one typeface to the headers, every field label, the text inputs, the split
     * day/month/year date inputs, the confirm button and the expiry checkbox. Called from setTheme
     * only when ReviewTheme.fontName is non-null, so otherwise the layout's own fonts remain.
     */
    fun setFontName(font: Typeface) {

        tvMainHeader.typeface = font
        tvSectionHeader.typeface = font

        tvTitleTh.typeface = font
        tvFirstNameTh.typeface = font
        tvMiddleNameTh.typeface = font
        tvLastNameTh.typeface = font

        tvTitleEn.typeface = font
        tvFirstNameEn.typeface = font
        tvMiddleNameEn.typeface = font
        tvLastNameEn.typeface = font

        tvNationalId.typeface = font
        tvDateOfBirth.typeface = font
        tvIssuedDate.typeface = font
        tvExpirationDate.typeface = font
        tvLaserId.typeface = font
        tvConfirm.typeface = font


        teTitleTh.typeface = font
        teTitleEn.typeface = font
        teFirstNameEn.typeface = font
        teMiddleNameEn.typeface = font
        teFirstNameEn.typeface = font
        teMiddleNameEn.typeface = font
        teLastNameEn.typeface = font
        teFirstNameTh.typeface = font
        teMiddleNameTh.typeface = font
        teLastNameTh.typeface = font
        teNationalId.typeface = font

        etDayDateOfBirth.typeface = font
        etMonthDateOfBirth.typeface = font
        etYearDateOfBirth.typeface = font
        etDayDateOfIssued.typeface = font
        etMonthDateOfIssued.typeface = font
        etYearDateOfIssued.typeface = font
        etDayDateOfExpire.typeface = font
        etMonthDateOfExpire.typeface = font
        etYearDateOfExpire.typeface = font
        teLaserId.typeface = font
        btConfirm.typeface = font
        cbExpirationDate.typeface = font
    }

    /**
     * Works in a fixed order: colors, font, images, button. A bad color string therefore stops the
     * font, images and button from being applied too. For example, an invalid border color is
     * parsed after the three header colors have already been set, so only those three take effect.
     */
    fun setTheme() {
        try {
            val mainHeaderTextColor = ReviewTheme.mainHeaderTextColor
            val sectionHeaderTextColor = ReviewTheme.sectionHeaderTextColor
            val fieldLabelTextColor = ReviewTheme.fieldLabelTextColor
            val borderColor = ReviewTheme.borderColor
            setThemeLogicThatCanBeEmpty(
                mainHeaderTextColor,
                sectionHeaderTextColor,
                fieldLabelTextColor,
                borderColor
            )

            // A null font leaves the layout typefaces untouched.
            ReviewTheme.fontName?.let { setFontName(it) }


            // The theme values are turned into drawable resource ids. A null value keeps the image
            // set in the layout.
            ReviewTheme.cancelLogo?.toInt()?.let { ivCancel.setImageResource(it) }
            ReviewTheme.logo?.toInt()?.let { ivLogo.setImageResource(it) }

            setThemeForButton()
        } catch (e: IllegalArgumentException) {
            // Reached when Color.parseColor rejects a string. The caller gets a failed result with
            // only a message and null data; nothing is rethrown.
            HandleCallback.ocrResultsCallback?.onSuccess(
                false,
                "Please put color as #______",
                null,
                null
            )
        }

    }


    /**
     * Draws the review container as an outlined rounded rectangle. The corner radius comes from
     * the radius16 dimension, and the stroke width comes from width2, truncated to whole pixels.
     * The stroke color is parsed from ReviewTheme.borderColor itself. When reached through
     * setTheme, that is the same string that just passed the empty check.
     */
    fun setThemeForBorderColor(color: String) {
        val borderColor = Color.parseColor(ReviewTheme.borderColor)
        val shape = GradientDrawable()
        shape.setCornerRadius(activity.resources.getDimension(R.dimen.radius16))
        // The divider view under the section header gets the same color as a solid fill, so the
        // border and the divider always match.
        shape.setStroke(activity.resources.getDimension(R.dimen.width2).toInt(), borderColor)
        rlReview.background = shape
        vSectionHeader.setBackgroundColor(borderColor)
    }

    /**
     * Builds two color state lists from the normal, disable and highlight triples in ReviewTheme,
     * one for the button text and one for the button background. Each triple goes through
     * makeColorArray and makeColorStateArray in the same argument order, so the resulting colors
     * and states stay paired.
     */
    fun setThemeForButton() {
        val buttonTextColor = themeHelper.makeColorArray(
            ReviewTheme.normalButtonTextColor, ReviewTheme.disableButtonTextColor,
            ReviewTheme.highlightButtonTextColor
        )
        // Uses the same normal, disable, highlight order as the text colors above.
        val buttonBackgroundColors =
            themeHelper.makeColorArray(
                ReviewTheme.normalButtonBackgroundColor,
                ReviewTheme.disableButtonBackgroundColor,
                ReviewTheme.highlightButtonBackgroundColor
            )

        val disableStatus = themeHelper.makeColorStateArray(
            ReviewTheme.normalButtonTextColor,
            ReviewTheme.disableButtonTextColor,
            ReviewTheme.highlightButtonTextColor
        )
        val buttonStatus =
            themeHelper.makeColorStateArray(
                ReviewTheme.normalButtonBackgroundColor,
                ReviewTheme.disableButtonBackgroundColor,
                ReviewTheme.highlightButtonBackgroundColor
            )
        // The text list pairs the text colors with the states built from the text-color triple.
        // The background list below uses the background triple for both.
        val buttonColorStateList = themeHelper.textColorStateListMaker(buttonTextColor, disableStatus)
        val buttonToClickColorStateList = themeHelper.buttonColorStateListMaker(buttonBackgroundColors, buttonStatus)
        // Set as a tint rather than a new background, so the button keeps its own drawable shape
        // and only its color follows the state.
        btConfirm.backgroundTintList = buttonToClickColorStateList
        btConfirm.setTextColor(buttonColorStateList)
    }

    /**
     * Colors the captions above the inputs and the expiry checkbox label. The input fields
     * themselves keep their text color. A string Color.parseColor cannot read throws before any
     * view changes.
     */
    fun setThemeForFieldLabelHeaderColor(color: String) {
        val fieldLabelHeaderColor = Color.parseColor(color)
        tvFirstNameEn.setTextColor(fieldLabelHeaderColor)
        tvLastNameEn.setTextColor(fieldLabelHeaderColor)
        tvFirstNameTh.setTextColor(fieldLabelHeaderColor)
        tvLastNameTh.setTextColor(fieldLabelHeaderColor)
        tvMiddleNameEn.setTextColor(fieldLabelHeaderColor)
        tvMiddleNameTh.setTextColor(fieldLabelHeaderColor)
        tvTitleEn.setTextColor(fieldLabelHeaderColor)
        tvTitleTh.setTextColor(fieldLabelHeaderColor)
        tvNationalId.setTextColor(fieldLabelHeaderColor)
        tvDateOfBirth.setTextColor(fieldLabelHeaderColor)
        tvIssuedDate.setTextColor(fieldLabelHeaderColor)
        tvExpirationDate.setTextColor(fieldLabelHeaderColor)
        tvLaserId.setTextColor(fieldLabelHeaderColor)
        cbExpirationDate.setTextColor(fieldLabelHeaderColor)
    }

    /**
     * Only the top title uses this color.
     */
    fun setThemeForMainHeaderColor(color: String) {
        val mainHeaderColor = Color.parseColor(color)
        tvMainHeader.setTextColor(mainHeaderColor)

    }

    /**
     * The confirm caption shares the section header color, so both change together.
     */
    fun setThemeForSectionHeaderColor(color: String) {
        val sectionHeaderColor = Color.parseColor(color)
        tvSectionHeader.setTextColor(sectionHeaderColor)
        tvConfirm.setTextColor(sectionHeaderColor)

    }

    /**
     * Treats each color independently: null or "" skips that group and leaves the layout's
     * default. For example, with mainHeaderColor "#1A2B3C" and sectionHeaderColor "", only the
     * main header changes. A blank string such as " " is not empty, so it reaches Color.parseColor
     * and throws. Inside setTheme, that exception ends theming at that step.
     */
    fun setThemeLogicThatCanBeEmpty(
        mainHeaderColor: String?,
        sectionHeaderColor: String?,
        fieldLabelHeaderColor: String?,
        borderColor: String?
    ) {
        //Main Header
        if (mainHeaderColor != null && mainHeaderColor.isNotEmpty()) {
            // Runs before the other groups. A bad value here means none of the later colors, font,
            // images or button are applied.
            setThemeForMainHeaderColor(mainHeaderColor)
        }

        //Section Header
        if (sectionHeaderColor != null && sectionHeaderColor.isNotEmpty()) {
            setThemeForSectionHeaderColor(sectionHeaderColor)
        }

        //Field Label Header
        if (fieldLabelHeaderColor != null && fieldLabelHeaderColor.isNotEmpty()) {
            setThemeForFieldLabelHeaderColor(fieldLabelHeaderColor)
        }

        //Border
        if (borderColor != null && borderColor.isNotEmpty()) {
            // The string argument itself is not parsed; setThemeForBorderColor reads
            // ReviewTheme.borderColor directly.
            setThemeForBorderColor(borderColor)
        }
    }
}
