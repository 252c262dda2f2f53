/*
 * Holds four drawable resource ids, read from the imported app.R rather than app.res.R, as static
 * constants.
 */
package app.resources.ids;

import app.R;

public abstract class QuadIdHolder {

    public static final int iconIdA = R.drawable.icon_id_a;

    public static final int iconIdB = R.drawable.icon_id_b;

    public static final int iconIdC = R.drawable.icon_id_c;

    public static final int iconIdD = R.drawable.icon_id_d;

}
