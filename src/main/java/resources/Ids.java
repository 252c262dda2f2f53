package resources;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Ids {

    public static final int fullscreenTopAnchor = R.id.fullscreenTopAnchor;
    public static final int normalTopAnchor = R.id.normalTopAnchor;
}
