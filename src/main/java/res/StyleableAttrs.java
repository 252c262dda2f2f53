package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class StyleableAttrs {

    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    public static final int AspectRatioImageView_ratioHeight = R.styleable.AspectRatioImageView_ratioHeight;
    public static final int AspectRatioImageView_ratioWidth = R.styleable.AspectRatioImageView_ratioWidth;
    public static final int[] BaseAppBar = R.styleable.BaseAppBar;
    public static final int BaseAppBar_homeIcon = R.styleable.BaseAppBar_homeIcon;
    public static final int BaseAppBar_homeIconTint = R.styleable.BaseAppBar_homeIconTint;
    public static final int BaseAppBar_title = R.styleable.BaseAppBar_title;
    public static final int BaseAppBar_titleTextAppearance = R.styleable.BaseAppBar_titleTextAppearance;
}
