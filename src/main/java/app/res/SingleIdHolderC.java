/*
 * Holds one array resource id, from R.array, as a static constant.
 */
package app.res;

public abstract class SingleIdHolderC {
    public static final int styleId = R.array.styleId;

}
