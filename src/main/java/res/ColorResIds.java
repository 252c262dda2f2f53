package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class ColorResIds {

    public static final int tabIndicatorEndColor = R.color.tabIndicatorEndColor;
    public static final int tabIndicatorStartColor = R.color.tabIndicatorStartColor;
    public static final int tabSelectedColor = R.color.tabSelectedColor;
}
