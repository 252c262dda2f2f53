package com.welnozo.techx.ekycframework.ui.theme

/**
 * Other UI configurations
 *
 * @param backgroundColor Color of the background other than the body (format: `#101820`)
 * @param progressColor Color of the progress dialog (format: `#101820`)
 * @param isCancelButtonHide Flag to show/hide cancel button
 */
data class Other (
    val backgroundColor: String? = null,
    val progressColor: String? = null,
    val isCancelButtonHide: Boolean? = null
)
