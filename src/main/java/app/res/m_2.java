package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class m_2 {

    public static final int r30 = R.id.r30;
}
