package com.melnevex.core.bnkcore.models.nfc

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Gson model written from its callers; absent JSON keys stay null. Parcelable, as the collection
 * screen hands the member list to the filter screen in extras.
 */
@Parcelize
class PhotoCollectionInfo(
    var name: String? = null,
    var title: String? = null,
    var band: String? = null,
    var imageFileUrl: String? = null,
    var profileImageUrl: String? = null,
    var isChecked: Boolean = false
) : Parcelable {
    /** The member's tag view on the filter screen; it stays on screen, not in JSON or a parcel. */
    @Transient
    @IgnoredOnParcel
    var view: View? = null
}
