/*
 * Gives a host app one entry point into eKYC flows. initEkyc must run first: it writes the token,
 * session id and base URL into Config, builds the session repository, registers the init callback,
 * optionally switches the locale and starts the session. It then turns an optional CustomizeTheme
 * into ReviewTheme, NdidTheme and a FaceTec customization. The liveness, OCR and NDID methods each
 * store their callback in HandleCallback and hand off to FaceTecHelper or to
 * NdidVerificationActivity. State is shared through Config, HandleCallback and the pref field,
 * which only initEkyc assigns.
 */
package com.welnozo.techx.ekycframework.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.facetec.sdk.FaceTecCancelButtonCustomization
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSecurityWatermarkImage
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.data.getsession.api.GetSessionAPI
import com.welnozo.techx.ekycframework.data.getsession.datarepository.GetSessionDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.ColorUtils
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.getsession.usecase.GetSessionUseCase
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserNfcValue
import com.welnozo.techx.ekycframework.ui.model.ocrprefill.OcrPrefill
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.model.PassportDisplayFieldFlags
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.processor.ObfuscatedUrlProvider
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.DisplayFieldFlags
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.DopaResult
import com.welnozo.techx.ekycframework.ui.theme.CustomizeTheme
import com.welnozo.techx.ekycframework.ui.theme.NdidTheme
import com.welnozo.techx.ekycframework.ui.theme.ReviewTheme
import com.welnozo.techx.ekycframework.ui.themehelper.FaceTecThemeApplier
import com.welnozo.techx.ekycframework.util.facetechelper.helper.FaceTecHelper
import com.welnozo.techx.ekycframework.util.facetechelper.model.FaceTecFeature
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

/**
 * Config, HandleCallback and the theme holders are reached by type name, so values written here
 * are seen by every flow, not just by this instance; a second instance overwrites them.
 */
class EkycUtilities {
    private val apiMainHeadersProvider: ApiMainHeadersProvider = ApiMainHeadersProvider()
    /**
     * Assigned in initEkyc with a Retrofit-built GetSessionAPI and passed to
     * GetSessionUseCase.startSession.
     */
    private lateinit var sessionRepository: GetSessionDataRepository
    /**
     * Only initEkyc assigns this, so calling livenessCheck, ocrIdCard or ocrIdCardVerifyByFace on
     * an instance where it has not run throws UninitializedPropertyAccessException when pref is
     * read.
     */
    lateinit var pref: EkycPreferences
    /**
     * Starts as an empty theme and is replaced only when initEkyc receives a non-null
     * customizeTheme.
     */
    private var customizeTheme: CustomizeTheme = CustomizeTheme()

