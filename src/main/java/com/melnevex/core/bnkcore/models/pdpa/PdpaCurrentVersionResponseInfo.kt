package com.melnevex.core.bnkcore.models.pdpa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Gson model written from its callers; absent JSON keys stay null. Parcelable, as MainActivity
 * hands it to WebViewActivity in the intent's extras.
 */
@Parcelize
class PdpaCurrentVersionResponseInfo(var data: String? = null) : Parcelable
