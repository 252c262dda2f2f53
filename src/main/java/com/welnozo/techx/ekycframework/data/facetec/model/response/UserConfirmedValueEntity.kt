/*
 * Gson fills the fields from the JSON keys in the SerializedName annotations, and the same object
 * can be passed between screens as a Parcelable. Parcel writes and reads are positional, so the
 * constructor below and writeToParcel must list the same fields in the same order; any field added
 * to one must be added to the other at the same position.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The ID-card values the server confirmed, as it sends them; fields are written and read in
 * declaration order.
 */
@Keep
data class UserConfirmedValueEntity(
    @SerializedName("nationalId")
    val nationalId: String?,
    @SerializedName("titleTh")
    val titleTh: String?,
    @SerializedName("firstNameTh")
    val firstNameTh: String?,
    @SerializedName("middleNameTh")
    val middleNameTh: String?,
    @SerializedName("lastNameTh")
    val lastNameTh: String?,
    @SerializedName("titleEn")
    val titleEn: String?,
    @SerializedName("firstNameEn")
    val firstNameEn: String?,
    @SerializedName("middleNameEn")
    val middleNameEn: String?,
    @SerializedName("lastNameEn")
    val lastNameEn: String?,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,
    @SerializedName("dateOfIssue")
    val dateOfIssue: String?,
    @SerializedName("dateOfExpiry")
    val dateOfExpiry: String?,
    @SerializedName("laserId")
    val laserId: String?
) : Parcelable {
    /**
     * Rebuilds the object by reading the strings back in exactly the order writeToParcel wrote
     * them; a null that was written is read back as null.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes the strings in declaration order, which must match the reading order of the
     * constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nationalId)
        parcel.writeString(titleTh)
        parcel.writeString(firstNameTh)
        parcel.writeString(middleNameTh)
        parcel.writeString(lastNameTh)
        parcel.writeString(titleEn)
        parcel.writeString(firstNameEn)
        parcel.writeString(middleNameEn)
        parcel.writeString(lastNameEn)
        parcel.writeString(dateOfBirth)
        parcel.writeString(dateOfIssue)
        parcel.writeString(dateOfExpiry)
        parcel.writeString(laserId)
    }

    /**
     * Zero because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<UserConfirmedValueEntity> {
        override fun createFromParcel(parcel: Parcel): UserConfirmedValueEntity {
            return UserConfirmedValueEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcel code to
         * fill.
         */
        override fun newArray(size: Int): Array<UserConfirmedValueEntity?> {
            return arrayOfNulls(size)
        }
    }
}
