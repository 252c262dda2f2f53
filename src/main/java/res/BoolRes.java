package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class BoolRes {

    public static final int isLandScape = R.bool.isLandScape;
    public static final int isLandscape = R.bool.isLandscape;
    public static final int isTablet = R.bool.isTablet;
}
