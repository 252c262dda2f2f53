package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class ColorTable {

    public static final int disconnectButtonText = R.color.disconnectButtonText;
}
