/*
 * Exposes two raw resource ids as public static constants on an abstract holder class.
 */
package app.res;

public abstract class PairResIdHolder {
    /* Resource ids. */
    public static final int firstResId = R.raw.first_res_id;
    public static final int secondResId = R.raw.second_res_id;

}
