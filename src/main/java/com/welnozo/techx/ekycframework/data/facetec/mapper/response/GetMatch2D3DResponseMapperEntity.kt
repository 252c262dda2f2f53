/*
 * Converts the response of an ID-scan match from the entity model into the domain model.
 * mapFromEntity copies code and description and hands a non-null data block to
 * mapMatch3D2DIdScanDataFromEntity. That method copies documentData, scanResultBlob, wasProcessed
 * and nfcStatus, and passes the OCR block and the passport NFC block to their own private mappers.
 * Every level is optional: a null data, ocrData or nfcData stays null, so callers see the same
 * shape the entity had. No field is renamed, reformatted or derived, and that sets this class
 * apart from GetMatchIdCardOnly2D3DResponseMapperEntity.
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

class GetMatch2D3DResponseMapperEntity {
    /**
     * Copies each OCR field to the field of the same name, including dateOfBirthFlag. The generic
     * firstName, lastName and secondaryId keep their own values next to the Thai and English name
     * parts, and no field falls back to another.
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
                    firstName = firstName,
                    lastName = lastName,
                    passportId = passportId,
                    secondaryId = secondaryId,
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
     * ocrData and nfcData are mapped through let only when present. documentData and
     * scanResultBlob pass through untouched, so any encoding they carry reaches the domain
     * unchanged.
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
     * nfcImageEncryption and nfcImageEncryptionIV are copied as they arrive. No decryption happens
     * in this mapper, so the domain model still holds the encrypted image and its IV.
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

    fun mapFromEntity(entity : Match3D2DIdScanResponseEntity) = entity.run {
        Match3D2DIdScanResponse(
                code = code,
                description = description,
                data = data?.run { mapMatch3D2DIdScanDataFromEntity(this)}
        )
    }
}
