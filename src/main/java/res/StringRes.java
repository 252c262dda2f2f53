package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class StringRes {

    public static final int noti_error = R.string.noti_error;
    public static final int str_ok = R.string.str_ok;
}
