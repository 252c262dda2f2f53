package com.melnevex.core.bnkcore.models.nfc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Gson model written from its callers; absent JSON keys stay null. Parcelable, as the screens hand it on in extras.
 */
@Parcelize
class PhotoInfo(
    var id: Long? = null,
    var code: String? = null,
    var title: String? = null,
    var band: String? = null,
    var member: String? = null,
    var imageFileUrl: String? = null,
    var quantity: Int? = null,
    var isRandom: Boolean? = null,
    var createdAt: String? = null
) : Parcelable
