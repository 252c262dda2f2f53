/*
 * Carries twelve optional text fields that describe an identity document and its holder, and can
 * be passed between Android components through a Parcel. writeToParcel writes the fields in
 * declaration order, and CREATOR rebuilds the object by reading the same number of strings back in
 * that same order.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class UserNfcValue(
    val dateOfBirth: String? = null,
    val dateOfExpiry: String? = null,
    val dateOfIssue: String? = null,
    val firstName: String? = null,
    val fullDateOfBirth: String? = null,
    val idNumber: String? = null,
    val issuingAuthority: String? = null,
    val lastName: String? = null,
    val nationality: String? = null,
    val personalNumber: String? = null,
    val placeOfBirth: String? = null,
    val sex: String? = null
) : Parcelable {
    /**
     * Returns 0 because only strings are written and no file descriptors are placed in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateOfBirth)
        parcel.writeString(dateOfExpiry)
        parcel.writeString(dateOfIssue)
        parcel.writeString(firstName)
        parcel.writeString(fullDateOfBirth)
        parcel.writeString(idNumber)
        parcel.writeString(issuingAuthority)
        parcel.writeString(lastName)
        parcel.writeString(nationality)
        parcel.writeString(personalNumber)
        parcel.writeString(placeOfBirth)
        parcel.writeString(sex)
    }

    companion object CREATOR : Parcelable.Creator<UserNfcValue> {
        override fun createFromParcel(parcel: Parcel): UserNfcValue {
            // The reads are positional, so the Nth readString fills the Nth constructor parameter.
            // If a field is added, removed or reordered, writeToParcel needs the same change, or
            // values would land in the wrong fields.
            return UserNfcValue(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Supplies empty slots for the framework when it rebuilds arrays of this type.
         */
        override fun newArray(size: Int): Array<UserNfcValue?> {
            return arrayOfNulls(size)
        }
    }
}
