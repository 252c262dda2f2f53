package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class StringRes {

    public static final int ok_dialog = R.string.ok_dialog;
}
