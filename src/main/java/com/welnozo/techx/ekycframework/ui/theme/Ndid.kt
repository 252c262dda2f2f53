/*
 * Holds optional success and error icon integers, plus timer colors as strings.
 */
package com.welnozo.techx.ekycframework.ui.theme

data class Ndid(
    val successIcon: Int? = null,
    val errorIcon: Int? = null,
    val timerColor: String? = null,
    val timerBackgroundColor: String? = null,
)
