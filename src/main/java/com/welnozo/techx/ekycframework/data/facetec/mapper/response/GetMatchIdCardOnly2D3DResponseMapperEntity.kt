/*
 * Converts the ID-scan match response from entity to domain in the same nested way as
 * GetMatch2D3DResponseMapperEntity. It copies code and description at the top, then an optional
 * data block whose optional OCR and NFC parts are each mapped only when present. The one
 * difference is in the OCR mapping, where three generic fields are filled from other entity fields
 * rather than from their own. The data block, the NFC block and the remaining OCR fields are
 * copied one to one.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.response

import com.welnozo.techx.ekycframework.data.facetec.model.response.Match3D2DIdScanDataEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.Match3D2DIdScanResponseEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.Match3D2DOcrDataEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.PassportNfcDataEntity
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanData
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DOcrData
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.PassportNfcData

class GetMatchIdCardOnly2D3DResponseMapperEntity {
    /**
     * Here firstName takes firstNameEn, lastName takes lastNameEn and secondaryId takes
     * nationalId, so the entity's own firstName, lastName and secondaryId values are dropped. For
     * example, an entity with firstName null, firstNameEn "A", secondaryId "X" and nationalId "1"
     * maps to firstName "A" and secondaryId "1".
     */
    private fun mapMatch3D2DIdOcrDataFromEntity(entity : Match3D2DOcrDataEntity) : Match3D2DOcrData{
        return entity.run {
            Match3D2DOcrData(
                    nationalId = nationalId,
                    titleTh = titleTh,
                    titleEn = titleEn,
                    firstNameTh = firstNameTh,
                    middleNameTh = middleNameTh,
                    lastNameTh = lastNameTh,
                    firstNameEn = firstNameEn,
                    middleNameEn = middleNameEn,
                    lastNameEn = lastNameEn,
                    dateOfBirth = dateOfBirth,
                    dateOfBirthFlag = dateOfBirthFlag,
                    dateOfIssue = dateOfIssue,
                    dateOfExpiry = dateOfExpiry,
                    laserId = laserId,
                    fullName = fullName,
                    firstName = firstNameEn,
                    lastName = lastNameEn,
                    passportId = passportId,
                    secondaryId = nationalId,
                    placeOfBirth = placeOfBirth,
                    nationality = nationality,
                    countryCode = countryCode,
                    passportType = passportType,
                    sex = sex,
                    height = height,
                    issuingAuthorityName = issuingAuthorityName,
                    issuingAuthorityDepartment = issuingAuthorityDepartment
            )
        }
    }

    /**
     * Same as in GetMatch2D3DResponseMapperEntity; only the OCR mapper it calls behaves
     * differently. A change to the data shape needs making in both classes to keep them alike.
     */
    private fun mapMatch3D2DIdScanDataFromEntity(entity : Match3D2DIdScanDataEntity) : Match3D2DIdScanData{
        return entity.run {
            Match3D2DIdScanData(
                    documentData = documentData,
                    scanResultBlob = scanResultBlob,
                    wasProcessed = wasProcessed,
                    ocrData = ocrData?.let { mapMatch3D2DIdOcrDataFromEntity(it)},
                    nfcStatus = nfcStatus,
                    nfcData = nfcData?.let { mapPassportNfcDataFromEntity(it) }
            )
        }
    }

    /**
     * Identical to the NFC mapper in GetMatch2D3DResponseMapperEntity; the encrypted image and its
     * IV pass through unchanged.
     */
    private fun mapPassportNfcDataFromEntity(entity : PassportNfcDataEntity) : PassportNfcData{
        return entity.run {
            PassportNfcData(
                    dateOfBirth = dateOfBirth,
                    dateOfExpiry = dateOfExpiry,
                    dateOfIssue = dateOfIssue,
                    firstName = firstName,
                    fullDateOfBirth = fullDateOfBirth,
                    idNumber = idNumber,
                    issuingAuthority = issuingAuthority,
                    lastName = lastName,
                    nationality = nationality,
                    personalNumber = personalNumber,
                    placeOfBirth = placeOfBirth,
                    sex = sex,
                    nfcImageEncryption = nfcImageEncryption,
                    nfcImageEncryptionIV = nfcImageEncryptionIV
            )
        }
    }

    /**
     * A null data block gives a null data field. Only a present block goes through the OCR mapping
     * above, with its substituted fields.
     */
    fun mapFromEntity(entity : Match3D2DIdScanResponseEntity) = entity.run {
        Match3D2DIdScanResponse(
                code = code,
                description = description,
                data = data?.run { mapMatch3D2DIdScanDataFromEntity(this)}
        )
    }
}
