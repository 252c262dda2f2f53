package com.welnozo.techx.ekycframework.util

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue

object CallbackUtils {
    /**
     * Reports an OCR outcome that has no confirmed value, DOPA result or NFC value.
     */
    fun notifyOcrResult(
        callback: EkycUtilities.OCRResultsCallback,
        success: Boolean,
        description: String,
        userOcrValue: UserConfirmedValue?
    ) {
        callback.onSuccess(success, description, userOcrValue, null)
    }
}
