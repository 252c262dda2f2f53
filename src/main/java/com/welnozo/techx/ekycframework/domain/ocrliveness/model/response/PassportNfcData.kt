/*
 * Holds the personal fields read from a passport chip as nullable strings and makes them
 * Parcelable so they can be passed inside an Intent or Bundle. writeToParcel writes the fourteen
 * fields in declaration order, and the private constructor reads them back in that same order, so
 * the two lists must always change together.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Data class representing the data returned from the NFC chip.
 *
 * @property nfcImageEncryption Encrypted NFC image if exist, else null
 * @property nfcImageEncryptionIV IV of Encrypted NFC image if exist, else null
 */
@Keep
data class PassportNfcData(
    val dateOfBirth: String?,
    val dateOfExpiry: String?,
    val dateOfIssue: String?,
    val firstName: String?,
    val fullDateOfBirth: String?,
    val idNumber: String?,
    val issuingAuthority: String?,
    val lastName: String?,
    val nationality: String?,
    val personalNumber: String?,
    val placeOfBirth: String?,
    val sex: String?,
    val nfcImageEncryption: String?,
    val nfcImageEncryptionIV: String?
) : Parcelable {
    /**
     * Reached only through CREATOR.createFromParcel; a field written as null reads back as null,
     * so absent chip data survives the round trip.
     */
    private constructor(parcel: Parcel) : this(
        dateOfBirth = parcel.readString(),
        dateOfExpiry = parcel.readString(),
        dateOfIssue = parcel.readString(),
        firstName = parcel.readString(),
        fullDateOfBirth = parcel.readString(),
        idNumber = parcel.readString(),
        issuingAuthority = parcel.readString(),
        lastName = parcel.readString(),
        nationality = parcel.readString(),
        personalNumber = parcel.readString(),
        placeOfBirth = parcel.readString(),
        sex = parcel.readString(),
        nfcImageEncryption = parcel.readString(),
        nfcImageEncryptionIV = parcel.readString(),
    )

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: swapping two lines would put one field's value into another
     * on read without any error.
     */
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
        parcel.writeString(nfcImageEncryption)
        parcel.writeString(nfcImageEncryptionIV)
    }

    /**
     * Parcel finds the creator by the name CREATOR when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<PassportNfcData> {
        override fun createFromParcel(parcel: Parcel): PassportNfcData {
            return PassportNfcData(parcel)
        }

        /**
         * Elements start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<PassportNfcData?> {
            return arrayOfNulls(size)
        }
    }
}
