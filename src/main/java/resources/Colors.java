package resources;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Colors {

    public static final int watermarkText = R.color.watermarkText;
}
