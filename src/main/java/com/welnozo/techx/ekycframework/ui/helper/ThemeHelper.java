/*
 * Builds a FaceTec SDK FaceTecCustomization from a CustomizeTheme, and turns color strings into
 * Android color arrays and ColorStateLists. getCustomizationTheme starts from a new customization
 * and hides the cancel button on the camera permission screen. It then runs the per-group update
 * methods in a fixed order; each one mutates and returns the same instance and skips any setting
 * that is null (or, for colors, empty). Color strings go through Color.parseColor, so an
 * unreadable value throws IllegalArgumentException, which getCustomizationTheme catches and
 * reports through the init callback. makeColorArray and makeColorStateArray build the parallel
 * inputs that the two ColorStateList makers pair by position.
 */
package com.welnozo.techx.ekycframework.ui.helper;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;

import com.facetec.sdk.FaceTecCustomization;
import com.welnozo.techx.ekycframework.HandleCallback;
import com.welnozo.techx.ekycframework.ui.theme.CustomizeTheme;
import com.welnozo.techx.ekycframework.util.EkycUtilities;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has no fields, so every method works only on its arguments and one instance can build any number
 * of customizations.
 */
public final class ThemeHelper {

    /**
     * Copies up to six button colors (text and background for the normal, disabled and highlight
     * states) onto both the guidance screens and the ID-scan screens, so the two flows get the
     * same values. A null button group or an empty string leaves that field as it is. A string
     * Color.parseColor can't read throws IllegalArgumentException out of this method after the
     * earlier fields in it were already written; this method is public, so a caller other than
     * getCustomizationTheme gets no catch around the parse.
     */
    @NotNull
    public final FaceTecCustomization buttonCustomizeThemeUpdate(@NotNull FaceTecCustomization customization, @NotNull CustomizeTheme customizeTheme){
        String textNormalColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getNormalTextColor();

        if (!(textNormalColor == null || textNormalColor.length() == 0)){

            textNormalColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getNormalTextColor();
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; for example
            // "#FF0000" becomes the opaque int 0xFFFF0000.
            int buttonTextNormalColor = Color.parseColor(textNormalColor);

            customization.getGuidanceCustomization().buttonTextNormalColor = buttonTextNormalColor;
            customization.getIdScanCustomization().buttonTextNormalColor = buttonTextNormalColor;
        }

        String normalBackgroundColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getNormalBackgroundColor();

        if (!(normalBackgroundColor == null || normalBackgroundColor.length() == 0)){

            normalBackgroundColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getNormalBackgroundColor();
            int buttonBackgroundNormalColor = Color.parseColor(normalBackgroundColor);

            customization.getGuidanceCustomization().buttonBackgroundNormalColor = buttonBackgroundNormalColor;
            customization.getIdScanCustomization().buttonBackgroundNormalColor = buttonBackgroundNormalColor;
        }

        String disabledTextColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getDisabledTextColor();

        if (!(disabledTextColor == null || disabledTextColor.length() == 0)){

            disabledTextColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getDisabledTextColor();
            int buttonTextDisabledColor = Color.parseColor(disabledTextColor);

            customization.getGuidanceCustomization().buttonTextDisabledColor = buttonTextDisabledColor;
            customization.getIdScanCustomization().buttonTextDisabledColor = buttonTextDisabledColor;
        }

        String disabledBackgroundColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getDisabledBackgroundColor();

        if (!(disabledBackgroundColor == null || disabledBackgroundColor.length() == 0)){

            disabledBackgroundColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getDisabledBackgroundColor();
            int buttonBackgroundDisabledColor = Color.parseColor(disabledBackgroundColor);

            customization.getGuidanceCustomization().buttonBackgroundDisabledColor = buttonBackgroundDisabledColor;
            customization.getIdScanCustomization().buttonBackgroundDisabledColor = buttonBackgroundDisabledColor;
        }

        String highlightTextNormalColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getHighlightTextColor();

        if (!(highlightTextNormalColor == null || highlightTextNormalColor.length() == 0)){

            highlightTextNormalColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getHighlightTextColor();
            int buttonTextHighlightColor = Color.parseColor(highlightTextNormalColor);

            customization.getGuidanceCustomization().buttonTextHighlightColor = buttonTextHighlightColor;
            customization.getIdScanCustomization().buttonTextHighlightColor = buttonTextHighlightColor;
        }

        String highlightBackgroundColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getHighlightBackgroundColor();

        if (!(highlightBackgroundColor == null || highlightBackgroundColor.length() == 0)){

            highlightBackgroundColor = customizeTheme.getButton() == null ? null : customizeTheme.getButton().getHighlightBackgroundColor();

            int buttonBackgroundHighlightColor = Color.parseColor(highlightBackgroundColor);

            customization.getGuidanceCustomization().buttonBackgroundHighlightColor = buttonBackgroundHighlightColor;
            customization.getIdScanCustomization().buttonBackgroundHighlightColor = buttonBackgroundHighlightColor;
        }

        return customization;
    }

