package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class RRes {

    public static final int dialogBackground = R.drawable.dialog_background_3;
    public static final int nonBrandBackground = R.drawable.non_brand_background;
}
