/*
 * Holds two boolean resource ids, from R.bool, as compile-time constants.
 */
package app.res;

public abstract class PairIdHolderC {

    public static final int colorIdA = R.bool.colorIdA;

    public static final int colorIdB = R.bool.colorIdB;

}
