package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class AppColors {

    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int dialog_background_color = R.color.dialog_background_color;
}
