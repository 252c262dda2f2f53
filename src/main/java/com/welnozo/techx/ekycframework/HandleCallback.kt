/*
 * Process-wide mutable holder for the SDK's result callbacks and current language, shared by
 * whatever code reads or assigns these fields.
 */
package com.welnozo.techx.ekycframework

import androidx.annotation.Keep

import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.util.EkycUtilities

@Keep
object HandleCallback {
    var initCallback: EkycUtilities.InitCallback? = null
    var livenessCheckCallback: EkycUtilities.LivenessCheckCallback? = null
    var ocrResultsCallback: EkycUtilities.OCRResultsCallback? = null
    var ndidVerificationCallback: EkycUtilities.NdidVerificationCallback? = null
    /**
     * Evaluated once, when the object is first accessed; later device-language changes are not
     * reflected unless this field is reassigned.
     */
    var language: String? = GetDeviceSettingUseCase.getCurrentLanguage()
}
