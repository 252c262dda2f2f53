package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class DrawableResIds {

    public static final int ic_bnk48_concert = R.drawable.ic_bnk48_concert;
    public static final int ic_bnk48_theater = R.drawable.ic_bnk48_theater;
    public static final int ic_cgm48_concert = R.drawable.ic_cgm48_concert;
    public static final int ic_cgm48_theater = R.drawable.ic_cgm48_theater;
    public static final int ic_concert = R.drawable.ic_concert;
    public static final int ic_exclusive = R.drawable.ic_exclusive;
    public static final int ic_theater = R.drawable.ic_theater;
}
