package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class ColorIds {

    public static final int statusApproved = R.color.statusApproved;
    public static final int statusRejected = R.color.statusRejected;
    public static final int statusWaiting = R.color.statusWaiting;
}
