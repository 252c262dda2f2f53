package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class StyleableIds {

    public static final int[] AspectRatioLayout = R.styleable.AspectRatioLayout;
    public static final int AspectRatioLayout_ratioHeight = R.styleable.AspectRatioLayout_ratioHeight;
    public static final int AspectRatioLayout_ratioWidth = R.styleable.AspectRatioLayout_ratioWidth;
    public static final int[] MeetingOptionButton = R.styleable.MeetingOptionButton;
    public static final int MeetingOptionButton_enabled = R.styleable.MeetingOptionButton_enabled;
    public static final int MeetingOptionButton_icon = R.styleable.MeetingOptionButton_icon;
    public static final int MeetingOptionButton_iconSize = R.styleable.MeetingOptionButton_iconSize;
    public static final int MeetingOptionButton_text = R.styleable.MeetingOptionButton_text;
}
