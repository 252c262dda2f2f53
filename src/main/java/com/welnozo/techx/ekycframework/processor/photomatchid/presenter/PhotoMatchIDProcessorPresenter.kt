/*
 * Sends FaceTec face scans and front and back ID scans to the backend through the repository, then
 * reports each outcome to the processor. Every request runs on processScheduler, and its result is
 * delivered on androidScheduler. A success code with wasProcessed true moves the FaceTec session
 * on using the returned scanResultBlob. Any other response, or any error, clears the stored token,
 * reports a failure message and cancels the scan. After the back ID scan, the OCR result either
 * goes to the review screen, built from DocumentData groups by the private update helpers, or is
 * reported straight away as success.
 */
package com.welnozo.techx.ekycframework.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecIDScanResultCallback
import com.google.gson.Gson
import com.welnozo.techx.ekycframework.http.api.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.processor.model.request.Enrollment3DRequest
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.repository.facetec.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.model.UserConfirmedValue
import com.welnozo.techx.ekycframework.ui.model.ocr.DocumentData
import com.welnozo.techx.ekycframework.ui.model.ocr.Fields
import com.welnozo.techx.ekycframework.ui.model.ocr.Groups
import com.welnozo.techx.ekycframework.util.EkycCommonUtil
import com.welnozo.techx.ekycframework.util.EkycPreferenceUtil
import com.welnozo.techx.ekycframework.util.OcrFormatterUtil
import io.reactivex.rxjava3.core.Scheduler

/**
 * When faceTecRepository is null, each sendAPI call returns without a request, and the FaceTec
 * callback receives nothing from this class.
 */
