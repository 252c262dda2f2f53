package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class StringTable {

    public static final int meetYouStatusPlaceholder = R.string.meetYouStatusPlaceholder;
}
