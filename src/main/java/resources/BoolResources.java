package resources;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class BoolResources {

    public static final int isStaggerEnable = R.bool.isStaggerEnable;
    public static final int isTablet = R.bool.isTablet;
}
