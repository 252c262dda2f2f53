package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class DimenIds {

    public static final int app_bar_icon_size = R.dimen.app_bar_icon_size;
    public static final int app_bar_title_min_text_size = R.dimen.app_bar_title_min_text_size;
    public static final int app_bar_title_text_size = R.dimen.app_bar_title_text_size;
    public static final int end_icon_size = R.dimen.end_icon_size;
    public static final int optionLabelTextSize = R.dimen.optionLabelTextSize;
    public static final int profileBorderWidth = R.dimen.profileBorderWidth;
    public static final int ratingIconHeight = R.dimen.ratingIconHeight;
    public static final int shortContentTextSize = R.dimen.shortContentTextSize;
    public static final int shortPostTextSize = R.dimen.shortPostTextSize;
    public static final int shortTextSize = R.dimen.shortTextSize;
}
