package res;

/**
 * Resource ids read by name; each field is the R value of the resource of that name.
 */
public abstract class Layouts {

    public static final int searchMember = R.layout.search_member;
}