    /**
     * Spreads three text settings over many SDK fields. The primary color covers the guidance,
     * ready-screen and retry-screen headers and subtext, the result screen, and the ID-scan
     * selection screen and focus message. The secondary color covers the feedback text and the
     * ID-scan capture and review text, and the secondary background covers the boxes behind that
     * same text. Each setting is skipped when the text group or its value is null or empty.
     */
    private final FaceTecCustomization textCustomizeThemeUpdate(FaceTecCustomization customization, CustomizeTheme customizeTheme){
        String primaryColor = customizeTheme.getText() == null ? null : customizeTheme.getText().getPrimaryTextColor();

        if (!(primaryColor == null || primaryColor.length() == 0)){

            primaryColor = customizeTheme.getText() == null ? null : customizeTheme.getText().getPrimaryTextColor();

            int primaryTextColor = Color.parseColor(primaryColor == null ? null : primaryColor);

            customization.getGuidanceCustomization().foregroundColor = primaryTextColor;
            customization.getGuidanceCustomization().readyScreenHeaderTextColor = primaryTextColor;
            customization.getGuidanceCustomization().readyScreenSubtextTextColor = primaryTextColor;
            customization.getGuidanceCustomization().retryScreenHeaderTextColor = primaryTextColor;
            customization.getGuidanceCustomization().retryScreenSubtextTextColor = primaryTextColor;
            customization.getResultScreenCustomization().foregroundColor = primaryTextColor;
            customization.getIdScanCustomization().selectionScreenForegroundColor = primaryTextColor;
            customization.getIdScanCustomization().captureScreenFocusMessageTextColor = primaryTextColor;
        }

        String secondaryTextColor = customizeTheme.getText() == null ? null : customizeTheme.getText().getSecondaryTextColor();

        if (!(secondaryTextColor == null || secondaryTextColor.length() == 0)){

            secondaryTextColor = customizeTheme.getText() == null ? null : customizeTheme.getText().getSecondaryTextColor();

            int secondaryTextColorInt = Color.parseColor(secondaryTextColor == null ? null : secondaryTextColor);

            customization.getFeedbackCustomization().textColor = secondaryTextColorInt;
            customization.getIdScanCustomization().captureScreenForegroundColor = secondaryTextColorInt;
            customization.getIdScanCustomization().reviewScreenForegroundColor = secondaryTextColorInt;
        }

        String secondaryTextBackgroundColor = customizeTheme.getText() == null ? null : customizeTheme.getText().getSecondaryTextBackgroundColor();

        if (!(secondaryTextBackgroundColor == null || secondaryTextBackgroundColor.length() == 0)){

            secondaryTextBackgroundColor = customizeTheme.getText() == null ? null : customizeTheme.getText().getSecondaryTextBackgroundColor();

            int secondaryTextBackgroundColorInt = Color.parseColor(secondaryTextBackgroundColor);

            customization.getFeedbackCustomization().backgroundColors = secondaryTextBackgroundColorInt;
            customization.getIdScanCustomization().captureScreenTextBackgroundColor = secondaryTextBackgroundColorInt;
            customization.getIdScanCustomization().reviewScreenTextBackgroundColor = secondaryTextBackgroundColorInt;
        }

        return customization;
    }

    /**
     * Uses one progress color for the result screen's activity indicator, its result animation
     * background and its upload progress fill.
     */
    private final FaceTecCustomization progressColorCustomizeThemeUpdate(FaceTecCustomization customization, CustomizeTheme customizeTheme){
        String progressColor = customizeTheme.getOther() == null ? null : customizeTheme.getOther().getProgressColor();

        if (!(progressColor == null || progressColor.length() == 0)){

            progressColor = customizeTheme.getOther() == null ? null : customizeTheme.getOther().getProgressColor();
            int progressColorOtherInt = Color.parseColor(progressColor);

            customization.getResultScreenCustomization().activityIndicatorColor = progressColorOtherInt;
            customization.getResultScreenCustomization().resultAnimationBackgroundColor = progressColorOtherInt;
            customization.getResultScreenCustomization().uploadProgressFillColor = progressColorOtherInt;
        }

        return customization;
    }

