// Stand-in for the FaceTec SDK (com.facetec.sdk): the session screens' look, held as plain values
// (colours as ARGB ints, images as drawable ids, fonts as Typefaces).
package com.facetec.sdk;

import android.graphics.Typeface;

/**
 * Every value is only held here: the SDK styles its session screens from them, but the stub
 * session screen never reads them, so changing them has no visible effect.
 */
public final class FaceTecCustomization {
    public FaceTecSecurityWatermarkImage securityWatermarkImage = FaceTecSecurityWatermarkImage.FACETEC_ZOOM;
    private final FaceTecCancelButtonCustomization cancelButtonCustomization = new FaceTecCancelButtonCustomization();
    private final Feedback feedbackCustomization = new Feedback();
    private final Frame frameCustomization = new Frame();
    private final Guidance guidanceCustomization = new Guidance();
    private final IdScan idScanCustomization = new IdScan();
    private final InitialLoadingAnimation initialLoadingAnimationCustomization = new InitialLoadingAnimation();
    private final Oval ovalCustomization = new Oval();
    private final Overlay overlayCustomization = new Overlay();
    private final ResultScreen resultScreenCustomization = new ResultScreen();

    public FaceTecCancelButtonCustomization getCancelButtonCustomization() { return cancelButtonCustomization; }
    public Feedback getFeedbackCustomization() { return feedbackCustomization; }
    public Frame getFrameCustomization() { return frameCustomization; }
    public Guidance getGuidanceCustomization() { return guidanceCustomization; }
    public IdScan getIdScanCustomization() { return idScanCustomization; }
    public InitialLoadingAnimation getInitialLoadingAnimationCustomization() { return initialLoadingAnimationCustomization; }
    public Oval getOvalCustomization() { return ovalCustomization; }
    public Overlay getOverlayCustomization() { return overlayCustomization; }
    public ResultScreen getResultScreenCustomization() { return resultScreenCustomization; }

    public static final class Feedback {
        public int backgroundColors;
        public int textColor;
        public Typeface textFont;
    }

    public static final class Frame {
        public int borderColor;
    }

    public static final class Guidance {
        public int buttonBackgroundDisabledColor, buttonBackgroundHighlightColor, buttonBackgroundNormalColor;
        public int buttonTextDisabledColor, buttonTextHighlightColor, buttonTextNormalColor;
        public int cameraPermissionsScreenImage, foregroundColor;
        public int readyScreenHeaderTextColor, readyScreenSubtextTextColor;
        public int retryScreenHeaderTextColor, retryScreenSubtextTextColor;
        public int retryScreenImageBorderColor, retryScreenOvalStrokeColor;
        public Typeface buttonFont, headerFont, subtextFont, readyScreenHeaderFont, readyScreenSubtextFont;
        public Typeface retryScreenHeaderFont, retryScreenSubtextFont;
    }

    public static final class IdScan {
        public int activeTorchButtonImage, inactiveTorchButtonImage, selectionScreenDocumentImage;
        public int customNFCScanningAnimation, customNFCStartingAnimation;
        public int buttonBackgroundDisabledColor, buttonBackgroundHighlightColor, buttonBackgroundNormalColor;
        public int buttonTextDisabledColor, buttonTextHighlightColor, buttonTextNormalColor;
        public int captureFrameStrokeColor, captureScreenFocusMessageTextColor, captureScreenForegroundColor;
        public int captureScreenTextBackgroundColor, reviewScreenForegroundColor, reviewScreenTextBackgroundColor;
        public int selectionScreenForegroundColor;
        public Typeface buttonFont, captureScreenFocusMessageFont, headerFont, subtextFont;
    }

    public static final class InitialLoadingAnimation {
        public int backgroundColors, defaultAnimationForegroundColor;
        public Typeface messageFont;
    }

    public static final class Oval {
        public int progressColor1, progressColor2, strokeColor;
    }

    public static final class Overlay {
        public int backgroundColor, brandingImage;
        public boolean showBrandingImage = true;
    }

    public static final class ResultScreen {
        public int activityIndicatorColor, foregroundColor, resultAnimationBackgroundColor, uploadProgressFillColor;
        public Typeface messageFont;
    }
}
