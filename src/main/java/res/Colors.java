package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Colors {

    public static final int dividerBackground = R.color.dividerBackground;
    public static final int loadingBackground = R.color.loadingBackground;
    public static final int tabText = R.color.tabText;
    public static final int tabTextNormal = R.color.tabTextNormal;
    public static final int tabTextSelected = R.color.tabTextSelected;
}