    /**
     * Sets only the overlay background; every other background field is left as it is.
     */
    private final FaceTecCustomization backgroundColorCustomizeThemeUpdate(FaceTecCustomization customization, CustomizeTheme customizeTheme){
        String backgroundColor = customizeTheme.getOther() == null ? null : customizeTheme.getOther().getBackgroundColor();

        if (!(backgroundColor == null || backgroundColor.length() == 0)){

            backgroundColor = customizeTheme.getOther() == null ? null : customizeTheme.getOther().getBackgroundColor();
            int backgroundColorOtherInt = Color.parseColor(backgroundColor);

            customization.getOverlayCustomization().backgroundColor = backgroundColorOtherInt;
        }

        return customization;
    }

    /**
     * Uses the stroke color for the oval outline, both oval progress colors and the oval on the
     * retry screen, so the oval shows one color in all of them.
     */
    private final FaceTecCustomization ovalCustomizeThemeUpdate(FaceTecCustomization customization, CustomizeTheme customizeTheme){
        String strokeColor = customizeTheme.getOval() == null ? null : customizeTheme.getOval().getStrokeColor();

        if (!(strokeColor == null || strokeColor.length() == 0)){

            strokeColor = customizeTheme.getOval() == null ? null : customizeTheme.getOval().getStrokeColor();
            int ovalColor = Color.parseColor(strokeColor == null ? null : strokeColor);

            customization.getOvalCustomization().progressColor1 = ovalColor;
            customization.getOvalCustomization().progressColor2 = ovalColor;
            customization.getOvalCustomization().strokeColor = ovalColor;
            customization.getGuidanceCustomization().retryScreenOvalStrokeColor = ovalColor;
        }

        return customization;
    }

    /**
     * Shares one border color between the frame, the ID-scan capture frame stroke and the retry
     * screen's image border.
     */
    private final FaceTecCustomization borderCustomizeThemeUpdate(FaceTecCustomization customization, CustomizeTheme customizeTheme){
        String borderColor = customizeTheme.getBorder() == null ? null : customizeTheme.getBorder().getBorderColor();

        if (!(borderColor == null || borderColor.length() == 0)){

            borderColor = customizeTheme.getBorder() == null ? null : customizeTheme.getBorder().getBorderColor();
            int borderColorInt = Color.parseColor(borderColor == null ? null : borderColor);

            customization.getFrameCustomization().borderColor = borderColorInt;
            customization.getIdScanCustomization().captureFrameStrokeColor = borderColorInt;
            customization.getGuidanceCustomization().retryScreenImageBorderColor = borderColorInt;
        }

        return customization;
    }

    /**
     * Copies image references from the theme as ints, each only when present; nothing is parsed
     * here, so no color-format error can come from this step. The logo breaks the skip rule: when
     * there is none, showBrandingImage is switched off instead of the field being left untouched.
     */
    private final FaceTecCustomization imageCustomizeThemeUpdate(FaceTecCustomization customization, CustomizeTheme customizeTheme){
        if ((customizeTheme.getImage() == null ? null : customizeTheme.getImage().getIdCardImage()) != null){

            // The value is unboxed through Number.intValue into the int field the SDK
            // customization takes.
            int ovalColorIdCardImage = ((Number) (customizeTheme.getImage() == null ? null : customizeTheme.getImage().getIdCardImage())).intValue();

            customization.getIdScanCustomization().selectionScreenDocumentImage = ovalColorIdCardImage;
        }

        if ((customizeTheme.getImage() == null ? null : customizeTheme.getImage().getPermissionCameraImage()) != null){

            int ovalColorCameraPermission = ((Number) (customizeTheme.getImage() == null ? null : customizeTheme.getImage().getPermissionCameraImage())).intValue();

            customization.getGuidanceCustomization().cameraPermissionsScreenImage = ovalColorCameraPermission;
        }

        if ((customizeTheme.getImage() == null ? null : customizeTheme.getImage().getActiveFlash()) != null){

            int ovalColorActiveFlash = ((Number) (customizeTheme.getImage() == null ? null : customizeTheme.getImage().getActiveFlash())).intValue();

            customization.getIdScanCustomization().activeTorchButtonImage = ovalColorActiveFlash;
        }

        if ((customizeTheme.getImage() == null ? null : customizeTheme.getImage().getInActiveFlash()) != null){

            int ovalColorInActiveFlash = ((Number) (customizeTheme.getImage() == null ? null : customizeTheme.getImage().getInActiveFlash())).intValue();

            customization.getIdScanCustomization().inactiveTorchButtonImage = ovalColorInActiveFlash;
        }

        if ((customizeTheme.getImage() == null ? null : customizeTheme.getImage().getCloseImage()) != null){

            int ovalColorCloseImage = ((Number) (customizeTheme.getImage() == null ? null : customizeTheme.getImage().getCloseImage())).intValue();

            customization.getCancelButtonCustomization().customImage = ovalColorCloseImage;
        }

        if ((customizeTheme.getImage() == null ? null : customizeTheme.getImage().getLogo()) != null){

            customization.getOverlayCustomization().brandingImage = customizeTheme.getImage().getLogo();
        } else {

            customization.getOverlayCustomization().showBrandingImage = false;
        }

        return customization;
    }

