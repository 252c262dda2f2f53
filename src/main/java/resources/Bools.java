package resources;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Bools {

    public static final int isTablet = R.bool.isTablet;
}
