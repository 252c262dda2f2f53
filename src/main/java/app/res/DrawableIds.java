package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class DrawableIds {

    public static final int viewerImage = R.drawable.viewer_image;
    public static final int Z5 = R.drawable.z5;
}
