package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Strings {

    public static final int alertConfirm = R.string.alertConfirm;
    public static final int chooseMemberTitle = R.string.chooseMemberTitle;
    public static final int discover_games_column = R.string.discover_games_column;
    public static final int discover_promotion_column = R.string.discover_promotion_column;
    public static final int lastMinuteTitle = R.string.lastMinuteTitle;
}
