/*
 * Holds four style resource ids from the imported app.R; each field name aside, every value is an
 * R.style id.
 */
package app.resources.ids;

import app.R;

public abstract class QuadIdHolderB {

    public static final int stringIdA = R.style.stringIdA;

    public static final int stringIdB = R.style.stringIdB;

    public static final int stringIdC = R.style.stringIdC;

    public static final int stringIdD = R.style.stringIdD;

}
