package com.melnevex.core.bnkcore.models.greeting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Gson model written from its callers; absent JSON keys stay null. Parcelable, as the screens hand it on in extras.
 */
@Parcelize
class ScriptTemplatesInfo(
    var templateText: String? = null,
    var isSelected: Boolean = false,
    var id: Long? = null
) : Parcelable
