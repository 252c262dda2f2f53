package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class BoolIds {

    public static final int isTablet = R.bool.isTablet;
}