    /**
     * Applies one Typeface to the header, subtext, button and message fonts of the guidance,
     * feedback, result and ID-scan screens set below; a null font leaves them all unchanged.
     */
    private final FaceTecCustomization fontNameCustomizeThemeUpdate(FaceTecCustomization customization, CustomizeTheme customizeTheme){
        if ((customizeTheme.getText() == null ? null : customizeTheme.getText().getFontName()) != null){
            Typeface fontName = customizeTheme.getText().getFontName();

            customization.getGuidanceCustomization().headerFont = fontName;
            customization.getGuidanceCustomization().subtextFont = fontName;
            customization.getGuidanceCustomization().buttonFont = fontName;
            customization.getGuidanceCustomization().readyScreenHeaderFont = fontName;
            customization.getGuidanceCustomization().readyScreenSubtextFont = fontName;
            customization.getGuidanceCustomization().retryScreenHeaderFont = fontName;
            customization.getGuidanceCustomization().retryScreenSubtextFont = fontName;
            customization.getFeedbackCustomization().textFont = fontName;
            customization.getResultScreenCustomization().messageFont = fontName;
            customization.getIdScanCustomization().headerFont = fontName;
            customization.getIdScanCustomization().subtextFont = fontName;
            customization.getIdScanCustomization().buttonFont = fontName;
            customization.getIdScanCustomization().captureScreenFocusMessageFont = fontName;
        }

        return customization;
    }

    /**
     * Hides the cancel button on the camera-permission screen; both the themed and the unthemed
     * builders call it, so that screen behaves alike either way.
     */
    private final FaceTecCustomization removeCancelButtonInPermissionPage(FaceTecCustomization customization){
        customization.getCancelButtonCustomization().hideForCameraPermissions = true;

        return customization;
    }

    /**
     * Returns a new customization with SDK values except for the hidden permission-screen cancel
     * button; no theme is read.
     */
    @NotNull
    public final FaceTecCustomization getNonCustomizedTheme(){
        FaceTecCustomization customizedTheme = new FaceTecCustomization();

        return removeCancelButtonInPermissionPage(customizedTheme);
    }

    /**
     * Each step returns its argument, so reassigning customization keeps the same object. When a
     * step throws, the steps already run stay applied, the later ones are skipped, and the partly
     * themed object is still returned. Example: with a valid primary text color and a button
     * normal text color of "#12345" (five hex digits), the text fields are set, parsing fails at
     * the start of the button step, and the oval, border, progress, image, background and font
     * steps never run.
     */
    @NotNull
    public final FaceTecCustomization getCustomizationTheme(@NotNull CustomizeTheme customizeTheme){
        FaceTecCustomization customization = new FaceTecCustomization();

        try {
            customization = removeCancelButtonInPermissionPage(customization);
            customization = textCustomizeThemeUpdate(customization, customizeTheme);
            customization = buttonCustomizeThemeUpdate(customization, customizeTheme);
            customization = ovalCustomizeThemeUpdate(customization, customizeTheme);
            customization = borderCustomizeThemeUpdate(customization, customizeTheme);
            customization = progressColorCustomizeThemeUpdate(customization, customizeTheme);
            customization = imageCustomizeThemeUpdate(customization, customizeTheme);
            customization = backgroundColorCustomizeThemeUpdate(customization, customizeTheme);
            customization = fontNameCustomizeThemeUpdate(customization, customizeTheme);

        } catch (IllegalArgumentException e) {
            // The failure is reported through onSuccess with false and a format hint instead of
            // being rethrown; with no init callback registered, nothing is reported.
            EkycUtilities.InitCallback initCallback = HandleCallback.INSTANCE.getInitCallback();
            if (initCallback != null)
                initCallback.onSuccess(false, "Please put color as #______", null);
        }
        return customization;
    }

