package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class StringIds {

    public static final int label_oshi_day_less_than_1 = R.string.label_oshi_day_less_than_1;
    public static final int label_oshi_day_more_than_1 = R.string.label_oshi_day_more_than_1;
}
