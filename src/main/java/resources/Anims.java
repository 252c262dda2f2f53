package resources;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Anims {

    public static final int slideDown = R.anim.slide_down;
    public static final int slideUp = R.anim.slide_up;
}
