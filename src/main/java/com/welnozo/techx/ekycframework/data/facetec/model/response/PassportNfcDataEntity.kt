/*
 * Holds the passport fields read over NFC, filled by Gson from JSON keys matching each serialized
 * name, with every field nullable so a missing key leaves null.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PassportNfcDataEntity(
    @SerializedName("dateOfBirth") val dateOfBirth: String?,
    @SerializedName("dateOfExpiry") val dateOfExpiry: String?,
    @SerializedName("dateOfIssue") val dateOfIssue: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("fullDateOfBirth") val fullDateOfBirth: String?,
    @SerializedName("idNumber") val idNumber: String?,
    @SerializedName("issuingAuthority") val issuingAuthority: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("personalNumber") val personalNumber: String?,
    @SerializedName("placeOfBirth") val placeOfBirth: String?,
    @SerializedName("sex") val sex: String?,
    @SerializedName("nfcImageEncryption") val nfcImageEncryption: String?,
    @SerializedName("nfcImageEncryptionIV") val nfcImageEncryptionIV: String?
)
