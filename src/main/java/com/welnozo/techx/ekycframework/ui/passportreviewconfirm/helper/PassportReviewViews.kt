/*
 * Finds the passport review screen's views on the activity and themes them. Fonts and colours
 * arrive as a typeface and hex strings, and button state colours come from ReviewTheme. Each view
 * property runs findViewById only on its first read and then keeps the result, so every method
 * here must run after the activity has set its content view. Other code uses the public properties
 * to reach the edit fields, the confirm button and the ndid logo, while labels and headers stay
 * private. The three apply methods are independent and may run in any order.
 */
package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.helper

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter.FieldValidator
import com.welnozo.techx.ekycframework.ui.theme.ReviewTheme
import com.welnozo.techx.ekycframework.ui.themehelper.FaceTecThemeApplier

/**
 * Every view lookup and dimension read goes through the activity.
 */
class PassportReviewViews(
    presenter: FieldValidator,
    val activity: PassportReviewConfirmInfoActivity,
) {
    /**
     * Used only by applyButtonColors to turn ReviewTheme strings into button colours.
     */
    private val themeHelper by lazy { FaceTecThemeApplier }
    /**
     * Kotlin's lazy caches the first result. If this is read before the layout is inflated,
     * findViewById returns null, that null is cached, and the next use fails.
     */
    private val containerLayout by lazy { activity.findViewById<RelativeLayout>(R.id.container) }
    private val cancelButton by lazy { activity.findViewById<ImageView>(R.id.iv_cancel) }
    private val mainHeader by lazy { activity.findViewById<TextView>(R.id.tv_main_header) }
    private val dividerView by lazy { activity.findViewById<View>(R.id.full_width_divider_line) }
    private val sectionHeader by lazy { activity.findViewById<TextView>(R.id.tv_section_header) }
    private val passportNumber by lazy { activity.findViewById<TextView>(R.id.tv_passport_number) }
    private val surname by lazy { activity.findViewById<TextView>(R.id.tv_surname) }
    private val givenNames by lazy { activity.findViewById<TextView>(R.id.tv_given_name) }
    private val nationality by lazy { activity.findViewById<TextView>(R.id.tv_nationality) }
    private val dateOfBirth by lazy { activity.findViewById<TextView>(R.id.tv_dob) }
    private val sex by lazy { activity.findViewById<TextView>(R.id.tv_sex) }
    private val placeOfBirth by lazy { activity.findViewById<TextView>(R.id.tv_place_of_birth) }
    private val countryCode by lazy { activity.findViewById<TextView>(R.id.tv_country_code) }
    private val dateOfIssue by lazy { activity.findViewById<TextView>(R.id.tv_date_of_issue) }
    private val dateOfExpiry by lazy { activity.findViewById<TextView>(R.id.tv_date_of_expiry) }
    private val personalIdNumber by lazy { activity.findViewById<TextView>(R.id.tv_personal_id_number) }
    private val passportType by lazy { activity.findViewById<TextView>(R.id.tv_passport_type) }
    private val issuingAuthorityName by lazy { activity.findViewById<TextView>(R.id.tv_issuing_authority_name) }
    private val issuingAuthorityDepartment by lazy { activity.findViewById<TextView>(R.id.tv_issuing_authority_department) }
    private val fullName by lazy { activity.findViewById<TextView>(R.id.tv_full_name) }
    private val height by lazy { activity.findViewById<TextView>(R.id.tv_height) }
    /**
     * These edit fields are public so other code can fill and read them. The ids match the layout,
     * and each field pairs with the private label of the same name.
     */
    val passportNumberField by lazy { activity.findViewById<TextInputEditText>(R.id.et_passport_number) }
    val surnameField by lazy { activity.findViewById<TextInputEditText>(R.id.et_surname) }
    val givenNamesField by lazy { activity.findViewById<TextInputEditText>(R.id.et_given_names) }
    val nationalityField by lazy { activity.findViewById<TextInputEditText>(R.id.et_nationality) }
    val sexField by lazy { activity.findViewById<TextInputEditText>(R.id.et_sex) }
    val placeOfBirthField by lazy { activity.findViewById<TextInputEditText>(R.id.et_place_of_birth) }
    val countryCodeField by lazy { activity.findViewById<TextInputEditText>(R.id.et_country_code) }
    val personalIdNumberField by lazy { activity.findViewById<TextInputEditText>(R.id.et_personal_id_number) }
    val passportTypeField by lazy { activity.findViewById<TextInputEditText>(R.id.et_passport_type) }
    val issuingAuthorityNameField by lazy { activity.findViewById<TextInputEditText>(R.id.et_issuing_authority_name) }
    val issuingAuthorityDepartmentField by lazy { activity.findViewById<TextInputEditText>(R.id.et_issuing_authority_department) }
    val fullNameField by lazy { activity.findViewById<TextInputEditText>(R.id.et_full_name) }
    val heightField by lazy { activity.findViewById<TextInputEditText>(R.id.et_height) }
    /**
     * Each date is split into day, month and year boxes, declared as plain EditText rather than
     * TextInputEditText.
     */
    val dayDateOfBirthField by lazy { activity.findViewById<EditText>(R.id.et_day_date_of_birth) }
    val monthDateOfBirthField by lazy { activity.findViewById<EditText>(R.id.et_month_date_of_birth) }
    val yearDateOfBirthField by lazy { activity.findViewById<EditText>(R.id.et_year_date_of_birth) }
    val dayDateOfIssueField by lazy { activity.findViewById<EditText>(R.id.et_day_date_of_issue) }
    val monthDateOfIssueField by lazy { activity.findViewById<EditText>(R.id.et_month_date_of_issue) }
    val yearDateOfIssueField by lazy { activity.findViewById<EditText>(R.id.et_year_date_of_issue) }
    val dayDateOfExpiryField by lazy { activity.findViewById<EditText>(R.id.et_day_date_of_expiry) }
    val monthDateOfExpiryField by lazy { activity.findViewById<EditText>(R.id.et_month_date_of_expiry) }
    val yearDateOfExpiryField by lazy { activity.findViewById<EditText>(R.id.et_year_date_of_expiry) }
    private val confirmText by lazy { activity.findViewById<TextView>(R.id.tv_confirm) }
    val confirmButton by lazy { activity.findViewById<Button>(R.id.bt_confirm) }
    val ndidBankLogo by lazy { activity.findViewById<ImageView>(R.id.iv_ndid_bank_logo) }

    /**
     * Sets one font on every text-bearing view held here: the headers, the confirm text, all 16
     * labels, all 13 text fields, all nine date boxes and the confirm button. Calling it therefore
     * resolves every lazy view except the container, cancel icon, divider and logo.
     */
    fun applyTypeface(font: Typeface) {
        mainHeader.typeface = font
        sectionHeader.typeface = font
        confirmText.typeface = font
        passportNumber.typeface = font
        surname.typeface = font
        givenNames.typeface = font
        nationality.typeface = font
        dateOfBirth.typeface = font
        sex.typeface = font
        placeOfBirth.typeface = font
        countryCode.typeface = font
        dateOfIssue.typeface = font
        dateOfExpiry.typeface = font
        personalIdNumber.typeface = font
        passportType.typeface = font
        issuingAuthorityName.typeface = font
        issuingAuthorityDepartment.typeface = font
        fullName.typeface = font
        height.typeface = font
        passportNumberField.typeface = font
        surnameField.typeface = font
        givenNamesField.typeface = font
        nationalityField.typeface = font
        sexField.typeface = font
        placeOfBirthField.typeface = font
        countryCodeField.typeface = font
        personalIdNumberField.typeface = font
        passportTypeField.typeface = font
        issuingAuthorityNameField.typeface = font
        issuingAuthorityDepartmentField.typeface = font
        fullNameField.typeface = font
        heightField.typeface = font
        dayDateOfBirthField.typeface = font
        monthDateOfBirthField.typeface = font
        yearDateOfBirthField.typeface = font
        dayDateOfIssueField.typeface = font
        monthDateOfIssueField.typeface = font
        yearDateOfIssueField.typeface = font
        dayDateOfExpiryField.typeface = font
        monthDateOfExpiryField.typeface = font
        yearDateOfExpiryField.typeface = font
        confirmButton.typeface = font
    }

    /**
     * Each argument is optional: null or empty leaves that group with its layout colours. The
     * groups run in order: main header, section header and confirm text, labels, then border. A
     * string that Color.parseColor cannot read, such as "blue-ish", throws
     * IllegalArgumentException, and groups already coloured before it stay changed.
     */
    fun applyTextColors(
        mainHeaderTR: String?,
        sectionheaderTR: String?,
        formLabelTR: String?,
        borderColor: String?,
    ) {
        // Example: "#1A2B3C" colours only the main header, and "" skips it.
        mainHeaderTR
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                mainHeader.setTextColor(
                    Color.parseColor(mainHeaderTR),
                )
            }
        sectionheaderTR
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                sectionHeader.setTextColor(Color.parseColor(sectionheaderTR))
                confirmText.setTextColor(Color.parseColor(sectionheaderTR))
            }
        // Only the 16 field labels are coloured. The edit fields and date boxes keep their own
        // text colour.
        formLabelTR
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val labelColor = Color.parseColor(formLabelTR)
                passportNumber.setTextColor(labelColor)
                surname.setTextColor(labelColor)
                givenNames.setTextColor(labelColor)
                nationality.setTextColor(labelColor)
                dateOfBirth.setTextColor(labelColor)
                sex.setTextColor(labelColor)
                placeOfBirth.setTextColor(labelColor)
                countryCode.setTextColor(labelColor)
                dateOfIssue.setTextColor(labelColor)
                dateOfExpiry.setTextColor(labelColor)
                personalIdNumber.setTextColor(labelColor)
                passportType.setTextColor(labelColor)
                issuingAuthorityName.setTextColor(labelColor)
                issuingAuthorityDepartment.setTextColor(labelColor)
                fullName.setTextColor(labelColor)
                height.setTextColor(labelColor)
            }
        // The stroke takes the caller's border colour.
        borderColor
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // The parsed colour is reused below for the divider, so the divider and the border
                // always match.
                val color = Color.parseColor(it)
                val drawable = GradientDrawable().apply {
                    // getDimension returns pixels for the current density. The stroke width is
                    // truncated by toInt, so 2.75 px becomes a 2 px stroke.
                    cornerRadius = activity.resources.getDimension(R.dimen.radius16)
                    setStroke(activity.resources.getDimension(R.dimen.width2).toInt(), color)
                }
                // This replaces any background from the layout. The new drawable has no fill, so
                // only the rounded stroke shows.
                containerLayout.background = drawable
                dividerView.setBackgroundColor(color)
            }
    }

    /**
     * Themes only the confirm button. It reads ReviewTheme's normal, disabled and highlight
     * colours when called, so values set later are not picked up until it runs again.
     */
    fun applyButtonColors() {
        val cancelTextColors = themeHelper.parseColors(
            ReviewTheme.normalButtonTextColor,
            ReviewTheme.disableButtonTextColor,
            ReviewTheme.highlightButtonTextColor,
        )
        // The three colours are passed in the same normal, disabled, highlight order as in
        // parseColors, so each flag lines up with the colour at the same index.
        val cancelTextFlags = themeHelper.nonEmptyFlags(
            ReviewTheme.normalButtonTextColor,
            ReviewTheme.disableButtonTextColor,
            ReviewTheme.highlightButtonTextColor,
        )
        val cancelBackgroundColors = themeHelper.parseColors(
            ReviewTheme.normalButtonBackgroundColor,
            ReviewTheme.disableButtonBackgroundColor,
            ReviewTheme.highlightButtonBackgroundColor,
        )
        val cancelBackgroundFlags = themeHelper.nonEmptyFlags(
            ReviewTheme.normalButtonBackgroundColor,
            ReviewTheme.disableButtonBackgroundColor,
            ReviewTheme.highlightButtonBackgroundColor,
        )

        // The text colours become the button's text colour, and the background set becomes its
        // backgroundTintList. The drawable is tinted rather than replaced, so its shape stays.
        val cancelTextSelector = themeHelper.buildStateColors(cancelTextColors, cancelTextFlags)
        confirmButton.backgroundTintList =
            themeHelper.buildStateSelector(cancelBackgroundColors, cancelBackgroundFlags)
        confirmButton.setTextColor(cancelTextSelector)
    }
}