class PhotoMatchIDProcessorPresenter(
    private val processor: PhotoMatchIDProcessorContract.Processor,
    private val pref: EkycPreferenceUtil,
    private val processScheduler: Scheduler,
    private val androidScheduler: Scheduler,
    private val faceTecRepository: FaceTecRepository?
) : PhotoMatchIDProcessorContract.Presenter {

    override fun sendAPIForFaceScan(callback: FaceTecFaceScanResultCallback?, authedHeaders: AuthenticatedHeaders, request: Enrollment3DRequest) {
        // The request is subscribed on processScheduler, and results are observed on
        // androidScheduler, so every processor call below runs on the second scheduler.
        faceTecRepository?.getEnrollment3D(authedHeaders, request)
            ?.subscribeOn(processScheduler)
            ?.observeOn(androidScheduler)
            ?.subscribe({ response ->
                when {
                    (response.code == "CUS-KYC-1000" && response.data?.wasProcessed == true) -> {
                        // The check against true also rules out a null data, which lets
                        // response.data be used here without a null check.
                        processor.proceedToNextStepFaceScan(callback, response.data.scanResultBlob)
                    }
                    else -> {
                        // This branch takes any other code, and also code CUS-KYC-1000 when
                        // wasProcessed is false or null. For face scans the failure message is
                        // sent before the cancel, while the ID scan methods cancel first.
                        EkycCommonUtil.clearToken(pref)
                        processor.failCallbackWithMessage(response.description)
                        processor.faceTecCancelFaceScan(callback)
                    }
                }
                }, { e: Throwable ->
                    run {
                    // Network and parsing errors end here, and the failure message comes from
                    // getApiErrorHandlingMessage.
                    e.printStackTrace()
                    EkycCommonUtil.clearToken(pref)
                    setThrownCallback(e)
                    processor.faceTecCancelFaceScan(callback)
                    }
                })
    }

    /**
     * A single UserConfirmedValue is threaded through every group, chosen by key prefix, and
     * groups with other prefixes are skipped. Later groups can overwrite fields set by earlier
     * ones. Navigation happens even for an empty list, which passes a default-constructed value.
     */
    private fun findInformationUserInfoGroup(listGroup: List<Groups>) {
        var userConfirmedValue = UserConfirmedValue()
        listGroup.forEach {
            when {
                it.groupKey.startsWith("userInfo") -> {
                    userConfirmedValue = updateUserInfoInUserConfirmedValue(it.fields, userConfirmedValue)
                }
                it.groupKey.startsWith("idInfo") -> {
                    userConfirmedValue = updateIdInfoInUserConfirmedValue(it.fields, userConfirmedValue)
                }
                it.groupKey.startsWith("customFields") -> {
                    userConfirmedValue = updateLaserIdInfoInUserConfirmedValue(it.fields, userConfirmedValue)
                }
            }
        }
        processor.navigateToReviewInformation(userConfirmedValue)
    }

    /**
     * userResponeToConfirm is the same reference as the argument, so the caller's object is
     * changed in place and then returned.
     */
    private fun updateIdInfoInUserConfirmedValue(
            fields: List<Fields>,
            userConfirmedValue: UserConfirmedValue
    ): UserConfirmedValue {
        val userResponeToConfirm = userConfirmedValue
        fields.forEach {
            when{
                it.fieldKey.startsWith("idNumber") -> {
                    val idCardNum = it.value.toString()
                    // Every non-digit is stripped, so "1 2345 67890 12 3" becomes "1234567890123".
                    userResponeToConfirm.nationalId = idCardNum.replace("[^0-9]".toRegex(), "")
                }
                it.fieldKey.startsWith("dateOfIssue") -> {
                    userResponeToConfirm.dateOfIssue = it.value.toString()
                }
                it.fieldKey.startsWith("dateOfExpiration") -> {
                    userResponeToConfirm.dateOfExpiry = it.value.toString()
                }
            }
        }
        return userResponeToConfirm
    }

    private fun updateLaserIdInfoInUserConfirmedValue(
        fields: List<Fields>,
        userConfirmedValue: UserConfirmedValue
    ): UserConfirmedValue {
        val userResponeToConfirm = userConfirmedValue
        fields.forEach {
            when{
                it.fieldKey.startsWith("customField1") -> {
                    val numInString = it.value.toString()
                    // Only uppercase letters and digits are kept, so "JT0-1234567-89" becomes
                    // "JT0123456789" and any lowercase letters are dropped.
                    userResponeToConfirm.laserId = numInString.replace("[^A-Z0-9]".toRegex(), "")
                }
            }
        }
        return userResponeToConfirm
    }

    private fun updateUserInfoInUserConfirmedValue(
            fields: List<Fields>,
            userConfirmedValue: UserConfirmedValue
    ): UserConfirmedValue {
        val userResponeToConfirm = userConfirmedValue
        fields.forEach {
            when {
                it.fieldKey.startsWith("firstName") -> {
                    val eName = it.value.toString()
                    // Splits an optional title from the English first name
                    val splitEname = eName.split(" ", limit = 2)
                    // "Mr. John Paul" splits at the first space into titleEn "Mr." and firstNameEn
                    // "John Paul". "John" alone sets only firstNameEn and leaves titleEn
                    // unchanged. The string is not trimmed first, so a leading space gives an
                    // empty title.
                    if (splitEname.size > 1){
                        userResponeToConfirm.titleEn = splitEname[0]
                        userResponeToConfirm.firstNameEn = splitEname[1]
                    } else {
                        userResponeToConfirm.firstNameEn = eName
                    }
                }
                it.fieldKey.startsWith("lastName") -> {
                    userResponeToConfirm.lastNameEn = it.value.toString()
                }
                it.fieldKey.startsWith("dateOfBirth") -> {
                    userResponeToConfirm.dateOfBirth = it.value.toString()
                }
                it.fieldKey.startsWith("fullName") -> {
                    val tName = it.value.toString()
                    // Thai full name: title, first name, then the rest as last name
                    val splitTName = tName.trim().split(" ", limit = 3)
                    // With fewer than three parts, none of the Thai name fields are set. Because
                    // of limit 3, "A B C D" gives lastNameTh "C D", and a double space yields an
                    // empty part.
                    if (splitTName.size > 2){
                        userResponeToConfirm.titleTh = splitTName[0]
                        userResponeToConfirm.firstNameTh = splitTName[1]
                        userResponeToConfirm.lastNameTh = splitTName[2]
                    }
                }
            }
        }
        return userResponeToConfirm
    }

    /**
     * Codes CUS-KYC-1000 and CUS-KYC-7102 both count as success here, but wasProcessed must still
     * be true. The failure branches inside and outside the nested check do the same thing.
     */
    override fun sendAPIForFrontIdCardScan(callback: FaceTecIDScanResultCallback?, authedHeaders: AuthenticatedHeaders, request: Match3D2DIdScanFrontRequest) {
        faceTecRepository?.getMatch3D2DIdScanFront(authedHeaders, request)
            ?.subscribeOn(processScheduler)
            ?.observeOn(androidScheduler)
            ?.subscribe({ response ->
                when {
                    (response.code == "CUS-KYC-1000" || response.code == "CUS-KYC-7102") -> {
                        when {
                            response.data?.wasProcessed == true -> processor.proceedToNextStepIDScan(callback, response.data.scanResultBlob)
                            else -> {
                                EkycCommonUtil.clearToken(pref)
                                processor.faceTecCancelIDScan(callback)
                                processor.failCallbackWithMessage(response.description)
                            }
                        }
                    }
                    else -> {
                        EkycCommonUtil.clearToken(pref)
                        processor.faceTecCancelIDScan(callback)
                        processor.failCallbackWithMessage(response.description)
                    }
                }
                }, { e: Throwable ->
                    run {
                    e.printStackTrace()
                    EkycCommonUtil.clearToken(pref)
                    processor.faceTecCancelIDScan(callback)
                    setThrownCallback(e)
                    }
                })
    }

    override fun sendAPIForBackIdCardScan(callback: FaceTecIDScanResultCallback?, authedHeaders: AuthenticatedHeaders, request: Match3D2DIdScanBackRequest) {
        faceTecRepository?.getMatch3D2DIdScanBack(authedHeaders, request)
            ?.subscribeOn(processScheduler)
            ?.observeOn(androidScheduler)
            ?.subscribe({ response ->
                when {
                    // Only CUS-KYC-1000 is accepted for the back side, unlike the front side,
                    // which also accepts CUS-KYC-7102.
                    response.code == "CUS-KYC-1000" -> {

                        // Either let the user review the scanned data or finish with the OCR result directly
                        when {
                            // With enableConfirmInfo on, documentData is parsed from JSON into
                            // DocumentData. When scannedValues is null, this branch neither
                            // navigates nor cancels.
                            pref.enableConfirmInfo -> {
                                val convertDataFromOCRDataToJson = Gson().fromJson(response.data?.documentData, DocumentData::class.java)
                                convertDataFromOCRDataToJson.scannedValues?.let { scannedValue ->
                                    findInformationUserInfoGroup(scannedValue.groups)
                                    processor.faceTecCancelIDScan(callback)
                                }
                            }
                            else -> {
                                // Without confirmation, the token is cleared and the scan
                                // cancelled before ocrData is mapped and reported as success.
                                val formatUtil = OcrFormatterUtil()
                                EkycCommonUtil.clearToken(pref)
                                processor.faceTecCancelIDScan(callback)
                                processor.successCallbackWithMessage(response.description, formatUtil.userConfirmValueMapFromOcrData(response.data?.ocrData))
                            }
                        }

                        when {
                            // This check runs after either branch above, whatever that branch did.
                            // So with wasProcessed true, proceedToNextStepIDScan is also called on
                            // the callback. Otherwise the token is cleared again, the scan is
                            // cancelled again and a failure is reported.
                            response.data?.wasProcessed == true -> processor.proceedToNextStepIDScan(callback, response.data.scanResultBlob)
                            else -> {
                                EkycCommonUtil.clearToken(pref)
                                processor.faceTecCancelIDScan(callback)
                                processor.failCallbackWithMessage(response.description)
                            }
                        }
                    }
                    else -> {
                        EkycCommonUtil.clearToken(pref)
                        processor.faceTecCancelIDScan(callback)
                        processor.failCallbackWithMessage(response.description)
                    }
                }
                }, { e: Throwable ->
                    run {
                    e.printStackTrace()
                    EkycCommonUtil.clearToken(pref)
                    setThrownCallback(e)
                    processor.faceTecCancelIDScan(callback)
                    }
                })
    }

    /**
     * All three error handlers turn the throwable into a message here.
     */
    private fun setThrownCallback(e: Throwable) {
        processor.failCallbackWithMessage(
            EkycCommonUtil.getApiErrorHandlingMessage(e)
        )
    }


}
