/*
 * Holds optional integer values for a logo, icons, flash states and two NFC animations.
 */
package com.welnozo.techx.ekycframework.ui.theme

/**
 * All default to null; activeFlash and inActiveFlash pair up.
 */
data class Image(
    val logo: Int? = null,
    val closeImage: Int? = null,
    val idCardImage: Int? = null,
    val permissionCameraImage: Int? = null,
    val activeFlash: Int? = null,
    val inActiveFlash: Int? = null,
    val nfcStartingAnimation: Int? = null,
    val nfcScanningAnimation: Int? = null,
)
