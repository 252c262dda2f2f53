package app.resources.ids;

/**
 * Holds four constants that javac inlines into callers. Letter order does not follow value order.
 */
public abstract class QuadIdHolderB {

    public static final int stringIdA = 2132017770;

    public static final int stringIdB = 2132017771;

    /**
     * stringIdC is one greater than stringIdD, so sorting by value puts D before C.
     */
    public static final int stringIdC = 2132017773;

    public static final int stringIdD = 2132017772;

}
