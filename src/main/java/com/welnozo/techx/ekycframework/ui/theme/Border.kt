/*
 * Holds two mutable, nullable color strings: a normal border and a selected border.
 */
package com.welnozo.techx.ekycframework.ui.theme

data class Border (
    var borderColor: String? = null,
    var selectedBorderColor: String? = null,
)
