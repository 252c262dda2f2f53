package app.res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class l_2 {

    public static final int Z5 = R.drawable.z5;
}