    /**
     * Steps run in order: preferences and Config values, API and repository, init callback,
     * optional locale change, session start, then theming. Theming runs after startSession is
     * called, and a bad color can still report a failure through the init callback.
     */
    fun initEkyc(
        applicationContext: Context? = null,
        context: Context,
        sessionId: String,
        token: String,
        environment: String,
        customizeTheme: CustomizeTheme? = null,
        customizeHost: String? = null,
        language: String? = null,
        initCallback: InitCallback,
    ) {
        pref = EkycPreferences(context)
        Config.token = token
        Config.sessionId = sessionId
        // A null or empty customizeHost falls back to the base URL looked up for the environment
        // string; any other value is used exactly as given.
        Config.baseUrl = if (customizeHost.isNullOrEmpty()) {
            ObfuscatedUrlProvider.getBaseUrl(environment)
        } else {
            customizeHost
        }
        // The API is created from RetrofitFactory and wrapped in the repository that startSession
        // receives below.
        val api = RetrofitFactory.createRetrofit().create(
            GetSessionAPI::class.java
        )
        sessionRepository = GetSessionDataRepository(api)
        // The init callback must be stored before theming, because the IllegalArgumentException
        // handler further down reads it back from HandleCallback.
        initCallback.let { HandleCallback.initCallback = initCallback }
        // The locale changes only when both applicationContext and language are given; a language
        // passed without applicationContext is ignored entirely, including the HandleCallback
        // value.
        if (applicationContext != null && language != null) {
            // The stored value is lowercased with Locale.ROOT, so "TH" becomes "th" on any device.
            // The Locale below is built from the unchanged string.
            HandleCallback.language = language.lowercase(Locale.ROOT)
            val locale = Locale(
                language
            )
            // The same configuration object is applied to both the given context and the
            // application context, using the given context's display metrics for both.
            val config = context.resources.configuration
            config.setLocale(locale)
            context.resources.updateConfiguration(
                config,
                context.resources.displayMetrics
            )
            applicationContext.resources.updateConfiguration(
                config,
                context.resources.displayMetrics
            )
        }

        // Session work is given the IO scheduler and results are observed on the Android main
        // thread.
        GetSessionUseCase.startSession(
            context,
            sessionRepository,
            pref,
            sessionId,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

        // A non-null theme fills the review, NDID and FaceTec settings. A null theme falls to the
        // run block, which sets only the FaceTec defaults.
        customizeTheme?.let {
            this.customizeTheme = customizeTheme
            // ReviewTheme receives the raw color strings, while the NdidTheme values below pass
            // through ColorUtils.normalizeColor first.
            ReviewTheme.apply {
                borderColor = it.border?.borderColor
                fieldLabelTextColor = it.ocr?.fieldLabelTextColor
                mainHeaderTextColor = it.ocr?.mainHeaderTextColor
                sectionHeaderTextColor = it.ocr?.sectionHeaderTextColor
                normalButtonTextColor = customizeTheme.button?.normalTextColor
                normalButtonBackgroundColor = customizeTheme.button?.normalBackgroundColor
                disableButtonTextColor = customizeTheme.button?.disabledTextColor
                disableButtonBackgroundColor = customizeTheme.button?.disabledBackgroundColor
                highlightButtonTextColor = customizeTheme.button?.highlightTextColor
                highlightButtonBackgroundColor = customizeTheme.button?.highlightBackgroundColor
                logo = customizeTheme.image?.logo
                cancelLogo = customizeTheme.image?.closeImage
                fontName = customizeTheme.text?.fontName
                isCancelButtonHide = customizeTheme.other?.isCancelButtonHide
            }
            NdidTheme.apply {
                buttonBackgroundColor =
                    ColorUtils.normalizeColor(customizeTheme.button?.normalBackgroundColor)
                buttonTextColor = ColorUtils.normalizeColor(customizeTheme.button?.normalTextColor)
                fontName = customizeTheme.text?.fontName
                errorIcon = customizeTheme.ndid?.errorIcon
                linkTextColor = ColorUtils.normalizeColor(customizeTheme.text?.linkColor)
                successIcon = customizeTheme.ndid?.successIcon
                timerBackgroundColor = ColorUtils.normalizeColor(customizeTheme.ndid?.timerBackgroundColor)
                timerTextColor = ColorUtils.normalizeColor(customizeTheme.ndid?.timerColor)
                headerTextColor = ColorUtils.normalizeColor(customizeTheme.text?.primaryTextColor)
                subHeaderTextColor = ColorUtils.normalizeColor(customizeTheme.text?.secondaryTextColor)
                unselectedBorderColor = ColorUtils.normalizeColor(customizeTheme.border?.borderColor)
                selectedBorderColor = ColorUtils.normalizeColor(customizeTheme.border?.selectedBorderColor)
                borderButtonColor = ColorUtils.normalizeColor(customizeTheme.button?.outlineBackgroundColor)
                borderButtonTextColor = ColorUtils.normalizeColor(customizeTheme.button?.outlineTextColor)
                borderButtonBackgroundColor =
                    ColorUtils.normalizeColor(customizeTheme.button?.outlineBorderColor)
            }
            // FaceTecThemeApplier is an object, so this is a reference to it, not a new instance.
            val faceTecThemeApplier = FaceTecThemeApplier

            var customization = FaceTecCustomization()
            // The watermark is set in both the themed and the default branch.
            customization.securityWatermarkImage = FaceTecSecurityWatermarkImage.FACETEC_ZOOM

            val themeCustomizeData = customizeTheme
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, for
            // example "red1". That aborts the rest of the chain and runs the handler, and
            // execution then continues to setCustomization.
            try{
                customization.cancelButtonCustomization.hideForCameraPermissions = true
                // Only an explicit true hides the cancel button; null or false places it top left.
                if (themeCustomizeData.other?.isCancelButtonHide == true) {
                    customization.cancelButtonCustomization.setLocation(
                        FaceTecCancelButtonCustomization.ButtonLocation.DISABLED
                    )
                } else {
                    customization.cancelButtonCustomization.setLocation(
                        FaceTecCancelButtonCustomization.ButtonLocation.TOP_LEFT
                    )
                }

                // The let steps replace the value with what the applier returns, and the apply
                // steps change that value in place and pass it on. The result is assigned back
                // only if the whole chain finishes without throwing.
                customization = customization
                    .let { faceTecThemeApplier.applyTextColors(it, themeCustomizeData) }

                    .let { faceTecThemeApplier.applyButtonColors(it, themeCustomizeData) }

                    .apply {
                        // A null or empty stroke color leaves these fields untouched. A value such
                        // as "#FF0000" is parsed once and written to both progress colors, the
                        // oval stroke and the retry-screen oval stroke.
                        themeCustomizeData.oval
                            ?.strokeColor
                            ?.takeIf(String::isNotEmpty)
                            ?.let { Color.parseColor(it) }
                            ?.let { overlay ->
                                ovalCustomization.progressColor1 = overlay
                                ovalCustomization.progressColor2 = overlay
                                ovalCustomization.strokeColor = overlay
                                guidanceCustomization.retryScreenOvalStrokeColor = overlay
                            }
                    }

                    .apply {
                        // This border string is the one also stored unparsed in
                        // ReviewTheme.borderColor. Here it drives the frame border, the ID-scan
                        // capture frame and the retry image border.
                        themeCustomizeData.border?.borderColor
                            ?.takeIf(String::isNotEmpty)
                            ?.let { Color.parseColor(it) }
                            ?.let { border ->
                                frameCustomization.borderColor = border
                                idScanCustomization.captureFrameStrokeColor = border
                                guidanceCustomization.retryScreenImageBorderColor = border
                            }
                    }

                    .apply {
                        // One progress color feeds all three result-screen fields: the activity
                        // indicator, the result animation background and the upload progress fill.
                        themeCustomizeData.other?.progressColor
                            ?.takeIf(String::isNotEmpty)
                            ?.let { Color.parseColor(it) }
                            ?.let { progress ->
                                resultScreenCustomization.activityIndicatorColor = progress
                                resultScreenCustomization.resultAnimationBackgroundColor = progress
                                resultScreenCustomization.uploadProgressFillColor = progress
                            }
                    }
                    .let { faceTecThemeApplier.applyImages(it, themeCustomizeData) }
                    .apply {
                        // The same background string is parsed separately for the overlay and for
                        // the initial loading animation.
                        themeCustomizeData.other?.backgroundColor
                            ?.takeIf(String::isNotEmpty)
                            ?.let { bg ->
                                overlayCustomization.backgroundColor = Color.parseColor(bg)
                                initialLoadingAnimationCustomization.backgroundColors =
                                    Color.parseColor(bg)
                            }
                    }
                    .let { faceTecThemeApplier.applyTextFonts(it, themeCustomizeData) }
            }catch (e: IllegalArgumentException){
                // Reports failure through the init callback with success false and no token.
                // Session start has already been requested by this point.
                val callback = HandleCallback.initCallback
                callback?.onSuccess(false, "Please put color as #______", null)
            }
            // Runs after both a completed chain and a caught parse error, so FaceTec always
            // receives a customization in the themed branch.
            FaceTecSDK.setCustomization(customization)

        } ?: run {
            val faceTecThemeApplier = FaceTecThemeApplier

            // With no theme, only the watermark and hiding the cancel button during camera
            // permissions are set; every other FaceTec field keeps its default.
            val customization = FaceTecCustomization()
            customization.securityWatermarkImage = FaceTecSecurityWatermarkImage.FACETEC_ZOOM
            customization.cancelButtonCustomization.hideForCameraPermissions = true
            FaceTecSDK.setCustomization(customization)
        }
    }

    /**
     * Stores the callback in HandleCallback, then creates a FaceTecHelper for the LIVENESS feature
     * with the flag true and the preferences from initEkyc.
     */
    fun livenessCheck(context: Context, livenessCheckCallback: LivenessCheckCallback) {
        HandleCallback.livenessCheckCallback = livenessCheckCallback
        FaceTecHelper(context, FaceTecFeature.LIVENESS, true, pref)
    }

    /**
     * The identifier and service values go into Config before NdidVerificationActivity is started
     * with the caller's context, so they are already set when that activity reads Config.
     */
    fun ndidVerification(
        context: Context,
        identifierType: String,
        identifierValue: String,
        serviceId: String,
        ndidVerificationCallback: NdidVerificationCallback,
    ) {
        Config.identifierType = identifierType
        Config.identifierValue = identifierValue
        Config.serviceId = serviceId
        HandleCallback.ndidVerificationCallback = ndidVerificationCallback
        val ndidVerification = Intent(context, NdidVerificationActivity::class.java)
        context.startActivity(ndidVerification)
    }

    /**
     * Null arguments map to defaults: checkDopa null becomes false, enableConfirmInfo null becomes
     * true, and checkExpiredIdCard null becomes true. The display-field flags are applied after
     * the FaceTecHelper is created.
     */
    fun ocrIdCard(
        context: Context,
        checkExpiredIdCard: Boolean? = true,
        checkDopa: Boolean? = false,
        enableConfirmInfo: Boolean? = true,
        ocrPrefill: OcrPrefill? = null,
        callback: OCRResultsCallback
    ) {
        if (checkDopa == null) Config.checkDopa = false else Config.checkDopa = checkDopa
        HandleCallback.ocrResultsCallback = callback
        if (enableConfirmInfo == null) pref.enableConfirmInfo = true else pref.enableConfirmInfo = enableConfirmInfo
        FaceTecHelper(context, FaceTecFeature.OCRONLY, checkExpiredIdCard ?: true, pref)
        applyOcrPrefillFlags(ocrPrefill)
    }

    /**
     * Does the same as ocrIdCard with the same defaults and ordering, but uses the OCRLIVENESS
     * feature.
     */
    fun ocrIdCardVerifyByFace(
        context: Context,
        checkExpiredIdCard: Boolean? = true,
        checkDopa: Boolean? = false,
        enableConfirmInfo: Boolean? = true,
        ocrPrefill: OcrPrefill? = null,
        ocrResultsCallback: OCRResultsCallback
        ) {
        if (checkDopa == null) Config.checkDopa = false else Config.checkDopa = checkDopa
        HandleCallback.ocrResultsCallback = ocrResultsCallback
        if (enableConfirmInfo == null) pref.enableConfirmInfo = true else pref.enableConfirmInfo = enableConfirmInfo
        FaceTecHelper(context, FaceTecFeature.OCRLIVENESS, checkExpiredIdCard ?: true, pref)
        applyOcrPrefillFlags(ocrPrefill)
    }

    /**
     * Splits the FaceTec user-agent string built for the current session id on "|" and returns the
     * sixth field. A string with six or more parts yields index 5, and one with five or fewer
     * yields null. Any exception thrown while splitting also returns null.
     */
    fun getInstallationId(): String? {
        val userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(Config.sessionId)
        return try {
            val parts = userAgent.split("|")
            if (parts.size > 5) parts[5] else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * initEkyc's own code calls this only on a color parse failure, passing false, a message and a
     * null token.
     */
    interface InitCallback {
        fun onSuccess(success: Boolean, description: String, ekycToken: String?)
    }

    interface LivenessCheckCallback {
        fun onResult(success: Boolean, description: String)
    }

    /**
     * The OCR flows register this through HandleCallback. The DOPA and NFC results default to
     * null, so an implementation cannot rely on them being present.
     */
    interface OCRResultsCallback {
        fun onSuccess(
            success: Boolean,
            description: String,
            userOcrValue: UserConfirmedValue?,
            userConfirmedValue: UserConfirmedValue?,
            dopaResult: DopaResult? = null,
            userNfcValue: UserNfcValue? = null
        )
    }

    /**
     * The NDID flow receives this through HandleCallback.ndidVerificationCallback. The status,
     * error and data arguments are all nullable.
     */
    interface NdidVerificationCallback {
        fun onResult(
            success: Boolean,
            description: String,
            ndidStatus: String?,
            ndidError: NdidError?,
            ndidData: NdidData?
        )
    }

    interface NdidResultsCallback {
        fun onSuccess(
            success: Boolean,
            description: String?,
            status: String?
        )

    }

    /**
     * Carries reference and request ids in NdidVerificationCallback.onResult; either id may be
     * null.
     */
    data class NdidData(
        val referenceId: String?,
        val requestId: String?
    )

    data class NdidError(
        val code: String?
    )

    companion object {
        /**
         * Lives in the companion so it can be called without an instance. A null prefill is
         * replaced by a default OcrPrefill, and every flag that is null becomes true, so a field
         * is hidden only when the caller sets its flag to false explicitly.
         */
        fun applyOcrPrefillFlags(prefill: OcrPrefill?) {
            val flags = prefill ?: OcrPrefill()
            // Local helper that maps null to true and keeps true or false as given.
            fun Boolean?.orTrue() = this ?: true

            DisplayFieldFlags.apply {
                laserIdFlag = flags.laserIdFlag.orTrue()
                dateOfBirthFlag = flags.dateOfBirthFlag.orTrue()
                dateOfExpiryFlag = flags.dateOfExpiryFlag.orTrue()
                dateOfIssueFlag = flags.dateOfIssueFlag.orTrue()
                firstNameEnFlag = flags.firstNameEnFlag.orTrue()
                firstNameThFlag = flags.firstNameThFlag.orTrue()
                lastNameEnFlag = flags.lastNameEnFlag.orTrue()
                lastNameThFlag = flags.lastNameThFlag.orTrue()
                titleEnFlag = flags.titleEnFlag.orTrue()
                titleThFlag = flags.titleThFlag.orTrue()
            }
            PassportDisplayFieldFlags.apply {
                passportIdFlag = flags.passportIdFlag.orTrue()
                firstNameFlag = flags.firstNameFlag.orTrue()
                lastNameFlag = flags.lastNameFlag.orTrue()

                passportDateOfBirthFlag = flags.passportDateOfBirthFlag.orTrue()
                nationalityFlag = flags.nationalityFlag.orTrue()
                sexFlag = flags.sexFlag.orTrue()
                placeOfBirthFlag = flags.placeOfBirthFlag.orTrue()
                countryCodeFlag = flags.countryCodeFlag.orTrue()
                passportDateOfIssueFlag = flags.passportDateOfIssueFlag.orTrue()
                passportDateOfExpiryFlag = flags.passportDateOfExpiryFlag.orTrue()
                secondaryIdFlag = flags.secondaryIdFlag.orTrue()
                passportTypeFlag = flags.passportTypeFlag.orTrue()
                issuingAuthorityNameFlag = flags.issuingAuthorityNameFlag.orTrue()

                issuingAuthorityDepartmentFlag = flags.issuingAuthorityDepartmentFlag.orTrue()
                fullNameFlag = flags.fullNameFlag.orTrue()
                heightFlag = flags.heightFlag.orTrue()
            }
        }
    }
}
