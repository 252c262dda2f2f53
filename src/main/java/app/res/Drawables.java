package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Drawables {

    public static final int balloonDefault = R.drawable.balloon_default;
}
