package app.resources.ids;

/**
 * Holds two constants that javac inlines into callers. The class is abstract and has no instances.
 */
public abstract class PairIdHolderA {

    /**
     * Differs from layoutIdB by exactly 1. Nothing here relies on that gap.
     */
    public static final int layoutIdA = 2131558407;

    public static final int layoutIdB = 2131558408;

}
