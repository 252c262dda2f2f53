package com.welnozo.techx.ekycframework.ui.theme

import android.graphics.Typeface

/**
 * A general text configuration
 *
 * @param fontName [Typeface] of all texts
 * @param primaryTextColor Color of the primary text (format: `#101820`)
 * @param secondaryTextColor Color of the secondary text (format: `#101820`)
 * @param secondaryTextBackgroundColor Background color of the secondary text (format: `#101820`)
 * @param linkColor Color of link text (format: `#101820`)
 */
data class Text (
    val fontName: Typeface? = null,
    val primaryTextColor: String? = null,
    val secondaryTextColor: String? = null,
    val secondaryTextBackgroundColor: String? = null,
    val linkColor: String? = null
)
