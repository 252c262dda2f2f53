/*
 * Holds optional text and background colors for a button's normal, disabled and highlight states,
 * plus an outline style that adds a border color.
 */
package com.welnozo.techx.ekycframework.ui.theme

/**
 * Every field defaults to null, so a caller sets only the states it restyles.
 */
data class Button(
    // Normal
    val normalTextColor: String? = null,
    val normalBackgroundColor: String? = null,

    // Disabled
    val disabledTextColor: String? = null,
    val disabledBackgroundColor: String? = null,

    // Highlight
    val highlightTextColor: String? = null,
    val highlightBackgroundColor: String? = null,

    // Outline
    val outlineTextColor: String? = null,
    val outlineBackgroundColor: String? = null,
    val outlineBorderColor: String? = null,
)
