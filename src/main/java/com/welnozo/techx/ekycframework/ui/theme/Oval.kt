package com.welnozo.techx.ekycframework.ui.theme

/**
 * A UI configuration of the oval overlay view.
 *
 * @param strokeColor Color of the border (format: `#101820`)
 */
data class Oval (
    val strokeColor: String? = null
)
