/*
 * Holds one identity provider entry for the list screen and lets it pass between Android
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order: eight strings, then the selection flag as an int.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class IdpListModel(
    val nodeId: String = "",
    val industryCode: String = "",
    val companyCode: String = "",
    val marketingNameTh: String = "",
    val marketingNameEn: String = "",
    val smallIconPath: String = "",
    val mediumIconPath: String = "",
    val largeIconPath: String = "",
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nodeId)
        writeString(industryCode)
        writeString(companyCode)
        writeString(marketingNameTh)
        writeString(marketingNameEn)
        writeString(smallIconPath)
        writeString(mediumIconPath)
        writeString(largeIconPath)
        // The flag is stored as 1 or 0 because Parcel has no boolean write here, and
        // createFromParcel turns any nonzero value back into true.
        writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IdpListModel> {
        /**
         * Values are read back by position, so adding, removing or reordering a field without the
         * same change in writeToParcel shifts every later value; each string read is asserted
         * non-null with !!.
         */
        override fun createFromParcel(parcel: Parcel): IdpListModel = IdpListModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<IdpListModel?> = arrayOfNulls(size)
    }
}
