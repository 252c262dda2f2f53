package com.welnozo.techx.ekycframework.ui.theme

import android.graphics.Typeface

/**
 * # Theme Configuration
 *
 * After integrating the SDK, you can change the theme of each screen by configuring additional details.
 */
object NdidTheme {
    /**
     * Color of the header texts (format: `#101820`)
     */
    var headerTextColor: String? = null
    /**
     * Color of the sub-header texts (format: `#101820`)
     */

    var subHeaderTextColor: String? = null
    /**
     * Color of links or buttons to request for additional information (format: `#101820`)
     */
    var linkTextColor: String? = null

    /**
     * Background color of the buttons (format: `#101820`)
     */
    var buttonBackgroundColor: String? = null

    /**
     * Color of the button texts (format: `#101820`)
     */
    var buttonTextColor: String? = null

    /**
     * Background color of the timer views (format: `#101820`)
     */
    var timerBackgroundColor: String? = null

    /**
     * Color of the timer text (format: `#101820`)
     */
    var timerTextColor: String? = null

    /**
     * [Typeface] of all texts
     */
    var fontName: Typeface? = null

    /**
     * Reference to the drawable for the success icon (ex. `R.drawable.ic_success`)
     */
    var successIcon: Int? = null

    /**
     * Reference to the drawable for the error icon (ex. `R.drawable.ic_error`)
     */
    var errorIcon: Int? = null

    /**
     * Border color of the views when not hovered/selected (format: `#101820`)
     */
    var unselectedBorderColor: String? = null

    /**
     * Border color of the views when hovered/selected (format: `#101820`)
     */
    var selectedBorderColor: String? = null

    /**
     * Border color of the bordered buttons (format: `#101820`)
     */
    var borderButtonColor: String? = null

    /**
     * Background color of the bordered buttons (format: `#101820`)
     */
    var borderButtonBackgroundColor: String? = null

    /**
     * Text color of the bordered buttons (format: `#101820`)
     */
    var borderButtonTextColor: String? = null
}
