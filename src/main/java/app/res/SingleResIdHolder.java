/*
 * Exposes one plurals resource id as a public static constant.
 */
package app.res;

public abstract class SingleResIdHolder {

    /* Resource id. */
    public static final int singleResId = R.plurals.singleResId;

}
