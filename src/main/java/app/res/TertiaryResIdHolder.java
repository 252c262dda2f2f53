/*
 * Exposes one XML resource id as a public static constant named singleResId.
 */
package app.res;

public abstract class TertiaryResIdHolder {

    /* Resource id. */
    public static final int singleResId = R.xml.single_res_id;

}
