package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class ApplicationStyles {

    public static final int dialog_animation = R.style.dialog_animation;
    public static final int dialog_theme = R.style.dialog_theme;
}
