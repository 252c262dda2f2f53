/*
 * Groups the theme sections into one object; each section defaults to its own instance, not null.
 */
package com.welnozo.techx.ekycframework.ui.theme

/**
 * Fields are still nullable, so a caller can pass null for a section.
 */
data class CustomizeTheme(
    val text: Text? = Text(),
    val button: Button? = Button(),
    val oval: Oval? = Oval(),
    val ocr: Ocr? = Ocr(),
    val image: Image? = Image(),
    val ndid: Ndid? = Ndid(),
    val border: Border? = Border(),
    val other: Other? = Other(),
)
