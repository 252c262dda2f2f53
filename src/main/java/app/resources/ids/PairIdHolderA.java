/*
 * Holds two interpolator resource ids from the imported app.R as constants.
 */
package app.resources.ids;

import app.R;

public abstract class PairIdHolderA {

    public static final int layoutIdA = R.interpolator.layout_id_a;

    public static final int layoutIdB = R.interpolator.layout_id_b;

}
