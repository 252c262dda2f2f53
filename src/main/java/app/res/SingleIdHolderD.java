/*
 * Holds one integer resource id, from R.integer, as a static constant.
 */
package app.res;

public abstract class SingleIdHolderD {
    public static final int dimenId = R.integer.dimenId;

}
