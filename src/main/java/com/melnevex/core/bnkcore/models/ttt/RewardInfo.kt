package com.melnevex.core.bnkcore.models.ttt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Gson model written from its callers; absent JSON keys stay null. Parcelable, as the screens hand it on in extras.
 */
@Parcelize
class RewardInfo(
    var id: Long? = null,
    var name: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var requiredScore: Long? = null
) : Parcelable
