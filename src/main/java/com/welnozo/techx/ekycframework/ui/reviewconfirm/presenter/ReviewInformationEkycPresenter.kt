/*
 * Presents an eKYC review-and-confirm screen. It fetches confirmation info from the repository and
 * routes the returned code to view callbacks, formats ID numbers into hyphenated groups, and sorts
 * field values into ValidateType results. Only getConfirmationInfo is asynchronous: it runs the
 * request on processScheduler and delivers results on androidScheduler, and the loading dialog is
 * shown on subscribe and hidden before either the success or the error handler runs. The other
 * methods keep no state and answer synchronously from their arguments.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.presenter

import android.content.Context
import android.content.DialogInterface

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorCodeMapper
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.base.presenter.BasePresenter
import com.welnozo.techx.ekycframework.ui.helper.ValidateHelper
import com.welnozo.techx.ekycframework.ui.reviewconfirm.assets.ValidateType
import com.welnozo.techx.ekycframework.ui.reviewconfirm.helper.CheckSumErrorHelper

import io.reactivex.rxjava3.core.Scheduler

class ReviewInformationEkycPresenter(
    val view: ReviewInformationEkycContract.View,
    pref: EkycPreferences,
    val context : Context,
    private val processScheduler: Scheduler,
    private val androidScheduler: Scheduler,
    private val repository: FaceTecRepository
) : BasePresenter(pref), ReviewInformationEkycContract.Presenter {

    override fun getConfirmationInfo(request: ConfirmationInfoRequest, authenticatedHeaders: AuthenticatedHeaders) {
        repository.getConfirmationInfo(authenticatedHeaders,request)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe {  view.showLoadingDialog() }
            .doOnSuccess { view.hideLoadingDialog() }
            .doOnError { view.hideLoadingDialog() }
            .subscribe({
                // Code 1000 is the only one passed on as confirmed data. Codes 3004, 7201 and 7202
                // stay on this screen, and 7201 and 7202 hand the whole response to the dialog so
                // decideLogicForPopupPositiveButton can later branch on it. Any other code is
                // turned into a message and returned to the client.
                when(it.code){
                    "CUS-KYC-1000" -> view.confirmationInfoCallback(it)
                    "CUS-KYC-3004" -> {
                        view.setErrorDateOfExpire(context.resources.getString(R.string.Ekyc_review_expire_within_seven_days))
                    }
                    "CUS-KYC-7201" -> {
                        view.showEkycErrorDialog(context.resources.getString(R.string.Ekyc_dopa_fail),it)
                    }
                    "CUS-KYC-7202" ->{
                        view.showEkycErrorDialog(context.resources.getString(R.string.Ekyc_dopa_limit_reached),it)
                    }
                    else -> {
                        view.callBackToClient(ErrorCodeMapper.lookupErrorMessage(it.code))
                    }
                }
            },{
                // error callback to client
                view.callBackToClient(ErrorMessageResolver.resolveErrorMessage(it))
            })
    }

    override fun decideTypeOfSuccessCallBack(data: ConfirmationInfoResponse, isDOPA: Boolean){
        // The flag alone picks the callback; the same response object is passed on unchanged.
        if(isDOPA){
            view.callbackWithDopa(data)
        }else{
            view.callbackWithoutDopa(data)
        }
    }

    override fun setUpNoExpirationDateCheckBoxOnCheck(checked: Boolean) {
        if(checked) view.disableExpiration() else view.enableExpiration()
    }

    override fun applyIdPattern(
        text: String,
        format: String,
        isNationalId: Boolean
    ): String {
        // Builds one capture group per hyphen-separated segment, sized by that segment's length,
        // and a replacement that rejoins the groups with hyphens. For example, format
        // "#-####-#####-##-#" gives (\d{1})(\d{4})(\d{5})(\d{2})(\d{1}) and "$1-$2-$3-$4-$5", so
        // "1234567890123" becomes "1-2345-67890-12-3".
        val idStringFormat = StringBuilder()
        val idCardFormat = StringBuilder()
        val idCardFormatArray = format.split("-").toTypedArray()
        var firstReplaceDigit = "(\\w{"
        // National IDs accept digits only; other IDs accept any word character.
        if(isNationalId) firstReplaceDigit = "(\\d{"
        for (i in idCardFormatArray.indices) {
            val idx = i + 1
            idStringFormat.append(firstReplaceDigit).append(idCardFormatArray[i].length).append("})")
            if(i==0){
                idCardFormat.append("$").append(idx)
            }else{
                idCardFormat.append("-").append("$").append(idx)
            }
        }

        val idPattern = Regex(idStringFormat.toString())
        // If the text holds fewer characters than the groups need, nothing matches and the text is
        // returned unchanged. If it holds more, the characters past the match are kept as they
        // are.
        return idPattern.replace(text, idCardFormat.toString())
    }

    override fun getCurrentFormat(afterChar: CharArray, format: String): String {
        // Returns the prefix of format that covers afterChar.size characters. Each hyphen in
        // format is copied, followed by a '#' standing for the character typed there, and
        // decrement shifts later reads past it. Example: format "#-####" with 3 characters gives
        // "#-##". Once the format is used up, further characters add nothing.
        val currentFormat = StringBuilder()
        var decrement = 0
        for (idx in afterChar.indices) {
            if (idx + decrement < format.length) {
                if (format.toCharArray()[idx + decrement] == '-') {
                    currentFormat.append(format.toCharArray()[idx + decrement])
                    currentFormat.append("#")
                    decrement += 1
                } else {
                    currentFormat.append(format.toCharArray()[idx + decrement])
                }
            }
        }
        return currentFormat.toString()
    }

    override fun determineValidateTypeTextThai(value: String?): ValidateType {
        // Each of the four text checks tests null or empty first, then its own ValidateHelper
        // rule, and reports the first failure.
        if (value.isNullOrEmpty()) {
            return ValidateType.NULL_OR_EMPTY
        } else if (!ValidateHelper.isTextThaiValid(value)) {
            return ValidateType.VALIDATE_INVALID
        }
        return ValidateType.VALID
    }

    override fun determineValidateTypeTextEnglish(value: String?): ValidateType {
        if (value.isNullOrEmpty()) {
            return ValidateType.NULL_OR_EMPTY
        } else if (!ValidateHelper.isTextEnglishValid(value)) {
            return ValidateType.VALIDATE_INVALID
        }
        return ValidateType.VALID
    }

    override fun determineValidateTypeTitleThai(value: String?): ValidateType {
        if (value.isNullOrEmpty()) {
            return ValidateType.NULL_OR_EMPTY
        } else if (!ValidateHelper.isTextTitleThaiValid(value)) {
            return ValidateType.VALIDATE_INVALID
        }
        return ValidateType.VALID
    }

    override fun determineValidateTypeTitleEnglish(value: String?): ValidateType {
        if (value.isNullOrEmpty()) {
            return ValidateType.NULL_OR_EMPTY
        } else if (!ValidateHelper.isTextTitleEnglishValid(value)) {
            return ValidateType.VALIDATE_INVALID
        }
        return ValidateType.VALID
    }

    override fun determineValidateTypeNationalId(value: String?): ValidateType {
        // Hyphens are stripped before any check. A null value passes the length test here only so
        // that the empty branch below decides it.
        val valueFormat = value?.replace("-", "")
        val isCheckMinLength = valueFormat == null || valueFormat.length >= 13
        // Checks run in this order: empty, fewer than 13 digits, pattern, checksum. "1-2345-6789"
        // has 10 characters after stripping, so it returns LENGTH.
        if (value.isNullOrEmpty()) {
            return ValidateType.NULL_OR_EMPTY
        } else if (!isCheckMinLength) {
            return ValidateType.LENGTH
        } else if (!ValidateHelper.isIdCardNumberValid(valueFormat)) {
            return ValidateType.VALIDATE_INVALID
        }
        else if(!CheckSumErrorHelper.isValidIdNumber(valueFormat ?: "")){
            return ValidateType.INVALID_ID_SUM
        }
        return ValidateType.VALID
    }

    override fun determineValidateTypeLaserId(value: String?): ValidateType {
        val valueFormat = value?.replace("-", "")
        val isCheckMinLength = (valueFormat?.length ?: 0) >= 12
        // Unlike the national ID, length is checked last. A short value with a bad letter reports
        // WRONG_LETTER, not LENGTH, and "--" strips to empty and reports NULL_OR_EMPTY.
        if (valueFormat.isNullOrEmpty()) {
            return ValidateType.NULL_OR_EMPTY
        } else if (!ValidateHelper.isLaserIdValidLetter(valueFormat)) {
            return ValidateType.WRONG_LETTER
        } else if (!ValidateHelper.isLaserIdValid(valueFormat)) {
            return ValidateType.VALIDATE_INVALID
        } else if (!isCheckMinLength) {
            return ValidateType.LENGTH
        }
        return ValidateType.VALID
    }

   override fun decideLogicForPopupPositiveButton(dopaData: ConfirmationInfoResponse, dialogInterface: DialogInterface)  {
        // Codes 3004 and 7201 only close the dialog. Code 7202 passes both the response and the
        // dialog on, and any other code leaves the dialog open.
        when (dopaData.code) {
            "CUS-KYC-3004", "CUS-KYC-7201" -> {
                view.dismissDialog(dialogInterface)
            }
            "CUS-KYC-7202"->{
                view.callBackAfterFailDopa(dopaData,dialogInterface)

            }
            else -> {
               // Nothing!
            }
        }
    }


}
