package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class AppDrawables {

    public static final int dialog_background = R.drawable.dialog_background;
}