    /**
     * Collects parsed colors in disable, normal, highlight order and leaves out any null or empty
     * input, so the result holds zero to three entries and later positions shift when one is
     * missing. Example: normal "#000000", highlight null and disable "#FFFFFF" give [white,
     * black]. Parse errors propagate to the caller.
     */
    @NotNull
    public final int[] makeColorArray(@Nullable String colorNormal, @Nullable String colorHighlight, @Nullable String colorDisable){

        int[] array = new int[0];

        if (!(colorDisable == null || colorDisable.length() == 0)){
            array = ArraysKt.plus(array, Color.parseColor(colorDisable));
        }

        if (!(colorNormal == null || colorNormal.length() == 0)){
            array = ArraysKt.plus(array, Color.parseColor(colorNormal));
        }

        if (!(colorHighlight == null || colorHighlight.length() == 0)){
            array = ArraysKt.plus(array, Color.parseColor(colorHighlight));
        }

        return array;
    }

    /**
     * Always returns three flags in the same disable, normal, highlight order that makeColorArray
     * uses, each true when its input is non-empty; for the example above this gives [true, true,
     * false]. The count of true flags equals the length of makeColorArray's result for the same
     * arguments.
     */
    @NotNull
    public final boolean[] makeColorStateArray(@Nullable String colorNormal, @Nullable String colorHighlight, @Nullable String colorDisable){

        boolean[] array = new boolean[0];

        array = ArraysKt.plus(array, !(colorDisable == null || colorDisable.length() == 0));

        array = ArraysKt.plus(array, !(colorNormal == null || colorNormal.length() == 0));

        array = ArraysKt.plus(array, !(colorHighlight == null || colorHighlight.length() == 0));

        return array;
    }

    /**
     * Pairs slot i of stateList with the i-th state spec below (pressed, enabled, not enabled),
     * taking the next color from list for a true flag and white for a false one, so every spec
     * gets a color. Example: list [A, B] and flags [true, false, true] give colors [A, white, B].
     * list needs at least as many entries as there are true flags, or the indexing fails.
     */
    @NotNull
    public final ColorStateList textColorStateListMaker(@NotNull int[] list, @NotNull boolean[] stateList){
        // ColorStateList uses the color of the first spec that matches, so pressed comes before
        // enabled and wins while a view is both; the negated attribute matches when enabled is
        // absent.
        int[][] buttonRadioStates = new int[][]{
                new int[] {android.R.attr.state_pressed},
                new int[] {android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_enabled}
        };

        int[] buttonRadioColors = new int[0];

        // indexColor advances only on true flags, so list is used in order, apart from i.
        for (int i = 0, indexColor = 0; i < stateList.length; i++){
            if(stateList[i]){
                buttonRadioColors = ArraysKt.plus(buttonRadioColors, list[indexColor]);
                indexColor += 1;
            }else{
                buttonRadioColors = ArraysKt.plus(buttonRadioColors, Color.parseColor("#FFFFFF"));
            }
        }

        return new ColorStateList(buttonRadioStates, buttonRadioColors);
    }

    /**
     * Keeps only the state specs whose flag is true and pairs them with list by position, one
     * color per kept spec. Example: flags [true, true, false] with list [A, B] give specs
     * {pressed} and {enabled} with colors [A, B], so a disabled view matches no spec. stateList
     * can hold at most three entries, because i also indexes the three specs.
     */
    @NotNull
    public final ColorStateList buttonColorStateListMaker(@NotNull int[] list, @NotNull boolean[] stateList){

        int[][] buttonRadioStates = new int[][]{
                new int[] {android.R.attr.state_pressed},
                new int[] {android.R.attr.state_enabled},
                new int[] {-android.R.attr.state_enabled}
        };

        int[][] buttonRadioStatesEnabled = new int[0][];

        for (int i = 0; i < stateList.length; i++){
            if(stateList[i]){
                buttonRadioStatesEnabled = ArraysKt.plus(buttonRadioStatesEnabled, buttonRadioStates[i]);
            }
        }

        return new ColorStateList(buttonRadioStatesEnabled, list);
    }
}
