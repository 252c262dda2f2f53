/*
 * Copies colors, fonts and images from a CustomizeTheme onto a FaceTecCustomization, and builds
 * Android ColorStateLists from three optional color strings. The four apply methods change the
 * passed customization in place and return that same object, so calls can be chained, and each
 * touches only the fields whose theme values are present. nonEmptyFlags and parseColors both work
 * in the order color3, color1, color2, which matches the pressed, enabled and disabled rows used
 * by buildStateSelector and buildStateColors. The flags pick which states take part, and the
 * parsed colors fill those states in order.
 */
package com.welnozo.techx.ekycframework.ui.themehelper

import android.graphics.Color

import com.facetec.sdk.FaceTecCustomization
import com.welnozo.techx.ekycframework.ui.theme.CustomizeTheme

object FaceTecThemeApplier {

    /**
     * Each of the six button color settings is written to both the guidance and the ID scan
     * customization. A null button block, a null value or an empty string leaves both fields
     * untouched. A non-empty string that Color.parseColor cannot read throws
     * IllegalArgumentException, and any settings applied before it stay set.
     */
    @JvmStatic
    fun applyButtonColors(
        customization: FaceTecCustomization,
        customizeTheme: CustomizeTheme
    ): FaceTecCustomization {

        // Text colors
        customizeTheme.button?.normalTextColor?.let {
            if (it.isNotEmpty()) {
                customization.guidanceCustomization.buttonTextNormalColor = Color.parseColor(it)
                customization.idScanCustomization.buttonTextNormalColor = Color.parseColor(it)
            }
        }

        // Background colors
        customizeTheme.button?.normalBackgroundColor?.let {
            if (it.isNotEmpty()) {
                customization.guidanceCustomization.buttonBackgroundNormalColor = Color.parseColor(it)
                customization.idScanCustomization.buttonBackgroundNormalColor = Color.parseColor(it)
            }
        }

        // Text colors - disabled
        customizeTheme.button?.disabledTextColor?.let {
            if (it.isNotEmpty()) {
                customization.guidanceCustomization.buttonTextDisabledColor = Color.parseColor(it)
                customization.idScanCustomization.buttonTextDisabledColor = Color.parseColor(it)
            }
        }

        // Background colors - disabled
        customizeTheme.button?.disabledBackgroundColor?.let {
            if (it.isNotEmpty()) {
                customization.guidanceCustomization.buttonBackgroundDisabledColor = Color.parseColor(it)
                customization.idScanCustomization.buttonBackgroundDisabledColor = Color.parseColor(it)
            }
        }

        // Text colors - highlighted
        customizeTheme.button?.highlightTextColor?.let {
            if (it.isNotEmpty()) {
                customization.guidanceCustomization.buttonTextHighlightColor = Color.parseColor(it)
                customization.idScanCustomization.buttonTextHighlightColor = Color.parseColor(it)
            }
        }

        // Background colors - highlighted
        customizeTheme.button?.highlightBackgroundColor?.let {
            if (it.isNotEmpty()) {
                customization.guidanceCustomization.buttonBackgroundHighlightColor = Color.parseColor(it)
                customization.idScanCustomization.buttonBackgroundHighlightColor = Color.parseColor(it)
            }
        }

        return customization
    }

    /**
     * Assigns the same fontName value, unchanged, to fourteen font fields across the initial
     * loading, guidance, feedback, result screen and ID scan customizations. Unlike the color
     * methods, there is no empty check here, so any non-null value is applied.
     */
    @JvmStatic
    fun applyTextFonts(
        customization: FaceTecCustomization,
        theme: CustomizeTheme
    ): FaceTecCustomization {

        theme.text?.fontName?.let { typeface ->
            customization.initialLoadingAnimationCustomization.messageFont = typeface
            customization.guidanceCustomization.headerFont = typeface
            customization.guidanceCustomization.subtextFont = typeface
            customization.guidanceCustomization.buttonFont = typeface
            customization.guidanceCustomization.readyScreenHeaderFont = typeface
            customization.guidanceCustomization.readyScreenSubtextFont = typeface
            customization.guidanceCustomization.retryScreenHeaderFont = typeface
            customization.guidanceCustomization.retryScreenSubtextFont = typeface
            customization.feedbackCustomization.textFont = typeface
            customization.resultScreenCustomization.messageFont = typeface
            customization.idScanCustomization.headerFont = typeface
            customization.idScanCustomization.subtextFont = typeface
            customization.idScanCustomization.buttonFont = typeface
            customization.idScanCustomization.captureScreenFocusMessageFont = typeface
        }

        return customization
    }

    /**
     * Every image value except logo goes through toInt() before it is assigned. A null image block
     * or a null value skips that field.
     */
    @JvmStatic
    fun applyImages(
        customization: FaceTecCustomization,
        theme: CustomizeTheme
    ): FaceTecCustomization {

        theme.image?.idCardImage?.let {
            customization.idScanCustomization.selectionScreenDocumentImage = it.toInt()
        }

        theme.image?.permissionCameraImage?.let {
            customization.guidanceCustomization.cameraPermissionsScreenImage = it.toInt()
        }

        theme.image?.activeFlash?.let {
            customization.idScanCustomization.activeTorchButtonImage = it.toInt()
        }

        theme.image?.inActiveFlash?.let {
            customization.idScanCustomization.inactiveTorchButtonImage = it.toInt()
        }

        theme.image?.closeImage?.let {
            customization.cancelButtonCustomization.customImage = it.toInt()
        }

        // The logo is assigned without conversion. When either the logo or the whole image block
        // is null, the branding image is hidden, so the SDK's own branding never shows in place of
        // a missing logo.
        theme.image?.logo?.let {
            customization.overlayCustomization.brandingImage = it
        } ?: run {
            customization.overlayCustomization.showBrandingImage = false
        }

        theme.image?.nfcScanningAnimation?.let {
            customization.idScanCustomization.customNFCScanningAnimation = it.toInt()
        }

        theme.image?.nfcStartingAnimation?.let {
            customization.idScanCustomization.customNFCStartingAnimation = it.toInt()
        }

        return customization
    }

