/*
 * Holds the passport fields shown for review and confirmation, and passes them between Android
 * components through hand-written Parcelable code. writeToParcel writes the sixteen strings in
 * declaration order, then an int flag, then the NFC data only when it is present. The creator
 * reads them back in exactly that order, so any field added, removed or reordered must be changed
 * in both places.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.PassportNfcData

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class PassportConfirmedValueDisplay(
    var passportNumber: String? = null,
    var surname: String? = null,
    var givenNames: String? = null,
    var dateOfBirth: String? = null,
    var nationality: String? = null,
    var sex: String? = null,
    var placeOfBirth: String? = null,
    var countryCode: String? = null,
    var dateOfIssue: String? = null,
    var dateOfExpiry: String? = null,
    var personalIdNumber: String? = null,
    var passportType: String? = null,
    var issuingAuthorityName: String? = null,
    var issuingAuthorityDepartment: String? = null,
    var fullName: String? = null,
    var height: String? = null,

    var nfcData: PassportNfcData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passportNumber)
        dest.writeString(surname)
        dest.writeString(givenNames)
        dest.writeString(dateOfBirth)
        dest.writeString(nationality)
        dest.writeString(sex)
        dest.writeString(placeOfBirth)
        dest.writeString(countryCode)
        dest.writeString(dateOfIssue)
        dest.writeString(dateOfExpiry)
        dest.writeString(personalIdNumber)
        dest.writeString(passportType)
        dest.writeString(issuingAuthorityName)
        dest.writeString(issuingAuthorityDepartment)
        dest.writeString(fullName)
        dest.writeString(height)
        // The 1 or 0 flag tells the reader whether an NFC block follows. When nfcData is null,
        // only the 0 is written.
        if (nfcData == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Kotlin cannot smart-cast nfcData after the null check because it is a mutable
            // property, so the non-null assertion is used here.
            nfcData!!.writeToParcel(dest, flags)
        }
    }

    class PassportConfirmedValueDisplayCreator : Parcelable.Creator<PassportConfirmedValueDisplay> {
        override fun createFromParcel(source: Parcel): PassportConfirmedValueDisplay {
            // The positional arguments follow both the constructor order and the write order. Any
            // flag value other than 0 makes it parse NFC data.
            return PassportConfirmedValueDisplay(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else PassportNfcData.CREATOR.createFromParcel(
                    source
                )
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<PassportConfirmedValueDisplay?> {
            return Array(size) { null }
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android looks up
         * the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PassportConfirmedValueDisplay> = PassportConfirmedValueDisplayCreator()
    }

}
