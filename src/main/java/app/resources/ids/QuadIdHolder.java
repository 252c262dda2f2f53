package app.resources.ids;

/**
 * Holds four constants that javac inlines into callers. Changing a value has no effect on callers
 * that are not recompiled.
 */
public abstract class QuadIdHolder {

    /**
     * The four values are not consecutive, so code must not step from one to the next by adding 1.
     */
    public static final int iconIdA = 2131232396;

    public static final int iconIdB = 2131232398;

    public static final int iconIdC = 2131232406;

    public static final int iconIdD = 2131232407;

}