    /**
     * The primary color feeds nine foreground, header and subtext fields. The secondary color
     * feeds the feedback text and the capture and review foregrounds. The secondary background
     * feeds the matching background fields. Null or empty values are skipped in the same way as
     * for buttons.
     */
    @JvmStatic
    fun applyTextColors(
        customization: FaceTecCustomization,
        theme: CustomizeTheme
    ): FaceTecCustomization {

        theme.text?.primaryTextColor?.let {
            if (it.isNotEmpty()) {
                customization.guidanceCustomization.foregroundColor = Color.parseColor(it)
                customization.guidanceCustomization.readyScreenHeaderTextColor = Color.parseColor(it)
                customization.guidanceCustomization.readyScreenSubtextTextColor = Color.parseColor(it)
                customization.guidanceCustomization.retryScreenHeaderTextColor = Color.parseColor(it)
                customization.guidanceCustomization.retryScreenSubtextTextColor = Color.parseColor(it)
                customization.resultScreenCustomization.foregroundColor = Color.parseColor(it)
                customization.idScanCustomization.selectionScreenForegroundColor = Color.parseColor(it)
                customization.idScanCustomization.captureScreenFocusMessageTextColor = Color.parseColor(it)
                customization.initialLoadingAnimationCustomization.defaultAnimationForegroundColor = Color.parseColor(it)
            }
        }

        theme.text?.secondaryTextColor?.let {
            if (it.isNotEmpty()) {
                customization.feedbackCustomization.textColor = Color.parseColor(it)
                customization.idScanCustomization.captureScreenForegroundColor = Color.parseColor(it)
                customization.idScanCustomization.reviewScreenForegroundColor = Color.parseColor(it)
            }
        }

        theme.text?.secondaryTextBackgroundColor?.let {
            if (it.isNotEmpty()) {
                customization.feedbackCustomization.backgroundColors = Color.parseColor(it)
                customization.idScanCustomization.captureScreenTextBackgroundColor = Color.parseColor(it)
                customization.idScanCustomization.reviewScreenTextBackgroundColor = Color.parseColor(it)
            }
        }

        return customization
    }

    /**
     * Keeps each state row whose flag at the same index is true and pairs the kept rows with list
     * in order. For example, flags [false, true, true] keep [enabled] and [-enabled], so list must
     * hold two colors, for enabled and disabled. A flag array longer than three entries indexes
     * past states and throws.
     */
    @JvmStatic
    fun buildStateSelector(list: IntArray, stateList: BooleanArray): android.content.res.ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
        )

        // The kept rows are appended one by one to an empty array. When no flag is true, the
        // ColorStateList gets no state rows at all.
        var result: Array<IntArray> = arrayOf()
        stateList.forEachIndexed { index, enabled ->
            if (enabled) {
                result = result + states[index]
            }
        }

        return android.content.res.ColorStateList(result, list)
    }

    /**
     * Keeps all three state rows and builds one color per flag instead. A true flag takes the next
     * unused color from list, and a false flag gets white. For example, flags [false, true, true]
     * with list [a, b] give [white, a, b], so pressed is white, enabled is a and disabled is b.
     */
    @JvmStatic
    fun buildStateColors(list: IntArray, stateList: BooleanArray): android.content.res.ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
        )

        var result: IntArray = IntArray(0)
        // Advances only on true flags, so it counts the colors consumed so far, not the flag
        // position. list therefore needs at least as many entries as there are true flags.
        var index = 0
        stateList.forEachIndexed { _, enabled ->
            if (enabled) {
                result = result + list[index]
                index++
            } else {
                result = result + Color.parseColor("#FFFFFF")
            }
        }

        return android.content.res.ColorStateList(states, result)
    }

    /**
     * The flag order color3, color1, color2 makes index 0 pressed, index 1 enabled and index 2
     * disabled in both builders. Null and empty strings both give false, so the result always has
     * exactly three entries.
     */
    @JvmStatic
    fun nonEmptyFlags(color1: String?, color2: String?, color3: String?): BooleanArray {
        var result: BooleanArray = BooleanArray(0)
        result = result + (color3?.isNotEmpty() == true)
        result = result + (color1?.isNotEmpty() == true)
        result = result + (color2?.isNotEmpty() == true)
        return result
    }

    /**
     * Skips null or empty strings in the same order as nonEmptyFlags. With the same arguments, the
     * number of colors returned equals the number of true flags, which is the pairing that both
     * builders rely on.
     */
    @JvmStatic
    fun parseColors(color1: String?, color2: String?, color3: String?): IntArray {
        var result: IntArray = IntArray(0)
        if (!color3.isNullOrEmpty()) result = result + Color.parseColor(color3)
        if (!color1.isNullOrEmpty()) result = result + Color.parseColor(color1)
        if (!color2.isNullOrEmpty()) result = result + Color.parseColor(color2)
        return result
    }
}
