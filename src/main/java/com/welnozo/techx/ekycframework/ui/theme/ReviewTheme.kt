package com.welnozo.techx.ekycframework.ui.theme

import android.graphics.Typeface

/**
 * Theme of the review screen
 */
object ReviewTheme {
    /**
     * Color of the header text (format: `#101820`)
     */
    var mainHeaderTextColor: String? = null

    /**
     * Color of the section header text (format: `#101820`)
     */
    var sectionHeaderTextColor: String? = null

    /**
     * Color of the field label text (format: `#101820`)
     */
    var fieldLabelTextColor: String? = null

    /**
     * Border color of the views (format: `#101820`)
     */
    var borderColor: String? = null

    /**
     * Text color of the non-highlighted buttons (format: `#101820`)
     */
    var normalButtonTextColor: String? = null

    /**
     * Background color of the non-highlighted buttons (format: `#101820`)
     */
    var normalButtonBackgroundColor: String? = null

    /**
     * Text color of the disable buttons (format: `#101820`)
     */
    var disableButtonTextColor: String? = null

    /**
     * Background color of the disable buttons (format: `#101820`)
     */
    var disableButtonBackgroundColor: String? = null
    /**
     * Text color of the highlighted buttons (format: `#101820`)
     */
    var highlightButtonTextColor: String? = null

    /**
     * Background color of the highlighted buttons (format: `#101820`)
     */
    var highlightButtonBackgroundColor: String? = null

    /**
     * [Typeface] of all texts
     */
    var fontName: Typeface? = null

    /**
     * Reference to the drawable for the cancel icon (ex. `R.drawable.ic_cancel`)
     */
    var cancelLogo: Int? = null

    /**
     * Reference to the drawable for the logo (ex. `R.drawable.ic_logo`)
     */
    var logo: Int? = null

    /**
     * Flag to hide/show cancel button
     */
    var isCancelButtonHide: Boolean? = null
}
