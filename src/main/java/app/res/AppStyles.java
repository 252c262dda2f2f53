/*
 * Maps style resource names to their ids: each field holds the R.style value of the same name, so
 * callers can pass an AppStyles field wherever a style id is expected. The class is abstract and
 * has only static fields, so it is only read, never instantiated.
 */
package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class AppStyles {

    public static final int app_bar_title_text_appearance = R.style.app_bar_title_text_appearance;
    public static final int bottom_dialog = R.style.bottom_dialog;
    public static final int BUY_TICKET_STYLE = R.style.BUY_TICKET_STYLE;
    public static final int CenterDialog = R.style.CenterDialog;
    public static final int confirm_dialog = R.style.confirm_dialog;
    /**
     * CustomDialog and customDialog differ only in case; Java keeps them as separate fields, each
     * copied from its own style, so a mix-up between them still compiles.
     */
    public static final int CustomDialog = R.style.CustomDialog;
    public static final int customDialog = R.style.customDialog;
    /**
     * DIALOG_ANIMATION, dialog_animation, DialogAnimation and dialogAnimation are four distinct
     * styles; all are plain ints, so nothing checks which one a caller meant.
     */
    public static final int DIALOG_ANIMATION = R.style.DIALOG_ANIMATION;
    public static final int dialog_animation = R.style.dialog_animation;
    public static final int dialog_style = R.style.dialog_style;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int DialogAnimation = R.style.DialogAnimation;
    public static final int dialogAnimation = R.style.dialogAnimation;
    public static final int dialogFragmentTheme = R.style.dialogFragmentTheme;
    public static final int DialogStyle = R.style.DialogStyle;
    public static final int dialogStyle = R.style.dialogStyle;
    /**
     * DialogTheme, dialogTheme and dialog_theme likewise name three separate styles despite their
     * near-identical names.
     */
    public static final int DialogTheme = R.style.DialogTheme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int dialogWindowAnimation = R.style.dialogWindowAnimation;
    public static final int donateSummaryDialog = R.style.donateSummaryDialog;
    public static final int editDisplayNameTheme = R.style.editDisplayNameTheme;
    public static final int FullScreenDialog = R.style.FullScreenDialog;
    public static final int fullScreenDialog = R.style.fullScreenDialog;
    public static final int fullScreenDialogStyle = R.style.fullScreenDialogStyle;
    public static final int fullScreenDialogTheme = R.style.fullScreenDialogTheme;
    public static final int j = R.style.j;
    public static final int messageDialog = R.style.messageDialog;
    public static final int NoFrameDialog = R.style.NoFrameDialog;
    public static final int register_dialog = R.style.register_dialog;
    public static final int SELECT_CAMERA_STYLE = R.style.SELECT_CAMERA_STYLE;
    public static final int SLIDE_ANIMATION = R.style.SLIDE_ANIMATION;
    public static final int WindowAnimation = R.style.WindowAnimation;
    public static final int windowAnimations = R.style.windowAnimations;
}
