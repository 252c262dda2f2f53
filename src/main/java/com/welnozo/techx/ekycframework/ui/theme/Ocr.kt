/*
 * Groups three optional text color strings, each null unless set.
 */
package com.welnozo.techx.ekycframework.ui.theme

data class Ocr (
    val mainHeaderTextColor: String? = null,
    val sectionHeaderTextColor: String? = null,
    val fieldLabelTextColor: String? = null
)
