package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class ColorIdTable {

    public static final int topicUnselectedTextColor = R.color.topicUnselectedTextColor;
}
