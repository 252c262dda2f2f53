/*
 * Parcelable pair of nullable code and desc strings, both defaulting to null.
 */
package com.welnozo.techx.ekycframework.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DopaResult(
    var code: String? = null,
    var desc: String? = null
) : Parcelable
